/*
 * Event that carries a service name in a public field.
 */
package com.zentezo.zalnera.live.service.common.event;

public class LiveRoomServiceOpenHandleEvent {

    public String serviceName;

    public LiveRoomServiceOpenHandleEvent(String serviceName) {
        this.serviceName = serviceName;
    }
}
