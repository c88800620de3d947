/*
 * Extends the base handler for the studio. It forwards join and user presence to
 * LiveFunGuestJoinCallManager, posts OnJoinChannelSuccessEvent, and turns both speaking states and
 * throttled extra-info payloads into LiveFreshSpeakersEvent posts. onLIESpeakingStates does not
 * call super, so here the base liveId guard and broadcaster scan do not run for speaking states.
 */
package com.zentezo.zalnera.livebusiness.kotlin.live.engine.impl

import com.zentezo.zalnera.live.service.roomSeat.bean.LiveFunModeUtils
import com.zentezo.zalnera.live.service.roomSeat.bean.LiveSpeakerStateBean
import com.zentezo.zalnera.live.service.roomSeat.manager.FunModeManager
import com.zentezo.zalnera.live.service.roomSeat.manager.LiveFunGuestJoinCallManager
import com.zentezo.zalnera.livebusiness.kotlin.live.engine.caller.BaseLiveEngineCaller
import com.zentezo.zalnera.livebusiness.kotlin.live.events.LiveFreshSpeakersEvent
import com.zentezo.zalnera.livebusiness.kotlin.live.events.OnJoinChannelSuccessEvent
import com.dorvinia.cylavik.livebusiness.liveplayer.LivePlayerHelper
import com.dorvinia.cylavik.liveinteractive.utils.LiveInteractiveSeatState
import org.greenrobot.eventbus.EventBus

class LiveStudioInteractiveEventHandlerImpl(caller: BaseLiveEngineCaller) : BaseInteractiveEventHandlerImpl(caller) {

    /**
     * Time of the last extra-info payload that was decoded, in epoch milliseconds; it starts at 0,
     * so the first payload passes.
     */
    private var lastExtraInfoTime = 0L

    override fun onLIEError(err: Int) {
        super.onLIEError(err)
    }

    override fun onLIEJoinChannelSuccess(uid: Long) {
        // Super runs first. The event post and manager call still run after super's liveId-0 early
        // return.
        super.onLIEJoinChannelSuccess(uid)
        EventBus.getDefault().post(OnJoinChannelSuccessEvent(uid))
        LiveFunGuestJoinCallManager.getInstance().onJoinChannelSuccess(uid)
    }

    override fun onLIEUserJoined(uid: Long) {
        super.onLIEUserJoined(uid)
        LiveFunGuestJoinCallManager.getInstance().onUserJoined(uid)
    }

    override fun onLIEUserOffline(uid: Long) {
        super.onLIEUserOffline(uid)
        LiveFunGuestJoinCallManager.getInstance().onUserOffline(uid)
    }


    override fun onLIERecvExtraInfo(data: ByteArray?) {
        super.onLIERecvExtraInfo(data)
        // A null payload is skipped and leaves the timestamp unchanged. A payload is decoded only
        // if more than 800 ms have passed. Example: accepted at 1000, then 1500 is dropped and
        // 1900 is accepted.
        data?.let {
            if (System.currentTimeMillis() - lastExtraInfoTime > 800) {
                lastExtraInfoTime = System.currentTimeMillis()
                LiveFunModeUtils.decodeSpeakerPullSource(data) { postFreshSpeakers(it) }
            }
        }
    }

    companion object {
        private fun postFreshSpeakers(speakers: MutableList<LiveSpeakerStateBean>) {
            val eventBus = EventBus.getDefault()
            eventBus.post(LiveFreshSpeakersEvent(speakers))
        }
    }

    override fun onLIESpeakingStates(states: MutableList<out LiveInteractiveSeatState>?) {
        // States for which buildSpeakerState returns null are skipped. Each kept bean gets the
        // seatId as uniqueId, the seat status, and source 1. The event is posted even when the
        // list is empty.
        if (states != null && FunModeManager.getInstance() != null) {
            val speakers = ArrayList<LiveSpeakerStateBean>()
            var i = 0
            while (i < states.size) {
                val speakerStateBean = FunModeManager.getInstance().buildSpeakerState(LivePlayerHelper.getInstance().liveId, states[i].seatId.toLong())
                if (speakerStateBean != null) {
                    speakerStateBean.uniqueId = states[i].seatId.toLong()
                    speakerStateBean.status = states[i].seatStatus
                    speakerStateBean.source = 1
                    speakers.add(speakerStateBean)
                }
                i++
            }
            val eventBus = EventBus.getDefault()
            eventBus.post(LiveFreshSpeakersEvent(speakers))
        }
    }
}
