package com.dorvinia.cylavik.common.base.events;

/**
 * Base event; value is declared Object, so readers cast it or read it typed through getData().
 */
public class BaseEvent<T> {
    public Object value;

    public BaseEvent() {
    }

    public BaseEvent(T value) {
        this.value = value;
    }

    /** The value under the type the event carries (the name its Kotlin readers use). */
    @SuppressWarnings("unchecked")
    public T getData() {
        return (T) value;
    }

    /**
     * Returns this so construction and payload setting can be chained.
     */
    public BaseEvent setValue(Object value) {
        this.value = value;
        return this;
    }
}
