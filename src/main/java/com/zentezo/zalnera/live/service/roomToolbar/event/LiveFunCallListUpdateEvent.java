/*
 * Event type with no fields; its class alone carries the signal.
 */
package com.zentezo.zalnera.live.service.roomToolbar.event;

public class LiveFunCallListUpdateEvent {
}
