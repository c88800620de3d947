package com.zentezo.component.itnet.upload.passway

import com.zentezo.component.itnet.upload.model.PassEvent
import com.zentezo.component.itnet.upload.model.UploadResponse
import com.zentezo.component.itnet.upload.transport.IRequest

/**
 * Callbacks a passway uses to report events, completion or failure. Validation failures in
 * UploadObject use errCode -9 with no request or response.
 */
interface PassEventListener {
    /**
     * 执行事件的回调
     * @param taskId 事件ID
     * @param event 上传事件
     */
    fun onChange(taskId: String, event: PassEvent)

    /**
     * 上传完成
     */
    fun onComplete(taskId: String)

    /**
     * 上传失败
     * @param taskId 事件ID
     * @param errCode 错误码
     * @param errMsg 错误信息
     * @param request request请求结构
     * @param response response请求返回值
     * @param partNum 当前错误的分片号
     * @param fromUploadProcess 是否是上传中的错误
     */
    fun onFail(taskId: String, errCode: Int, errMsg: String?, request: IRequest? = null,
        response: UploadResponse? = null, partNum: Int? = null, fromUploadProcess: Boolean = true)
}
