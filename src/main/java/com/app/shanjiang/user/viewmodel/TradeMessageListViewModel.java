/*
 * Base class for the trade message tabs. The constructor fetches messages for the given action and
 * either appends them to the inherited items or shows the empty view; the loading view is handed
 * to the response handler. Tapping an unread message marks it read locally and sends readMessage.
 * When the server confirms, an event carrying this list's tab is published for listeners.
 * Subclasses only supply the layout, tab, action, response class and views.
 */
package com.app.shanjiang.user.viewmodel;

import android.content.Context;
import android.view.View;

import com.app.shanjiang.event.Event;
import com.app.shanjiang.event.EventPublish;
import com.app.shanjiang.model.BaseBean;
import com.app.shanjiang.net.FastJsonHttpResponseHandler;
import com.app.shanjiang.net.JsonRequest;
import com.app.shanjiang.user.model.MessageListBean;
import com.app.shanjiang.user.model.TradeMessageBean;
import com.app.shanjiang.viewmodel.BaseRecyclerViewModel;

import org.apache.http.Header;

import java.util.List;

/**
 * 退货、赔付消息列表：没有消息时显示空视图；点击未读消息标为已读，服务器确认后通知所在标签未读数减一
 */
public abstract class TradeMessageListViewModel<T extends TradeMessageBean, L extends MessageListBean<T>> extends BaseRecyclerViewModel<T> {

    protected Context mContext;
    /**
     * This tab is carried by each read event so receivers can tell which tab's count to change.
     */
    private TradeMessageViewModel.TradeTypeTab tab;

    /**
     * The constructor is package-private, so subclasses must live in this package.
     */
    TradeMessageListViewModel(int itemLayoutId, Context context, TradeMessageViewModel.TradeTypeTab tab,
                              String action, Class<L> clazz, View loading, final View emptyView) {
        super(itemLayoutId);
        this.mContext = context;
        this.tab = tab;
        StringBuilder builder = new StringBuilder(JsonRequest.HOST);
        builder.append("m=Message").append("&a=").append(action);
        // The empty view is shown only for a successful reply whose list is null or empty. A
        // failed or null reply leaves both the list and the empty view hidden.
        JsonRequest.get(mContext, builder.toString(), new FastJsonHttpResponseHandler<L>(mContext, clazz, loading) {
            @Override
            public void onSuccess(int statusCode, Header[] headers, L response) {
                if (response != null && response.success()) {
                    List<T> list = response.getItems();
                    if (list != null && !list.isEmpty()) {
                        items.addAll(list);
                    } else {
                        emptyView.setVisibility(View.VISIBLE);
                    }
                }
            }
        });
    }

    @Override
    public void onItemClick(View root, int position, View view, T data) {
        // The message is marked read before the request is sent, so repeated taps send only one
        // readMessage. If that request fails, the item stays read locally and no event is
        // published.
        if (data != null && !data.isRead()) {
            data.setRead(true);
            readMessage(data.getMessageId());
        }
    }

    private void readMessage(String messageId) {
        StringBuilder builder = new StringBuilder(JsonRequest.HOST);
        builder.append("m=Message").append("&a=readMessage");
        builder.append("&message_id=").append(messageId);
        JsonRequest.get(mContext, builder.toString(), new FastJsonHttpResponseHandler<BaseBean>(mContext, BaseBean.class) {
            @Override
            public void onSuccess(int statusCode, Header[] headers, BaseBean response) {
                if (response != null && response.success()) {
                    // The event is published only after the server confirms, and it carries the
                    // tab so listeners know which tab's unread count is affected.
                    EventPublish.sendEvent(new Event<>(65539, tab));
                }
            }
        });
    }
}
