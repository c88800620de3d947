package com.dorvinia.lizhi.lzsign.views.presenter

import com.zentezo.component.basetool.io.FileUtils
import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.dorvinia.lizhi.lzsign.R
import com.dorvinia.lizhi.lzsign.base.BaseActivity
import com.dorvinia.lizhi.lzsign.bean.AuthInfo
import com.dorvinia.lizhi.lzsign.utils.LZSToastUtils

/**
 * Same flow as updateFaceImage, for the emblem image under the "signal" type.
 */
internal suspend fun LZSAuthorizeImpl.updateSignalImage(info: AuthInfo, activity: BaseActivity) {
    MethodTracer.i(69263)
    val path = info.identityEmblemPicLocalPath
    if (!FileUtils.isFileExist(path)) {
        LZSToastUtils.showLongToast(
            getActivity(this),
            activity.getString(R.string.image_upload_signal_exist_problem)
        )
        // A missing file also resets the "signal" image, so the form holds no stale picture.
        resetIdentityImage("signal")
        MethodTracer.o(69263)
        return
    }
    // Only paths that exist as files reach this check.
    if (path.startsWith("http")) {
        LZSToastUtils.showLongToast(
            getActivity(this),
            activity.getString(R.string.image_upload_http_problem)
        )
        resetIdentityImage("signal")
        MethodTracer.o(69263)
        return
    }

    // If the bitmap cannot be loaded, nothing is shown and nothing is uploaded.
    val signalBitmap = callLoadImage(this, info.identityEmblemPicLocalPath)
    if (signalBitmap != null) {
        binding.identityEmblemImage.run {
            isEnabled = false
            setImageBitmap(signalBitmap)
        }
        // Uses the path that was already checked, which is the same field that was just loaded.
        callUploadPhoto(this, path, "signal")
    }
    MethodTracer.o(69263)
}
