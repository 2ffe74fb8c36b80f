/*
 * Base for the logistics, return and compensation message beans. Only the read flag is observable,
 * so setRead updates bound views at once, while id, time and explanation are set once from the
 * response.
 */
package com.app.shanjiang.user.model;

import android.databinding.BaseObservable;
import android.databinding.Bindable;

import com.app.shanjiang.BR;

/**
 * 交易消息（物流、退货、赔付）的公共部分：消息 id、时间、说明和已读状态
 */
public class TradeMessageBean extends BaseObservable {

    private String messageId;
    private String time;
    private String explain;
    /**
     * Defaults to false, so a message counts as unread unless the response says otherwise.
     */
    private boolean read;

    public String getMessageId() {
        return messageId;
    }

    public void setMessageId(String messageId) {
        this.messageId = messageId;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getExplain() {
        return explain;
    }

    public void setExplain(String explain) {
        this.explain = explain;
    }

    @Bindable
    public boolean isRead() {
        return read;
    }

    public void setRead(boolean read) {
        this.read = read;
        notifyPropertyChanged(BR.read);
    }
}
