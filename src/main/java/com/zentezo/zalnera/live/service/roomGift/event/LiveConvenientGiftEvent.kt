/*
 * Declares an empty event type whose class alone identifies it.
 */
package com.zentezo.zalnera.live.service.roomGift.event

class LiveConvenientGiftEvent {
}
