package com.zentezo.itnet.upload.passway

import com.zentezo.itnet.upload.common.UploadTask
import com.zentezo.component.itnet.upload.observer.ProgressListener

/**
 * 上传通道层统一操作接口。
 */
interface IPassway {
    /**
     * 启动上传：申请凭证后由具体通道实现完成上传逻辑。
     *
     * @param task 当前上传任务
     * @param passwayEventListener 通道事件回调
     * @param progressListener 进度回调
     */
    fun upload(
        task: UploadTask,
        passwayEventListener: PassEventListener?,
        progressListener: ProgressListener?
    )

    /**
     * 恢复上传（一般用于断点续传场景），会复用 upload 的主流程。
     *
     * @param task 当前上传任务
     * @param passwayEventListener 通道事件回调
     * @param progressListener 进度回调
     */
    fun resume(
        task: UploadTask,
        passwayEventListener: PassEventListener?,
        progressListener: ProgressListener?
    )

    /**
     * 暂停上传（用于断点续传前的中断）。
     *
     * @param task 当前上传任务
     * @param passwayEventListener 通道事件回调(当前实现可忽略)
     */
    fun pause(
        task: UploadTask,
        passwayEventListener: PassEventListener?
    )

    /**
     * 取消上传，停止请求并清理请求状态。
     *
     * @param task 当前上传任务
     * @param passwayEventListener 通道事件回调(当前实现可忽略)
     */
    fun cancel(
        task: UploadTask,
        passwayEventListener: PassEventListener?
    )
}
