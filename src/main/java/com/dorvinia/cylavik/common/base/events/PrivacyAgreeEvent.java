/*
 * Event that wraps a Boolean, which readers get back typed through the inherited getData().
 */
package com.dorvinia.cylavik.common.base.events;

public class PrivacyAgreeEvent extends BaseEvent<Boolean> {

    public PrivacyAgreeEvent(Boolean value) {
        super(value);
    }

}
