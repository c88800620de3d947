/*
 * Exposes the voice-call module to the rest of the app through the IVoiceCallModuleService router
 * interface, keeping no state of its own. Each override forwards to one of three singletons:
 * VoiceCallManager for the live call, callee and hang-up, VoiceCallMatchManager for match
 * configuration and the entrance flag, and VoiceCallMinManager for the minimized call window.
 * Results therefore reflect whatever those objects hold at the moment of the call. Dialogs are
 * attached to the top alive activity from ActivityTaskManager. Every method pairs MethodTracer.i
 * and MethodTracer.o with the same id on each return path.
 */
package com.zalnera.voicecall.router

import androidx.fragment.app.Fragment
import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.zentezo.zalnera.ZalneRaBusiness
import com.zalnera.base.ext.getString
import com.zalnera.voicecall.R
import com.zalnera.voicecall.biz.VoiceCallManager
import com.zalnera.voicecall.biz.VoiceCallMatchManager
import com.zalnera.voicecall.manager.VoiceCallMinManager
import com.zalnera.voicecall.match.mvvm.ui.fragment.LimitedLikeCallFragment
import com.zalnera.voicecall.ui.VoiceCallActivity
import com.zalnera.voicecall.ui.widgets.VoiceCallAnswerDialog
import com.zalnera.voicecall.ui.widgets.VoiceCallMatchingDialog
import com.zalnera.voicecall.utils.VoiceCallRdsEventUtil
import com.dorvinia.cylavik.common.base.models.bean.Photo
import com.dorvinia.cylavik.common.base.router.provider.voicecall.IVoiceCallModuleService
import com.dorvinia.cylavik.common.base.utils.ShowUtils
import com.dorvinia.cylavik.common.managers.ActivityTaskManager
import com.dorvinia.cylavik.sdk.platformtools.ApplicationContext

/**
 * Has no fields, so instances are interchangeable.
 */
class VoiceCallModuleServiceImpl : IVoiceCallModuleService {

    override fun onDestroy() {
        MethodTracer.i(30448)
        VoiceCallManager.releaseResources()
        MethodTracer.o(30448)
    }

    override fun onReceiveVoiceCallInvitation(targetUid: String, callId: Long): Boolean {
        MethodTracer.i(30449)
        // The Boolean from VoiceCallManager is returned unchanged, so the caller sees whether the
        // manager accepted the invitation.
        val receiveCallInvitation: Boolean =
            VoiceCallManager.onReceiveInvitation(targetUid, callId)
        MethodTracer.o(30449)
        return receiveCallInvitation
    }

    override fun onMiniPlayViewClick() {
        MethodTracer.i(30450)
        val manager = VoiceCallManager
        // With no callee there is no call to reopen, so a tap on the mini view does nothing;
        // otherwise the call page is restarted with the manager's current biz type, match id and
        // accompany flag, call id 0L and fromMin set.
        if (manager.calleeUser != null) {
            manager.startCallPage(
                    manager.callBizType,
                    0L,
                    manager.matchId,
                    manager.isAccompany,
                    fromMin = true
            )
            // The report samples the mute state itself. The callee id falls back to 0 if the
            // user became null after the check above.
            VoiceCallRdsEventUtil.reportBehaviorTrace(
                    manager.callBizType,
                    "",
                    manager.matchId.toString(),
                    (manager.calleeUser?.userId ?: 0L).toString(),
                    10
            )
        }
        MethodTracer.o(30450)
    }

    override fun updateMinState() {
        MethodTracer.i(30460)
        VoiceCallMinManager.setMinState(1)
        MethodTracer.o(30460)
    }

    override fun isVoiceCalling(showToast: Boolean): Boolean {
        MethodTracer.i(30452)
        // The result depends only on the calling state; showToast decides just whether the
        // connected-state toast is also shown, and true is returned either way.
        if (VoiceCallManager.isCallingState()) {
            if (showToast) {
                ShowUtils.showToastIfNotEmpty(ApplicationContext.getAppContext(), R.string.voicecall_call_connected_state_toast.getString())
            }
            MethodTracer.o(30452)
            return true
        }
        MethodTracer.o(30452)
        return false
    }

    override fun getCallUserPortraitURL(): String {
        MethodTracer.i(30451)
        val user = VoiceCallManager.calleeUser
        // Falls back to an empty string when there is no callee; otherwise the portrait is wrapped
        // in Photo and its thumbnail file is returned.
        val file: String = if (user != null) Photo(user.portrait).thumb.file else ""
        MethodTracer.o(30451)
        return file
    }

    override fun initVoiceCallConfig(voiceCallMatchConfig: ZalneRaBusiness.structPPVoiceCallMatchConfig) {
        MethodTracer.i(30453)
        VoiceCallMatchManager.initConfig(voiceCallMatchConfig)
        MethodTracer.o(30453)
    }

    override fun isShowMatchEntrance(): Boolean {
        MethodTracer.i(30454)
        // Whether the entrance shows is decided entirely by the config passed to
        // initVoiceCallConfig and cleared by clearVoiceCallConfig.
        val showMatchEntrance: Boolean = VoiceCallMatchManager.getShowMatchEntrance()
        MethodTracer.o(30454)
        return showMatchEntrance
    }

    override fun clearVoiceCallConfig() {
        MethodTracer.i(30455)
        VoiceCallMatchManager.resetConfig()
        MethodTracer.o(30455)
    }

    override fun onHangUpBtnClick() {
        MethodTracer.i(30456)
        val manager = VoiceCallManager
        // Outside a call the click is ignored here instead of reaching the manager.
        if (manager.isCallingState()) {
            manager.onHangUpBtnClick()
        }
        MethodTracer.o(30456)
    }

    override fun limitedLikeCallFragment(): Fragment {
        MethodTracer.i(30457)
        // A new fragment is created on every call, so callers own the instance they get.
        val fragment: Fragment = LimitedLikeCallFragment.newInstance()
        MethodTracer.o(30457)
        return fragment
    }

    override fun showFreeVoiceCallMatchDialog() {
        MethodTracer.i(30458)
        // If no alive activity is found, no dialog is shown and nothing is reported back.
        ActivityTaskManager.instance.findTopAliveActivity()?.let {
            VoiceCallMatchingDialog(it).show()
        }
        MethodTracer.o(30458)
    }

    override fun showFreeVoiceCallAnswerDialog(matchResultId: Long, callBizId: Long, callBizType: Int, timeOut: Int, user: ZalneRaBusiness.structPPSimpleUser) {
        MethodTracer.i(30459)
        ActivityTaskManager.instance.findTopAliveActivity()?.let {
            // onShow runs before bindUser, so the user data is bound to a dialog that has already
            // been shown.
            VoiceCallAnswerDialog(it, matchResultId, callBizId, callBizType, timeOut).apply {
                onShow()
                bindUser(user)
            }
        }
        MethodTracer.o(30459)
    }

    override fun updateCurrentTime(currentTime: Long) {
        MethodTracer.i(30461)
        VoiceCallMinManager.updateCallDuration(currentTime)
        MethodTracer.o(30461)
    }

    override fun hideCallMin() {
        MethodTracer.i(30462)
        VoiceCallMinManager.resetState()
        MethodTracer.o(30462)
    }

    override fun updateVoiceCallMiniViewOffsetY(offsetY: Int) {
        MethodTracer.i(30463)
        VoiceCallMinManager.updateWindowYOffset(offsetY)
        MethodTracer.o(30463)
    }

    override fun isVoiceCallMin(showMessage: Boolean, msg: String?): Boolean {
        MethodTracer.i(30464)
        // The same call both answers whether the call is minimized and, when showMessage is true,
        // may show msg, so callers that only want the answer should pass false.
        val checkAndShowPlayTip: Boolean = VoiceCallMinManager.checkAndShowPlayTip(showMessage, msg)
        MethodTracer.o(30464)
        return checkAndShowPlayTip
    }

    override fun voiceAndChatIsSamePeople(userId: Long): Boolean {
        MethodTracer.i(30465)
        val userId1 = VoiceCallManager.calleeUser?.userId
        // With no callee the answer is false; a callee with id 42 checked against userId 42 gives
        // true, and against 43 gives false.
        val b = userId1 != null && userId1 == userId
        MethodTracer.o(30465)
        return b
    }

    override fun onRejectCallHeartState(callId: Long) {
        MethodTracer.i(30466)
        // The call id is passed through unchanged to VoiceCallManager.notifyCallCancelled.
        VoiceCallManager.notifyCallCancelled(callId)
        MethodTracer.o(30466)
    }

    override fun postBehaviorTraceEvent(callType: Int, callId: String?, callMatchId: String?, targetId: String?, operation: Int, mute: Int, waiting: Int) {
        MethodTracer.i(30467)
        // Arguments go to reportBehaviorTrace in the same order, with waiting as the last value.
        VoiceCallRdsEventUtil.reportBehaviorTrace(
                callType,
                callId,
                callMatchId,
                targetId,
                operation,
                waiting
        )
        MethodTracer.o(30467)
    }

    override fun isVoiceCallPage(): Boolean {
        MethodTracer.i(30468)
        val currentActivity = ActivityTaskManager.instance.getCurrentActivity()
        // Compares exact class names, so a missing current activity gives false and a subclass of
        // VoiceCallActivity would not match.
        val result = currentActivity?.javaClass?.name == VoiceCallActivity::class.java.name
        MethodTracer.o(30468)
        return result
    }

    override fun getVoiceCallActivityName(): String {
        MethodTracer.i(30469)
        // The fully qualified class name, the same string isVoiceCallPage compares against.
        val name: String = VoiceCallActivity::class.java.name
        MethodTracer.o(30469)
        return name
    }


}
