/*
 * Saves a bitmap to a file and uploads it for game image review, tagged with the current live id
 * and the game's review extra data. A shared Ref carries the upload task from UploadTaskRefSetter
 * to UploadStatusCallback so that status events can be matched to this upload.
 */
package com.zentezo.zalnera.live.service.roomGame.mvvm.viewmodel

import android.graphics.Bitmap

import com.zentezo.component.itnet.upload.common.UploadTask
import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.zalnera.upload.PPRomaUploadManager
import com.dorvinia.cylavik.common.base.utils.BitmapUtils
import com.dorvinia.cylavik.livebusiness.liveplayer.LivePlayerHelper

import kotlin.jvm.internal.Ref

suspend fun uploadGameImgReview(bitmap: Bitmap, viewModel: LiveMiniGameViewModel) {
    MethodTracer.i(94607)
    // Starts empty and is filled only when the upload manager hands back the task.
    val uploadTaskRef: Ref.ObjectRef<UploadTask?> = Ref.ObjectRef()
    // An empty or missing image file is not uploaded
    val path: String? = BitmapUtils.saveBitmapToFile(bitmap, 100)?.takeIf { it.length() > 0 }?.absolutePath
    if (path != null) {
        // With no game info or no review extra, an empty string is sent. The trailing lambda
        // ignores all four of its arguments.
        PPRomaUploadManager.uploadFile(
            filePath = path,
            taskId = 37,
            liveId = LivePlayerHelper.getInstance().getLiveId(),
            reportExtra = viewModel.getGameInfoVia()?.gameReviewExtraJson ?: "",
            customTaskId = "gamereport",
            taskBack = UploadTaskRefSetter(uploadTaskRef),
            statusBack = UploadStatusCallback(uploadTaskRef),
        ) { _, _, _, _ -> }
    }
    MethodTracer.o(94607)
}
