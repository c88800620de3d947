/*
 * Logs upload results for game image review, but only for the task held in the reference that
 * UploadGameImgReviewTaskSetter fills.
 */
package com.zalnera.minigame.mvvm.viewmodel

import com.zentezo.component.itnet.upload.common.UploadTask
import com.zentezo.component.itnet.upload.model.UploadStatus
import com.zalnera.minigame.common.log.MiniGameLogServiceProvider
import com.dorvinia.cylavik.common.base.router.ModuleServiceUtil
import kotlin.jvm.internal.Ref

private class UploadGameImgReviewStatusHandler(
    private val uploadTaskRef: Ref.ObjectRef<UploadTask?>,
    private val viewModel: MiniGameViewModel
) : (String, UploadStatus, Int?, String?) -> Unit {
    /**
     * 上传状态回调
     */
    override fun invoke(
        taskId: String,
        uploadStatus: UploadStatus,
        errorCode: Int?,
        errorMessage: String?
    ) {
        // Events for other task ids are ignored, and so is every event while the reference is
        // still null.
        if (uploadTaskRef.element?.taskId == taskId) {
            when (uploadStatus) {
                UploadStatus.SUCCESS -> {
                    // The logged url is the CDN host followed directly by the upload path, with no
                    // separator added.
                    MiniGameLogServiceProvider.get().miniGameLog.i("${viewModel.gameInfo?.gameName ?: ""}图片审核->上传图片成功 url=${ModuleServiceUtil.HostService.hostModuleService.getPicCdnHost()}${uploadTaskRef.element?.uploadPath}")
                }
                // Only these three statuses log a failure, and errorCode and errorMessage are left
                // out of that log. Other statuses log nothing.
                UploadStatus.INVALID, UploadStatus.FAIL, UploadStatus.CANCELED -> {
                    MiniGameLogServiceProvider.get().miniGameLog.i("${viewModel.gameInfo?.gameName ?: ""}图片审核->上传图片失败")
                }
                else -> {
                }
            }
        }
    }
}
