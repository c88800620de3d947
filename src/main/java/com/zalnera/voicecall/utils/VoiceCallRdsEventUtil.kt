/*
 * Sends voice-call analytics events: each public method builds a key-value map from its arguments
 * and passes it to RDSAgent.postEvent under a fixed event name, between MethodTracer.i and
 * MethodTracer.o calls that share one id per method. The object keeps no state of its own. Some
 * fields are read from VoiceCallManager, SystemUtils and ZalneRaStateUtils when the event is
 * built, so they show the state at reporting time. Private helpers turn operation codes,
 * network-quality codes and the current call mode into map values.
 */
package com.zalnera.voicecall.utils

import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.zalnera.base.utils.ZalneRaStateUtils
import com.zalnera.base.utils.SystemUtils
import com.zalnera.common.constant.VoiceCallBehavior
import com.zalnera.voicecall.biz.VoiceCallManager
import com.dorvinia.cylavik.lzlogan.Logz
import com.dorvinia.cylavik.rds.RDSAgent

object VoiceCallRdsEventUtil {
    /**
     * rCode and matchId are sent as text, so a null matchId becomes the text "null" through
     * toString. channelId goes in as given, including null.
     */
    fun reportCallResult(
        targetId: String,
        interceptState: String,
        rCode: Int,
        callId: String,
        matchId: Long?,
        channelId: String? = ""
    ) {
        MethodTracer.i(31096)
        RDSAgent.postEvent(
            "EVENT_SUPPORT_VOICECALL_CALL_RESULT",
            mapOf(
                "targetId" to targetId,
                "interceptState" to interceptState,
                "channelId" to channelId,
                "rcode" to rCode.toString(),
                "matchId" to matchId.toString(),
                "callId" to callId
            )
        )
        MethodTracer.o(31096)
    }

    fun reportAnswerResult(
        callId: String,
        interceptState: String,
        rcode: String
    ) {
        MethodTracer.i(31098)
        // appState is "1" while SystemUtils.isDisabled() returns true and "2" otherwise. rcode is
        // already a String and goes in unchanged.
        RDSAgent.postEvent(
            "EVENT_SUPPORT_VOICECALL_ANSWER_RESULT",
            mapOf(
                "callId" to callId,
                "appState" to (if (SystemUtils.isDisabled()) "1" else "2"),
                "interceptState" to interceptState,
                "rcode" to rcode
            )
        )
        MethodTracer.o(31098)
    }

    fun reportCallEnd(
        callId: String,
        state: String
    ) {
        MethodTracer.i(31099)
        RDSAgent.postEvent(
            "EVENT_SUPPORT_VOICECALL_END",
            mapOf(
                "callId" to callId,
                "state" to state
            )
        )
        MethodTracer.o(31099)
    }

    fun reportRtcError(code: String) {
        MethodTracer.i(31100)
        RDSAgent.postEvent(
            "EVENT_SUPPORT_VOICECALL_RTC_ERROR",
            mapOf(
                "code" to code
            )
        )
        MethodTracer.o(31100)
    }

    fun reportJoinChannel(
        appKey: String,
        joinChannelId: String,
        joinUid: String,
        selfJoin: Int,
    ) {
        MethodTracer.i(31101)
        // selfJoin goes into the map as an Int, while reportCallResult turns its numbers into
        // strings.
        RDSAgent.postEvent(
            "EVENT_SUPPORT_VOICECALL_JOIN_CHANNEL",
            mapOf(
                "appKey" to appKey,
                "joinUid" to joinUid,
                "joinChannelId" to joinChannelId,
                "selfJoin" to selfJoin
            )
        )
        MethodTracer.o(31101)
    }

    fun reportLeaveChannel(
        appKey: String,
        joinChannelId: String,
        joinUid: String,
        selfJoin: Int,
    ) {
        MethodTracer.i(31102)
        // The selfJoin argument is sent under the key "selfLeave", so the same parameter name maps
        // to a different key than in reportJoinChannel.
        RDSAgent.postEvent(
            "EVENT_SUPPORT_VOICECALL_LEAVE_CHANNEL",
            mapOf(
                "appKey" to appKey,
                "joinUid" to joinUid,
                "joinChannelId" to joinChannelId,
                "selfLeave" to selfJoin
            )
        )
        MethodTracer.o(31102)
    }

    /*
    选项：1:收到push通知   2:弹窗显示  3:接受邀请   4:拒绝邀请  5:  发起通话 (真正发起通话时上报) 6:进入通话页面  7:点击静音按钮   8:挂断
9:通话页面点击最小化  10:最小化小球打开通话页面 11:通话结束  12:重启恢复通话
     */
    fun reportBehaviorTrace(
        callType: Int,
        callId: String?,
        callMatchId: String?,
        targetId: String?,
        operation: Int,
        waiting: Int = 2
    ) {
        MethodTracer.i(31105)
        // A null callMatchId is passed to getToken as an empty string, so getToken never receives
        // null. mute is 2 when VoiceCallManager.micMuted is true and 1 otherwise. background is
        // "2" when SystemUtils.enabled is true and "1" otherwise. info is the label getOperation
        // gives for the same operation code.
        RDSAgent.postEvent(
            "EVENT_PP_VOICECALL_BEHAVIOR_TRACE",
            mapOf(
                "bizTraceId" to VoiceCallBehavior.getToken(callMatchId ?: ""),
                "matchBizType" to callType,
                "callId" to callId,
                "callBizId" to callMatchId,
                "targetId" to targetId,
                "operation" to operation,
                "mute" to (if (VoiceCallManager.micMuted) 2 else 1),
                "waiting" to waiting,
                "background" to (if (SystemUtils.enabled) "2" else "1"),
                "info" to getOperation(operation)
            )
        )
        MethodTracer.o(31105)
    }

    /*
   双人通话切换匹配的点击事件
    */
    fun reportSwitchClick(
        callType: Int,
        callId: Long,
        callMatchId: Long,
        targetId: Long,
    ) {
        MethodTracer.i(31103)
        RDSAgent.postEvent(
            "EVENT_SUPPORT_VOICECALL_SWITCH_CLICK",
            mapOf(
                "matchBizType" to callType,
                "callId" to callId,
                "matchId" to callMatchId,
                "targetId" to targetId,
            )
        )
        MethodTracer.o(31103)
    }

    /*
    双人通话切换匹配的点击事件之后，发起请求的结果
     */
    fun reportSwitchRequestResult(
        callType: Int,
        callId: Long,
        callMatchId: Long,
        targetId: Long,
        rCode: Int,
    ) {
        MethodTracer.i(31104)
        // Carries the same four fields as reportSwitchClick plus rCode, all as numbers rather than
        // text.
        RDSAgent.postEvent(
            "EVENT_SUPPORT_VOICECALL_SWITCH_REQUEST_RESULT",
            mapOf(
                "matchBizType" to callType,
                "callId" to callId,
                "matchId" to callMatchId,
                "targetId" to targetId,
                "rCode" to rCode
            )
        )
        MethodTracer.o(31104)
    }

    //麦克风静音相关上报
    fun reportMute(
        appKey: String,
        joinChannelId: String,
        joinUid: String,
        mute: Boolean,
        selfMute: Int
    ) {
        MethodTracer.i(31107)
        // mute is sent as "1" for true and "2" for false. selfMute goes in as the Int given.
        RDSAgent.postEvent(
            "EVENT_SUPPORT_VOICECALL_MUTE",
            mapOf(
                "appKey" to appKey,
                "joinUid" to joinUid,
                "joinChannelId" to joinChannelId,
                "mute" to (if (mute) "1" else "2"),
                "selfMute" to selfMute
            )
        )
        MethodTracer.o(31107)
    }

    fun reportNetworkInfo(
        appKey: String,
        joinChannelId: String,
        joinUid: String,
        quality: Int,
        selfNet: Int
    ) {
        MethodTracer.i(31108)
        // quality becomes a label through getNetworkDescription, and values outside 0 to 8 give an
        // empty label. selfNet is sent unchanged.
        RDSAgent.postEvent(
            "EVENT_SUPPORT_VOICECALL_NETWORK_INFO",
            mapOf(
                "appKey" to appKey,
                "joinUid" to joinUid,
                "joinChannelId" to joinChannelId,
                "networkInfo" to quality.getNetworkDescription(),
                "selfNet" to selfNet
            )
        )
        MethodTracer.o(31108)
    }

    fun reportLeavingPause(callId: Long, channelId: String, status: Int) {
        MethodTracer.i(31109)
        // This is the only method here that wraps the post in try. An exception thrown while
        // building the map or posting, including from getCallMode, is logged by Logz.e and not
        // rethrown, so MethodTracer.o below still runs.
        try {
            //leavingPause打点，对应字段callId 通话ID	joinChannelId 频道号
            RDSAgent.postEvent(
                "EVENT_LIVE_PLAYER_LEAVING_PAUSE",
                mapOf(
                    "callId" to callId.toString(),
                    "joinChannelId" to channelId,
                    "status" to status,
                    "mode" to getCallMode()
                )
            )
        } catch (e: Exception) {
            Logz.e(e)
        }
        MethodTracer.o(31109)
    }


    /**
     * Returns 5 when ZalneRaStateUtils reports the mini state, 4 when VoiceCallManager reports a
     * calling state, and 0 otherwise. The mini check comes first, so a call that is both minimized
     * and calling gives 5. The also block runs MethodTracer.o after the value is chosen, on every
     * branch.
     */
    private fun getCallMode(): Int {
        MethodTracer.i(31110)
        return when {
            ZalneRaStateUtils.isVoiceCallMiniState() -> 5
            VoiceCallManager.isCallingState() -> 4
            else -> 0
        }.also { MethodTracer.o(31110) }
    }

    /**
     * 语音通话操作流程
     */
    private fun getOperation(code: Int): String {
        // Codes 1 to 12 get the labels listed in the comment above reportBehaviorTrace. Any other
        // code gives an empty string, so the behavior event is still sent with a blank info field.
        return when (code) {
            1 -> "收到push通知"
            2 -> "弹窗显示"
            3 -> "接受邀请"
            4 -> "拒绝邀请"
            5 -> "发起通话 (真正发起通话时上报)"
            6 -> "进入通话页面"
            7 -> "点击静音按钮"
            8 -> "挂断"
            9 -> "通话页面点击最小化"
            10 -> "最小化小球打开通话页面"
            11 -> "通话结束"
            12 -> "重启恢复通话"
            else -> ""
        }
    }

    /**
     * Each known code's label starts with the code itself, for example 3 gives a label beginning
     * with "3".
     */
    private fun Int.getNetworkDescription(): String {
        return when (this) {
            0 -> "0：质量未知"
            1 -> "1：质量极好"
            2 -> "2：用户主观感觉和极好差不多 ，但码率可能略低于极好"
            3 -> "3：用户主观感受有瑕疵，但不影响沟通"
            4 -> "4：勉强能沟通但不顺畅"
            5 -> "5：网络质量非常差，基本不能沟通"
            6 -> "6：网络连接已断开，完全无法沟通"
            7 -> "7:网络已断开"
            8 -> "8:网络已连接"
            else -> {
                ""
            }
        }
    }
}
