/*
 * Posts an Event to the default EventBus for its subscribers to receive.
 */
package com.app.shanjiang.event;

import org.greenrobot.eventbus.EventBus;

/**
 * 发送事件
 */
public class EventPublish {

    public static void sendEvent(Event event) {
        EventBus.getDefault().post(event);
    }
}
