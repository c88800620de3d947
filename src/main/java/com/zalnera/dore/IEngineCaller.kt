package com.zalnera.dore

import com.zalnera.common.bean.CallChannel
import com.dorvinia.cylavik.audio.BaseRoleType

/**
 * Abstraction over the audio engine for joining or leaving channels, switching roles, and muting
 * local or remote audio.
 */
interface IEngineCaller {
    /**
     * Callers choose between this and leaveChannel; what sets them apart is decided by each
     * implementation.
     */
    fun briefLeaveChannel()

    /**
     * 麦克风操作，麦克风是否打开。
     */
    fun isOpenMic(): Boolean

    /**
     * 切换麦克风的开关状态
     */
    fun openOrCloseMic()

    /**
     * 是否需要切换当前通话的频道
     * @param callChannel 通话信息
     */
    fun needSwitchChannel(callChannel: CallChannel?): Boolean

    /**
     * 加入频道
     * @param joinUid 加入者uid
     * @param callChannel 通话信息
     * @param isAudience 是否观众
     */
    fun joinChannel(joinUid: Long, callChannel: CallChannel?, isAudience: Boolean): Boolean

    /**
     * 设置用户角色
     */
    fun setClientRole(clientRole: BaseRoleType)

    /**
     * 获取用户角色
     */
    fun getClientRole(): BaseRoleType?

    fun hadJoinedChannel(): Boolean

    /**
     * 关闭麦克风
     */
    fun closeMic()

    /**
     * 打开麦克风
     */
    fun openMic()

    /**
     * 离开频道
     */
    fun leaveChannel()

    /**
     * 摘要：关闭或打开指定远端用户发送的音频流
     */
    fun muteRemoteAudioStream(uid: Int, mute: Boolean)

    /**
     * 关闭或打开所有远端用户发送的音频流
     */
    fun muteAllRemoteAudioStream(mute: Boolean)

    /**
     * 关闭或打开本地音频流。
     *
     * @param mute 是否静音
     */
    fun muteLocalAudioStream(mute: Boolean): Boolean

    /**
     * 设置是否启用扬声器外放。
     * @param enable true：启用；false：禁用
     */
    fun setEnableSpeakerphone(enable: Boolean): Boolean
}
