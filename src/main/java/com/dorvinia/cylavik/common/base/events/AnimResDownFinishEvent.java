/*
 * Event that carries a Long value in the value field it inherits from BaseEvent.
 */
package com.dorvinia.cylavik.common.base.events;

public class AnimResDownFinishEvent extends BaseEvent<Long> {

    public AnimResDownFinishEvent(Long value) {
        super(value);
    }
}
