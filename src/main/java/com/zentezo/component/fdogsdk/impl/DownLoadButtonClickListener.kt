/*
 * Click handler that downloads a file through an FDogRule unless a file already exists at the
 * target path. Progress goes straight into a bar and percentage text, and a successful finish
 * enables the install button. Failures are ignored, leaving the button as it was. The click report
 * is sent on both the early-return path and the download path.
 */
package com.zentezo.component.fdogsdk.impl

import android.content.Context
import android.view.View
import android.widget.ProgressBar
import android.widget.TextView

import com.zentezo.component.fdogsdk.R
import com.zentezo.component.fdogsdk.interfaces.IDownLoadCallback
import com.zentezo.component.tekiapm.cobra.click.CobraClickReport
import com.zentezo.component.tekiapm.tracer.block.MethodTracer

import java.io.File

internal class DownLoadButtonClickListener(
    private val rule: FDogRule,
    private val filePath: String,
    private val context: Context,
    private val url: String,
    private val progressBar: ProgressBar,
    private val progressText: TextView,
    private val installButton: TextView
) : View.OnClickListener {
    override fun onClick(view: View?) {
        MethodTracer.i(73163)
        CobraClickReport.startTrace(view)
        // Any existing file at filePath ends the click without downloading, whether or not that
        // file is complete. The trace is still closed before returning.
        if (File(filePath).exists()) {
            CobraClickReport.reportSafely(0)
            MethodTracer.o(73163)
            return
        }
        rule.downLoadFile(
            context,
            url,
            filePath,
            object : IDownLoadCallback {
                override fun onDownloadFailed(url: String?, e: Exception?) {
                }

                override fun onDownloadFinish(
                    url: String?,
                    filePath: String?,
                    success: Boolean
                ) {
                    MethodTracer.i(72988)
                    if (success) {
                        installButton.isEnabled = true
                    }
                    MethodTracer.o(72988)
                }

                override fun onProgressChanged(url: String?, progress: Float) {
                    MethodTracer.i(72987)
                    // The 0..1 fraction becomes a whole percent, so 0.07 gives 7. Unlike the
                    // dialog callback, nothing checks the Activity state here.
                    progressBar.progress = (progress * 100).toInt()
                    progressText.text = context.getString(
                        R.string.lz_fdog_notification_downloading_msg,
                        (progress * 100).toInt().toString() + "%"
                    )
                    MethodTracer.o(72987)
                }
            })
        CobraClickReport.reportSafely(0)
        MethodTracer.o(73163)
    }
}
