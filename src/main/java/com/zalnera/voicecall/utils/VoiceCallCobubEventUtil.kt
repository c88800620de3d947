/*
 * Turns voice-call screen actions and call outcomes into analytics events. The first three methods
 * build a small JSONObject and pass its string form, with the application context, to
 * UmsAgent.onEvent; the rest forward fixed positional arguments to Cobuber's report and track
 * methods. The object keeps no mutable state, so its methods can be called in any order. Each
 * method opens and closes with MethodTracer calls carrying the same number. Only the methods that
 * build JSON or read bean fields catch and print exceptions; the plain forwarding methods have no
 * try block.
 */
package com.zalnera.voicecall.utils

import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.zentezo.zalnera.ZalneRaBusiness
import com.zalnera.common.cobub.Cobuber
import com.zalnera.base.utils.LoginUserInfoUtil
import com.zalnera.voicecall.biz.model.bean.CobubResultBack
import com.wbtech.ums.UmsAgent
import com.dorvinia.cylavik.sdk.platformtools.ApplicationContext
import org.json.JSONObject

object VoiceCallCobubEventUtil {

    /**
     * FROM_USER_ID_LZ and FROM_USER_ID_NJ are the codes that reportButtonClick sends as
     * fromUserId. isNj true selects 2 and false selects 1.
     */
    private const val FROM_USER_ID_LZ = 1
    private const val FROM_USER_ID_NJ = 2
    private const val TYPE = "type"
    private const val FROM_USER_ID = "fromUserId"
    /**
     * ORDER_ID and DURATION are public, unlike the other keys, so code outside this object can
     * reuse them.
     */
    const val ORDER_ID = "orderId"
    const val DURATION = "duration"


    /**
     * 通话应答
     */
    fun reportAnswerResult(type: Int) {
        MethodTracer.i(31059)
        try {
            val jsonObj = JSONObject()
            // The type is stored as a string, so type 3 becomes {"type":"3"} rather than a JSON
            // number.
            jsonObj.put(TYPE, type.toString())
            UmsAgent.onEvent(ApplicationContext.getAppContext(), "EVENT_MY_IM_CALL_ANSWER_RESULT", jsonObj.toString())
        } catch (e: Exception) {
            // On failure the trace is printed and the event is dropped. The caller is not told.
            e.printStackTrace()
        }
        MethodTracer.o(31059)
    }

    /**
     * 事件：通话结束
     */
    fun reportCallOver(duration: Long) {
        MethodTracer.i(31061)
        try {
            val jsonObj = JSONObject()
            // The duration is stored as a string, so 65 becomes {"duration":"65"}. Its unit is
            // whatever the caller passes.
            jsonObj.put(DURATION, duration.toString())
            UmsAgent.onEvent(ApplicationContext.getAppContext(), "EVENT_MY_IM_CALL_OVER_RESULT", jsonObj.toString())
        } catch (e: Exception) {
            e.printStackTrace()
        }
        MethodTracer.o(31061)
    }

    /**
     * 按钮：呼出，接听
     */
    fun reportButtonClick(orderId: Long, isNj: Boolean) {
        MethodTracer.i(31058)
        try {
            val jsonObj = JSONObject()
            // For example, isNj true with orderId 42 yields fromUserId "2" and orderId 42.
            val fromUserId = if (isNj) FROM_USER_ID_NJ else FROM_USER_ID_LZ
            jsonObj.put(FROM_USER_ID, fromUserId.toString())
            // orderId is put as a JSON number. Every other value in these payloads is converted to
            // a string first.
            jsonObj.put(ORDER_ID, orderId)
            UmsAgent.onEvent(ApplicationContext.getAppContext(), "EVENT_MY_IM_CALL_BUTTON_CLICK", jsonObj.toString())
        } catch (e: Exception) {
            e.printStackTrace()
        }
        MethodTracer.o(31058)
    }

    /**
     * 限时恋爱通话页_结果_通话时长
     */
    fun reportCallDuration(cobubResultBack: CobubResultBack?, targetUserInfo: ZalneRaBusiness.structPPSimpleUser?) {
        MethodTracer.i(31073)
        // A null target skips the report even when cobubResultBack is present. The closing
        // MethodTracer call is made before returning, so the pair matches on every exit path.
        if (targetUserInfo == null) {
            MethodTracer.o(31073)
            return
        }
        try {
            val targetUid = targetUserInfo.userId
            val targetRole = targetUserInfo.bizRole
            // A null cobubResultBack skips the report silently. Unlike reportResult, this method
            // does not check whether the user is logged in.
            cobubResultBack?.let {
                // Uses the fixed result type "CallDuration" and takes is_success and
                // business_duration from the bean. The role and uid are converted to strings.
                Cobuber.reportResultBack(
                    "CallDuration",
                    "",
                    targetRole.toString(),
                    it.page_business_type,
                    it.page_business_id,
                    "",
                    targetUid.toString(),
                    it.is_success,
                    "",
                    it.business_duration,
                    "",
                    "",
                    1
                )
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        MethodTracer.o(31073)
    }

    /**
     * 限时恋爱通话结束页_私聊_曝光点击
     */
    fun reportPrivateChat(isAccompany: String, targetUid: Long) {
        MethodTracer.i(31078)
        // reportPrivateChat, reportEvaluate and reportEndPageFollow pass the same page string and
        // "activity". They differ only in the element string and in the fifth value, and the
        // target uid goes in the tenth position.
        Cobuber.trackAppClick(
            "\u79c1\u804a",
            "\u9650\u65f6\u604b\u7231\u901a\u8bdd\u7ed3\u675f\u9875",
            "activity",
            "",
            isAccompany,
            "",
            "",
            "",
            "",
            targetUid.toString(),
            "",
            "",
            "",
            "",
            "",
            1
        )
        MethodTracer.o(31078)
    }

    /**
     * 限时恋爱通话结束页_评价_曝光点击
     */
    fun reportEvaluate(evaluate: String, targetUid: Long) {
        MethodTracer.i(31076)
        Cobuber.trackAppClick(
            "\u8bc4\u4ef7",
            "\u9650\u65f6\u604b\u7231\u901a\u8bdd\u7ed3\u675f\u9875",
            "activity",
            "",
            evaluate,
            "",
            "",
            "",
            "",
            targetUid.toString(),
            "",
            "",
            "",
            "",
            "",
            1
        )
        MethodTracer.o(31076)
    }

    /**
     * 限时恋爱通话结束页_关注_曝光点击
     */
    fun reportEndPageFollow(isAccompany: String, targetUid: Long) {
        MethodTracer.i(31075)
        Cobuber.trackAppClick(
            "\u5173\u6ce8",
            "\u9650\u65f6\u604b\u7231\u901a\u8bdd\u7ed3\u675f\u9875",
            "activity",
            "",
            isAccompany,
            "",
            "",
            "",
            "",
            targetUid.toString(),
            "",
            "",
            "",
            "",
            "",
            1
        )
        MethodTracer.o(31075)
    }

    /**
     * 结果上报，仅在已登录时上报
     */
    fun reportResult(cobubResultBack: CobubResultBack?, targetUserInfo: ZalneRaBusiness.structPPSimpleUser?) {
        MethodTracer.i(31072)
        // The checks run in order: bean, then target, then login. Each early exit repeats the
        // closing MethodTracer call, so no path leaves it unmatched.
        if (cobubResultBack == null) {
            MethodTracer.o(31072)
            return
        }
        if (targetUserInfo == null) {
            MethodTracer.o(31072)
            return
        }
        if (!LoginUserInfoUtil.isLoggedIn()) {
            MethodTracer.o(31072)
            return
        }
        try {
            val targetUid = targetUserInfo.userId
            val targetRole = targetUserInfo.bizRole
            // The result type and business_num come from the bean, but the success field is always
            // the literal "success", whatever the bean holds.
            Cobuber.reportResultBack(
                cobubResultBack.result_type,
                "",
                targetRole.toString(),
                cobubResultBack.page_business_type,
                cobubResultBack.page_business_id,
                "",
                targetUid.toString(),
                "success",
                "",
                cobubResultBack.business_num,
                "",
                "",
                1
            )
        } catch (e: Exception) {
            e.printStackTrace()
        }
        MethodTracer.o(31072)
    }

    /**
     * 结果：结束免费通话
     */
    fun reportEndFreeCall(role: Int, isSuccess: String, finishType: Int, targetUid: Long) {
        MethodTracer.i(31095)
        // The exclusive variant takes a fixed event id first and has a shorter argument list than
        // reportResultBack. finishType is passed as a string, for example 2 becomes "2".
        Cobuber.reportResultBackExclusive(
            "RB2023081402",
            "end_free_call",
            "",
            "",
            role.toString(),
            "",
            "",
            targetUid.toString(),
            isSuccess,
            finishType.toString()
        )
        MethodTracer.o(31095)
    }

    /**
     * 事件：限时恋爱-页面业务类
     */
    fun reportPageBusiness(businessType:Int) {
        MethodTracer.i(31085)
        // reportPageBusiness and reportEndPageBusiness differ only in their event id and page
        // string. businessType is stringified into the fifth position.
        Cobuber.trackAppViewScreenExclusive(
            "AVS2023081401",
            "",
            "\u9650\u65f6\u604b\u7231\u901a\u8bdd\u9875",
            "activity",
            businessType.toString(),
            "",
            "",
            "",
            "",
            1
        )
        MethodTracer.o(31085)
    }

    /**
     * 事件：限时恋爱通话结束页-页面业务类
     */
    fun reportEndPageBusiness(businessType:Int) {
        MethodTracer.i(31086)
        Cobuber.trackAppViewScreenExclusive(
            "AVS2023081402",
            "",
            "\u9650\u65f6\u604b\u7231\u901a\u8bdd\u7ed3\u675f\u9875",
            "activity",
            businessType.toString(),
            "",
            "",
            "",
            "",
            1
        )
        MethodTracer.o(31086)
    }

    /**
     * 事件：限时恋爱通话页-挂断
     */
    fun reportHangUp(role: Int,targetUid: Long) {
        MethodTracer.i(31092)
        // The role is the fifth argument and the target uid is the last. reportConfirmHangUp and
        // reportThinkAgain pass the same dialog page string, which differs from the page string
        // here.
        Cobuber.trackAppClickExclusive(
            "AC2023081402",
            "\u6302\u65ad",
            "\u9650\u65f6\u604b\u7231\u901a\u8bdd\u9875",
            "",
            role.toString(),
            "",
            "",
            "",
            "",
            "",
            targetUid.toString()
        )
        MethodTracer.o(31092)
    }


    /**
     * 事件：限时恋爱通话页-挂断二次确认弹窗-确认挂断
     */
    fun reportConfirmHangUp(role: Int,targetUid: Long) {
        MethodTracer.i(31093)
        Cobuber.trackAppClickExclusive(
            "AC2023081403",
            "\u786e\u8ba4\u6302\u65ad",
            "\u9650\u65f6\u604b\u7231\u901a\u8bdd\u9875_\u6302\u65ad\u4e8c\u6b21\u786e\u8ba4\u5f39\u7a97",
            "",
            role.toString(),
            "",
            "",
            "",
            "",
            "",
            targetUid.toString()
        )
        MethodTracer.o(31093)
    }


    /**
     * 曝光点击：限时恋爱通话页-挂断二次确认弹窗-再想想
     */
    fun reportThinkAgain(role: Int,targetUid: Long) {
        MethodTracer.i(31094)
        Cobuber.trackAppClickExclusive(
            "AC2023081404",
            "\u518d\u60f3\u60f3",
            "\u9650\u65f6\u604b\u7231\u901a\u8bdd\u9875_\u6302\u65ad\u4e8c\u6b21\u786e\u8ba4\u5f39\u7a97",
            "",
            role.toString(),
            "",
            "",
            "",
            "",
            "",
            targetUid.toString()
        )
        MethodTracer.o(31094)
    }

    /**
     * 事件：免费通话_发起弹窗
     */
    fun reportInitiateDialog() {
        MethodTracer.i(31087)
        // This uses the two-argument form. reportAnswerDialog uses a longer form, placing playerId
        // sixth after three empty strings.
        Cobuber.reportViewScreenExclusive(
            "VS2023081402",
            "\u514d\u8d39\u901a\u8bdd_\u53d1\u8d77\u5f39\u7a97"
        )
        MethodTracer.o(31087)
    }


    /**
     * 事件：免费通话_接听弹窗
     */
    fun reportAnswerDialog(playerId: Long) {
        MethodTracer.i(31089)
        Cobuber.reportViewScreenExclusive(
            "VS2023081401",
            "\u514d\u8d39\u901a\u8bdd_\u63a5\u542c\u5f39\u7a97",
            "",
            "",
            "",
            playerId.toString()
        )
        MethodTracer.o(31089)
    }

    /**
     * 事件：免费通话_匹配失败弹窗
     */
    fun reportMatchFailedDialog() {
        MethodTracer.i(31088)
        Cobuber.reportViewScreenExclusive(
            "VS2023081403",
            "\u514d\u8d39\u901a\u8bdd_\u5339\u914d\u5931\u8d25\u5f39\u7a97"
        )
        MethodTracer.o(31088)
    }

    /**
     * 曝光：限时恋爱通话结束页-跟TA进房
     */
    fun reportEndPageEnterRoom(targetUid: Long) {
        MethodTracer.i(31090)
        // The exposure event here and the click in reportEnterRoomWithTarget share the element and
        // page strings and differ only in event id. Both put the target uid in the eleventh
        // position.
        Cobuber.reportElementExposureExclusive(
            "EE2023081401",
            "跟TA进房",
            "\u9650\u65f6\u604b\u7231\u901a\u8bdd\u7ed3\u675f\u9875",
            "",
            "",
            "",
            "",
            "",
            "",
            "",
            targetUid.toString()
        )
        MethodTracer.o(31090)
    }


    /**
     * 点击：限时恋爱通话结束页-跟TA进房
     */
    fun reportEnterRoomWithTarget(targetUid: Long) {
        MethodTracer.i(31091)
        Cobuber.trackAppClickExclusive(
            "AC2023081401",
            "跟TA进房",
            "\u9650\u65f6\u604b\u7231\u901a\u8bdd\u7ed3\u675f\u9875",
            "",
            "",
            "",
            "",
            "",
            "",
            "",
            targetUid.toString()
        )
        MethodTracer.o(31091)
    }


    /**
     * 结果点击：限时恋爱替换人_结果_结果成功率
     *
     * @param lastTargetId 上一个目标id
     * @param newTargetId 替换的目标id
     */
    fun reportReplaceTarget(lastTargetId: Long, newTargetId: Long) {
        MethodTracer.i(31083)
        // lastTargetId goes in the position where reportResult passes page_business_id, and
        // newTargetId goes where it passes the target uid. Success is always reported.
        Cobuber.reportResultBack(
            "LimitedTimeLoveReplace",
            "",
            "",
            "",
            lastTargetId.toString(),
            "",
            newTargetId.toString(),
            "success",
            "",
            "",
            "",
            "",
            1
        )
        MethodTracer.o(31083)
    }

    /**
     * 点击：限时恋爱换人确认弹窗-立刻换人
     *
     * @param targetId 目标id
     */
    fun reportChangePartner(targetId: Long) {
        MethodTracer.i(31082)
        // Unlike the other trackAppClick calls in this object, the third argument is empty rather
        // than "activity".
        Cobuber.trackAppClick(
            "立刻换人",
            "限时恋爱换人确认弹窗",
            "",
            "",
            "",
            "",
            "",
            "",
            "",
            targetId.toString(),
            "",
            "",
            "",
            "",
            "",
            1
        )
        MethodTracer.o(31082)
    }

    /**
     * 点击：限时恋爱通话页-关注
     *
     * @param targetUid 目标用户id
     */
    fun reportFollowClick(isAccompany: Int, targetUid: Long) {
        MethodTracer.i(31080)
        // Here isAccompany is an Int and is converted to a string. reportPrivateChat and
        // reportEndPageFollow receive it already as a String.
        Cobuber.trackAppClick(
            "关注",
            "限时恋爱通话页",
            "activity",
            "",
            isAccompany.toString(),
            "",
            "",
            "",
            "",
            targetUid.toString(),
            "",
            "",
            "",
            "",
            "",
            1
        )
        MethodTracer.o(31080)
    }

}
