package com.app.shanjiang.user.model;

/**
 * 赔付消息列表
 */
public class CompensateMessageListBean extends MessageListBean<CompensateMessageBean> {
}
