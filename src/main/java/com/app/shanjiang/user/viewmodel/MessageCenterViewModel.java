/*
 * Loads the message types when constructed and adds them to the inherited items list. Tapping a
 * row opens TradeMessageActivity on the tab whose enum name equals the row's type string.
 * readMessage lowers the matching type's unread number, and the bindable setter pushes the change
 * to the badge.
 */
package com.app.shanjiang.user.viewmodel;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.app.shanjiang.R;
import com.app.shanjiang.net.FastJsonHttpResponseHandler;
import com.app.shanjiang.net.JsonRequest;
import com.app.shanjiang.user.activity.TradeMessageActivity;
import com.app.shanjiang.user.model.MessageTypeListResponce;
import com.app.shanjiang.user.model.MessageTypeResponce;
import com.app.shanjiang.viewmodel.BaseRecyclerViewModel;

import org.apache.http.Header;

/**
 * 消息中心的消息类型：图标、名称和未读数；点击打开交易消息页的对应标签
 */
public class MessageCenterViewModel extends BaseRecyclerViewModel<MessageTypeResponce> {

    private Context mContext;

    public MessageCenterViewModel(Context context) {
        super(R.layout.item_rv_message_type);
        mContext = context;
        // The request starts in the constructor, so each new instance fetches once, and rows
        // appear when the response arrives.
        loadMessageTypes();
    }

    private void loadMessageTypes() {
        StringBuilder builder = new StringBuilder(JsonRequest.HOST);
        builder.append("m=Message").append("&a=messageType");
        JsonRequest.get(mContext, builder.toString(), new FastJsonHttpResponseHandler<MessageTypeListResponce>(mContext, MessageTypeListResponce.class) {
            @Override
            public void onSuccess(int statusCode, Header[] headers, MessageTypeListResponce response) {
                // A failed, unsuccessful or empty response leaves the list as it was.
                if (response != null && response.success() && response.getItems() != null) {
                    items.addAll(response.getItems());
                }
            }
        });
    }

    @Override
    public void onItemClick(View root, int position, View view, MessageTypeResponce data) {
        Intent intent = new Intent(mContext, TradeMessageActivity.class);
        // The type must equal a TradeTypeTab constant name such as LOGISTICS; otherwise
        // Enum.valueOf throws IllegalArgumentException.
        intent.putExtra("trade_type", TradeMessageViewModel.TradeTypeTab.valueOf(data.getType()));
        mContext.startActivity(intent);
    }

    /**
     * 一条交易消息已读：对应类型的未读数减一
     */
    public void readMessage(TradeMessageViewModel.TradeTypeTab tab) {
        for (MessageTypeResponce item : items) {
            // Every row whose type matches is lowered; for example, a LOGISTICS count of 3 becomes
            // 2.
            if (tab.name().equals(item.getType())) {
                item.setNumber(item.getNumber() - 1);
            }
        }
    }
}
