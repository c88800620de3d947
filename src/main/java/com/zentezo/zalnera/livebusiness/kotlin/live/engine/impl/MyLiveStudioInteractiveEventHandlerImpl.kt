/*
 * Studio handler for one's own live room. It builds on the base handler with guest-call manager
 * hooks, background-music continuation when a song finishes, notification-center posts for music
 * and effect completion, and throttled extra-info decoding into speaker events.
 * onLIESpeakingStates calls the base version first and then posts a LiveFreshSpeakersEvent. A user
 * going offline is fed back through that same path as a silent speaker state. Several audio hooks
 * are overridden empty, which replaces the base behaviour, including the mini-game audio-focus
 * post.
 */
package com.zentezo.zalnera.livebusiness.kotlin.live.engine.impl

import com.zentezo.zalnera.live.service.roomSeat.bean.LiveFunModeUtils
import com.zentezo.zalnera.live.service.roomSeat.bean.LiveSpeakerStateBean
import com.zentezo.zalnera.live.service.roomSeat.manager.FunModeManager
import com.zentezo.zalnera.live.service.roomSeat.manager.LiveFunGuestJoinCallManager
import com.zentezo.zalnera.live.service.roomToolbar.manager.BackgroundMusicManager
import com.zentezo.zalnera.livebusiness.kotlin.live.engine.LiveEngineManager
import com.zentezo.zalnera.livebusiness.kotlin.live.engine.caller.BaseLiveEngineCaller
import com.zentezo.zalnera.livebusiness.kotlin.live.events.LiveFreshSpeakersEvent
import com.zalnera.base.ext.isNull
import com.zalnera.base.utils.ZalneRaStateUtils
import com.dorvinia.cylavik.common.base.utils.FileUtils
import com.dorvinia.cylavik.common.base.utils.taskexecutor.MyTaskExecutor
import com.dorvinia.cylavik.common.managers.notification.NotificationCenter
import com.dorvinia.cylavik.livebusiness.liveplayer.LivePlayerHelper
import com.dorvinia.cylavik.liveinteractive.LiveInteractiveConstant
import com.dorvinia.cylavik.liveinteractive.utils.LiveInteractiveSeatState
import org.greenrobot.eventbus.EventBus

class MyLiveStudioInteractiveEventHandlerImpl(caller: BaseLiveEngineCaller) : BaseInteractiveEventHandlerImpl(caller) {

    /**
     * Throttle timestamp for this handler instance, separate from the other studio handler's.
     */
    private var lastExtraInfoTime = 0L

    override fun onLIEError(err: Int) {
        super.onLIEError(err)
    }

    override fun onLIEJoinChannelSuccess(uid: Long) {
        super.onLIEJoinChannelSuccess(uid)
        LiveFunGuestJoinCallManager.getInstance().onJoinChannelSuccess(uid)
    }

    override fun onLIEUserJoined(uid: Long) {
        super.onLIEUserJoined(uid)
        LiveFunGuestJoinCallManager.getInstance().onUserJoined(uid)
    }

    override fun onLIEUserOffline(uid: Long) {
        super.onLIEUserOffline(uid)
        LiveFunGuestJoinCallManager.getInstance().onUserOffline(uid)
        // Runs after the manager call, so the offline user also passes through the base
        // broadcaster check and the speaker event.
        markSpeaking(uid)
    }

    override fun onLIEMusicPlayFinished() {
        super.onLIEMusicPlayFinished()
        // The music refresh is queued on MyTaskExecutor, and the notification is posted without
        // waiting for the refresh.
        MyTaskExecutor.execute {
            refreshBackgroundMusic()
        }
        NotificationCenter.getInstance().postNotification("music_play_finished")
    }

    override fun onLIEAudioEffectPlayFinished() {
        super.onLIEAudioEffectPlayFinished()
        // The effect notification is posted only while ZalneRaStateUtils reports living.
        if (ZalneRaStateUtils.isLiving()) {
            NotificationCenter.getInstance().postNotification("effect_play_finished")
        }
    }

    private fun markSpeaking(uid: Long) {
        val speakers = ArrayList<LiveInteractiveSeatState>()
        val speaker = LiveInteractiveSeatState()
        // toInt keeps only the low 32 bits, so a uid outside the Int range produces a different
        // seatId. Status 0 is what this handler sends for an offline user.
        speaker.seatId = uid.toInt()
        speaker.seatStatus = 0
        speakers.add(speaker)
        onLIESpeakingStates(speakers)
    }

    companion object {
        /**
         * Single-loop mode replays the current song unless its path no longer exists. A null
         * songInfo passes that check and is handed to playSong as null. Order mode plays nextMusic
         * only if it is non-null. Any other mode does nothing.
         */
        private fun refreshBackgroundMusic() {
            if (BackgroundMusicManager.getLiveInstance().isNull()) return
            if (BackgroundMusicManager.getLiveInstance().mode == BackgroundMusicManager.MODE_SINGLE_LOOP) {
                val songInfo = LiveEngineManager.getLivePlayMusicCaller().songInfo
                if (songInfo != null && !FileUtils.isFileExists(songInfo.path)) return
                LiveEngineManager.getLivePlayMusicCaller().playSong(songInfo, true)
            } else if (BackgroundMusicManager.getLiveInstance().mode == BackgroundMusicManager.MODE_ORDER) {
                BackgroundMusicManager.getLiveInstance()?.nextMusic?.let {
                    LiveEngineManager.getLivePlayMusicCaller().playSong(it, true)
                }
            }
        }

        private fun postFreshSpeakers(speakers: MutableList<LiveSpeakerStateBean>) {
            val eventBus = EventBus.getDefault()
            eventBus.post(LiveFreshSpeakersEvent(speakers))
        }
    }

    override fun onLIEReceiveSyncInfo(info: ByteArray?) {
        super.onLIEReceiveSyncInfo(info)
    }

    override fun onLIERecvExtraInfo(data: ByteArray?) {
        // Same 800 ms throttle as the studio handler, using this instance's timestamp.
        super.onLIERecvExtraInfo(data)
        data?.let {
            if (System.currentTimeMillis() - lastExtraInfoTime > 800) {
                lastExtraInfoTime = System.currentTimeMillis()
                LiveFunModeUtils.decodeSpeakerPullSource(data) { postFreshSpeakers(it) }
            }
        }
    }

    override fun onLIESpeakingStates(states: MutableList<out LiveInteractiveSeatState>?) {
        // Super may leave the channel when liveId is 0, but the speaker list is still built
        // afterwards.
        super.onLIESpeakingStates(states)
        if (states == null) return
        val speakers = ArrayList<LiveSpeakerStateBean>()
        for (state in states) {
            FunModeManager.getInstance().buildSpeakerState(LivePlayerHelper.getInstance().liveId, state.seatId.toLong()).apply {
                // Entries with seatId 0 are dropped. Example: states [{0,1},{15,1}] give a single
                // bean with uniqueId 15, status 1, and source 1.
                if (state.seatId != 0) {
                    uniqueId = state.seatId.toLong()
                    status = state.seatStatus
                    source = 1
                    speakers.add(this)
                }
            }
        }
        EventBus.getDefault().post(LiveFreshSpeakersEvent(speakers))
    }

    /**
     * These empty overrides replace the base bodies without calling super, so focusChange 1 no
     * longer posts the mini-game event here.
     */
    override fun onLIEAudioMixingStateChanged(state: Int, reason: Int) {
    }

    override fun onLIEAudioFocusChange(focusChange: Int) {
    }

    override fun onLIELocalAudioQuality(quality: Int) {
    }

    override fun onLIERemoteAudioQualityOfUid(uid: Long, quality: Int) {
    }

    override fun onLIEPlayerStateChanged(status: LiveInteractiveConstant.PlayerStatus?) {
    }

    override fun onUserMuteAudio(uid: Long, muted: Boolean) {
    }
}
