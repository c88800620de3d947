/*
 * Narrows the inherited interactive event handler to what a KTV engine needs, and adds playback
 * state and commands. Most redeclared callbacks get empty default bodies, so implementers may
 * ignore them. Six are redeclared without bodies and must be written by each implementer: local
 * and remote play position, received lyrics, singer status, music play finished, and play-state
 * change. Alongside these events it exposes a playPosition flow, isMusicPlaying and the last
 * received position timestamp. It also has commands to play, stop, switch track, set mic and music
 * volume and release the interactive layer.
 */
package com.zentezo.ktv.engine

import com.zentezo.ktv.enums.KTVOperateResult
import com.zentezo.ktv.enums.KTVPlayMode
import com.dorvinia.cylavik.audio.BaseKTVSingerStatus
import com.dorvinia.cylavik.audio.BaseRoleType
import com.dorvinia.cylavik.liveinteractive.IInteractiveEventHandler
import com.dorvinia.cylavik.liveinteractive.LiveInteractiveConstant
import com.dorvinia.cylavik.liveinteractive.utils.LiveInteractiveSeatState
import kotlinx.coroutines.flow.Flow

/**
 * Kotlin interfaces may carry method bodies, so the empty overrides below are defaults that an
 * implementing class inherits without writing them.
 */
interface IKTVEngineInteractive : IInteractiveEventHandler {
    /**
     * 最后一次接受的播放位置时间戳
     */
    var mLastReceivedPlayPosTime: Long?

    /**
     * 播放进度
     */
    val playPosition: Flow<Long>

    /**
     * 回调：音乐是否播放中
     */
    val isMusicPlaying: Boolean

    /**
     * 停声
     */
    var stopSingSong: ((block: ((KTVOperateResult?) -> Unit)?) -> Unit)?

    /**
     * [LIE官方] 本地音频文件播放进度回调
     * @param currentPos Long 正在播放歌曲的当前时间(毫秒)
     */
    override fun onKTVLocalMusicPlayPosition(currentPos: Long)

    /**
     * [LIE官方] 远端用户音频文件播放进度回调
     * @param currentPos Long 正在播放歌曲的当前时间(毫秒)
     */
    override fun onKTVRemoteMusicPlayPosition(currentPos: Long)

    /**
     * [LIE官方] 接收到歌词通知信息
     * @param uid Long
     * @param type Int
     * @param lineNum Int
     * @param offset Int
     * @param sid String?
     * @param lyrics String?
     */
    override  fun onLIERecvLyrics(
        uid: Long, type: Int, lineNum: Int, offset: Int, sid: String?, lyrics: String?
    )

    /**
     * [LIE官方] KTV发送方的歌词信息
     */
    override fun onLIERecvExtraInfo(info: ByteArray?) {

    }

    /**
     * [LIE官方] 接收到MFE同步信息
     */
    override fun onLIEReceiveSyncInfo(info: ByteArray?) {

    }

    /**
     * [LIE官方] 用户是否静音回调
     */
    override fun onUserMuteAudio(uid: Long, muted: Boolean) {

    }

    /**
     * [LIE官方] 登入、登出、角色切换首帧回调
     */
    override fun onLIEJoinChannelSuccess(uid: Long) {

    }

    /**
     * Empty default body, like most callbacks that follow: the event is dropped unless an
     * implementing class overrides it.
     */
    override fun onLIEUserOffline(uid: Long) {

    }

    override fun onLIERejoinChannelSuccess(uid: Long) {

    }

    override fun onLIEError(err: Int) {

    }

    override fun onLIEFirstRemoteVideoFrame(
        uid: Int, width: Int, height: Int, elapsed: Int
    ) {

    }

    override fun onLIENetworkQuality(uid: Long, txQuality: Int, rxQuality: Int) {

    }

    override fun onLIECallStateChanged(state: String?) {

    }

    /**
     * No body, so this stays abstract and every implementer must react to singer-status changes.
     */
    override  fun onLIEKTVSingerStatus(status: BaseKTVSingerStatus?)

    override fun onLIEClientRoleChanged(oldRole: BaseRoleType?, newRole: BaseRoleType?) {

    }

    override fun onLIEAudioFocusChange(focusChange: Int) {

    }

    override fun onLIEAudioDeviceChange(routing: Int) {

    }

    /**
     * Overload of the Int-taking onLIEAudioDeviceChange above; both default to nothing, so each
     * must be overridden on its own to react.
     */
    override fun onLIEAudioDeviceChange(isPeripheral: Boolean) {

    }

    override fun onLIEAudioDeviceChangeForAgora(isPeripheral: Boolean) {

    }

    override fun onLIELocalAudioQuality(quality: Int) {

    }

    override fun onLIERemoteAudioQualityOfUid(uid: Long, quality: Int) {

    }

    override fun onLIEVideoSizeChanged(uid: Int, width: Int, height: Int, rotation: Int) {

    }

    override fun onLIESpeakingStates(states: MutableList<LiveInteractiveSeatState>?) {

    }

    override fun onLIEReportVolumeOfSpeakers(states: List<LiveInteractiveSeatState?>?) {

    }

    override fun onLIERecorderVolume(seatState: LiveInteractiveSeatState?) {
    }

    override fun onLIEUserJoined(uid: Long) {

    }

    /**
     * [LIE官方] 远端音频播放完成
     */
    override fun onLIEMusicPlayFinished()

    /**
     * Abstract, unlike the neighbouring player and mixing callbacks with empty defaults, so each
     * implementer must handle play-state changes.
     */
    override fun onLIEMusicPlayStateChanged(state: Int)

    override fun onLIEPlayerStateChanged(status: LiveInteractiveConstant.PlayerStatus?) {

    }

    override  fun onLIEAudioMixingStateChanged(state: Int, reason: Int) {

    }

    override fun onLIEAudioEffectPlayStateChanged(state: Int) {

    }

    override fun onLIEAudioEffectPlayFinished() {

    }

    /**
     * 切歌
     */
    fun switchTrack(playMode: KTVPlayMode)

    /**
     * 播放歌曲
     */
    fun playMusic(filePath: String, playMode: KTVPlayMode)

    /**
     * 停止歌曲播放
     */
    fun stopMusic()

    /**
     * 释放Interactive
     */
    fun releaseInteractive()

    /**
     * 设置 Interactive 人声音量
     */
    fun setInteractiveMicVolume(volume: Float): Int

    /**
     * 设置 Interactive 音乐音量
     */
    fun setInteractiveMusicVolume(volume: Float): Int
}
