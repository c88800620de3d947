/*
 * Stores the created upload task in the reference that UploadGameImgReviewStatusHandler matches
 * task ids against.
 */
package com.zalnera.minigame.mvvm.viewmodel

import com.zentezo.component.itnet.upload.common.UploadTask
import kotlin.jvm.internal.Ref

/**
 * 上传任务
 */
private class UploadGameImgReviewTaskSetter(private val uploadTaskRef: Ref.ObjectRef<UploadTask?>) :
    (UploadTask?) -> Unit {
    override fun invoke(it: UploadTask?) {
        // Passing null clears the reference, so later status events are ignored.
        uploadTaskRef.element = it
    }
}
