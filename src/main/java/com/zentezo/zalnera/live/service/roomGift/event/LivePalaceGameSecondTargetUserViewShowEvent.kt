/*
 * Declares an empty event type with no fields, known only by class.
 */
package com.zentezo.zalnera.live.service.roomGift.event

class LivePalaceGameSecondTargetUserViewShowEvent {
}
