/*
 * Event with no fields. Posting an instance is the whole signal.
 */
package com.dorvinia.cylavik.common.base.events.live;

public class LiveWebAnimResDownFinishEvent {

    public LiveWebAnimResDownFinishEvent() {
    }
}
