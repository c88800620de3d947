/*
 * Controls KTV music playback through the shared LiveInteractiveEngine singleton and tracks its
 * play position. It starts, stops and switches tracks, sets mic and music volume, and receives
 * engine events by registering itself as a handler when constructed. Three callbacks (local play
 * position, remote play position and singer status) store a base position and the time it was
 * sampled. playPositionFlow polls every 20 ms and extrapolates from that base, emitting only while
 * the last report is under a second old. Song-finished events go to stopSingSong and lyric events
 * go to LyricManager. releaseInteractive stops music, unregisters the handler and resets all
 * tracking state.
 */
package com.zentezo.ktv.engine.component

import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.zentezo.ktv.engine.IKTVEngineInteractive
import com.zentezo.ktv.enums.KTVOperateResult
import com.zentezo.ktv.enums.KTVPlayMode
import com.zentezo.ktv.lyric.LyricManager
import com.zentezo.ktv.util.logError
import com.zentezo.ktv.util.logInfo
import com.dorvinia.cylavik.audio.BaseAudioPlayerState
import com.dorvinia.cylavik.audio.BaseAudioRouterType
import com.dorvinia.cylavik.audio.BaseKTVRoleType
import com.dorvinia.cylavik.audio.BaseKTVSingerStatus
import com.dorvinia.cylavik.audio.BaseMediaPlayerInfo
import com.dorvinia.cylavik.audio.BaseRoleType
import com.dorvinia.cylavik.audio.MediaChannelDestroyReson
import com.dorvinia.cylavik.audio.MediaContentType
import com.dorvinia.cylavik.audio.MediaStreamDes
import com.dorvinia.cylavik.audio.MediaType
import com.dorvinia.cylavik.liveinteractive.LiveInteractiveConstant
import com.dorvinia.cylavik.liveinteractive.LiveInteractiveEngine
import com.dorvinia.cylavik.liveinteractive.utils.LiveInteractiveSeatState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.shareIn
import kotlin.math.abs

/**
 * 互动引擎组件
 *
 */
class KTVEngineInteractive(coroutineScope: CoroutineScope) : IKTVEngineInteractive {
    companion object {
        private const val TAG = "KTVComponentEngine"
    }

    /**
     * 当前音乐播放进度
     */
    private var currentPlayPos = 0L

    /**
     * 上一次采样到播放进度的时间戳
     */
    private var lastPlayPosSampleTime: Long? = null

    /**
     * 上一次推算出的播放进度
     */
    private var playPosOffset = 0L

    /**
     * 上一次推算播放进度的时间戳
     */
    private var offsetSampleTime = 0L

    /**
     * Called when the engine reports that the song finished, and given an optional result
     * callback; this class always passes null. releaseInteractive clears it, so finish events
     * after release do nothing.
     */
    override var stopSingSong: ((((KTVOperateResult?) -> Unit)?) -> Unit)? = null

    // 播放进度的时间戳
    override var mLastReceivedPlayPosTime: Long? = null

    /**
     * 播放进度监听的flow
     */
    val playPositionFlow: SharedFlow<Long> = flow {
        // Polling lets the position advance smoothly between engine reports instead of jumping at
        // each callback; with the 20 ms sleep this is about 50 emissions a second while samples
        // are fresh.
        while (true) {
            // A null receive time, either before any callback or after releaseInteractive, emits
            // nothing. A receive time more than 1000 ms old also stops emission, so a stalled
            // stream is not extrapolated forever.
            mLastReceivedPlayPosTime?.let { lastTime ->
                val currentTime = System.currentTimeMillis()
                if (currentTime - lastTime <= 1000) {
                    // Extrapolated position = last sampled position + time elapsed since that
                    // sample. Example: sampled 30000 ms at time T, polled at T+200 gives 30200.
                    // A sample time cleared concurrently by releaseInteractive skips this poll.
                    val sampleTime = lastPlayPosSampleTime ?: return@let
                    val newOffset = (currentPlayPos + currentTime) - sampleTime
                    // Saving the emitted value and when it was emitted lets
                    // onKTVRemoteMusicPlayPosition compare an incoming remote report with what was
                    // last published.
                    offsetSampleTime = currentTime
                    playPosOffset = newOffset
                    // 发布播放进度
                    emit(newOffset)
                }
            }
            delay(20)
        }
    }.catch {
        // An exception ends the polling loop after it is logged, and the shared flow then only
        // replays its last value. Sharing starts lazily on the first collector in the given scope,
        // and a replay of one gives each new collector the latest position.
        logError(TAG, it.stackTraceToString())
    }.flowOn(Dispatchers.Default)
        .shareIn(coroutineScope, SharingStarted.Lazily, replay = 1)

    /**
     * Registration happens as soon as the object exists; releaseInteractive is the only place that
     * removes it.
     */
    init {
        LiveInteractiveEngine.getInstance().addEventHandler(this)
    }

    /**
     * 是否正在播放音乐
     */
    override val isMusicPlaying: Boolean
        get() {
            // Every method brackets its body with MethodTracer.i and MethodTracer.o using one id.
            // Methods that return early call MethodTracer.o first so each pair stays matched.
            MethodTracer.i(44873)
            val playing = LiveInteractiveEngine.getInstance().isMusicPlaying
            MethodTracer.o(44873)
            return playing
        }

    /**
     * 释放互动相关资源并重置播放状态
     */
    override fun releaseInteractive() {
        MethodTracer.i(44874)
        // Music is stopped before the handler is removed and the fields are reset. Afterwards the
        // flow sees a null receive time and emits nothing further while this object is
        // unregistered.
        stopMusic()
        LiveInteractiveEngine.getInstance().removeEventHandler(this)
        currentPlayPos = 0
        mLastReceivedPlayPosTime = null
        lastPlayPosSampleTime = null
        playPosOffset = 0
        offsetSampleTime = 0
        stopSingSong = null
        MethodTracer.o(44874)
    }

    /**
     * 播放音乐
     */
    override fun playMusic(filePath: String, playMode: KTVPlayMode) {
        MethodTracer.i(44875)
        // The path is imported before startMusicPlay, and the track mode is applied after playback
        // starts. The start result is only logged, so switchTrack runs whatever the start
        // returned.
        LiveInteractiveEngine.getInstance().importMusicPath(filePath)
        logInfo(TAG, "playMusic - filePath = $filePath, result = ${LiveInteractiveEngine.getInstance().startMusicPlay()}")
        switchTrack(playMode)
        MethodTracer.o(44875)
    }

    /**
     * 停止歌曲播放
     */
    override fun stopMusic() {
        MethodTracer.i(44876)
        val isMusicPlaying = LiveInteractiveEngine.getInstance().isMusicPlaying
        logInfo(TAG, "stopMusic - isMusicPlaying = $isMusicPlaying")
        // stopMusicPlay is skipped when nothing is playing, so a repeated call, such as
        // releaseInteractive after an earlier stop, only logs.
        if (isMusicPlaying) {
            logInfo(TAG, "stopMusic - result = ${LiveInteractiveEngine.getInstance().stopMusicPlay()}")
        }
        MethodTracer.o(44876)
    }

    /**
     * 切换模式
     */
    override fun switchTrack(
        playMode: KTVPlayMode
    ) {
        MethodTracer.i(44877)
        // Because this when is an expression it must be exhaustive, so adding a KTVPlayMode value
        // requires a branch here before the code compiles.
        val trackType = when (playMode) {
            KTVPlayMode.ACCOMPANY -> LiveInteractiveConstant.MusicTrackType.Accompany
            KTVPlayMode.ORIGINAL -> LiveInteractiveConstant.MusicTrackType.OriginalSinging
        }

        // 设置唱歌模式
        val result = LiveInteractiveEngine.getInstance().setKTVAccompanyMode(trackType)
        logInfo(
            TAG,
            "switchTrack - playMode = $playMode, result = $result"
        )
        MethodTracer.o(44877)
    }

    /**
     * 设置麦克风音量
     */
    override fun setInteractiveMicVolume(volume: Float): Int {
        MethodTracer.i(44878)
        // Returns the engine's status code unchanged; the volume is passed through as given.
        val result = LiveInteractiveEngine.getInstance().setMicVolume(volume)
        logInfo(
            TAG,
            "setMicVolume - volume = $volume, result = $result"
        )
        MethodTracer.o(44878)
        return result
    }

    /**
     * 设置音乐音量
     */
    override fun setInteractiveMusicVolume(volume: Float): Int {
        MethodTracer.i(44879)
        // Like the mic volume setter, this returns the engine's code as it is and only logs the
        // call.
        val result = LiveInteractiveEngine.getInstance().setMusicVolume(volume)
        logInfo(
            TAG,
            "setMusicVolume - volume = $volume, result = $result"
        )
        MethodTracer.o(44879)
        return result
    }

    /**
     * Pass-through handlers like this one only call the interface default inside a tracer pair.
     * The handlers with empty bodies further down ignore their event completely.
     */
    override fun onLIECallStateChanged(p0: String?) {
        MethodTracer.i(44908)
        super.onLIECallStateChanged(p0)
        MethodTracer.o(44908)
    }

    override fun onLIEAudioDeviceChange(p0: Boolean) {
        MethodTracer.i(44905)
        super.onLIEAudioDeviceChange(p0)
        MethodTracer.o(44905)
    }

    override fun onTestCallBack(p0: String?, p1: String?) {
    }

    override fun onLIEAudioDeviceChange(p0: Int) {
        MethodTracer.i(44906)
        super.onLIEAudioDeviceChange(p0)
        MethodTracer.o(44906)
    }

    override fun onLIEAudioDeviceChangeForAgora(p0: Boolean) {
        MethodTracer.i(44907)
        super.onLIEAudioDeviceChangeForAgora(p0)
        MethodTracer.o(44907)
    }

    override fun onLIERecorderVolume(p0: LiveInteractiveSeatState?) {
        MethodTracer.i(44909)
        super.onLIERecorderVolume(p0)
        MethodTracer.o(44909)
    }

    /**
     * 互动 SDK 报误信息
     */
    override fun onLIEError(p0: Int) {
        MethodTracer.i(44885)
        super.onLIEError(p0)
        MethodTracer.o(44885)
    }

    override fun onKTVLocalMusicPlayPosition(p0: Long) {
        MethodTracer.i(44881)
        val currentTimeMillis = System.currentTimeMillis()
        // Logs only the first position after more than a second without one. With no previous
        // time, the null becomes 0, so the very first call always logs.
        if (currentTimeMillis - (mLastReceivedPlayPosTime ?: 0) > 1000) {
            logInfo(TAG, "onKTVLocalMusicPlayPosition - currentPos = $p0")
        }
        // Both timestamps move together here, which is what the flow's read of
        // lastPlayPosSampleTime depends on.
        mLastReceivedPlayPosTime = currentTimeMillis
        lastPlayPosSampleTime = currentTimeMillis
        // A local position becomes the new base as it is, with no tolerance check, unlike remote
        // reports.
        currentPlayPos = p0
        MethodTracer.o(44881)
    }

    override fun onKTVRemoteMusicPlayPosition(p0: Long) {
        MethodTracer.i(44882)
        if (isMusicPlaying) {
            // 本地正在播放时忽略远端播放进度
            logError(TAG, "onKTVRemoteMusicPlayPosition - currentPos = $p0")
            // Closing the tracer before the early return keeps the pair balanced.
            MethodTracer.o(44882)
            return
        }
        val currentTimeMillis = System.currentTimeMillis()
        if (currentTimeMillis - (mLastReceivedPlayPosTime
                ?: 0) > 1000
        ) {
            logInfo(TAG, "onKTVRemoteMusicPlayPosition - currentPos = $p0")
        }
        // 偏差过大时，才更新偏移量及时间戳
        if (mLastReceivedPlayPosTime == null || abs(playPosOffset + currentTimeMillis - offsetSampleTime - p0) > 120) {
            lastPlayPosSampleTime = currentTimeMillis
            currentPlayPos = p0
        }

        // This is refreshed even when the base is kept, so the flow keeps extrapolating from the
        // old base instead of going silent after a second.
        mLastReceivedPlayPosTime = currentTimeMillis
        MethodTracer.o(44882)
    }

    override fun onLIEKTVSingerStatus(p0: BaseKTVSingerStatus?) {
        MethodTracer.i(44883)
        // A null status closes the tracer and returns, leaving all position state unchanged.
        p0 ?: run {
            MethodTracer.o(44883)
            return
        }
        val currentTimeMillis = System.currentTimeMillis()
        if (currentTimeMillis - (mLastReceivedPlayPosTime ?: 0) > 1000) {
            logInfo(TAG, "onLIEKTVSingerStatus - status = $p0")
        }
        mLastReceivedPlayPosTime = currentTimeMillis
        lastPlayPosSampleTime = currentTimeMillis
        // Singer status re-anchors unconditionally, as local playback does, using playerProgress
        // as the position.
        currentPlayPos = p0.playerProgress
        MethodTracer.o(44883)
    }

    override fun onLIERecvLyrics(
        p0: Long,
        p1: Int,
        p2: Int,
        p3: Int,
        p4: String?,
        p5: String?
    ) {
        MethodTracer.i(44884)
        // Lyric data goes straight to the shared LyricManager, with p0, p1, p3, p4 and p5 passed
        // in that order.
        LyricManager.onLIERecvLyrics(p0, p1, p3, p4, p5)
        MethodTracer.o(44884)
    }

    override fun onLIEJoinChannelSuccess(p0: Long) {
        MethodTracer.i(44886)
        super.onLIEJoinChannelSuccess(p0)
        MethodTracer.o(44886)
    }

    override fun onLIERejoinChannelSuccess(p0: Long) {
        MethodTracer.i(44887)
        super.onLIERejoinChannelSuccess(p0)
        MethodTracer.o(44887)
    }

    override fun onLIEClientRoleChanged(p0: BaseRoleType?, p1: BaseRoleType?) {
        MethodTracer.i(44888)
        super.onLIEClientRoleChanged(p0, p1)
        MethodTracer.o(44888)
    }

    override fun onLIEUserJoined(p0: Long) {
        MethodTracer.i(44889)
        super.onLIEUserJoined(p0)
        MethodTracer.o(44889)
    }

    override fun onLIEUserOffline(p0: Long) {
        MethodTracer.i(44890)
        super.onLIEUserOffline(p0)
        MethodTracer.o(44890)
    }

    override fun onLIESpeakingStates(p0: MutableList<LiveInteractiveSeatState>?) {
        MethodTracer.i(44891)
        super.onLIESpeakingStates(p0)
        MethodTracer.o(44891)
    }

    override fun onLIEPlayerStateChanged(p0: LiveInteractiveConstant.PlayerStatus?) {
        MethodTracer.i(44892)
        super.onLIEPlayerStateChanged(p0)
        MethodTracer.o(44892)
    }

    override fun onLIEMusicPlayFinished() {
        MethodTracer.i(44880)
        // This is invoked with null, so whoever set stopSingSong receives no result callback. If
        // release has already cleared the field, nothing happens.
        stopSingSong?.invoke(null)
        logInfo(TAG, "onLIEMusicPlayFinished")
        MethodTracer.o(44880)
    }

    override fun onLIEMusicPlayStateChanged(p0: Int) {

    }

    override fun onLIEReceiveSyncInfo(p0: ByteArray?) {
        MethodTracer.i(44893)
        super.onLIEReceiveSyncInfo(p0)
        MethodTracer.o(44893)
    }

    override fun onLIEAudioEffectPlayFinished() {
        MethodTracer.i(44894)
        super.onLIEAudioEffectPlayFinished()
        MethodTracer.o(44894)
    }

    override fun onLIEAudioFocusChange(p0: Int) {
        MethodTracer.i(44895)
        super.onLIEAudioFocusChange(p0)
        MethodTracer.o(44895)
    }

    override fun onLIELocalAudioQuality(p0: Int) {
        MethodTracer.i(44896)
        super.onLIELocalAudioQuality(p0)
        MethodTracer.o(44896)
    }

    override fun onLIERemoteAudioQualityOfUid(p0: Long, p1: Int) {
        MethodTracer.i(44897)
        super.onLIERemoteAudioQualityOfUid(p0, p1)
        MethodTracer.o(44897)
    }

    override fun onLIERecvExtraInfo(p0: ByteArray?) {
        MethodTracer.i(44898)
        super.onLIERecvExtraInfo(p0)
        MethodTracer.o(44898)
    }

    override fun onLIEFirstRemoteVideoFrame(p0: Int, p1: Int, p2: Int, p3: Int) {
        MethodTracer.i(44899)
        super.onLIEFirstRemoteVideoFrame(p0, p1, p2, p3)
        MethodTracer.o(44899)
    }

    override fun onLIEVideoSizeChanged(p0: Int, p1: Int, p2: Int, p3: Int) {
        MethodTracer.i(44900)
        super.onLIEVideoSizeChanged(p0, p1, p2, p3)
        MethodTracer.o(44900)
    }

    override fun onLIEReportVolumeOfSpeakers(p0: List<LiveInteractiveSeatState?>?) {
        MethodTracer.i(44901)
        super.onLIEReportVolumeOfSpeakers(p0)
        MethodTracer.o(44901)
    }

    override fun onLIEAudioMixingStateChanged(p0: Int, p1: Int) {
        MethodTracer.i(44902)
        super.onLIEAudioMixingStateChanged(p0, p1)
        MethodTracer.o(44902)
    }

    override fun onLIEAudioEffectPlayStateChanged(p0: Int) {
        MethodTracer.i(44903)
        super.onLIEAudioEffectPlayStateChanged(p0)
        MethodTracer.o(44903)
    }

    override fun onUserMuteAudio(p0: Long, p1: Boolean) {
        MethodTracer.i(44904)
        super.onUserMuteAudio(p0, p1)
        MethodTracer.o(44904)
    }

    override fun onLIENetworkQuality(p0: Long, p1: Int, p2: Int) {
        MethodTracer.i(44910)
        super.onLIENetworkQuality(p0, p1, p2)
        MethodTracer.o(44910)
    }

    /**
     * The events from here to onLIEUserMediaStreamUpdate have empty bodies, so they leave playback
     * and position state untouched.
     */
    override fun onLIEAecLatencyPredictUpdate(p0: Int) {
    }

    override fun onLIELocalMediaChannelDestroyed(
        p0: MediaStreamDes?,
        p1: MediaChannelDestroyReson
    ) {
    }

    override fun onLIEAudioDeviceAllRoutesUpdate(p0: Array<out BaseAudioRouterType>?) {
    }

    override fun onLIEKTVMediaPlayerStateUpdate(
        p0: BaseAudioPlayerState?,
        p1: Int,
        p2: String?
    ) {
    }

    override fun onLIEKTVMediaPlayerInfo(p0: BaseMediaPlayerInfo?) {
    }

    override fun onLIEKTVRoleChanged(
        p0: Long,
        p1: Long,
        p2: BaseRoleType?,
        p3: BaseKTVRoleType?
    ) {
    }

    override fun onLIERemoteSetAiVoice(p0: Long, p1: String?) {
    }

    override fun onLIELocalSetAiVoiceResult(
        p0: String?,
        p1: Boolean,
        p2: LiveInteractiveConstant.LZAISoundEffectError?
    ) {
    }

    override fun onLIEKTVLineScoreValue(
        p0: Long,
        p1: String?,
        p2: Int,
        p3: Int,
        p4: Int
    ) {
    }

    override fun onLIEKTVPitchValueUpdate(
        p0: Long,
        p1: String?,
        p2: Int,
        p3: Int
    ) {
    }

    override fun onLIEWarn(p0: Int) {
    }

    override fun onLIERemoteMuteStateChange(
        p0: Long,
        p1: Long,
        p2: Boolean,
        p3: MediaType?,
        p4: MediaContentType?
    ) {
    }

    override fun onLIEUserMediaStreamUpdate(p0: Long, p1: Array<out MediaStreamDes?>?) {
    }

    override val playPosition: Flow<Long>
        get() {
            MethodTracer.i(44911)
            // Each access returns the same shared instance, so all collectors share one polling
            // loop and each new collector first receives the latest replayed position.
            val flow = playPositionFlow
            MethodTracer.o(44911)
            return flow
        }
}
