/*
 * Adds room-only behaviour on top of the base handler. Join success, user joined and user offline
 * first run the base handling, then go to LiveFunGuestJoinCallManager, and join success is also
 * posted on EventBus. Speaking states and extra info are both turned into LiveSpeakerStateBean
 * lists and posted as LiveFreshSpeakersEvent, and lastDecodeTime throttles the extra-info path.
 * The speaking-state override does not call the base method, so the broadcaster check and the
 * liveId leave do not run here.
 */
package com.zentezo.zalnera.live.service.common.engine.impl

import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.zentezo.zalnera.live.service.common.engine.caller.BaseLiveEngineCaller
import com.zentezo.zalnera.live.service.common.event.LiveFreshSpeakersEvent
import com.zentezo.zalnera.live.service.common.event.OnJoinChannelSuccessEvent
import com.zentezo.zalnera.live.service.common.utils.LivePlayerHelper
import com.zentezo.zalnera.live.service.roomSeat.bean.LiveFunModeUtils
import com.zentezo.zalnera.live.service.roomSeat.bean.LiveSpeakerStateBean
import com.zentezo.zalnera.live.service.roomSeat.manager.FunModeManager
import com.zentezo.zalnera.live.service.roomSeat.manager.LiveFunGuestJoinCallManager
import com.dorvinia.cylavik.liveinteractive.utils.LiveInteractiveSeatState
import org.greenrobot.eventbus.EventBus

/**
 *
 * 主要用于只在直播间拥有逻辑的事件
 */
class LiveStudioInteractiveEventHandlerImpl(caller: BaseLiveEngineCaller) :
    BaseInteractiveEventHandlerImpl(caller) {

    /**
     * Holds the time in ms of the last decoded extra-info packet. It starts at 0, so the first
     * packet always passes the 800 ms check.
     */
    private var lastDecodeTime = 0L

    override fun onLIEError(err: Int) {
        MethodTracer.i(12044)
        super.onLIEError(err)
        MethodTracer.o(12044)
    }

    override fun onLIEJoinChannelSuccess(uid: Long) {
        MethodTracer.i(12045)
        // The base call runs first, so the uid is registered or the channel left before the event
        // is posted. The post and the manager call then happen even when liveId is 0.
        super.onLIEJoinChannelSuccess(uid)
        EventBus.getDefault().post(OnJoinChannelSuccessEvent(uid))
        LiveFunGuestJoinCallManager.getInstance().onJoinChannelSuccess(uid)
        MethodTracer.o(12045)
    }

    override fun onLIEUserJoined(uid: Long) {
        MethodTracer.i(12046)
        super.onLIEUserJoined(uid)
        LiveFunGuestJoinCallManager.getInstance().onUserJoined(uid)
        MethodTracer.o(12046)
    }

    override fun onLIEUserOffline(uid: Long) {
        MethodTracer.i(12047)
        super.onLIEUserOffline(uid)
        LiveFunGuestJoinCallManager.getInstance().onUserOffline(uid)
        MethodTracer.o(12047)
    }

    /**
     * 将说话状态转换为麦位说话状态并通知刷新
     */
    override fun onLIESpeakingStates(speakers: MutableList<out LiveInteractiveSeatState>?) {
        MethodTracer.i(12048)
        if (speakers == null || FunModeManager.getInstance() == null) {
            MethodTracer.o(12048)
            return
        }
        val speakers1 =
            mutableListOf<LiveSpeakerStateBean>()
        // Entries for which buildSpeakerState returns null are dropped, so the posted list may be
        // shorter than the input. Each entry's timestamp becomes uniqueId and its seatId becomes
        // status.
        for (i in 0 until speakers.size) {
            var speaker = FunModeManager.getInstance().buildSpeakerState(
                LivePlayerHelper.getInstance().liveId,
                speakers[i].timestamp
            )
            speaker?.let {
                speaker.uniqueId = speakers[i].timestamp
                speaker.status = speakers[i].seatId
                //0代表RTMP,1代表RTC
                speaker.source = 1
                speakers1.add(speaker)
            }
        }
        EventBus.getDefault().post(LiveFreshSpeakersEvent(speakers1))
        MethodTracer.o(12048)
    }

    /**
     * recv extra info
     */
    override fun onLIERecvExtraInfo(recvExtra: ByteArray?) {
        MethodTracer.i(12049)
        super.onLIERecvExtraInfo(recvExtra)
        // Packets within 800 ms of the last decode are skipped. For example, with a last decode at
        // 10000, a packet at 10500 is dropped, while one at 10801 is decoded and resets the mark,
        // which is set before decoding starts.
        if (recvExtra != null && System.currentTimeMillis() - lastDecodeTime > 800) {
            lastDecodeTime = System.currentTimeMillis()
            LiveFunModeUtils.decodeSpeakerPullSource(recvExtra) { speakers ->
                postSpeakersEvent(speakers)
            }
        }
        MethodTracer.o(12049)
    }

    private fun postSpeakersEvent(speakers: MutableList<LiveSpeakerStateBean>) {
        MethodTracer.i(12050)
        EventBus.getDefault().post(LiveFreshSpeakersEvent(speakers))
        MethodTracer.o(12050)
    }
}
