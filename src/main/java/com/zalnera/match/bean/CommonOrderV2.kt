/*
 * Models one incoming order as a global tip that the tip controller can show, time and dismiss,
 * built from nullable server fields with defaults. The controller asks for the view and the action
 * list. Reject fires on tap or slide, while answering first goes through a record-permission
 * request. Both paths send an accept-operate request whose callback dismisses the tip through the
 * controller, and an answer that returns retCode 0 starts a voice call. The mutable tipTimeOut is
 * read back in the result report and in dismiss to measure how much of the timeout has passed.
 */
package com.zalnera.match.bean

import android.content.Context
import androidx.fragment.app.FragmentActivity
import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.zalnera.common.cobub.Cobuber
import com.zalnera.common.globaltips.bean.GlobalTipAction
import com.zalnera.common.globaltips.bean.IGlobalTip
import com.zalnera.common.globaltips.bean.OnSlidedListener
import com.zalnera.common.globaltips.bean.TipActionClickListener
import com.zalnera.common.globaltips.manager.DismissFlag
import com.zalnera.common.globaltips.manager.IGlobalTipController
import com.zalnera.common.globaltips.widget.IGlobalTipView
import com.zalnera.common.views.CommonDialogV2
import com.zalnera.match.R
import com.zalnera.match.utils.CommonOrderUtil
import com.zalnera.match.utils.LimitedLoveCallBuryPointUtil
import com.zalnera.match.widget.GlobalTipViewV3
import com.dorvinia.cylavik.common.base.models.bean.SimpleUser
import com.dorvinia.cylavik.common.base.models.bean.User
import com.dorvinia.cylavik.common.base.router.ModuleServiceUtil
import com.dorvinia.cylavik.common.managers.ActivityTaskManager
import com.dorvinia.cylavik.lzlogan.Logz

/**
 * Every constructor value is nullable, and the derived fields below replace nulls with defaults so
 * the tip interface always gets non-null values. tag starts as false until the controller sets it.
 */
class CommonOrderV2(
    val role: Int?,
    val timeOut: Int?,
    val targetUser: SimpleUser?,
    val calleeUid: Long?,
    val matchId: Long?,
    val callBizType: Int?,
    val callBizId: Long?,
    val title: String?,
    val subTitle: String?,
    val mode: Int?,
    private var tag: Any = false,
) : IGlobalTip {
    val tipTitle = title ?: ""
    val des = subTitle ?: ""
    var tipMode = mode ?: 0
    val userInfo = targetUser?.let { User.fromSimpleUser(targetUser) }
    /**
     * Starts at the given timeout and changes only through setTipTimeOut. Comparing it with the
     * original timeOut gives the elapsed time.
     */
    private var tipTimeOut: Int = timeOut ?: 0
    private var businessType: Int = 5
    /**
     * A null matchId yields the id "0", so all tips without a match id share that id.
     */
    private val tipId: String = (matchId ?: 0L).toString()

    override fun getTag(): Any = tag
    override fun setTag(tag: Any) { this.tag = tag }
    override fun getTipTimeOut(): Int = tipTimeOut
    override fun setTipTimeOut(tipTimeOut: Int) { this.tipTimeOut = tipTimeOut }
    override fun getBusinessType(): Int = businessType
    override fun setBusinessType(businessType: Int) { this.businessType = businessType }
    override fun getTipId(): String = tipId

    override fun getTipsView(context: Context): IGlobalTipView {
        MethodTracer.i(40130);
        return GlobalTipViewV3(context).also {
            MethodTracer.o(40130);
        }
    }

    /**
     * Builds a new list on each call. The reject action comes first and handles both tap and
     * slide, each passing its own DismissFlag. The answer action comes second and handles tap
     * only.
     */
    override fun actions(): MutableList<GlobalTipAction> {
        MethodTracer.i(40129);
        val list = mutableListOf<GlobalTipAction>()
        list.add(
            GlobalTipAction(
                R.id.mRejectButton,
                object : TipActionClickListener {
                    override fun onClick(controller: IGlobalTipController?) {
                        MethodTracer.i(40119);
                        Logz.tag("PushOrderDispatch").i("click reject order action")
                        handleReject(controller, DismissFlag.Click)
                        MethodTracer.o(40119);
                    }
                },
                object : OnSlidedListener {
                    override fun onSlided(controller: IGlobalTipController?) {
                        MethodTracer.i(40120);
                        Logz.tag("PushOrderDispatch").i("slide reject order action")
                        handleReject(controller, DismissFlag.Sliding)
                        MethodTracer.o(40120);
                    }
                }
            )
        )
        list.add(GlobalTipAction(R.id.mAnswerButton, object : TipActionClickListener {
            override fun onClick(controller: IGlobalTipController?) {
                MethodTracer.i(40123);
                val tag = "PushOrderDispatch"
                Logz.tag(tag).i("click order action")
                // Accepting and the operate report happen only inside this callback, so nothing is
                // sent unless requestRecordPm invokes it.
                CommonOrderUtil.requestRecordPm(R.string.match_record_permission_tip) {
                    MethodTracer.i(40122);
                    Logz.tag(tag).i("has hasPermissions")
                    onClickAction(controller)
                    // Sent right after onClickAction starts its request rather than when the
                    // request returns, so operate type 1 is reported whether or not the grab
                    // succeeds.
                    CommonOrderUtil.postPushOrderOperate(matchId, callBizType, callBizId, 1, userInfo?.id)
                    MethodTracer.o(40122);
                }
                MethodTracer.o(40123);
            }
        }))
        MethodTracer.o(40129);
        return list
    }

    /**
     * The reject request and the operate report with type 2 go out back to back. The tip is
     * dismissed only in the request callback, using the flag that matches how the user rejected.
     */
    private fun handleReject(controller: IGlobalTipController?, dismissFlag: DismissFlag) {
        MethodTracer.i(40133);
        val tag = "PushOrderDispatch"
        postClickEvent("拒绝", userInfo?.id ?: 0L)
        CommonOrderUtil.requestMatchAcceptOperate(matchId ?: 0, callBizType ?: -1, 2) { retCode, prompt ->
            Logz.tag(tag).i("click reject result:$retCode")
            controller?.manualDismissTip(this@CommonOrderV2, dismissFlag)
        }
        CommonOrderUtil.postPushOrderOperate(
            matchId,
            callBizType,
            callBizId,
            2,
            userInfo?.id
        )
        MethodTracer.o(40133);
    }

    private fun onClickAction(controller: IGlobalTipController?) {
        MethodTracer.i(40134);
        Logz.tag("PushOrderDispatch").i("start request match")
        postClickEvent("抢单", userInfo?.id ?: 0L)
        // The tip is dismissed whatever retCode comes back, and only retCode 0 counts as a
        // successful grab.
        CommonOrderUtil.requestMatchAcceptOperate(matchId ?: 0, callBizType ?: -1, 1) { retCode, prompt ->
            Logz.tag("PushOrderDispatch").i("request match result:$retCode")
            // 抢单后消失弹窗
            controller?.manualDismissTip(this@CommonOrderV2, DismissFlag.Click)
            // 抢单成功
            if (retCode == 0) {
                postAcceptOrderResultEvent(userInfo?.id ?: 0L, "success")
                // Missing ids fall back to -1 and a missing matchId to 0.
                ModuleServiceUtil.MatchService.matchModuleService.startVoiceCall(
                    callBizType ?: -1,
                    callBizId ?: -1,
                    userInfo?.id ?: -1,
                    matchId ?: 0,
                    true
                )
            } else {
                // Any nonzero retCode shows the failure dialog and reports "fail".
                showFailDialog("手慢了一点!被别人抢走了。")
                postAcceptOrderResultEvent(userInfo?.id ?: 0L, "fail")
            }
        }
        MethodTracer.o(40134);
    }

    private fun postAcceptOrderResultEvent(id: Long, result: String) {
        MethodTracer.i(40137);
        // elementBusinessContent appends "000" to the elapsed difference. For example, timeOut 30
        // and tipTimeOut 12 give "18000", while a null timeOut makes the difference negative.
        Cobuber.reportResultBack(
            "LimitedTimeLoveGrab",
            toUserId = id.toString(),
            isSuccess = result,
            elementBusinessContent = "${(timeOut ?: 0) - tipTimeOut}000",
            policyMode = 1
        )
        MethodTracer.o(40137);
    }

    private fun postClickEvent(buttonName: String, guestId: Long) {
        MethodTracer.i(40136);
        // elementBusinessType is "0" when the live module reports an audio client app and "1"
        // otherwise. guestId is 0 when the user is unknown.
        Cobuber.trackAppClickExclusive(
            exclusiveId = "AC2023102507",
            elementName = buttonName,
            title = "限时恋爱抢单弹窗",
            pageType = "activity",
            elementBusinessType = if (ModuleServiceUtil.LiveService.liveModuleService.isAudioClientApp()) "0" else "1",
            elementBusinessId = guestId.toString(),
            policyMode = 1
        )
        MethodTracer.o(40136);
    }

    /**
     * Shows the answer-failed dialog on the top activity.
     */
    private fun showFailDialog(content: String) {
        MethodTracer.i(40135);
        // Nothing is shown when there is no live top activity or when it is not a
        // FragmentActivity, since the dialog needs its supportFragmentManager.
        ActivityTaskManager.instance?.findTopAliveActivity()?.let {
            if (it is FragmentActivity) {
                CommonDialogV2.newInstance(
                    content = content,
                    title = "接听失败",
                    rightText = "我知道了",
                    leftBtnVisible = false
                ).show(it.supportFragmentManager, "answerLimitLoveDialog")
            }
        }
        MethodTracer.o(40135);
    }

    override fun dismiss(dismissFlag: DismissFlag) {
        MethodTracer.i(40131);
        super.dismiss(dismissFlag)
        // super.dismiss runs first. The report sends 2 while tipTimeOut still equals the original
        // timeOut, and 1 once it has changed or when timeOut is null, together with the dismiss
        // reason.
        CommonOrderUtil.postPushOrderDismiss(
            matchId, if (timeOut == tipTimeOut) 2 else 1,
            dismissFlag.reason
        )
        MethodTracer.o(40131);
    }

    override fun showingCobuber() {
        MethodTracer.i(40132);
        // Reports 1 for tipMode 0, which includes a null mode, and 2 for any other mode. It also
        // reports 0 for an audio client app and 1 otherwise.
        LimitedLoveCallBuryPointUtil.trackGrabOrderPopup(
            if (tipMode == 0) 1 else 2,
            userInfo?.id ?: 0L,
            if (ModuleServiceUtil.LiveService.liveModuleService
                    .isAudioClientApp()
            ) 0 else 1
        )

        MethodTracer.o(40132);
    }
}
