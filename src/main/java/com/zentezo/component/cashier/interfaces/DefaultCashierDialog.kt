/*
 * Shows loading dialogs, confirm dialogs and toasts for a cashier web view, using dialogs from the
 * optional customCashierDialog when it supplies one and built-in MMLoading, ConfirmDialog or Toast
 * otherwise. Each public method returns early when the activity is finishing, destroyed or
 * changing configuration. At most one loading dialog and one confirm dialog are tracked at a time:
 * showing one dismisses the previous, and dismissing clears the field. Confirm-dialog clicks are
 * sent back to the web view tagged with a random UUID that showConfirmDialog returns, and every
 * show or dismiss runs through checkUnexpectedLifecycleError, which reports failures instead of
 * throwing.
 */
package com.zentezo.component.cashier.interfaces

import android.app.Activity
import android.app.Dialog
import android.view.Gravity
import android.widget.Toast

import com.zentezo.component.cashier.config.ui.CustomCashierDialog
import com.zentezo.component.cashier.event.CashierEventReporter
import com.zentezo.component.cashier.jsbridge.CashierWebView
import com.zentezo.component.cashier.page.view.ConfirmDialog
import com.zentezo.component.cashier.page.view.MMLoading
import com.zentezo.component.cashier.utils.logE
import com.zentezo.component.tekiapm.tracer.block.MethodTracer

import java.util.UUID

internal class DefaultCashierDialog(
    private val webView: CashierWebView,
    private val activity: Activity,
    private val customCashierDialog: CustomCashierDialog?,
) : CashierPromptView {

    /**
     * Holds the loading dialog most recently shown, so a later show or dismiss can close it.
     */
    private var loadingDialog: Dialog? = null
    private var confirmDialog: Dialog? = null

    override fun showLoading(text: String) {
        MethodTracer.i(70209)
        if (activity.isActivityNotSafe()) {
            MethodTracer.o(70209)
            return
        }
        // Closes any earlier loading dialog so repeated calls never stack two on screen.
        loadingDialog?.dismiss()
        val dialog = (customCashierDialog?.getLoadingDialog(text)
            ?: MMLoading.Builder(activity)
                .setCancelable(false)
                .setCancelOutside(false)
                .setShowMessage(true)
                .setMessage(text)
                .setShowMessage(text.isNotEmpty())
                .create()
                .apply { window?.setDimAmount(0f) }).apply {
            // Applied to custom and built-in dialogs alike, so the user can never dismiss a
            // loading dialog by back press or outside touch.
            setCancelable(false)
            setCanceledOnTouchOutside(false)
        }.also { loadingDialog = it }
        checkUnexpectedLifecycleError(activity) {
            dialog.show()
        }
        MethodTracer.o(70209)
    }

    override fun dismissLoading() {
        MethodTracer.i(70210)
        if (activity.isActivityNotSafe()) {
            MethodTracer.o(70210)
            return
        }
        checkUnexpectedLifecycleError(activity) {
            loadingDialog?.dismiss()
        }
        // Cleared even when dismiss threw, so the next call never reuses a failed dialog.
        loadingDialog = null
        MethodTracer.o(70210)
    }

    override fun showConfirmDialog(
        text: String,
        desc: String,
        positiveBtnText: String,
        negativeBtnText: String,
        cancelOnClickOutside: Boolean,
    ): String {
        MethodTracer.i(70211)
        if (activity.isActivityNotSafe()) {
            MethodTracer.o(70211)
            return ""
        }
        confirmDialog?.dismiss()
        // Each call captures its own flag, so clicks on an older dialog cannot affect a newer
        // one's outside-click reporting.
        var hasCallback = false
        // Every event from this dialog carries this id, and the same id is returned so the page
        // can match events to its request.
        val uuid = UUID.randomUUID().toString()
        val positiveCallback: () -> Unit = {
            webView.triggerConfirmDialogEvent("positiveBtnClick", uuid)
            hasCallback = true
        }
        val negativeCallback: () -> Unit = {
            webView.triggerConfirmDialogEvent("negativeBtnClick", uuid)
            hasCallback = true
        }
        // Only report an outside click when no button callback has fired
        val outsideCallback: () -> Unit = {
            if (!hasCallback) {
                webView.triggerConfirmDialogEvent("outsideClick", uuid)
            }
        }
        val dialog = (customCashierDialog?.getConfirmDialog(
            text = text,
            desc = desc,
            positiveBtnText = positiveBtnText,
            negativeBtnText = negativeBtnText,
            cancelOnClickOutside = cancelOnClickOutside,
            onPositiveAction = positiveCallback,
            onNegativeAction = negativeCallback,
            onCancelAction = outsideCallback
        ) ?: ConfirmDialog.build(
            context = activity,
            text = text,
            desc = desc,
            positiveBtnText = positiveBtnText,
            negativeBtnText = negativeBtnText,
            touchOutside = cancelOnClickOutside,
            positiveCallback = positiveCallback,
            negativeCallback = negativeCallback,
            cancelCallback = outsideCallback
        )).also {
            // Stored before show(), so dismissConfirmDialog can still reach the dialog if show()
            // fails.
            confirmDialog = it
        }
        checkUnexpectedLifecycleError(activity) {
            dialog.show()
        }
        MethodTracer.o(70211)
        return uuid
    }

    override fun dismissConfirmDialog() {
        MethodTracer.i(70212)
        if (activity.isActivityNotSafe()) {
            MethodTracer.o(70212)
            return
        }
        checkUnexpectedLifecycleError(activity) {
            // Removes the cancel listener first, so closing the dialog from code does not report a
            // cancel through it.
            confirmDialog?.setOnCancelListener(null)
            confirmDialog?.dismiss()
        }
        confirmDialog = null
        MethodTracer.o(70212)
    }

    override fun toast(text: String, isLongDuration: Boolean) {
        MethodTracer.i(70208)
        if (activity.isActivityNotSafe()) {
            MethodTracer.o(70208)
            return
        }
        // A true return means the custom handler showed the toast; false or a missing handler
        // falls back to a centred system Toast.
        if (customCashierDialog?.toast(text, isLongDuration) != true) {
            val toast =
                Toast.makeText(activity, text, if (isLongDuration) Toast.LENGTH_LONG else Toast.LENGTH_SHORT)
            toast.setGravity(Gravity.CENTER, 0, 0)
            toast.show()
        }
        MethodTracer.o(70208)
    }

    /**
     * Checks activity state again just before acting and logs and reports any exception from the
     * action instead of throwing it. For example, if show() throws on a destroyed window, the
     * caller carries on and an event is reported.
     */
    private fun checkUnexpectedLifecycleError(activity: Activity, action: () -> Unit) {
        MethodTracer.i(70213)
        if (activity.isActivityNotSafe()) {
            CashierEventReporter.reportUnExpectedResult(
                "CashierDialog",
                "checkUnexpectedLifecycleError",
                "activity is not safe, ${activity.getRelatedReportInfo()}",
            )
            MethodTracer.o(70213)
            return
        }
        try {
            action.invoke()
        } catch (e: Exception) {
            logE(e)
            CashierEventReporter.reportUnExpectedResult(
                "CashierDialog",
                "checkUnexpectedLifecycleError",
                "exception: ${e.message}, ${activity.getRelatedReportInfo()}",
            )
        }
        MethodTracer.o(70213)
    }

    /**
     * Builds the thread name and id plus the activity's finishing, destroyed and config-change
     * flags to attach to reports.
     */
    private fun Activity.getRelatedReportInfo(): String {
        MethodTracer.i(70214)
        val infoStr = "thread: ${Thread.currentThread().name}-${Thread.currentThread().id}, " + run {
                "isFinishing: $isFinishing, " +
                    "isDestroyed: $isDestroyed, " +
                    "isChangingConfigurations: $isChangingConfigurations"
            }
        MethodTracer.o(70214)
        return infoStr
    }

    /**
     * True when the activity is finishing, destroyed or changing configuration; any one of these
     * makes showing or dismissing dialogs skipped.
     */
    private fun Activity.isActivityNotSafe(): Boolean {
        MethodTracer.i(70207)
        val isActivityNotSafe = isFinishing ||
            isDestroyed ||
            isChangingConfigurations
        MethodTracer.o(70207)
        return isActivityNotSafe
    }
}
