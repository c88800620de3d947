package com.dorvinia.cylavik.common.base.router.provider.voicecall

import com.dorvinia.cylavik.common.base.router.provider.IBaseService

/**
 * MVVM 语音匹配模块对外接口
 *
 */
interface IVoiceMatchModuleService : IBaseService {

    /**
     * 添加语音通话监听
     */
    fun addOnVoiceCallListener(listener: IVoiceCallListener)

    /**
     * 移除语音通话监听
     */
    fun removeOnVoiceCallListener(listener: IVoiceCallListener)

    /**
     * 发起语音匹配
     *
     * @param targetUid 接收者 id
     * @param matchId 匹配ID
     * @param source alert 弹起来的页面来源
     */
    fun createMatchVoiceCall(
        voiceMatchType: Int,
        callBizId: Long,
        targetUid: Long,
        matchId: Long,
        isAccompany: Boolean,
        switchEnable: Boolean = false,
        source: String
    )

    /**
     * 是否正在一个通话中
     * @return true: 正在一个通话中 ，false:没有通话
     */
    fun isCalling(): Boolean

    /**
     * 收到语音邀请
     *
     * @param targetUid，邀请者uid
     * @param callId 当前通话id
     * @param callBizType 语音通话场景
     * @param matchId 匹配ID
     */
    fun onReceiveVoiceCallInvitation(targetUid: Long?, callId: Long?, callBizType: Int?, matchId: Long?)

    /**
     * 自动恢复语音通话
     */
    fun autoRecoverVoiceCall()

    /**
     * 自动恢复语音通话
     * @param callId 通话id
     */
    fun autoRecoverVoiceCall(callId: Long)

    /**
     * 弹起限定喜欢动效授权弹窗
     */
    fun showLimitedLoveAuthPopUps(title: String, subtitle: String, ruleAction: String, authAction: String)

    /**
     * 处理小程序游戏通知事件
     */
    fun handleMiniGameCommentsEvent(extra: String)

    /**
     * Callback for a completed order match; it receives the business type, the business id, the
     * matched user and the match id.
     */
    interface OnOrderMatchListener {

        fun onMatchSuccesd(callBizType: Int, callBizId: Long, userId: Long, matchId: Long)
    }

    /**
     * Lifecycle callbacks for the voice channel, registered through addOnVoiceCallListener and
     * removed through removeOnVoiceCallListener.
     */
    interface IVoiceCallListener {

        fun onJoinChannel()

        /**
         * endCallState carries the reason the call ended.
         */
        fun onLeaveChannel(endCallState: Int)

        /**
         * rCode is the failure code returned when channel creation fails.
         */
        fun onCreateChannelFailed(rCode: Int)

    }
}
