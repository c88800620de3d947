/*
 * Declares an empty seat-update event type that carries no data.
 */
package com.zentezo.zalnera.live.service.roomSing.event

class LiveSingSeatUpdateEvent()
