/*
 * Starts a live room for the current user. startLiveRoom checks sign-in state and any active voice
 * call, then asks the repository for open-live permission on an IO thread and handles the reply on
 * the main thread. An rcode of 0 opens the start-live flow, while 2 and 3 show a confirm dialog
 * that leads to real-name authentication. One shared instance is created lazily in the companion,
 * and its repository is built on the first permission request.
 */
package com.zentezo.zalnera.livebusiness.kotlin.livehome.manager

import android.content.Context
import androidx.fragment.app.FragmentActivity
import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.zentezo.zalnera.ZalneRaBusiness
import com.zentezo.zalnera.live.livehome.mvvm.repository.LiveStartLiveRoomRepository
import com.zalnera.base.ext.asString
import com.zalnera.common.auth.UserAuthHelper
import com.zalnera.common.mvvm.life.base.BaseObserver
import com.zalnera.base.utils.LoginUserInfoUtil
import com.zalnera.component.ui.dialog.showConfirmDialog
import com.dorvinia.cylavik.common.base.router.ModuleServiceUtil
import com.dorvinia.cylavik.common.base.router.provider.login.ILoginModuleService
import com.dorvinia.cylavik.authentication.utils.PromptUtil
import com.dorvinia.cylavik.common.base.views.activitys.BaseActivity
import com.dorvinia.cylavik.commonbusiness.base.utils.CobubEventUtils
import com.dorvinia.cylavik.commonbusiness.base.utils.PPAuthentication
import com.dorvinia.cylavik.livebusiness.R
import com.dorvinia.cylavik.sdk.platformtools.ResUtil
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class LiveStartLiveRoomManager private constructor() {

    /**
     * Lazy, so the repository is only built when a permission request is actually made.
     */
    private val repository by lazy {
        MethodTracer.i(106212)
        val repository = LiveStartLiveRoomRepository()
        MethodTracer.o(106212)
        repository
    }
    
    companion object {
        /**
         * The private lazy getter would also compile to getInstance(), so it is renamed on the JVM
         * to avoid clashing with the public getInstance() below.
         */
        @get:JvmName("instanceLazy")
        private val instance by lazy {
            MethodTracer.i(106203)
            val manager = LiveStartLiveRoomManager()
            MethodTracer.o(106203)
            manager
        }

        @JvmStatic
        fun getInstance(): LiveStartLiveRoomManager {
            MethodTracer.i(106206)
            val manager = instance
            MethodTracer.o(106206)
            return manager
        }
    }

    private fun requestOpenLivePermission(context: Context) {
        MethodTracer.i(106218)
        // Only a BaseActivity can host the progress dialog, so any other Context makes this method
        // do nothing.
        if (context is BaseActivity) {
            context.showProgressDialog(ResUtil.getString(R.string.loading), true, null)
            repository.startLiveRoom()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : BaseObserver<ZalneRaBusiness.ResponsePPOpenLivePermission>() {
                    override fun handleNext(t: ZalneRaBusiness.ResponsePPOpenLivePermission) {
                        MethodTracer.i(106208)
                        MethodTracer.o(106208)
                    }

                    override fun onNext(resp: ZalneRaBusiness.ResponsePPOpenLivePermission) {
                        MethodTracer.i(106207)
                        // Dismissed before the result is read, so the spinner clears for every
                        // rcode, including ones with no handling.
                        context.dismissProgressDialog()

                        // The server prompt is shown even when the activity is finishing or the
                        // rcode is not handled.
                        if (resp.hasPrompt()) {
                            PromptUtil.getInstance().showPrompt(resp.prompt)
                        }

                        // Navigation and dialogs are skipped once the activity is finishing, since
                        // they would need a live window.
                        if (!context.isFinishing) {
                            if (resp.hasRcode()) {
                                if (resp.rcode == 0) {
                                    ModuleServiceUtil.LiveService.myLiveModuleService.goStartLive(context)
                                } else {
                                    // Non-zero codes other than 2 and 3 fall through with no
                                    // action. For example, rcode 1 only shows the prompt, if there
                                    // is one.
                                    when (resp.rcode) {
                                        2 -> {
                                            showAuthorizeDialog(context)
                                        }
                                        3 -> {
                                            // 去授权
                                            showAuthorizeDialog(context)
                                        }
                                    }
                                }
                            }
                        }
                        MethodTracer.o(106207)
                    }

                    override fun onError(e: Throwable) {
                        MethodTracer.i(106209)
                        // super keeps BaseObserver's own error handling, and the dismiss
                        // afterwards stops the spinner from staying up after a failure.
                        super.onError(e)
                        context.dismissProgressDialog()
                        MethodTracer.o(106209)
                    }
                })
        }
        MethodTracer.o(106218)
    }

    /**
     * 显示授权弹窗
     */
    private fun showAuthorizeDialog(context: Context) {
        MethodTracer.i(106219)
        // The dialog needs a FragmentActivity. With any other Context nothing is shown and no
        // exposure event is reported.
        if (context is FragmentActivity) {
            context.showConfirmDialog(
                content = R.string.live_open_live_authorize_tip.asString(),
                isSingleButton = false,
                confirmTitle = R.string.live_open_live_authorize_ok.asString(),
                cancelTitle = R.string.cancel.asString(),
                onConfirmClick = {
                    MethodTracer.i(106214)
                    if (LoginUserInfoUtil.isLoggedIn()) {
                        // Authentication starts and the click is reported only for a logged-in
                        // user. Otherwise confirming does nothing here.
                        PPAuthentication.getInstance().startAuthentication(context)
                        CobubEventUtils.reportRealnameGoClick()
                    }
                    MethodTracer.o(106214)
                },
                onCancelClick = null
            )
            // Reported once each time the dialog is requested, right after the show call.
            CobubEventUtils.reportRealnameExposure()
        }
        MethodTracer.o(106219)
    }

    fun startLiveRoom(context: Context?) {
        MethodTracer.i(106217)
        // A null context ends the call with no side effects.
        if (context == null) {
            MethodTracer.o(106217)
            return
        }

        // An unauthorized user is sent to phone binding and the flow stops. If the login service
        // is unavailable, the flow goes on to the permission request anyway.
        if (!UserAuthHelper.get().isAuthorizedOrLoggedIn) {
            val loginService: ILoginModuleService? = ModuleServiceUtil.LoginService.loginModuleService
            if (loginService != null) {
                loginService.startBindPhone(context, "1")
                MethodTracer.o(106217)
                return
            }
        }

        // An active voice call ends the call silently, with no progress dialog and no request.
        if (ModuleServiceUtil.VoiceCallService.voiceCallModuleService.isVoiceCalling(true)) {
            MethodTracer.o(106217)
            return
        }
        requestOpenLivePermission(context)
        MethodTracer.o(106217)
    }
}
