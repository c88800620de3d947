/*
 * Stands in for the match module service with no state. Every command does nothing beyond optional
 * MethodTracer marks, and every query returns a fixed default. No matching, voice call or push
 * handling happens through this instance, and results never depend on call order.
 */
package com.dorvinia.cylavik.common.base.router.mock.match

import androidx.compose.runtime.internal.StabilityInferred
import androidx.fragment.app.Fragment

import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import android.app.Activity
import com.zentezo.zalnera.ZalneRaBusiness
import com.dorvinia.cylavik.common.base.router.mock.IMocker
import com.dorvinia.cylavik.common.base.router.provider.match.IMatchModuleService

@StabilityInferred(parameters = 1)
class IMatchModuleServiceMocker: IMocker(), IMatchModuleService {
    override fun initMatchConfig(matchConfig: ZalneRaBusiness.structMatchConfig) {
        MethodTracer.i(53583)
        MethodTracer.o(53583)
    }

    /**
     * All matching parameters are ignored; nothing is queued or sent.
     */
    override fun match(
        matchType: Int,
        bizId: Long,
        targetId: Long,
        switchEnable: Boolean,
        source: String,
        playerGender: Int,
    ) {
        MethodTracer.i(53584)
        MethodTracer.o(53584)
    }

    /**
     * 发起语音通话
     */
    override fun startVoiceCall(
        voiceMatchType: Int,
        bizId: Long,
        targetUid: Long,
        matchId: Long,
        isAccompany: Boolean,
        switchEnable: Boolean,
        source: String,
    ) {
        MethodTracer.i(53585)
        MethodTracer.o(53585)
    }

    /**
     * 接收语音订单推送数据
     */
    override fun receiverVoiceOrderPushData(pushData: ZalneRaBusiness.structPPMatchCall) {
        MethodTracer.i(53586)
        MethodTracer.o(53586)
    }

    /**
     * 获取匹配页面实例
     */
    override fun getMatchFrag(): Fragment {
        // Returns a new empty Fragment on each call, so the match page shown has no content.
        MethodTracer.i(53587)
        return Fragment().also {
            MethodTracer.o(53587)
        }
    }

    /**
     * 发送消息结果回调
     */
    override fun heartSpaceSendMsgResult(role: String, targetUserId: String, result: String) {
        MethodTracer.i(53588)
        MethodTracer.o(53588)
    }

    /**
     * 取消 匹配
     */
    override fun cancelFreeVoiceCallMatch(
        needClose: Boolean,
        resultCallback: (isThisCall: Boolean) -> Unit,
    ) {
        // resultCallback is never invoked, so code that waits on it to learn whether this call was
        // cancelled gets no answer.
        MethodTracer.i(53589)
        MethodTracer.o(53589)
    }

    /**
     * 开始 匹配
     */
    override fun startFreeVoiceCallMatch(matchType: Int, isRematch: Boolean) {

    }

    /**
     * 匹配接受操作请求
     */
    override fun requestFreeVoiceCallMatchAcceptOperate(
        matchId: Long,
        callBizId: Long,
        callBizType: Int,
        targetUserId: Long,
        operateType: Int
    ) {

    }

    /**
     * 获取匹配通话时间
     */
    override fun getMatchCallTime(): Int {
        // Returns zero whatever matches or calls were started, since nothing is tracked.
        return 0
    }

    /**
     * 获取匹配页面的 Activity 类
     */
    override fun getMatchActivityClass(): Class<out Activity>? {
        // Null means there is no match Activity class, so callers must check before building an
        // Intent from it.
        return null
    }

    /**
     * Heart-user matching and switching to a private chat both do nothing here.
     */
    override fun startHeartUserMatch(role: Int, matchUseId: Long) {

    }

    override fun userMatcherToPrivate(role: Int, matcherUserId: Long) {

    }
}
