/*
 * Chooses and starts the transfer path for one upload task. start suspends while uploadVoucher
 * applies for a session voucher and reports that request through UploadRds. Unless the task was
 * suspended or cancelled meanwhile, it hands off to dispatch, which stores the voucher on the
 * task, picks the remote upload path and launches a passway. resume and abortMultiPart skip the
 * voucher step and rebuild a passway from the voucher already stored on the task. passageway alone
 * decides between UploadMultiPart and UploadObject.
 */
package com.zentezo.component.itnet.upload.policy

import com.zentezo.component.itnet.base.utils.LogUtils
import com.zentezo.component.itnet.upload.common.UploadTask
import com.zentezo.component.itnet.upload.model.FileInfo
import com.zentezo.component.itnet.upload.model.PassEvent
import com.zentezo.component.itnet.upload.model.SessionVoucherResult
import com.zentezo.component.itnet.upload.model.UploadConfig
import com.zentezo.component.itnet.upload.model.UploadStatus
import com.zentezo.component.itnet.upload.observer.ProgressListener
import com.zentezo.component.itnet.upload.passway.IPassway
import com.zentezo.component.itnet.upload.passway.PassEventListener
import com.zentezo.component.itnet.upload.passway.UploadMultiPart
import com.zentezo.component.itnet.upload.passway.UploadObject
import com.zentezo.component.itnet.upload.rds.UploadRds
import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope

class UploadPolicy internal constructor(override val coroutineContext: CoroutineContext) : CoroutineScope {

    private var uploadVoucher: UploadVoucher = UploadVoucher()

    private val TAG = "UploadPolicy"

    suspend fun start(
        config: UploadConfig,
        task: UploadTask,
        eventListener: PassEventListener?,
        progressListener: ProgressListener?
    ): IPassway? {
        // Each MethodTracer.i here is matched by an o with the same number before every return, so
        // any new exit path needs its own o call.
        MethodTracer.i(75838)
        // Suspends until the voucher request returns; its cost, code and msg feed the report
        // below, and its session drives dispatch.
        val voucherResult = uploadVoucher.applyUpload(config, task)
        LogUtils.debug(TAG, "upload applyUpload() taskid: ${task.taskId}, fileNames:${voucherResult.session?.fileNames}")

        // 获取凭证rds打点
        UploadRds.uploadGetToken(
            config.appId,
            config.hostAPP,
            task.taskId,
            voucherResult.cost,
            voucherResult.code,
            voucherResult.code,
            voucherResult.msg
        )

        // This check runs only after the voucher is applied and reported, so a task now SUSPENDED
        // or CANCELED returns null with no passway and no listener callback.
        if (task.status == UploadStatus.SUSPENDED ||
            task.status == UploadStatus.CANCELED
        ) {
            MethodTracer.o(75838)
            return null
        }
        val ret = dispatch(task, voucherResult, eventListener, progressListener)
        MethodTracer.o(75838)
        return ret
    }

    fun resume(
        task: UploadTask,
        eventListener: PassEventListener?,
        progressListener: ProgressListener?
    ): IPassway? {
        MethodTracer.i(75839)
        // Without fileInfo no passway can be chosen, so the listener gets code -9 and the caller
        // gets null.
        if (task.fileInfo == null) {
            eventListener?.onFail(task.taskId, -9, "fileInfo is null!")
            MethodTracer.o(75839)
            return null
        }
        // The file system comes from the voucher stored by an earlier dispatch; if none was stored
        // it is null, and passageway picks UploadObject.
        val passway =
            passageway(task.fileInfo!!, task.voucher?.fileSystem)
        passway.resume(task, eventListener, progressListener)
        MethodTracer.o(75839)
        return passway
    }

    fun abortMultiPart(
        task: UploadTask,
        eventListener: PassEventListener?
    ): IPassway? {
        MethodTracer.i(75840)
        // Uses the same size and file system rules as resume, so with unchanged fileInfo and
        // voucher, cancel goes to the same passway type that ran the upload.
        val passway =
            passageway(task.fileInfo!!, task.voucher?.fileSystem)
        passway.cancel(task, eventListener)
        MethodTracer.o(75840)
        return passway
    }

    private fun dispatch(
        task: UploadTask,
        voucherRes: SessionVoucherResult,
        eventListener: PassEventListener?,
        progressListener: ProgressListener?
    ): IPassway? {
        MethodTracer.i(75841)
        // Only code 200 counts as success; any other code goes to onFail with the voucher's code
        // and msg, and the method returns null.
        if (voucherRes.code == 200) {
            task.voucher = voucherRes.session
            // Each source name is compared with the custom file name if one is set, or else with
            // the local file name. Every match overwrites uploadPath, so the last matching entry
            // wins, and a null target sets an empty path.
            voucherRes.session?.fileNames?.forEach {
                if (task.customFileName.isNullOrBlank()) {
                    if (it.source?.endsWith(task.fileInfo?.fileName ?: "") == true) {
                        task.uploadPath = it.target ?: ""
                    }
                } else {
                    if (it.source?.endsWith(task.customFileName ?: "") == true) {
                        task.uploadPath = it.target ?: ""
                    }
                }
            }
            // This event fires before the fileInfo check below, so listeners see it even when no
            // upload starts.
            eventListener?.onChange(task.taskId, PassEvent(PassEvent.EventId.APPLY_SESSION, task))

            val fileInfo = task.fileInfo
            if (fileInfo == null) {
                MethodTracer.o(75841)
                return null
            }
            val passway = passageway(fileInfo, voucherRes.session?.fileSystem)
            passway.upload(task, eventListener, progressListener)
            MethodTracer.o(75841)
            return passway
        } else {
            eventListener?.onFail(task.taskId, voucherRes.code, voucherRes.msg)
        }
        MethodTracer.o(75841)
        return null
    }


    private fun passageway(fileInfo: FileInfo, fileSystem: String?): IPassway {
        MethodTracer.i(75842)
        // 分片上传阈值：s3 为 5MB，oss 和 romefs 为 512KB
        val ret = when {
            // The comparisons are strict. A 1 MB file goes multipart on oss or romefs but stays a
            // single object on s3. A file of exactly 524288 bytes on oss uses UploadObject, as
            // does any other or null file system.
            fileSystem == "s3" && fileInfo.fileSize > 5242880L -> {
                LogUtils.debug(TAG, "upload passway UploadMultiPart() ")
                UploadMultiPart()
            }
            fileSystem == "oss" && fileInfo.fileSize > 524288L -> {
                LogUtils.debug(TAG, "upload passway UploadMultiPart() ")
                UploadMultiPart()
            }
            fileSystem == "romefs" && fileInfo.fileSize > 524288L -> {
                LogUtils.debug(TAG, "upload passway UploadMultiPart() ")
                UploadMultiPart()
            }
            else -> {
                LogUtils.debug(TAG, "upload passway UploadObject() ")
                UploadObject()
            }
        }
        MethodTracer.o(75842)
        return ret
    }
}
