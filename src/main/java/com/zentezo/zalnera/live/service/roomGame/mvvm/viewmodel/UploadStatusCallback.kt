/*
 * Logs the result of the game image review upload from the status events of the upload manager. It
 * reads the task that UploadTaskRefSetter stored in the shared Ref. An event whose task id differs
 * from that task's id is ignored.
 */
package com.zentezo.zalnera.live.service.roomGame.mvvm.viewmodel

import com.zentezo.component.itnet.upload.common.UploadTask
import com.zentezo.component.itnet.upload.model.UploadStatus
import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.zentezo.zalnera.live.service.common.log.LiveRoomLogServiceProvider
import com.dorvinia.cylavik.common.base.router.ModuleServiceUtil

import kotlin.jvm.internal.Ref

internal class UploadStatusCallback(private val uploadTaskRef: Ref.ObjectRef<UploadTask?>) :
    (String, UploadStatus, Int?, String?) -> Unit {
    override fun invoke(taskId: String, status: UploadStatus, errorCode: Int?, errorMsg: String?) {
        MethodTracer.i(94581)
        // Before the task is stored this is null, so the id check fails and the event is dropped.
        val currentTask = uploadTaskRef.element
        // Only status changes of the task started by this upload are logged
        if (currentTask?.taskId == taskId) {
            when {
                // The logged URL is the CDN host joined directly to the upload path. A null path
                // appears as the text null.
                status == com.zentezo.component.itnet.upload.model.UploadStatus.SUCCESS ->
                    LiveRoomLogServiceProvider.miniGame.i(
                        "你画我猜图片审核->上传图片成功 url=${ModuleServiceUtil.HostService.hostModuleService.getPicCdnHost()}${uploadTaskRef.element?.uploadPath}"
                    )
                // Invalid, failed and canceled all log the same failure message. Any other status
                // logs nothing.
                status == com.zentezo.component.itnet.upload.model.UploadStatus.INVALID ||
                    status == com.zentezo.component.itnet.upload.model.UploadStatus.FAIL ||
                    status == com.zentezo.component.itnet.upload.model.UploadStatus.CANCELED ->
                    LiveRoomLogServiceProvider.miniGame.i("你画我猜图片审核->上传图片失败")
            }
        }
        MethodTracer.o(94581)
    }
}
