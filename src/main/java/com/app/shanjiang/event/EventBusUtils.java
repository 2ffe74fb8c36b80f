/*
 * Wraps the default EventBus; an isRegistered check skips a second register of the same subscriber
 * and an unregister of one not registered.
 */
package com.app.shanjiang.event;

import org.greenrobot.eventbus.EventBus;

/**
 * 注册、注销 EventBus 订阅者
 */
public class EventBusUtils {

    public static void register(Object subscriber) {
        if (!EventBus.getDefault().isRegistered(subscriber)) {
            EventBus.getDefault().register(subscriber);
        }
    }

    public static void unregister(Object subscriber) {
        if (EventBus.getDefault().isRegistered(subscriber)) {
            EventBus.getDefault().unregister(subscriber);
        }
    }
}
