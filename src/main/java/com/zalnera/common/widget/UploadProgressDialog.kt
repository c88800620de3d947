/*
 * A centered, fixed-size, non-cancelable dialog that shows upload progress on a circular view with
 * a percentage label and a cancel button. Callers push progress as a fraction through
 * setProgress2. Reaching exactly 1 hides the percentage and the cancel button and shows the
 * completion icon and tips instead. Each dismissal, including the one from the cancel button,
 * first resets the progress to 0. The dismissal then triggers the callback registered with
 * setDismissCallback.
 */
package com.zalnera.common.widget

import android.annotation.SuppressLint
import android.app.Dialog
import android.content.Context
import android.view.Gravity
import android.widget.TextView
import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.zalnera.base.ext.setGone
import com.zalnera.base.ext.setVisible
import com.zalnera.common.views.CircleProgressView
import com.dorvinia.cylavik.authentication.ui.widgets.IconFontTextView
import com.dorvinia.cylavik.commonbusiness.R
import kotlin.math.roundToInt

@SuppressLint("SetTextI18n")
class UploadProgressDialog(context: Context) : Dialog(context, R.style.Dialog_upload) {

    /**
     * These views are looked up lazily, so they resolve against the layout set in init and must
     * not be read before setContentView runs.
     */
    private val cpv: CircleProgressView by lazy { findViewById<CircleProgressView>(R.id.cpv) }
    private val tv_cancel: TextView by lazy { findViewById<TextView>(R.id.tv_cancel) }
    private val tv_complete: IconFontTextView by lazy { findViewById<IconFontTextView>(R.id.tv_complete) }
    private val tv_complete_tips: TextView by lazy { findViewById<TextView>(R.id.tv_complete_tips) }
    private val tv_progress: TextView by lazy { findViewById<TextView>(R.id.tv_progress) }

    private var dismissCallback: ((UploadProgressDialog) -> Unit)? = null

    init {
        setContentView(R.layout.dialog_upload_progress)
        setCancelable(false)
        setCanceledOnTouchOutside(false)
        window?.setGravity(Gravity.CENTER)
        window?.apply {
            val lp = attributes
            val metrics = context.resources.displayMetrics
            // The size is given in dp: on a screen with density 3, the window becomes 765 by 462
            // pixels.
            lp?.width = (255 * metrics.density).roundToInt()
            lp?.height = (154 * metrics.density).roundToInt()
            setAttributes(lp)
        }
        cpv.progress = 0.0f
        // The callback runs once on dismiss. Clicking cancel dismisses the dialog, which runs it.
        setOnDismissListener {
            dismissCallback?.invoke(this)
        }
        tv_cancel.setOnClickListener {
            dismiss()
        }
    }

    override fun dismiss() {
        MethodTracer.i(49071)
        // The views are put back into the 0% state before closing, so a reused dialog reopens at
        // 0% with the cancel button visible.
        setProgress2(0f)
        super.dismiss()
        MethodTracer.o(49071)
    }

    fun setDismissCallback(callback: (UploadProgressDialog) -> Unit) {
        MethodTracer.i(49070)
        this.dismissCallback = callback
        MethodTracer.o(49070)
    }

    fun setProgress2(progress: Float) {
        MethodTracer.i(49072)
        // Progress is a fraction, and toInt truncates, so 0.456 shows as 45. Only an exact 1.0f
        // counts as complete, so 0.999 still shows 99%.
        val progressInt = (progress * 100).toInt()
        cpv.progress = progress
        if (progress == 1.0f) {
            tv_complete.setVisible()
            tv_progress.setGone()
            tv_cancel.setGone()
            tv_complete_tips.setVisible()
        } else {
            tv_complete_tips.setGone()
            tv_cancel.setVisible()
            tv_complete.setGone()
            tv_progress.setVisible()
            tv_progress.text = String.format(tv_progress.resources.getString(R.string.str_upload_percent), progressInt)
        }
        MethodTracer.o(49072)
    }
}
