/*
 * Receives match-order push data, reports it, and routes it by role and business type to a
 * free-call answer dialog with vibration, a global tip, or the success fan-out in
 * FreeVoiceCallOrderUtil and SteryBoxOrderUtil. Whether a dialog or tip appears depends on the
 * simple class name of the top alive activity and on whether a call is already in progress. Each
 * push is reported twice: as a behavior trace event before dispatch and as an RDS event after it.
 * The companion also sends the accept-operation request, asks for record permission, and reports
 * user operations and push dismissals.
 */
package com.zalnera.match.utils

import android.app.Activity
import android.content.Context
import android.os.Vibrator
import androidx.annotation.StringRes
import com.zentezo.zalnera.ZalneRaBusiness
import com.zalnera.base.ext.getString
import com.zalnera.common.globaltips.manager.GlobalTipsManager
import com.dorvinia.cylavik.common.base.mvp.BaseObserver
import com.dorvinia.cylavik.common.base.models.bean.SimpleUser
import com.dorvinia.cylavik.common.base.router.ModuleServiceUtil
import com.dorvinia.cylavik.common.base.utils.PermissionUtil
import com.dorvinia.cylavik.common.base.utils.ShowUtils
import com.dorvinia.cylavik.common.managers.ActivityTaskManager
import com.dorvinia.cylavik.itnet.remote.PBRxTask
import com.dorvinia.cylavik.lzlogan.Logz
import com.dorvinia.cylavik.network.PBHelper
import com.dorvinia.cylavik.permission.LzPermission
import com.dorvinia.cylavik.protocol.LZModelsPtlbuf
import com.dorvinia.cylavik.rds.RDSAgent
import com.dorvinia.cylavik.sdk.platformtools.ApplicationContext
import io.reactivex.android.schedulers.AndroidSchedulers

/**
 * All members live in the companion object, so callers use them as static helpers and no instance
 * state exists.
 */
class CommonOrderUtil {

    companion object {

        private const val TAG = "CommonOrderTag"

        /**
         * 用于限制Freevoicecall推送不显示的页面,
         * 参考当前livingroom,play,加入远场通过通话的页面
         */
        private val freeCallBlockedActivities = listOf(
            "MatchActivity",
            "GameVoiceActivity", "VoiceCallActivity", "LiveStudioActivity","LiveRoomConversationsActivity"
        )

        /**
         * 用于限制锁单，接单房间提示不显示的页
         */
        private val tipBlockedActivities = listOf(
            "MatchActivity", "GameVoiceActivity", "VoiceCallActivity"
        )

        /**
         * 处理用户操作订单的通知
         */
        private fun handlePushDataForUserOperation(call: ZalneRaBusiness.structPPMatchCall, simpleUser: SimpleUser) {
            // On the user side, type 6 shows the answer dialog only when
            // showFreeVoiceCallAnswerDialog allows it, and vibrates only in that case; type 5 goes
            // straight to SteryBoxOrderUtil with no page or call check.
            when (call.callBizType) {
                6 -> {
                    if (showFreeVoiceCallAnswerDialog()) {
                        ModuleServiceUtil.VoiceCallService.voiceCallModuleService.showFreeVoiceCallAnswerDialog(
                            call.matchId, call.callBizId, call.callBizType, call.timeOut, call.targetUser
                        )
                        shock()
                    }
                }
                5 -> {
                    SteryBoxOrderUtil.receiverMatchSuccessData(call.callBizType, call.callBizId, simpleUser.userId, call.matchId)
                }
                else -> {
                    Logz.tag(TAG).i("other callBizType == ${call.callBizType}")
                }
            }
        }

        /**
         * 处理主播侧订单操作的通知
         */
        private fun handlePushDataForPlayerOperation(call: ZalneRaBusiness.structPPMatchCall, simpleUser: SimpleUser) {
            // The player side treats the same two types the other way round: type 6 notifies the
            // FreeVoiceCallOrderUtil listeners unconditionally, while type 5 is gated by
            // showMatchOrderTip before its tip is shown.
            when (call.callBizType) {
                6 -> {
                    FreeVoiceCallOrderUtil.receiverMatchSuccessData(call.callBizType, call.callBizId, simpleUser.userId, call.matchId)
                }
                5 -> {
                    if (showMatchOrderTip()) {
                        // The tip content is whatever SteryBoxOrderUtil builds from the push, and
                        // clipping is switched on before every show.
                        GlobalTipsManager.setClipEnable(true)
                            .showTip(SteryBoxOrderUtil.receiverSteryBoxOrderPushData(call,simpleUser))
                    }
                }
                else -> {
                    Logz.tag(TAG).i("other callBizType == ${call.callBizType}")
                }
            }
        }

        /**
         * 处理匹配订单推送，按 role 分发给用户侧(1)或主播侧(2)处理
         */
        fun receiverVoiceOrderPushData(structPPMatchCall: ZalneRaBusiness.structPPMatchCall) {
            Logz.tag(TAG).i(" role:${structPPMatchCall.role} timeOut:${structPPMatchCall.timeOut} calleeUid:${structPPMatchCall.calleeUid} " +
                    "matchId:${structPPMatchCall.matchId} callBizType:${structPPMatchCall.callBizType} callBizId:${structPPMatchCall.callBizId} " +
                    "title:${structPPMatchCall.title} subtitle:${structPPMatchCall.subtitle} ownerId:${structPPMatchCall.ownerId} mode:${structPPMatchCall.mode}")

            // The userId of this SimpleUser, built from targetUser, is what the handlers and the
            // behavior report pass on, not the push's own ownerId field.
            val simpleUser = SimpleUser(structPPMatchCall.targetUser)

            // Operation 1 is sent for every push before the role check, so unknown roles and
            // blocked dialogs or tips are still reported with it.
            reportBehaviorEvent(
                1, structPPMatchCall.matchId,
                structPPMatchCall.callBizType, structPPMatchCall.callBizId, simpleUser.userId
            )

            when (structPPMatchCall.role) {
                1 -> {
                    handlePushDataForUserOperation(structPPMatchCall, simpleUser)
                }
                2 -> {
                    handlePushDataForPlayerOperation(structPPMatchCall, simpleUser)
                }
                else -> {
                    Logz.tag(TAG).i("other role == ${structPPMatchCall.role}")
                }
            }

            // Posted after dispatch for every role, with the push's own ownerId passed unchanged.
            postPushOrderData(
                structPPMatchCall.role, structPPMatchCall.timeOut, structPPMatchCall.calleeUid, structPPMatchCall.matchId,
                structPPMatchCall.callBizType, structPPMatchCall.callBizId, structPPMatchCall.ownerId
            )
        }

        /**
         * 震动
         */
        private fun shock() {
            getTopActivity()?.apply {
                // Android reads this pattern as wait 0 ms, vibrate 200 ms, pause 200 ms, vibrate
                // 200 ms, and repeat index -1 plays it once; nothing vibrates when no alive
                // activity is found.
                val pattern = longArrayOf(0, 200, 200, 200)
                (getSystemService(Context.VIBRATOR_SERVICE) as Vibrator).vibrate(pattern, -1)
            }
        }

        /**
         * 是否显示免费通话弹窗,根据一些页面限制则不显示
         */
        private fun showFreeVoiceCallAnswerDialog(): Boolean {
            // The simple class name must match a list entry exactly, so a renamed activity is no
            // longer blocked; with no top activity no entry matches and only the in-call check can
            // block.
            if (freeCallBlockedActivities.contains(getTopActivity()?.javaClass?.simpleName ?: "")) {
                Logz.tag(TAG).i("当前所在的业务不可显示弹窗")
                return false
            }
            if (ModuleServiceUtil.VoiceCallService.voiceMatchModuleService.isCalling()) {
                Logz.tag(TAG).i("当前通话中也不显示推送")
                return false
            }
            return true
        }

        /**
         * 展示大厅接单推送，根据业务页面限制则不显示
         */
        private fun showMatchOrderTip(): Boolean {
            // Same two checks as showFreeVoiceCallAnswerDialog but against the shorter
            // tipBlockedActivities list, so the live studio and live room conversation pages still
            // allow the tip.
            if (tipBlockedActivities.contains(getTopActivity()?.javaClass?.simpleName ?: "")) {
                Logz.tag(TAG).i("当前所在的业务不可显示弹窗")
                return false
            }
            if (ModuleServiceUtil.VoiceCallService.voiceMatchModuleService.isCalling()) {
                Logz.tag(TAG).i("当前通话中也不显示推送")
                return false
            }
            return true
        }

        /**
         * 请求用户操作订单的接口
         */
        fun requestMatchAcceptOperate(matchId: Long, type: Int, operateType: Int, failedBlock: (t: Throwable) -> Unit = {
            Logz.tag(TAG).e(it)
        }, responseSuccessBlock: (rcode: Int?, prompt: LZModelsPtlbuf.Prompt) -> Unit) {
            // The match id, type and operate type go into the request exactly as given; nothing is
            // validated here.
            val builder = ZalneRaBusiness.RequestMatchAcceptOperate.newBuilder().apply {
                this.head = PBHelper.buildHead()
                this.matchId = matchId
                this.type = type
                this.operateType = operateType
            }
            PBRxTask(builder, ZalneRaBusiness.ResponseMatchAcceptOperate.newBuilder()).let {
                it.setOP(12397)
                // The response builder is turned into a message and results are delivered on the
                // main thread, so both callbacks may touch UI.
                it.observe().map { it ->
                    it.build()
                }.observeOn(AndroidSchedulers.mainThread())
                    .subscribe(object : BaseObserver<ZalneRaBusiness.ResponseMatchAcceptOperate>() {
                        override fun onSuccess(t: ZalneRaBusiness.ResponseMatchAcceptOperate) {
                            val rcode = t.rcode
                            val prompt = t.prompt
                            // Whatever rcode the server returns arrives here unchecked, so the
                            // caller decides what counts as success.
                            responseSuccessBlock(rcode, prompt)
                        }

                        override fun onError(e: Throwable) {
                            // BaseObserver's own error handling runs first, then failedBlock,
                            // which by default only logs the throwable.
                            super.onError(e)
                            failedBlock(e)
                        }
                    })
            }
        }

        /**
         * 申请录音权限
         */
        fun requestRecordPm(@StringRes stringId: Int, accessBlock: () -> Unit) {
            getTopActivity()?.let {
                // Locking on the class object serializes building and starting permission requests
                // across threads.
                synchronized(CommonOrderUtil::class.java) {
                    // Asks for the RECORD permission; on grant accessBlock runs, and on denial the
                    // given string resource is shown as a toast instead.
                    LzPermission.with(it).runtime().overOnce().permission(PermissionUtil.PermissionEnum.RECORD.getPermission())
                        .onGranted {
                            accessBlock()
                        }.onDenied {
                            Logz.tag(TAG).e("denied hasPermission")
                            toastMsg(stringId)
                        }.start()
                }
            } ?: let {
                Logz.tag(TAG).e("activity is null")
                // With no alive activity the permission is not requested at all and accessBlock
                // runs anyway.
                accessBlock()
            }
        }

        private fun toastMsg(resId: Int) {
            // Uses the application context, so the toast does not depend on any activity being
            // alive.
            ShowUtils.showConfigToast(ApplicationContext.getAppContext(), getString(resId))
        }

        private fun getTopActivity(): Activity? = ActivityTaskManager.instance.findTopAliveActivity()

        /**
         * 收/拒/取消行为上报
         * eType
         *  1 推送展示
         *  3 收单
         *  4 关闭拒单
         *
         */
        fun reportBehaviorEvent(
            operation: Int,
            matchId: Long?,
            orderType: Int?,
            orderId: Long?,
            ownerId: Long?
        ) {
            // Null arguments become 0 and ids are sent as strings, for example matchId null and
            // orderId 42 become "0" and "42"; if voiceCallModuleService is null nothing is
            // reported.
            ModuleServiceUtil.VoiceCallService.voiceCallModuleService?.postBehaviorTraceEvent(
                orderType ?: 0, (orderId ?: 0L).toString(), (matchId ?: 0L).toString(), (ownerId ?: 0L).toString(), operation
            )
        }

        /**
         * 推送数据上报
         */
        fun postPushOrderData(
            role: Int?,
            timeOut: Int?,
            calleeUid: Long?,
            matchId: Long?,
            callBizType: Int?,
            callBizId: Long?,
            ownerId: Long?
        ) {
            // Values go into the map as given, nulls included, with none of the zero defaults used
            // by reportBehaviorEvent.
            RDSAgent.postEvent(
                "EVENT_PUSH_ORDER_DATA", mapOf(
                    Pair("role", role),
                    Pair("timeOut", timeOut),
                    Pair("calleeUid", calleeUid),
                    Pair("matchId", matchId),
                    Pair("callBizType", callBizType),
                    Pair("callBizId", callBizId),
                    Pair("ownerId", ownerId)
                )
            )
        }


        /**
         * 用户操作上报
         */
        fun postPushOrderOperate(
            matchId: Long?, callBizType: Int?, callBizId: Long?,
            operateType: Int?, targetUserId: Long?
        ) {
            // Only operateType 2 maps to operation 4; every other value, null included, maps to 3.
            reportBehaviorEvent(
                if (operateType == 2) {
                    //关闭拒单
                    4
                } else {
                    //收单
                    3
                }, matchId, callBizType, callBizId, targetUserId
            )
        }

        /**
         * 推送消失上报
         */
        fun postPushOrderDismiss(
            matchId: Long?, hasShow: Int?, reason: Int?
        ) {
            // matchId, hasShow and reason are forwarded unchanged, nulls included.
            RDSAgent.postEvent(
                "EVENT_PUSH_ORDER_DISMISS", mapOf(
                    Pair("matchId", matchId),
                    Pair("hasShow", hasShow),
                    Pair("reason", reason)
                )
            )
        }
    }
}
