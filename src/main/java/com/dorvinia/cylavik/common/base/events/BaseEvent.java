package com.dorvinia.cylavik.common.base.events;

/**
 * Base event; value is declared Object, so readers must cast, and T only constrains the
 * constructor.
 */
public class BaseEvent<T> {
    public Object value;

    public BaseEvent() {
    }

    public BaseEvent(T value) {
        this.value = value;
    }

    /**
     * Returns this so construction and payload setting can be chained.
     */
    public BaseEvent setValue(Object value) {
        this.value = value;
        return this;
    }
}
