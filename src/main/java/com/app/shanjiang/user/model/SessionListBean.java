package com.app.shanjiang.user.model;

/**
 * 客服会话列表
 */
public class SessionListBean extends MessageListBean<SessionListResponce> {
}
