/*
 * Event that wraps a Boolean, which readers get back typed through the inherited getData().
 */
package com.dorvinia.cylavik.common.base.events;

public class TeenagerStateEvent extends BaseEvent<Boolean> {

    public TeenagerStateEvent(Boolean value) {
        super(value);
    }
}
