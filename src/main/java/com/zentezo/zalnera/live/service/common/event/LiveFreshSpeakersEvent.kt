/*
 * Holds a read-only list of LiveSpeakerStateBean values as its only state.
 */
package com.zentezo.zalnera.live.service.common.event

import com.zentezo.zalnera.live.service.roomSeat.bean.LiveSpeakerStateBean

class LiveFreshSpeakersEvent constructor(val speakers: List<LiveSpeakerStateBean>)
