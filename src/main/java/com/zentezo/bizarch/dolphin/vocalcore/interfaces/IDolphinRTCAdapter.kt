/*
 * Base class for per-vendor RTC adapters. It keeps two kinds of shared state that subclasses can
 * read but not write. One is a client role, which defaults to BROADCASTER and changes only through
 * its setter. The other is a set of session strings: setSessionInfo fills all five at once and
 * clear empties them. The abstract members leave to each vendor subclass the work of preparing,
 * starting and destroying the engine, switching role and track, volume, callbacks and error
 * reporting.
 */
package com.zentezo.bizarch.dolphin.vocalcore.interfaces

import com.zentezo.bizarch.dolphin.vocalcore.enums.DolphinClientRoleType
import com.zentezo.bizarch.dolphin.vocalcore.enums.DolphinKTVRoleType
import com.zentezo.bizarch.dolphin.vocalcore.enums.DolphinMusicTrackType
import com.zentezo.bizarch.dolphin.vocalcore.enums.DolphinRtcVendor
import com.zentezo.bizarch.dolphin.vocalcore.model.DolphinPrepareToken
import com.zentezo.bizarch.dolphin.vocalcore.model.DolphinVocalVolumeConfig
import com.zentezo.bizarch.dolphin.vocalcore.model.RTCCapabilities
import com.zentezo.bizarch.dolphin.vocalcore.model.VocalRtcError

/**
 * RTC SDK 能力适配器接口
 * 屏蔽不同 RTC SDK 在评分、原唱播放等能力上的实现差异
 */
abstract class IDolphinRTCAdapter {
    @Volatile
    private var clientRole: DolphinClientRoleType = DolphinClientRoleType.BROADCASTER

    fun getClientRole(): DolphinClientRoleType {
        return clientRole
    }

    fun setClientRole(clientRole: DolphinClientRoleType) {
        this.clientRole = clientRole
    }

    /**
     * Overrides that do not call super leave the protected session fields unchanged, because only
     * this body assigns them.
     */
    open fun setSessionInfo(
        songId: String,
        segmentID: String,
        roleType: String,
        ktvRoleType: String,
        traceID: String
    ) {
        this.songId = songId
        this.segmentId = segmentID
        this.roleType = roleType
        this.ktvRoleType = ktvRoleType
        this.traceId = traceID
    }

    /**
     * Resets each session field to the empty string rather than null, so subclasses never see
     * null. clientRole is not touched and keeps its last value.
     */
    open fun clear() {
        songId = ""
        segmentId = ""
        roleType = ""
        ktvRoleType = ""
        traceId = ""
    }

    /**
     * The private setter means only setSessionInfo and clear here can change these fields.
     * Subclasses can only read them.
     */
    protected var songId: String = ""
        private set

    protected var segmentId: String = ""
        private set

    protected var roleType: String = ""
        private set

    protected var ktvRoleType: String = ""
        private set

    protected var traceId: String = ""
        private set

    /**
     * 获取RTC服务商类型
     */
    abstract fun getVendor(): DolphinRtcVendor

    /**
     * 获取RTC能力
     */
    abstract fun getCapabilities(): RTCCapabilities

    /**
     * 准备RTC
     * @param token 准备Token，包含桥接层准备好的数据
     * @return true 准备成功，false 准备失败
     */
    abstract fun prepare(token: DolphinPrepareToken): Boolean

    /**
     * 是否已准备好
     */
    abstract fun isPrepared(): Boolean

    /**
     * 启动RTC能力
     */
    abstract fun start()

    /**
     * 是否正在运行
     */
    abstract fun isRunning(): Boolean

    /**
     * 停止并销毁RTC
     */
    abstract fun destroy()

    /**
     * 切换KTV角色
     * @param role 目标角色
     */
    abstract fun switchKtvRole(role: DolphinKTVRoleType): Boolean

    /**
     * 设置音量配置
     * @param config 音量配置
     */
    abstract fun setVolumeConfig(config: DolphinVocalVolumeConfig)

    /**
     * 选择音轨（原唱/伴奏）
     * @param trackType 目标音轨（原唱/伴奏）
     * @return true 切换成功，false 切换失败
     */
    abstract fun selectTrack(trackType: DolphinMusicTrackType): Boolean

    /**
     * 设置回调
     * @param callback 厂商回调
     */
    abstract fun setCallback(callback: DolphinVocalPlayCallback)

    /**
     * 错误上报
     * @param error 错误信息
     */
    abstract fun reportError(error: VocalRtcError)
}
