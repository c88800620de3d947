/*
 * Gives the user feedback when the payment app for a platform is not installed. onAppNotFound is
 * the only entry point and picks a handler by platform: WEIXIN gets a short toast, ALIPAY gets a
 * dialog offering to install or cancel, and any other platform gets nothing.
 */
package com.zentezo.component.cashier.delegate

import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.widget.Toast
import com.zentezo.component.cashier.R
import com.zentezo.component.cashier.interfaces.AppNotFoundAction
import com.zentezo.component.cashier.utils.logD
import com.zentezo.component.cashier.utils.logE
import com.zentezo.component.tekiapm.tracer.block.MethodTracer

class DefaultAppNotFoundAction : AppNotFoundAction {

    private fun onWeixinNotFound(context: Context) {
        MethodTracer.i(67477)
        Toast.makeText(context, context.getString(R.string.cashier_not_found_wechat_app), Toast.LENGTH_SHORT).show()
        MethodTracer.o(67477)
    }

    private fun onAlipayNotFound(context: Context) {
        MethodTracer.i(67479)
        // AlertDialog.show needs a context that can host a window, such as an Activity. The
        // positive-button lambda runs only when that button is clicked, and the cancel button has
        // a null listener, so it just dismisses.
        AlertDialog.Builder(context).setMessage(context.getString(R.string.cashier_not_found_alipay_app)).setPositiveButton(
            context.getString(
                R.string.cashier_button_install_now
            )
        ) { _, _ ->
            MethodTracer.i(67478)
            val uri: Uri = Uri.parse("https://d.alipay.com")
            // startActivity throws when no app can handle the VIEW intent; the catch logs it and
            // falls back to the same not-found toast.
            try {
                context.startActivity(Intent(Intent.ACTION_VIEW, uri))
            } catch (e: Exception) {
                logE(e)
                Toast.makeText(context, context.getString(R.string.cashier_not_found_alipay_app), Toast.LENGTH_SHORT)
                    .show()
            }
            MethodTracer.o(67478)
        }.setNegativeButton(context.getString(R.string.cashier_button_cancel), null).show()
        MethodTracer.o(67479)
    }

    override fun onAppNotFound(context: Context, platform: CashierPlatform) {
        MethodTracer.i(67476)
        logD("onAppNotFound")
        when (platform) {
            CashierPlatform.WEIXIN -> onWeixinNotFound(context)
            CashierPlatform.ALIPAY -> onAlipayNotFound(context)
            else -> {}
        }
        MethodTracer.o(67476)
    }
}
