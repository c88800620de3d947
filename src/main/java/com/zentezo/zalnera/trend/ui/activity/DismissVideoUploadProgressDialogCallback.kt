/*
 * A stateless singleton that takes an UploadProgressDialog and does nothing beyond the paired
 * tracer calls, for use as a dismiss callback.
 */
package com.zentezo.zalnera.trend.ui.activity

import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.zalnera.common.widget.UploadProgressDialog

/**
 * 关闭视频上传进度对话框时使用的空回调
 **/
internal object DismissVideoUploadProgressDialogCallback : (UploadProgressDialog) -> Unit {
    override fun invoke(dialog: UploadProgressDialog) {
        MethodTracer.i(37171)
        MethodTracer.o(37171)
    }
}
