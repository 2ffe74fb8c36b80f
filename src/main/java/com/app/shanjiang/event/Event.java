/*
 * Holds an event's int code and optional data; data stays null with the code-only constructor, and
 * neither field can change afterward.
 */
package com.app.shanjiang.event;

/**
 * EventBus 事件：事件码与可选的数据
 */
public class Event<T> {

    private int eventCode;
    private T data;

    public Event(int eventCode) {
        this.eventCode = eventCode;
    }

    public Event(int eventCode, T data) {
        this.eventCode = eventCode;
        this.data = data;
    }

    public int getEventCode() {
        return eventCode;
    }

    public T getData() {
        return data;
    }
}
