/*
 * Gates the "start live" action behind local checks and a server permission check. enterLiveRoom
 * stops on a null context, sends users who are not logged in to phone binding, and stops during an
 * active voice call. It then hands off to onCheckOpenLivePermission. That method shows a progress
 * dialog, requests permission on an IO thread, and on the main thread routes the response code
 * either to the start-live page or to an authorization dialog. The manager is a lazily created
 * singleton, and its repository is also created on first use.
 */
package com.zentezo.zalnera.live.livehome.manager

import android.content.Context
import androidx.fragment.app.FragmentActivity
import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.zentezo.zalnera.ZalneRaBusiness
import com.zentezo.zalnera.live.livehome.mvvm.repository.LiveStartLiveRoomRepository
import com.zalnera.base.ext.getString
import com.zalnera.common.auth.UserAuthHelper
import com.zalnera.common.mvvm.life.base.BaseObserver
import com.zalnera.base.utils.LoginUserInfoUtil
import com.zalnera.component.ui.dialog.showConfirmDialog
import com.dorvinia.cylavik.common.base.router.ModuleServiceUtil
import com.dorvinia.cylavik.authentication.utils.PromptUtil
import com.dorvinia.cylavik.common.base.views.activitys.BaseActivity
import com.dorvinia.cylavik.commonbusiness.base.utils.CobubEventUtils
import com.dorvinia.cylavik.commonbusiness.base.utils.PPAuthentication
import com.dorvinia.cylavik.livebusiness.R
import com.dorvinia.cylavik.sdk.platformtools.ResUtil
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

/**
 * With a private constructor, the only instance is the one handed out by get().
 */
class LiveStartLiveRoomManager private constructor() {
    /**
     * 获取livehome页面私有的repository
     */
    private val repositoryLazy = lazy {
        MethodTracer.i(9664)
        val repository = LiveStartLiveRoomRepository()
        MethodTracer.o(9664)
        repository
    }

    private val repository: LiveStartLiveRoomRepository
        get() {
            MethodTracer.i(9668)
            val repository = repositoryLazy.value
            MethodTracer.o(9668)
            return repository
        }

    companion object {

        private val instanceLazy = lazy {
            MethodTracer.i(9655)
            val instance = LiveStartLiveRoomManager()
            MethodTracer.o(9655)
            instance
        }
        private val instance: LiveStartLiveRoomManager
            get() {
                MethodTracer.i(9657)
                val manager = instanceLazy.value
                MethodTracer.o(9657)
                return manager
            }

        /**
         * Every call returns the same lazily built instance, so the repository is shared across
         * callers.
         */
        @JvmStatic
        fun get(): LiveStartLiveRoomManager {
            MethodTracer.i(9658)
            val manager = instance
            MethodTracer.o(9658)
            return manager
        }
    }

    /**
     * 去到开启直播页。跳转前先检验开播权限
     */
    private fun onCheckOpenLivePermission(context: Context) {
        MethodTracer.i(9670)
        // The progress dialog and the callbacks below need a BaseActivity; any other
        // Context silently does nothing.
        if (context !is BaseActivity) {
            MethodTracer.o(9670)
            return
        }

        // The dialog is dismissed on both the response path and the error path. A new exit path
        // must dismiss it too, or the dialog stays on screen.
        context.showProgressDialog(ResUtil.getString(R.string.loading), true, null)
        // Work is subscribed on the IO scheduler and observed on the main thread, so the dialog
        // and navigation calls below run on the UI thread.
        repository.startLiveRoom()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : BaseObserver<ZalneRaBusiness.ResponsePPOpenLivePermission>() {
                    override fun onNext(t: ZalneRaBusiness.ResponsePPOpenLivePermission) {
                        MethodTracer.i(9662)
                        handlePermissionResponse(t)
                        MethodTracer.o(9662)
                    }

                    // The order is dismiss, then prompt, then code. The prompt is shown even if
                    // the activity is finishing, but the code is acted on only for a live activity
                    // that sent one. For example, rcode 2 with a prompt shows the prompt and then
                    // the authorization dialog. Any rcode other than 0, 2 or 3 shows at most the
                    // prompt.
                    private fun handlePermissionResponse(resp: ZalneRaBusiness.ResponsePPOpenLivePermission) {
                        MethodTracer.i(9659)
                        context.dismissProgressDialog()
                        if (resp.hasPrompt()) {
                            PromptUtil.getInstance().showPrompt(resp.prompt)
                        }
                        if (!context.isFinishing && resp.hasRcode()) {
                            when (resp.rcode) {
                                // 没有问题，直接去到开启直播间页面
                                0 -> ModuleServiceUtil.LiveService.myLiveModuleService.goStartLive(context)

                                // 2、3：弹出授权提示，确认后进入认证页面
                                2, 3 -> showAuthorizeDialog(context)
                            }
                        }
                        MethodTracer.o(9659)
                    }

                    // Left empty; the response is handled in the onNext override above.
                    override fun handleNext(model: ZalneRaBusiness.ResponsePPOpenLivePermission) {
                        MethodTracer.i(9660)
                        MethodTracer.o(9660)
                    }

                    override fun onError(e: Throwable) {
                        MethodTracer.i(9661)
                        // The base error handling runs first, and then the progress dialog is
                        // dismissed.
                        super.onError(e)
                        context.dismissProgressDialog()
                        MethodTracer.o(9661)
                    }

                })
        MethodTracer.o(9670)
    }

    /**
     * 显示开通直播提示弹窗
     */
    private fun showAuthorizeDialog(context: Context) {
        MethodTracer.i(9671)
        // If the context is not a FragmentActivity, no dialog is shown and no exposure event is
        // reported.
        if (context is FragmentActivity) {
            context.showConfirmDialog(
                    content = getString(R.string.live_open_live_authorize_tip),
                    confirmTitle = getString(R.string.live_open_live_authorize_ok),
                    cancelTitle = getString(R.string.cancel),
                    onConfirmClick = {
                        if (LoginUserInfoUtil.isLoggedIn()) {
                            PPAuthentication.getInstance().startAuthentication(context)
                            CobubEventUtils.reportRealnameGoClick()
                        }
                    }
            )
            // Exposure is reported as soon as the dialog is requested, whatever the user then
            // chooses.
            CobubEventUtils.reportRealnameExposure()
        }
        MethodTracer.o(9671)
    }

    /**
     * 外部调用了直播进房（开播），会走判断是否登录、是否处于通话态等，然后进房
     */
    fun enterLiveRoom(context: Context?) {
        MethodTracer.i(9669)
        if (context == null) {
            MethodTracer.o(9669)
            return
        }
        // When the user is not logged in but no login service is available, the code does not
        // return here. It falls through to the call check and the permission request.
        if (!UserAuthHelper.get().isAuthorizedOrLoggedIn) {
            val loginModuleService = ModuleServiceUtil.LoginService.loginModuleService
            if (loginModuleService != null) {
                // Starting phone binding ends this attempt; the user must trigger entry again
                // afterwards.
                loginModuleService.startBindPhone(context, "1")
                MethodTracer.o(9669)
                return
            }
        }
        // 正在通话中时不继续开播
        if (ModuleServiceUtil.VoiceCallService.voiceCallModuleService.isVoiceCalling(true)) {
            MethodTracer.o(9669)
            return
        }

        // Only a BaseActivity context proceeds further; other contexts return silently inside this
        // call.
        onCheckOpenLivePermission(context)
        MethodTracer.o(9669)
    }

}
