/*
 * Shows a centred, fixed-size confirmation dialog with two service choices and a close action, and
 * reports the user's pick through a listener. create stores the listener and then calls show. show
 * builds the tip text with a clickable entry and wires the two buttons. Each path dismisses the
 * dialog first and then calls the matching listener method, skipped when the listener is null.
 */
package com.zalnera.social.biz.chat.views.widget

import android.app.Dialog
import android.content.Context
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.view.Gravity
import android.view.View
import com.zalnera.social.R
import com.dorvinia.cylavik.common.base.utils.PPClickableSpan as BaseClickableSpan
import com.dorvinia.cylavik.sdk.platformtools.ResUtil
import kotlin.math.roundToInt

class OrderGetConfirmDialog(context: Context) : Dialog(context, R.style.CommonScaledDialog) {
    // the views of R.layout.dialog_order_get_confirm (were kotlinx.android.synthetic properties)
    private val llVoiceServiceDismiss: android.widget.TextView get() = findViewById(R.id.llVoiceServiceDismiss)
    /**
     * Each getter calls findViewById on every access, so it only finds its view after
     * setContentView in init has run.
     */
    private val llVoiceServiceStart: android.widget.LinearLayout get() = findViewById(R.id.llVoiceServiceStart)
    private val tvServiceProtocol: android.widget.TextView get() = findViewById(R.id.tvServiceProtocol)

    companion object {
        fun create(context: Context, listenter: OnOrderGetConfirmDialogListenter? = null): OrderGetConfirmDialog {

            return OrderGetConfirmDialog(context).also {
                it.mOnOrderGetConfirmDialogListener = listenter
                it.show()
            }
        }

        private fun handleCloseClick(dialog: OrderGetConfirmDialog, view: View) {
            dialog.dismiss()
            dialog.mOnOrderGetConfirmDialogListener?.onCloseClick()
        }

        private fun handleServiceClick(dialog: OrderGetConfirmDialog, view: View) {
            dialog.dismiss()
            dialog.mOnOrderGetConfirmDialogListener?.onOfficalServiceClick()
        }
    }

    init {
        setContentView(R.layout.dialog_order_get_confirm)
        setCancelable(true)
        window?.setGravity(Gravity.CENTER)
        window?.attributes = window?.attributes?.apply {
            // Sizes are given in dp and scaled by screen density; at density 2.0 this gives 606 by
            // 782 pixels.
            this.width = (303 * context.resources.displayMetrics.density).roundToInt()
            this.height = (391 * context.resources.displayMetrics.density).roundToInt()
        }
    }

    /**
     * Read at click time, not at show time, so it can be replaced while the dialog is open.
     */
    var mOnOrderGetConfirmDialogListener: OnOrderGetConfirmDialogListenter? = null

    interface OnOrderGetConfirmDialogListenter {
        fun onNormalServiceClick()
        fun onOfficalServiceClick()
        fun onCloseClick()
    }

    /**
     * Runs on every show, so the span and click listeners are set again each time the dialog is
     * reopened.
     */
    override fun show() {
        super.show()
        try {
            val wholeTip = ResUtil.getString6(R.string.order_confirmdialog_tip_others_service)
            val spanTip = ResUtil.getString6(R.string.order_confirmdialog_tip_others_service_entry)

            val serviceEntryClickSpan = object : BaseClickableSpan() {
                override fun onClick(widget: View) {
                    dismiss()
                    mOnOrderGetConfirmDialogListener?.onNormalServiceClick()
                }
            }

            val ssb = SpannableStringBuilder()
                .append(wholeTip)
                .apply {
                    // If the entry text is not inside the whole tip, indexOf returns -1, setSpan
                    // throws, and the catch leaves the protocol text unset.
                    val clickSpanStartIndex = wholeTip.indexOf(spanTip, startIndex = 0, ignoreCase = false)
                    setSpan(serviceEntryClickSpan, clickSpanStartIndex, clickSpanStartIndex + spanTip.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                }
            // Without this movement method the span would not receive taps.
            tvServiceProtocol.movementMethod = LinkMovementMethod.getInstance()
            tvServiceProtocol.setText(ssb)
        } catch (t: Throwable) {

        }

        // These listeners sit outside the try, so both buttons still work when the tip text setup
        // fails.
        llVoiceServiceDismiss?.setOnClickListener {
            handleCloseClick(this, it)
        }

        llVoiceServiceStart?.setOnClickListener {
            handleServiceClick(this, it)
        }
    }


}
