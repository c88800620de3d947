/*
 * Routes upload callbacks back to the fragment through its static helpers: the assigned upload id
 * is stored on it, and a cancel or an error refreshes its video state.
 */
package com.zentezo.zalnera.livebusiness.kotlin.startlive.view.fragments

import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.zalnera.common.manager.upload.EasyUploader
import com.dorvinia.cylavik.common.base.utils.ShowUtils

class UploadResultListener(private val fragment: StartLiveProfileFragment) : EasyUploader.OnUploadResult {
    override fun onCancel() {
        MethodTracer.i(107197)
        // This is the same refresh that onError does, but without the dialog and toast steps.
        StartLiveProfileFragment.onRefreshVideoState(fragment)
        MethodTracer.o(107197)
    }

    override fun onGetUploadId(uploadId: Long) {
        MethodTracer.i(107196)
        StartLiveProfileFragment.setUploadId(fragment, uploadId)
        MethodTracer.o(107196)
    }

    override fun uploadResult(uploadId: Long, isSuccuss: Boolean) {
    }

    override fun onError(msg: String) {
        MethodTracer.i(107198)
        StartLiveProfileFragment.onRefreshVideoState(fragment)
        // The safe call skips this when there is no upload dialog; otherwise the dialog is closed
        // before the toast shows msg.
        StartLiveProfileFragment.getUploadDialog(fragment)?.dismiss()
        ShowUtils.showToast(fragment.context, msg)
        MethodTracer.o(107198)
    }

}
