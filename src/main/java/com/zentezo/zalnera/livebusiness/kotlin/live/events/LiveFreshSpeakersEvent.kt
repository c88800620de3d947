/*
 * Event carrying the current speaker state list for a live room.
 */
package com.zentezo.zalnera.livebusiness.kotlin.live.events

import com.zentezo.zalnera.live.service.roomSeat.bean.LiveSpeakerStateBean

class LiveFreshSpeakersEvent(
    val speakers: MutableList<LiveSpeakerStateBean>
)
