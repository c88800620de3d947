/*
 * Decides whether the current user may start a live broadcast and then either opens the start-live
 * screen or asks for real-name authentication. The public checkOpenLivePermission goes to
 * checkLivePermission, which runs the local checks (login or phone binding, and no active voice
 * call). It then calls onCheckOpenLivePermission, which shows a loading dialog and sends an
 * open-live permission protobuf request. The reply is built from its builder and handled on the
 * main thread, where its rcode picks the next step. Every early return calls MethodTracer.o with
 * the same id as the matching MethodTracer.i, so each entry has a matching exit.
 */
package com.zentezo.zalnera.live.service.common.utils

import androidx.fragment.app.FragmentActivity
import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.zentezo.zalnera.ZalneRaBusiness.RequestPPOpenLivePermission
import com.zentezo.zalnera.ZalneRaBusiness.ResponsePPOpenLivePermission
import com.zalnera.common.auth.UserAuthHelper
import com.zalnera.base.utils.LoginUserInfoUtil
import com.zalnera.component.ui.dialog.showConfirmDialog
import com.zalnera.component.ui.loading.util.showLoading
import com.dorvinia.cylavik.common.base.mvp.BaseObserver
import com.dorvinia.cylavik.common.base.router.ModuleServiceUtil
import com.dorvinia.cylavik.common.base.utils.PPResUtil
import com.dorvinia.cylavik.authentication.utils.PromptUtil
import com.dorvinia.cylavik.commonbusiness.base.utils.CobubEventUtils
import com.dorvinia.cylavik.commonbusiness.base.utils.PPAuthentication
import com.dorvinia.cylavik.itnet.remote.PBRxTask
import com.dorvinia.cylavik.livebusiness.R
import com.dorvinia.cylavik.network.PBHelper
import io.reactivex.android.schedulers.AndroidSchedulers

object LiveOpenUtils {

    private fun checkLivePermission(activity: FragmentActivity) {
        MethodTracer.i(12628);
        // If the user is not authorized or logged in and a login module service exists, the user
        // is sent to phone binding and the flow stops here. If the service is null, the flow falls
        // through to the remaining checks.
        if (!UserAuthHelper.get().isAuthorizedOrLoggedIn) {
            val loginModuleService = ModuleServiceUtil.LoginService.loginModuleService
            if (loginModuleService != null) {
                loginModuleService.startBindPhone(activity, "1")
                MethodTracer.o(12628);
                return;
            }
        }
        if (ModuleServiceUtil.VoiceCallService.voiceCallModuleService.isVoiceCalling(true)) {
            //电话不能申请直播权限
            MethodTracer.o(12628);
            return;
        }
        // Reached only when the login gate passed or could not run and no voice call is active.
        onCheckOpenLivePermission(activity)
        MethodTracer.o(12628);
    }

    private fun onCheckOpenLivePermission(activity: FragmentActivity) {
        MethodTracer.i(12629);
        // The loading dialog needs a live window, so nothing is requested for an activity that is
        // closing.
        if (activity.isFinishing || activity.isDestroyed) {
            MethodTracer.o(12629);
            return
        }
        // The loading dialog is nullable; it is dismissed on error, and on success only if the
        // activity is still alive when the reply arrives.
        val show = activity.showLoading(PPResUtil.getString4(R.string.loading))
        val requestOpenLivePCLaunch = RequestPPOpenLivePermission
            .newBuilder()
            .apply {
                setHead(PBHelper.buildHead());
            }
        // The builders are wrapped into an Rx task; observe emits the response builder, which map
        // turns into an immutable response before callbacks switch to the main thread.
        PBRxTask(requestOpenLivePCLaunch, ResponsePPOpenLivePermission.newBuilder()).apply {
            setOP(12612)
        }.observe()
            .map {
                MethodTracer.i(12631);
                val response = it.build()
                MethodTracer.o(12631);
                response
            }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object :
                BaseObserver<ResponsePPOpenLivePermission>() {
                override fun onSuccess(responsePPOpenLivePermission: ResponsePPOpenLivePermission) {
                    MethodTracer.i(12624);
                    handleResponse(responsePPOpenLivePermission)
                    MethodTracer.o(12624);
                }

                override fun onError(throwable: Throwable) {
                    MethodTracer.i(12623);
                    super.onError(throwable)
                    // Same liveness guard as the success path: the dialog is only dismissed while
                    // the activity can still show UI.
                    if (!activity.isFinishing && !activity.isDestroyed) {
                        show?.dismiss()
                    }
                    MethodTracer.o(12623);
                }

                private fun handleResponse(responsePPOpenLivePermission: ResponsePPOpenLivePermission) {
                    MethodTracer.i(12622);
                    // The server prompt is shown before the liveness check, so it still appears if
                    // the activity has already closed.
                    if (responsePPOpenLivePermission.hasPrompt()) {
                        PromptUtil.getInstance()
                            .showPrompt(responsePPOpenLivePermission.prompt)
                    }
                    // When the activity is gone, the loading dialog is not dismissed and the rcode
                    // is ignored.
                    if (activity.isFinishing || activity.isDestroyed) {
                        MethodTracer.o(12622);
                        return
                    }
                    show?.dismiss()
                    if (responsePPOpenLivePermission.hasRcode()) {
                        // For example, rcode 0 opens start-live, 2 or 3 shows the real-name
                        // dialog, and any other value, or a reply with no rcode, leaves the user
                        // where they are.
                        when (responsePPOpenLivePermission.rcode) {
                            0 -> {
                                ModuleServiceUtil.LiveService.myLiveModuleService.goStartLive(activity)
                            }
                            2, 3 -> {
                                showAuthorizeDialog(activity)

                            }
                            else -> {

                            }
                        }
                    }
                    MethodTracer.o(12622);
                }
            })
        MethodTracer.o(12629);
    }

    /**
     * Shows a confirm dialog with a resource title and a hard-coded message and confirm label;
     * confirming starts real-name authentication and reports a click event, but only if the user
     * is still logged in at click time.
     */
    private fun showAuthorizeDialog(activity: FragmentActivity) {
        MethodTracer.i(12630);
        if (!activity.isFinishing && !activity.isDestroyed) {
            val tipsTitle: String = activity.getString(R.string.base_dialog_tips_title)
            activity.showConfirmDialog(tipsTitle, "需要实名认证才可以开播哦", confirmTitle = "去实名认证", cancelTitle = activity.getString(R.string.cancel), onConfirmClick = {
                MethodTracer.i(12625);
                if (LoginUserInfoUtil.isLoggedIn()) {
                    PPAuthentication.getInstance()
                        .startAuthentication(activity)
                    CobubEventUtils.reportRealnameGoClick()
                }
                MethodTracer.o(12625);
            })
        }
        // The exposure event is reported even when the activity was finishing and no dialog was
        // shown.
        CobubEventUtils.reportRealnameExposure()
        MethodTracer.o(12630);
    }

    fun checkOpenLivePermission(activity: FragmentActivity) {
        MethodTracer.i(12627);
        checkLivePermission(activity)
        MethodTracer.o(12627);
    }


}
