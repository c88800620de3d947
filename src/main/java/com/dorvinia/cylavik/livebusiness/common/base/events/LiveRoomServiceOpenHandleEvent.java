/*
 * Plain holder for a handle string; unlike the other events here, it does not extend BaseEvent.
 */
package com.dorvinia.cylavik.livebusiness.common.base.events;

public class LiveRoomServiceOpenHandleEvent {

    public String handle;

    public LiveRoomServiceOpenHandleEvent(String handle) {
        this.handle = handle;
    }
}
