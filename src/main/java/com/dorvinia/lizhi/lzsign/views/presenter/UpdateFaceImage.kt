package com.dorvinia.lizhi.lzsign.views.presenter

import com.zentezo.component.basetool.io.FileUtils
import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.dorvinia.lizhi.lzsign.R
import com.dorvinia.lizhi.lzsign.base.BaseActivity
import com.dorvinia.lizhi.lzsign.bean.AuthInfo
import com.dorvinia.lizhi.lzsign.utils.LZSToastUtils

/**
 * Checks the local portrait image, shows it in the form and uploads it under the "face" type.
 */
internal suspend fun LZSAuthorizeImpl.updateFaceImage(info: AuthInfo, activity: BaseActivity) {
    // Every return below must call MethodTracer.o with this same id, or the traced span stays
    // open.
    MethodTracer.i(69230)
    val path = info.identityPortraitPicLocalPath
    if (!FileUtils.isFileExist(path)) {
        LZSToastUtils.showLongToast(
            getActivity(this),
            activity.getString(R.string.image_upload_face_exist_problem)
        )
        MethodTracer.o(69230)
        return
    }

    // Runs only after the existence check passes, so a path starting with "http" is rejected here.
    if (path.startsWith("http")) {
        LZSToastUtils.showLongToast(
            getActivity(this),
            activity.getString(R.string.image_upload_http_problem)
        )
        resetIdentityImage("face")
        MethodTracer.o(69230)
        return
    }
    // A null bitmap ends the call quietly, with no upload and no toast.
    val faceBitmap = callLoadImage(this, info.identityPortraitPicLocalPath)
    if (faceBitmap != null) {
        binding.identityPortraitImage.run {
            // The image is disabled before the upload starts, so it cannot be tapped while the
            // upload runs.
            isEnabled = false
            setImageBitmap(faceBitmap)
        }
        callUploadPhoto(this, path, "face")
    }
    MethodTracer.o(69230)
}
