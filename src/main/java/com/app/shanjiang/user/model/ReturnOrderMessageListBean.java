package com.app.shanjiang.user.model;

/**
 * 退货消息列表
 */
public class ReturnOrderMessageListBean extends MessageListBean<ReturnOrderMessageBean> {
}
