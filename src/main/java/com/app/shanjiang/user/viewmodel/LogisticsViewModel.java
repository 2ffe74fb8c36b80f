/*
 * Shows order logistics messages in a list, marks a message read when it is tapped and opens that
 * order's detail page. The constructor sends the list request, and the anonymous handler appends
 * the returned messages to items or shows the empty view when none come back. A tap flags an
 * unread message read locally and sends the read request; on that request's success an event is
 * posted. The detail activity is then started after its join point is handed to PageAspect.
 */
package com.app.shanjiang.user.viewmodel;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.galnovel.statistics.aop.aspect.PageAspect;
import com.app.shanjiang.R;
import com.app.shanjiang.databinding.FragmentLogisticsBinding;
import com.app.shanjiang.event.Event;
import com.app.shanjiang.event.EventPublish;
import com.app.shanjiang.main.UserOrderDetailActivity;
import com.app.shanjiang.model.BaseBean;
import com.app.shanjiang.net.FastJsonHttpResponseHandler;
import com.app.shanjiang.net.JsonRequest;
import com.app.shanjiang.user.model.LogisticsBean;
import com.app.shanjiang.user.model.LogisticsListBean;
import com.app.shanjiang.viewmodel.BaseRecyclerViewModel;

import java.util.List;

import org.apache.http.Header;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class LogisticsViewModel extends BaseRecyclerViewModel<LogisticsBean> {

    private Context mContext;
    private FragmentLogisticsBinding binding;

    public LogisticsViewModel(FragmentLogisticsBinding binding) {
        super(R.layout.item_logistics);
        this.binding = binding;
        mContext = binding.getRoot().getContext();

        loadLogisticsData();
    }

    private void setEmptyTextHint() {
    }

    private void loadLogisticsData() {
        StringBuilder builder = new StringBuilder(JsonRequest.HOST);
        builder.append("m=Message").append("&a=OrderMessage");
        JsonRequest.get(mContext, builder.toString(), new FastJsonHttpResponseHandler<LogisticsListBean>(mContext, LogisticsListBean.class, binding.loading) {

            @Override
            public void onSuccess(int statusCode, Header[] headers, LogisticsListBean response) {
                handleLogisticsResponse(statusCode, headers, response);
            }

            public void handleLogisticsResponse(int statusCode, Header[] headers, LogisticsListBean response) {
                if (response != null && response.success()) {
                    // This local list hides the items field, so the append names the field through
                    // LogisticsViewModel.this.
                    List<LogisticsBean> items = response.getItems();

                    if (items != null && !items.isEmpty()) {
                        LogisticsViewModel.this.items.addAll(items);

                    } else {
                        // An empty or missing message list leaves items as it was and shows the
                        // empty view.
                        binding.emptyLayout.emptyView.setVisibility(View.VISIBLE);
                    }
                }
            }
        });
    }

    @Override
    public void onItemClick(View root, int position, View view, LogisticsBean data) {
        try {
            if (data != null) {
                //已读
                if (!data.isRead()) {
                    data.setRead(true);
                    readMessage(data.getMessageId());
                }
                //跳转
                Intent intent = new Intent(mContext, UserOrderDetailActivity.class);
                // The order detail page opens for every tapped message, read or not, keyed by its
                // order number.
                intent.putExtra("order_no", data.getOrderNo());
                // Builds a join point for this startActivity call from the static part and hands
                // it to PageAspect before the activity starts.
                JoinPoint point = Factory.makeJP(joinPoint, this, mContext, intent);
                PageAspect.aspectOf().onContextStartActivityJoinPoint(point);
                mContext.startActivity(intent);
            }
        } catch (Throwable e){ throw rethrow(e);}
    }

    private void readMessage(String messageId) {
        StringBuilder builder = new StringBuilder(JsonRequest.HOST);
        builder.append("m=Message").append("&a=readMessage");
        builder.append("&message_id=").append(messageId);
        JsonRequest.get(mContext, builder.toString(), new FastJsonHttpResponseHandler<BaseBean>(mContext, BaseBean.class) {

            @Override
            public void onSuccess(int statusCode, Header[] headers, BaseBean response) {
                handleReadResponse(statusCode, headers, response);
            }

            public void handleReadResponse(int statusCode, Header[] headers, BaseBean response) {
                if (response != null && response.success()) {
                    // Posts only after a successful read response; the event carries the LOGISTICS
                    // value of TradeMessageViewModel.TradeTypeTab.
                    EventPublish.sendEvent(new Event<>(65539, TradeMessageViewModel.TradeTypeTab.LOGISTICS));
                }
            }
        });
    }

    // 不声明地重新抛出受检异常
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    /**
     * Static description of the Context.startActivity(Intent) call, built once when the class
     * loads and used by every click.
     */
    private static JoinPoint.StaticPart joinPoint = null;
    static
    {
        initJoinPoints();
    }

    private static void initJoinPoints()
    {

        Factory factory = new Factory("LogisticsViewModel.java", LogisticsViewModel.class);
        joinPoint = factory.makeSJP("method-call", factory
                .makeMethodSig("401", "startActivity", "android.content.Context",
                        "android.content.Intent", "arg0", "", "void"), 76);
    }

}
