/*
 * Decides whether a logged-out user must be prompted and, if so, builds an OK/cancel login dialog,
 * shows it through SafeDialog and reports the show to LoginDialogCobuber. Two entry points exist:
 * one takes a BaseActivity, and the other takes any Context and unwraps ContextWrapper chains to
 * find a host BaseActivity. The host's isTourTest flag picks the button callbacks. In tour mode
 * both buttons only report a cancel; otherwise one button opens the login module and reports
 * go-login. The Boolean result reflects only the login state.
 */
package com.zalnera.common.manager.login

import android.content.Context
import android.content.ContextWrapper
import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.zalnera.base.utils.LoginUserInfoUtil
import com.dorvinia.cylavik.common.base.router.ModuleServiceUtil
import com.dorvinia.cylavik.common.base.utils.PPResUtil
import com.dorvinia.cylavik.common.base.views.activitys.BaseActivity
import com.dorvinia.cylavik.common.base.views.dialogs.CommonDialog
import com.dorvinia.cylavik.authentication.ui.dialogs.SafeDialog
import com.dorvinia.cylavik.commonbusiness.R
import java.util.Objects

object LoginDialogManager {

    /**
     * Returns true whenever the user is not logged in, so callers can use it to block an action;
     * it returns false with no dialog when logged in.
     */
    fun showLoginDialogForActivity(activity: BaseActivity): Boolean {
        MethodTracer.i(47262)
        var show = false
        if (!LoginUserInfoUtil.isLoggedIn()) {
            show = true
            if (ModuleServiceUtil.HostService.hostModuleService.isTourTest) {
                if (Objects.nonNull(activity)){
                    // In tour mode neither callback starts login; both only send a cancel event.
                    val d = CommonDialog.createOkCancelDialog(
                        activity,
                        PPResUtil.getString4(R.string.common_login_dialog_title),
                        "",
                        PPResUtil.getString4(R.string.common_go_login),
                        { onTourConfirmCancel() },
                        { onTourDismissCancel() })
                    SafeDialog(activity, d).showSafely()
                    // Reported right after the show request, so one show event is logged per
                    // dialog built here.
                    LoginDialogCobuber.reportDialogShow()
                }
            } else {
                // Here one callback opens login through goLoginFromActivity, and the other reports
                // a cancel.
                val d = CommonDialog.createOkCancelDialog(
                    activity,
                    PPResUtil.getString4(R.string.common_login_dialog_title),
                    "",
                    PPResUtil.getString4(R.string.common_go_login),
                    { goLoginFromActivity(activity) },
                    { onActivityConfirmCancel() })
                SafeDialog(activity, d).showSafely()
                LoginDialogCobuber.reportDialogShow()
            }
        }
        MethodTracer.o(47262)
        return show
    }

    private fun onTourConfirmCancel() {
        MethodTracer.i(47264)
        LoginDialogCobuber.reportCancel()
        MethodTracer.o(47264)
    }

    private fun onTourDismissCancel() {
        MethodTracer.i(47265)
        LoginDialogCobuber.reportCancel()
        MethodTracer.o(47265)
    }

    /**
     * Requests the login screen with the fixed scene tag "IGNORE_LOGIN_SCENE", then logs the
     * go-login click.
     */
    private fun goLoginFromActivity(activity: BaseActivity) {
        MethodTracer.i(47266)
        ModuleServiceUtil.LoginService.loginModuleService.toLogin(
            activity,
            "IGNORE_LOGIN_SCENE"
        )
        LoginDialogCobuber.reportGoLogin()
        MethodTracer.o(47266)
    }

    private fun onActivityConfirmCancel() {
        MethodTracer.i(47267)
        LoginDialogCobuber.reportCancel()
        MethodTracer.o(47267)
    }

    /**
     * Used only by the tour branch of showLoginDialogForContext.
     */
    private fun onTourDialogCancel() {
        MethodTracer.i(47268)
        LoginDialogCobuber.reportCancel()
        MethodTracer.o(47268)
    }

    private fun onTourDialogDismiss() {
        MethodTracer.i(47269)
        LoginDialogCobuber.reportCancel()
        MethodTracer.o(47269)
    }

    /**
     * Same as goLoginFromActivity, but starts login from the caller's plain Context.
     */
    private fun goLoginFromContext(context: Context) {
        MethodTracer.i(47270)
        ModuleServiceUtil.LoginService.loginModuleService.toLogin(
            context,
            "IGNORE_LOGIN_SCENE"
        )
        LoginDialogCobuber.reportGoLogin()
        MethodTracer.o(47270)
    }

    private fun onContextDialogDismiss() {
        MethodTracer.i(47271)
        LoginDialogCobuber.reportCancel()
        MethodTracer.o(47271)
    }

    /**
     * Same contract as the activity version: it returns true when the user is logged out, even if
     * no BaseActivity is found and nothing is shown.
     */
    fun showLoginDialogForContext(context: Context): Boolean {
        MethodTracer.i(47263)
        var show = false
        if (!LoginUserInfoUtil.isLoggedIn()) {
            show = true
            if (ModuleServiceUtil.HostService.hostModuleService.isTourTest) {
                var activity: Context = context
                // Follows baseContext links until a BaseActivity or a non-wrapper context is
                // reached. For example, a theme wrapper around a BaseActivity resolves in one
                // step, while an Application context ends at its non-activity base, so no dialog
                // appears.
                while (activity !is BaseActivity && activity is ContextWrapper) {
                    activity = activity.baseContext
                }
                if (activity is BaseActivity) {
                    // The dialog is built on the original context, while SafeDialog receives the
                    // unwrapped activity.
                    val d = CommonDialog.createOkCancelDialog(
                        context,
                        PPResUtil.getString4(R.string.common_login_dialog_title),
                        "",
                        PPResUtil.getString4(R.string.common_go_login),
                        { onTourDialogCancel() },
                        { onTourDialogDismiss() })
                    SafeDialog(activity, d).showSafely()
                    LoginDialogCobuber.reportDialogShow()
                }
            } else {
                // The go-login callback captures this original context, not the unwrapped
                // activity.
                var ctx: Context = context
                var activity: Context = context
                while (activity !is BaseActivity && activity is ContextWrapper) {
                    activity = activity.baseContext
                }
                if (activity is BaseActivity) {
                    val d = CommonDialog.createOkCancelDialog(
                        ctx,
                        PPResUtil.getString4(R.string.common_login_dialog_title),
                        "",
                        PPResUtil.getString4(R.string.common_go_login),
                        { goLoginFromContext(ctx) },
                        { onContextDialogDismiss() })
                    SafeDialog(activity, d).showSafely()
                    LoginDialogCobuber.reportDialogShow()
                }
            }
        }
        MethodTracer.o(47263)
        return show
    }

}
