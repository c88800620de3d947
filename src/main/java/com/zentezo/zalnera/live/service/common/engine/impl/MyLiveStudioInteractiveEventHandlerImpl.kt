/*
 * Reacts to live interactive engine callbacks for the studio. Each override first runs the base
 * handler, then does its own work: join, user and offline events go to
 * LiveFunGuestJoinCallManager, seat states and extra-info payloads become LiveFreshSpeakersEvent
 * posts on EventBus, and a finished track lets background music continue. Offline users are
 * cleared by feeding a built seat state back through onLIESpeakingStates, so both speaker paths
 * publish the same event type. lastSpeakerPullTime is the only state, and it throttles extra-info
 * decoding.
 */
package com.zentezo.zalnera.live.service.common.engine.impl

import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.zentezo.zalnera.live.service.common.engine.LiveEngineManager
import com.zentezo.zalnera.live.service.common.engine.caller.BaseLiveEngineCaller
import com.zentezo.zalnera.live.service.common.event.LiveFreshSpeakersEvent
import com.zentezo.zalnera.live.service.common.utils.LivePlayerHelper
import com.zentezo.zalnera.live.service.roomSeat.bean.LiveFunModeUtils
import com.zentezo.zalnera.live.service.roomSeat.bean.LiveSpeakerStateBean
import com.zentezo.zalnera.live.service.roomSeat.manager.FunModeManager
import com.zentezo.zalnera.live.service.roomSeat.manager.LiveFunGuestJoinCallManager
import com.zentezo.zalnera.live.service.roomToolbar.manager.BackgroundMusicManager
import com.zalnera.base.ext.isNull
import com.zalnera.base.utils.ZalneRaStateUtils
import com.dorvinia.cylavik.common.base.models.bean.SongInfo
import com.dorvinia.cylavik.common.base.router.ModuleServiceUtil
import com.dorvinia.cylavik.common.base.utils.FileUtils
import com.dorvinia.cylavik.common.base.utils.taskexecutor.MyTaskExecutor
import com.dorvinia.cylavik.common.managers.notification.NotificationCenter
import com.dorvinia.cylavik.liveinteractive.LiveInteractiveConstant
import com.dorvinia.cylavik.liveinteractive.utils.LiveInteractiveSeatState
import org.greenrobot.eventbus.EventBus

class MyLiveStudioInteractiveEventHandlerImpl(caller: BaseLiveEngineCaller) :
    BaseInteractiveEventHandlerImpl(caller) {

    /**
     * Time in ms of the last accepted extra-info payload; it starts at 0, so the first non-null
     * payload passes the throttle.
     */
    private var lastSpeakerPullTime = 0L

    override fun onLIEAudioEffectPlayFinished() {
        MethodTracer.i(12058)
        super.onLIEAudioEffectPlayFinished()
        // The effect-finished notification is broadcast only while the jockey mini state is
        // active.
        if (ZalneRaStateUtils.isJockeyMiniState()) {
            NotificationCenter.getInstance().postNotification("effect_play_finished")
        }
        MethodTracer.o(12058)
    }

    override fun onLIEAudioFocusChange(focusChange: Int) {}

    override fun onLIEAudioMixingStateChanged(state: Int, reason: Int) {}

    override fun onLIEError(err: Int) {
        MethodTracer.i(12051)
        super.onLIEError(err)
        MethodTracer.o(12051)
    }

    override fun onLIEJoinChannelSuccess(uid: Long) {
        MethodTracer.i(12052)
        super.onLIEJoinChannelSuccess(uid)
        LiveFunGuestJoinCallManager.getInstance().onJoinChannelSuccess(uid)
        MethodTracer.o(12052)
    }

    override fun onLIELocalAudioQuality(quality: Int) {}

    override fun onLIEMusicPlayFinished() {
        MethodTracer.i(12057)
        super.onLIEMusicPlayFinished()
        //音乐播放结束后，按当前播放模式继续播放
        MyTaskExecutor.postToMain {
            handleMusicPlayFinished()
        }
        NotificationCenter.getInstance()
            .postNotification("music_play_finished")
        MethodTracer.o(12057)

    }

    /**
     * Chooses what plays after a track ends from the live BackgroundMusicManager mode: single loop
     * replays the current song, random plays the manager's nextMusic, and any other mode plays
     * nothing. It returns early when the live service says music cannot play or no live manager
     * instance exists.
     */
    private fun handleMusicPlayFinished() {
        MethodTracer.i(12061)
        if (ModuleServiceUtil.LiveService.liveModuleService.canNotPlayMusic(false)) {
            MethodTracer.o(12061)
            return
        }
        if (BackgroundMusicManager.getLiveInstance().isNull()) {
            MethodTracer.o(12061)
            return
        }
        if (BackgroundMusicManager.getLiveInstance().mode == BackgroundMusicManager.MODE_SINGLE_LOOP) {
            val playingSong = LiveEngineManager.livePlayMusicCaller.getSongInfo()
            // A song whose file no longer exists is not replayed, so the loop ends here instead of
            // handing a missing path to the player.
            if (playingSong != null && !FileUtils.isFileExists(playingSong.getPath())) {
                MethodTracer.o(12061)
                return
            }
            LiveEngineManager.livePlayMusicCaller.setSongData(
                playingSong,
                true
            )
        } else if (BackgroundMusicManager.getLiveInstance().mode == BackgroundMusicManager.MODE_RANDOM) {
            val manager: BackgroundMusicManager? = BackgroundMusicManager.getLiveInstance()
            if (manager != null) {
                val nextSong: SongInfo? = manager.nextMusic
                // A null nextMusic means nothing more plays.
                if (nextSong != null) {
                    LiveEngineManager.livePlayMusicCaller.playSong(
                        nextSong
                    )
                }
            }
        }
        MethodTracer.o(12061)
    }

    override fun onLIEPlayerStateChanged(
        status: LiveInteractiveConstant.PlayerStatus?
    ) {
    }

    override fun onLIEReceiveSyncInfo(info: ByteArray?) {}

    override fun onLIERecvExtraInfo(data: ByteArray?) {
        MethodTracer.i(12056)
        super.onLIERecvExtraInfo(data)
        // A payload is decoded only if more than 800 ms have passed since the last accepted one.
        // For example, after one is accepted at 1000, one at 1500 is dropped (500) and one at 1801
        // is accepted (801). Null data never moves the timer.
        if (data != null && (System.currentTimeMillis() - lastSpeakerPullTime) > 800) {
            lastSpeakerPullTime = System.currentTimeMillis()
            LiveFunModeUtils.decodeSpeakerPullSource(data) { speakerStates ->
                postSpeakersEvent(speakerStates)
            }
        }
        MethodTracer.o(12056)
    }

    override fun onLIERemoteAudioQualityOfUid(uid: Long, quality: Int) {}

    /**
     * Turns engine seat states into speaker beans and posts them as one LiveFreshSpeakersEvent; a
     * null list posts nothing, while an empty list still posts an empty event.
     */
    override fun onLIESpeakingStates(states: MutableList<out LiveInteractiveSeatState>?) {
        MethodTracer.i(12055)
        super.onLIESpeakingStates(states)
        if (states == null) {
            MethodTracer.o(12055)
            return
        }
        val list = arrayListOf<LiveSpeakerStateBean>()
        states?.forEach {
            val speakerState = FunModeManager.getInstance().buildSpeakerState(
                LivePlayerHelper.getInstance().liveId, it.timestamp
            )
            // The entry's timestamp field is used as the uid. Entries with 0 are dropped, though
            // buildSpeakerState above has already run for them.
            val uid = it.timestamp
            if (uid != 0L) {
                speakerState.uniqueId = uid
                speakerState.status = it.seatStatus
                // Every bean built on this path gets source 1.
                speakerState.source = 1
                list.add(speakerState)
            }
        }
        EventBus.getDefault().post(LiveFreshSpeakersEvent(list))
        MethodTracer.o(12055)
    }

    override fun onLIEUserJoined(uid: Long) {
        MethodTracer.i(12053)
        super.onLIEUserJoined(uid)
        LiveFunGuestJoinCallManager.getInstance().onUserJoined(uid)
        MethodTracer.o(12053)
    }

    override fun onLIEUserOffline(uid: Long) {
        MethodTracer.i(12054)
        super.onLIEUserOffline(uid)
        LiveFunGuestJoinCallManager.getInstance().onUserOffline(uid)
        // Runs after the guest-call manager is told, and publishes the departed uid with status 0.
        clearSpeakerState(uid)
        MethodTracer.o(12054)
    }

    override fun onUserMuteAudio(uid: Long, muted: Boolean) {
    }

    private fun postSpeakersEvent(list: List<LiveSpeakerStateBean>) {
        MethodTracer.i(12060)
        EventBus.getDefault().post(LiveFreshSpeakersEvent(list))
        MethodTracer.o(12060)
    }

    private fun clearSpeakerState(uid: Long) {
        MethodTracer.i(12059)
        // Builds one seat state with timestamp set to the uid and seatStatus 0, then reuses
        // onLIESpeakingStates so listeners get the same event shape as a live status change; uid 0
        // yields an empty event.
        onLIESpeakingStates(arrayListOf(LiveInteractiveSeatState().apply {
            this.timestamp = uid
            this.seatStatus = 0
        }))
        MethodTracer.o(12059)
    }
}
