/*
 * Lists customer-service sessions fetched from the server at construction time. A tap opens a
 * consult with that session's shop, and a confirmed long press deletes the session. Both paths go
 * through sessionRequest, which sends a Message action with the shop_id and runs an optional
 * callback only when the server reports success. The inherited items list is the shared state: the
 * constructor fills it and a confirmed delete removes from it.
 */
package com.app.shanjiang.user.viewmodel;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.app.shanjiang.R;
import com.app.shanjiang.main.MainApp;
import com.app.shanjiang.model.BaseBean;
import com.app.shanjiang.model.ConsultSourceBean;
import com.app.shanjiang.net.FastJsonHttpResponseHandler;
import com.app.shanjiang.net.JsonRequest;
import com.app.shanjiang.ui.CustomDialog;
import com.app.shanjiang.user.model.SessionListBean;
import com.app.shanjiang.user.model.SessionListResponce;
import com.app.shanjiang.viewmodel.BaseRecyclerViewModel;

import org.apache.http.Header;

/**
 * 客服会话列表：点击进入该店铺的客服会话并清除未读，长按删除会话
 */
public class SessionListViewModel extends BaseRecyclerViewModel<SessionListResponce> {

    private Context mContext;

    public SessionListViewModel(Context context) {
        super(R.layout.item_rv_session_list);
        mContext = context;
        StringBuilder builder = new StringBuilder(JsonRequest.HOST);
        builder.append("m=Message").append("&a=sessionList");
        // The request starts in the constructor, so the list fills asynchronously afterwards. A
        // failed response or one with no items leaves the list empty and shows no message.
        JsonRequest.get(mContext, builder.toString(), new FastJsonHttpResponseHandler<SessionListBean>(mContext, SessionListBean.class) {
            @Override
            public void onSuccess(int statusCode, Header[] headers, SessionListBean response) {
                if (response != null && response.success() && response.getItems() != null) {
                    items.addAll(response.getItems());
                }
            }
        });
    }

    @Override
    public void onItemClick(View root, int position, View view, SessionListResponce data) {
        // The unread count is cleared locally before the server answers, so the row updates at
        // once. readSession is sent only when something was unread, and its result is ignored
        // because the callback is null.
        if (data.getUnReadCount() > 0) {
            data.setUnReadCount(0);
            sessionRequest("readSession", data, null);
        }
        // The consult is opened by shop id alone; whether the session had unread messages does not
        // change this.
        ConsultSourceBean sourceBean = new ConsultSourceBean();
        sourceBean.setShopId(data.getShopId());
        MainApp.consultService(mContext, "", data.getShopName(), null, sourceBean);
    }

    @Override
    public boolean onItemLongClick(int position, View root, final SessionListResponce data) {
        // The long press only shows a confirmation dialog, and returning true reports the long
        // press as handled.
        final Dialog dialog = new CustomDialog(mContext, R.style.dialog);
        dialog.setContentView(R.layout.custom_dialog);
        ((TextView) dialog.findViewById(R.id.txt_content)).setText(R.string.session_delete_hint);
        dialog.findViewById(R.id.btn_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.findViewById(R.id.btn_sure).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is dismissed before the request starts. The row is removed only in
                // the success callback, so a failed delete leaves it in the list.
                dialog.dismiss();
                sessionRequest("delSession", data, new Runnable() {
                    @Override
                    public void run() {
                        items.remove(data);
                    }
                });
            }
        });
        dialog.show();
        return true;
    }

    /**
     * 对会话的请求，成功后运行 onSuccess（可为空）
     */
    private void sessionRequest(String action, SessionListResponce data, final Runnable onSuccess) {
        // Builds HOST + "m=Message&a=<action>&shop_id=<id>". For example, action "delSession" with
        // shop id 12 gives ...m=Message&a=delSession&shop_id=12.
        StringBuilder builder = new StringBuilder(JsonRequest.HOST);
        builder.append("m=Message").append("&a=").append(action);
        builder.append("&shop_id=").append(data.getShopId());
        JsonRequest.get(mContext, builder.toString(), new FastJsonHttpResponseHandler<BaseBean>(mContext, BaseBean.class) {
            @Override
            public void onSuccess(int statusCode, Header[] headers, BaseBean response) {
                // The null check on onSuccess is needed because the readSession call passes no
                // callback.
                if (response != null && response.success() && onSuccess != null) {
                    onSuccess.run();
                }
            }
        });
    }
}
