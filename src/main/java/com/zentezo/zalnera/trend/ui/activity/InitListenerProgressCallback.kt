/*
 * Receives video upload progress and updates the progress dialog on the main thread within the
 * activity's lifecycle scope. Once progress reaches 1, it dismisses that dialog and shows the
 * request loading dialog.
 */
package com.zentezo.zalnera.trend.ui.activity

import androidx.lifecycle.lifecycleScope
import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * 视频发布进度监听
 **/
internal class InitListenerProgressCallback(private val activity: PublicTrendActivity) :
    (Float) -> Unit {
    override fun invoke(progress: Float) {
        MethodTracer.i(37186)
        activity.lifecycleScope.launch(Dispatchers.Main) {
            activity.setVideoUploadProgressDialog(progress)

            if (progress >= 1) {
                // 上传完成
                activity.dismissVideoUploadProgressDialog()
                activity.showRequestLoadingDialog()
            }
        }
        MethodTracer.o(37186)
    }
}
