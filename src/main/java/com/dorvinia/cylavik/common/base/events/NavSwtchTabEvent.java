/*
 * Event with no fields. Posting an instance is the whole signal.
 */
package com.dorvinia.cylavik.common.base.events;

public class NavSwtchTabEvent {

    public NavSwtchTabEvent() {
    }
}
