package com.zalnera.minigame.mvvm.viewmodel

import android.graphics.Bitmap
import com.zentezo.component.itnet.upload.common.UploadTask
import com.zentezo.component.itnet.upload.model.UploadStatus
import com.zalnera.upload.PPRomaUploadManager
import com.dorvinia.cylavik.common.base.router.ModuleServiceUtil
import com.dorvinia.cylavik.common.base.utils.BitmapUtils
import kotlin.coroutines.resume
import kotlinx.coroutines.suspendCancellableCoroutine

/**
 * Uploads a game's screen for review (business type 37, the game report) with the game's review
 * extra; gives the picture's URL, or "" when the bitmap could not be saved or the upload failed.
 */
internal suspend fun uploadBitmap(extraJson: String?, bitmap: Bitmap): String {
    val path = BitmapUtils.saveBitmapToFile(bitmap, 100)?.takeIf { it.length() > 0 }?.absolutePath
        ?: return ""
    return suspendCancellableCoroutine { cont ->
        var task: UploadTask? = null
        PPRomaUploadManager.commonUpload(
            filePath = path,
            businessType = 37,
            extraJson = extraJson ?: "",
            taskCreated = { task = it },
            onChange = { _, status, _, _ ->
                if (cont.isActive) {
                    when (status) {
                        UploadStatus.SUCCESS -> cont.resume(
                            ModuleServiceUtil.HostService.hostModuleService.getPicCdnHost() + (task?.uploadPath ?: "")
                        )
                        UploadStatus.INVALID, UploadStatus.FAIL, UploadStatus.CANCELED -> cont.resume("")
                        else -> {}
                    }
                }
            }
        )
    }
}
