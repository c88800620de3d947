/*
 * Shows a download's progress in a dialog's bar and percentage text. On failure, or on finish
 * whatever the success flag, it dismisses the dialog and finishes the Activity. The context must
 * be an Activity, since every callback casts it.
 */
package com.zentezo.component.fdogsdk.impl

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.widget.ProgressBar
import android.widget.TextView

import com.zentezo.component.fdogsdk.R
import com.zentezo.component.fdogsdk.interfaces.IDownLoadCallback
import com.zentezo.component.tekiapm.tracer.block.MethodTracer

class DialogProgressCallback(
    private val context: Context,
    private val progressBar: ProgressBar,
    private val progressText: TextView,
    private val dialog: Dialog
) : IDownLoadCallback {
    override fun onDownloadFailed(url: String?, e: Exception?) {
        MethodTracer.i(72982)
        dialog.dismiss()
        (context as Activity).finish()
        MethodTracer.o(72982)
    }

    override fun onDownloadFinish(url: String?, filePath: String?, success: Boolean) {
        MethodTracer.i(72983)
        dialog.dismiss()
        (context as Activity).finish()
        MethodTracer.o(72983)
    }

    override fun onProgressChanged(url: String?, progress: Float) {
        MethodTracer.i(72981)
        // UI updates are skipped once the Activity is finishing or destroyed. Progress is a 0..1
        // fraction, so 0.425 sets the bar to 42 and the text from "42%".
        if (!((context as Activity).isFinishing || context.isDestroyed)) {
            progressBar.progress = (progress * 100).toInt()
            progressText.text = context.getString(
                R.string.lz_fdog_notification_downloading_msg,
                (progress * 100).toInt().toString() + "%"
            )
        }
        MethodTracer.o(72981)
    }
}
