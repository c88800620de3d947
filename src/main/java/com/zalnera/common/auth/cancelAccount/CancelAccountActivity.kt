/*
 * Shows a dialog telling the user the account is pending cancellation, with buttons to recall the
 * cancellation or cancel. Callers start it through a companion show overload, which packs the
 * token, tip and two flags into intent extras. onCreate reads those extras back and opens the
 * dialog. Both buttons end in onDismiss, which may route to login, sets an OK result only when a
 * launcher callback is waiting and recall was pressed, and then finishes.
 */
package com.zalnera.common.auth.cancelAccount

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle

import androidx.compose.runtime.internal.StabilityInferred
import androidx.fragment.app.FragmentActivity

import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.zalnera.base.activitys.ActivityLaucher
import com.zalnera.base.cobubs.CobubEvents
import com.zalnera.common.auth.UserAuthOperator
import com.zalnera.component.ui.dialog.showCommonDialog
import com.wbtech.ums.UmsAgent
import com.dorvinia.cylavik.common.base.router.ModuleServiceUtil
import com.dorvinia.cylavik.common.base.utils.PPResUtil
import com.dorvinia.cylavik.common.base.views.activitys.BaseActivity
import com.dorvinia.cylavik.commonbusiness.R
import com.dorvinia.cylavik.lzlogan.Logz
import com.dorvinia.cylavik.sdk.platformtools.ApplicationContext

@StabilityInferred(parameters = 0)
class CancelAccountActivity : BaseActivity() {
    companion object {
        /**
         * Starts the screen with no result callback and without routing to login when it closes.
         */
        fun show(context: Context, token: String, tip: String) {
            MethodTracer.i(45531)
            CancelAccountActivity.show(context, token, tip, false)
            MethodTracer.o(45531)
        }

        /**
         * Launches through ActivityLaucher so callback gets the result. toOneLogin is fixed to
         * false here, so closing never routes to login on this path.
         */
        fun show(context: FragmentActivity, token: String, tip: String, callback: ActivityLaucher.Callback) {
            MethodTracer.i(45532)
            val intent = Intent(context, CancelAccountActivity::class.java)
            intent.putExtra("token", token)
            intent.putExtra("tip", tip)
            intent.putExtra("toOneLogin", false)
            intent.putExtra("hasCallback", true)
            ActivityLaucher.init(context).launch(intent, callback)
            MethodTracer.o(45532)
        }

        fun show(context: Context, token: String, tip: String, toOneLogin: Boolean) {
            MethodTracer.i(45533)
            val intent = Intent(context, CancelAccountActivity::class.java)
            intent.putExtra("token", token)
            intent.putExtra("tip", tip)
            intent.putExtra("toOneLogin", toOneLogin)
            intent.putExtra("hasCallback", false)
            // Android requires a new task flag when an activity is started from a context that is
            // not an Activity, such as the application context.
            if (context !is Activity) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            context.startActivity(intent)
            MethodTracer.o(45533)
        }
    }

    /**
     * Filled from the intent extras in onCreate, and a missing string extra becomes an empty
     * string.
     */
    var token = ""
    var tip = ""
    var toOneLogin = false
    var hasCallback = false
    /**
     * Only the recall button sets this, so onDismiss can tell recall from cancel.
     */
    var clickRecallback = false

    override fun onCreate(savedInstanceState: Bundle?) {
        MethodTracer.i(45541)
        // Paired with the same call after super.finish, so the screen opens and closes with the
        // no_anim resources.
        overridePendingTransition(R.anim.no_anim, R.anim.no_anim)
        super.onCreate(savedInstanceState)
        token = intent.getStringExtra("token") ?: ""
        tip = intent.getStringExtra("tip") ?: ""
        toOneLogin = intent.getBooleanExtra("toOneLogin", false)
        hasCallback = intent.getBooleanExtra("hasCallback", false)
        showCommonDialog(
            PPResUtil.getString4(R.string.cancel_account_activity_title),
            tip,
            PPResUtil.getString4(R.string.cancel_account_activity_recallback),
            getString(R.string.cancel),
            {
                MethodTracer.i(45534)
                UmsAgent.d(
                    ApplicationContext.getAppContext(),
                    CobubEvents.EVENT_ACCOUNT_LOGIN_CANCELLOGOUT_CLICK
                )
                // Must be set before onDismiss runs, because onDismiss reads it to decide the
                // result.
                clickRecallback = true
                // Sends the stored token to request that the cancellation be withdrawn. onDismiss
                // runs next in the same click handler, not in response to a reply.
                UserAuthOperator.get().applyRecallCancelAccount(token)
                onDismiss()
                MethodTracer.o(45534)
            },
            {
                MethodTracer.i(45536)
                onDismiss()
                MethodTracer.o(45536)
            },
            false
        )
        MethodTracer.o(45541)
    }

    override fun finish() {
        MethodTracer.i(45540)
        super.finish()
        overridePendingTransition(R.anim.no_anim, R.anim.no_anim)
        MethodTracer.o(45540)
    }

    override fun initData() {
    }

    override fun initView() {
    }

    /**
     * Shared exit for both buttons. For example, if the screen was launched with a callback and
     * recall was pressed, the result is RESULT_OK. If cancel was pressed, the result stays at
     * Android's default RESULT_CANCELED.
     */
    private fun onDismiss() {
        MethodTracer.i(45542)
        if (toOneLogin) {
            ModuleServiceUtil.LoginService.loginModuleService.toAppLoginDispatch(this)
        }
        if (hasCallback) {
            if (clickRecallback) {
                setResult(Activity.RESULT_OK)
            }
        }
        finish()
        MethodTracer.o(45542)
    }

    override fun onDestroy() {
        MethodTracer.i(45543)
        super.onDestroy()
        Logz.d("onDestroy")
        MethodTracer.o(45543)
    }
}
