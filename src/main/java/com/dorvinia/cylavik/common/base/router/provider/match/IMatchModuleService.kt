/*
 * Declares the match module's service, extending IBaseService, covering match setup from a config
 * struct, starting and cancelling matches and voice calls, push intake, fragments and tracking.
 * match, startHeartUserMatch and startVoiceCall give defaults to their trailing parameters, so
 * callers may pass only the leading ids and name the rest. cancelFreeVoiceCallMatch returns its
 * result through a callback rather than a return value.
 */
package com.dorvinia.cylavik.common.base.router.provider.match

import android.app.Activity
import android.content.Context
import android.view.View

import androidx.fragment.app.Fragment

import com.zentezo.zalnera.ZalneRaBusiness
import com.dorvinia.cylavik.common.base.router.provider.IBaseService

/**
 *  匹配模块服务接口
 */
interface IMatchModuleService : IBaseService {

    /**
     * Nested interface whose single method returns a nullable View from a nullable Context.
     */
    interface MatchWrapChild {
        fun getTapView(context: Context?): View?
    }

    /**
     * Takes the generated config struct as it is.
     */
    fun initMatchConfig(matchConfig: ZalneRaBusiness.structMatchConfig)

    /**
     * With defaults, match(type, bizId) equals match(type, bizId, 0, false, "other", 0).
     */
    fun match(
        matchType: Int,
        bizId: Long,
        targetId: Long = 0,
        switchEnable: Boolean = false,
        source: String = "other",
        playerGender: Int = 0
    )

    /**
     * push
     */
    fun receiverVoiceOrderPushData(pushData: ZalneRaBusiness.structPPMatchCall)

    /**
     * 免费语音通话
     */
    fun startFreeVoiceCallMatch(matchType: Int, isRematch: Boolean)

    /**
     * 请求免费语音通话的操作
     */
    fun requestFreeVoiceCallMatchAcceptOperate(
        matchId: Long,
        callBizId: Long,
        callBizType: Int,
        targetUserId: Long,
        operateType: Int
    )

    /**
     * 取消免费通话的匹配
     */
    fun cancelFreeVoiceCallMatch(needClose: Boolean, resultCallback: (isThisCall: Boolean) -> Unit)

    /**
     * 获取陪伴展示界面
     */
    fun getMatchFrag(): Fragment

    fun getMatchCallTime(): Int

    /**
     * matchUseId defaults to 0 when the caller passes only role.
     */
    fun startHeartUserMatch(role: Int, matchUseId: Long = 0)

    /**
     * isAccompany has no default, so every call must state it; switchEnable and source default to
     * false and "other".
     */
    fun startVoiceCall(
        voiceMatchType: Int,
        bizId: Long,
        targetUid: Long,
        matchId: Long,
        isAccompany: Boolean,
        switchEnable: Boolean = false,
        source: String = "other"
    )

    /**
     * Takes the role and matcher user id as separate arguments.
     */
    fun userMatcherToPrivate(role: Int, matcherUserId: Long)

    /**
     * 心动空间发送消息结果埋点
     */
    fun heartSpaceSendMsgResult(
        role: String,
        targetUserId: String,
        result: String
    )

    /**
     * Returns null when there is no activity class to give.
     */
    fun getMatchActivityClass(): Class<out Activity>?
}
