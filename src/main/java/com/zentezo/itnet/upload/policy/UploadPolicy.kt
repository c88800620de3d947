/*
 * Drives one upload attempt: start suspends while the session voucher is requested and reports the
 * result to UploadRds. applySession then stores the session on the task, derives its upload path,
 * emits an APPLY_SESSION event and hands the task to a passway. selectPassway picks the multipart
 * or whole-object passway from the session's file system and the file size. resumeUpload and
 * cancelUpload make that same choice again from the voucher already kept on the task, and each of
 * these calls builds and returns a new passway object.
 */
package com.zentezo.itnet.upload.policy

import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.zentezo.component.tekiapm.tracer.block.BlockTracer
import com.zentezo.itnet.upload.common.UploadTask
import com.zentezo.itnet.upload.model.FileInfo
import com.zentezo.itnet.upload.model.PassEvent
import com.zentezo.itnet.upload.model.RetryConfig
import com.zentezo.itnet.upload.model.SessionVoucherResult
import com.zentezo.itnet.upload.model.UploadConfig
import com.zentezo.itnet.upload.model.UploadStatus
import com.zentezo.component.itnet.upload.observer.ProgressListener
import com.zentezo.itnet.upload.passway.IPassway
import com.zentezo.itnet.upload.passway.PassEventListener
import com.zentezo.itnet.upload.passway.UploadMultiPart
import com.zentezo.itnet.upload.passway.UploadObject
import com.dorvinia.socket.network.util.CommErrorCode
import com.zentezo.component.itnet.upload.rds.UploadRds
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.CoroutineContext

/**
 * 上传策略管理器：
 * 1. 申请上传凭证
 * 2. 根据凭证与文件大小决策使用直传或分片通道
 * 3. 代理恢复/取消操作到具体通道
 */
class UploadPolicy(override val coroutineContext: CoroutineContext): CoroutineScope {
    /**
     * One requester per policy, reused for every start call.
     */
    private var voucherRequester = SessionVoucherRequester()

    /**
     * 获取上传凭证并选择合适通道开始上传。
     *
     * @param config SDK 配置
     * @param taskInfo 上传任务
     * @param eventListener 通道事件回调
     * @param progressListener 进度回调
     * @return 选定的上传通道实现
     */
    suspend fun start(
        config: UploadConfig,
        taskInfo: UploadTask,
        eventListener: PassEventListener?,
        progressListener: ProgressListener?
    ): IPassway?{
        MethodTracer.i(37667)
        //1.鉴权 申请上传凭证
        val voucherRes = voucherRequester.requestVoucher(config,  taskInfo)
        UploadRds.uploadGetToken(
            config.appId,
            config.hostAPP,
            taskInfo.taskId,
            voucherRes.cost,
            voucherRes.code,
            voucherRes.code,
            voucherRes.msg
        )

        //任务类型为暂停或者取消就不在继续上传
        if(taskInfo.status == UploadStatus.SUSPENDED || taskInfo.status == UploadStatus.CANCELED){
            MethodTracer.o(37667)
            return null
        }
        val passway = applySession(taskInfo,voucherRes,eventListener,progressListener)
        MethodTracer.o(37667)
        return passway
    }

    /**
     * 断点续传入口，复用上传流程。
     */
    fun resumeUpload(
        task: UploadTask,
        eventListener: PassEventListener?,
        progressListener: ProgressListener?,
    ): IPassway? {
        MethodTracer.i(37668)
        // A missing file is reported as a parameter error, while cancelUpload below requires
        // fileInfo and throws on null.
        if (task.fileInfo == null) {
            eventListener?.onFail(task.taskId,CommErrorCode.ERROR_CODE_PARAM_ERROR,"fileInfo is null!")
            MethodTracer.o(37668)
            return null
        }
        // The file system comes from the voucher stored by an earlier applySession; with no
        // voucher it is null and the whole-object passway is chosen.
        val passway = selectPassway(task.fileInfo!!, task.voucher?.fileSystem)
        passway.resume(task,eventListener,progressListener)
        MethodTracer.o(37668)
        return passway
    }

    /**
     * 取消上传任务。
     */
    fun cancelUpload(task: UploadTask, eventListener: PassEventListener?): IPassway? {
        MethodTracer.i(37671)
        // Same choice as resumeUpload, made again from the task's stored voucher and file size.
        val passway = selectPassway(task.fileInfo!!, task.voucher?.fileSystem)
        passway.cancel(task,eventListener)
        MethodTracer.o(37671)
        return passway
    }

    //===功能代码====================================================================================================================================================================

    /**
     * 应用服务端返回的 Session 凭证，填充关键信息并触发通道开始上传。
     */
    private fun applySession(
        task: UploadTask,
        voucherRes: SessionVoucherResult,
        eventListener: PassEventListener?,
        progressListener: ProgressListener?
    ):IPassway? {
        MethodTracer.i(37677)
        //鉴权/申请上传失败
        if (voucherRes.code != 200) {
            eventListener?.onFail(task.taskId, voucherRes.code, voucherRes.msg)
            MethodTracer.o(37677)
            return null
        }
        // Stored before the path lookup so that resumeUpload and cancelUpload can later read the
        // file system from the task.
        task.voucher = voucherRes.session

        //解析上传的文件及服务器存储的路径，当上传文件名和返回的对不上时就不处理
        if (voucherRes.session?.fileNames != null) {
            for (fileNamesBean in voucherRes.session?.fileNames!!) {
                if (fileNamesBean.source != null && fileNamesBean.source!!.startsWith(
                        task.fileInfo?.fileName ?: ""
                    )
                ) {
                    task.uploadPath = fileNamesBean.target ?: ""
                }
            }
        }

        //申请上传凭证成功
        eventListener?.onChange(task.taskId,PassEvent(PassEvent.EventId.APPLY_SESSION, task))

        // This check comes after the APPLY_SESSION event, so a task without file info gets that
        // event and then a null result with no onFail.
        val fileInfo = task.fileInfo
        if (fileInfo == null) {
            MethodTracer.o(37677)
            return null
        }
        // Uses the file system from this new session, not one stored earlier.
        val passway = selectPassway(fileInfo, voucherRes.session?.fileSystem)
        passway.upload(task,eventListener,progressListener)
        MethodTracer.o(37677)
        return passway
    }

    /**
     * 根据文件大小与存储类型挑选合适的上传通道。
     */
    private fun selectPassway(fileInfo: FileInfo, fileSystem: String?): IPassway{
        MethodTracer.i(37680)
        val passway: IPassway
        val res = RetryConfig.Companion
        // Multipart is chosen only when the size is strictly above the threshold for the matched
        // file system. The extended system has its own threshold, while standard and alternate
        // share the standard one. A file exactly at the threshold, or any unknown or null file
        // system, goes to the whole-object upload.
        if ((fileSystem == res.extendedFileSystem() && fileInfo.fileSize > res.extendedMultipartThreshold())
            || (fileSystem == res.standardFileSystem() && fileInfo.fileSize > res.standardMultipartThreshold())
            || (fileSystem == res.alternateFileSystem() && fileInfo.fileSize > res.standardMultipartThreshold())) {
            passway = UploadMultiPart()
        } else {
            passway = UploadObject()
        }
        MethodTracer.o(37680)
        return passway
    }

}
