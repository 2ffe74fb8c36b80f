package com.app.shanjiang.user.model;

/**
 * 消息类型列表
 */
public class MessageTypeListResponce extends MessageListBean<MessageTypeResponce> {
}
