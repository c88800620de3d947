/*
 * Uploads a mini-game battle report screenshot. The bitmap is first written to a local file at
 * quality 100. Only if that file exists and is not empty does the upload start through
 * PPRomaUploadManager, using the room id and review extra JSON from the model's gameInfo. A single
 * Ref.ObjectRef for the UploadTask is passed to both the task-created callback and the finish
 * callback. Failures go to the no-op callback.
 */
package com.zalnera.minigame.mvvm.viewmodel

import android.graphics.Bitmap

import com.zentezo.component.itnet.upload.common.UploadTask
import com.zalnera.upload.PPRomaUploadManager
import com.dorvinia.cylavik.common.base.utils.BitmapUtils

import kotlin.jvm.internal.Ref

/**
 * 上传小游戏战报截图
 */
class UploadGameImgReviewTask(private val bitmap: Bitmap, private val model: MiniGameViewModel) {

    suspend fun invoke() {
        /**
         * 大图上传任务
         */
        val uploadTask = Ref.ObjectRef<UploadTask?>()

        /**
         * 大图本地path
         */
        val bigImgPath =
            BitmapUtils.saveBitmapToFile(bitmap, 100)?.takeIf { it.length() > 0 }?.absolutePath
        // A failed save or an empty file leaves bigImgPath null, so nothing is uploaded and
        // nothing is reported.
        bigImgPath?.let {
            // If gameInfo is null, roomId is sent as null and extractInfo falls back to "".
            PPRomaUploadManager.uploadFile(
                filePath = it,
                gameType = 37,
                roomId = model.gameInfo?.gameRoomId,
                extractInfo = model.gameInfo?.gameReviewExtraJson ?: "",
                bizType = "gamereport",
                onTaskCreated = UploadGameImgReviewCallback1(uploadTask),
                onUploadFinish = UploadGameImgReviewCallback2(uploadTask, model),
                onUploadFail = UploadGameImgReviewCallback3
            )
        }

    }
}
