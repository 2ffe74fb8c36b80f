package com.app.shanjiang.user.model;

/**
 * 物流消息列表
 */
public class LogisticsListBean extends MessageListBean<LogisticsBean> {
}
