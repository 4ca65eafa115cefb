/*
 * Event object posted on EventBus and handed to BaseActivity and BaseLazyFragment: a final event
 * code plus an optional payload that stays null with the one-argument constructor.
 */
package com.torsarex.app.frameworklib.eventbus;

/** EventBus 事件：事件码 + 数据 */
public class EventCenter<T> {
    private final int eventCode;
    private T data;

    public EventCenter(int eventCode) {
        this.eventCode = eventCode;
    }

    public EventCenter(int eventCode, T data) {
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
