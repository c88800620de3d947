/*
 * Declares the audio state a caller keeps (client role, speakerphone, mute bit flags, sound
 * console type and per-uid remote mutes). It also declares cloneCaller, which copies all of that
 * state from another caller in one call.
 */
package com.zalnera.dore2.caller2

import com.dorvinia.cylavik.audio.BaseRoleType
import com.dorvinia.cylavik.liveinteractive.LiveInteractiveConstant

/**
 * desc   : RTC基础回调
 */

interface IEngineCaller2 {

    /**
     * 切换角色
     */
    var clientRole: BaseRoleType?

    /**
     * 启用扬声器播放
     */
    var enableSpeakerphone: Boolean

    /**
     * 静音本机
     */
    var muteAudioStream: Int

    /**
     * 设置混音模式
     */
    var soundType: LiveInteractiveConstant.SoundConsoleType

    /**
     * 哪些用户静音及是否需要静音，[int, Boolean] = [uid, mute]
     * @see muteRemoteAudioStream
     */
    val remoteUidAudioStreams: HashMap<Int, Boolean>

    /**
     * 全部同步
     */
    fun cloneCaller(caller2: IEngineCaller2)

    fun muteRemoteAudioStream(uid: Int, muted: Boolean)

    companion object {
        // Bit flags for muteAudioStream, combined with or. For example, 0x3 sets both
        // MUTE_LOCAL_AUDIO and MUTE_ALL_AUDIO.
        const val MUTE_LOCAL_AUDIO = 0x1

        const val MUTE_ALL_AUDIO = 0x2
    }

}
