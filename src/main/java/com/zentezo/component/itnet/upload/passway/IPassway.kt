/*
 * Defines how an upload route is driven. upload and resume take listeners for results and
 * progress. cancel and pause take only the event listener and must stop the request in flight.
 */
package com.zentezo.component.itnet.upload.passway

import com.zentezo.component.itnet.upload.common.UploadTask
import com.zentezo.component.itnet.upload.observer.ProgressListener

interface IPassway {
    /**
     * 上传
     */
    fun upload(task: UploadTask, eventListener: PassEventListener?, progressListener: ProgressListener?)

    /**
     * 取消，需要中断请求
     */
    fun cancel(task: UploadTask, eventListener: PassEventListener?)

    /**
     * 暂停, 只需要中断请求
     */
    fun pause(task: UploadTask, eventListener: PassEventListener?)

    /**
     * 恢复传输
     */
    fun resume(task: UploadTask, eventListener: PassEventListener?, progressListener: ProgressListener?)
}
