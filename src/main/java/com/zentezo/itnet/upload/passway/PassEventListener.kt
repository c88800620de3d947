package com.zentezo.itnet.upload.passway

import com.zentezo.itnet.upload.model.PassEvent

/**
 * 通道事件回调接口。
 */
interface PassEventListener {
    /**
     * 上传成功回调。
     */
    fun onComplete(taskId: String)

    /**
     * 上传失败回调。
     *
     * @param errorCode 错误码
     * @param errorMsg 错误信息
     */
    fun onFail(taskId: String, errorCode: Int, errorMsg: String?)

    /**
     * 通道内部事件通知（如获取上传凭证成功、开始上传等）。
     *
     * @param event 通道事件
     */
    fun onChange(taskId: String, event: PassEvent)
}
