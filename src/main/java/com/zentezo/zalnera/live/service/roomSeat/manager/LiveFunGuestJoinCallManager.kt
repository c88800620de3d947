package com.zentezo.zalnera.live.service.roomSeat.manager

import com.zentezo.zalnera.live.service.roomSeat.bean.LiveSpeakerStateBean
import java.util.concurrent.ConcurrentHashMap

/**
 * The users in the room's call channel and their speaker states, by the channel's unique id: this
 * user once the channel is joined (source 1), the others as they join (source 2); a user leaving
 * the channel drops out, and the room's speaker updates set the status of those in it.
 */
class LiveFunGuestJoinCallManager private constructor() {

    private val speakerStateMap = ConcurrentHashMap<Long, LiveSpeakerStateBean>()

    fun getSpeakerStateMap(): Map<Long, LiveSpeakerStateBean> = speakerStateMap

    fun onJoinChannelSuccess(uid: Long) {
        join(uid, 1)
    }

    fun onUserJoined(uid: Long) {
        join(uid, 2)
    }

    fun onUserOffline(uid: Long) {
        speakerStateMap.remove(uid)
    }

    fun updateSpeakerState(state: LiveSpeakerStateBean) {
        speakerStateMap[state.uniqueId]?.let {
            it.status = state.status
            it.seat = state.seat
            it.userId = state.userId
        }
    }

    fun reset() {
        speakerStateMap.clear()
    }

    private fun join(uid: Long, source: Int) {
        speakerStateMap[uid] = LiveSpeakerStateBean().apply {
            uniqueId = uid
            this.source = source
        }
    }

    companion object {
        private val instance = LiveFunGuestJoinCallManager()

        @JvmStatic
        fun getInstance(): LiveFunGuestJoinCallManager = instance
    }
}
