/*
 * Wraps a list of speaker states so they travel as one object.
 */
package com.zentezo.zalnera.live.livehome.event

import com.zentezo.zalnera.live.service.roomSeat.bean.LiveSpeakerStateBean

class LiveHomeLivePreviewSpeakerEvent(val speakers: List<LiveSpeakerStateBean>) {
}
