/*
 * Listener for starting an upload. Success gets the server response, and failure gets an integer
 * error code.
 */
package com.dorvinia.cylavik.authentication.mvp.repository.callback

import com.cylavik.verify.protocol.LiZhiCommonVerify

interface IStartUploadListener {
    // 开始上传成功
    fun onStartUploadSuccess(resp: LiZhiCommonVerify.ResponseCommonVERStartUpload)

    // 开始上传失败
    fun onStartUploadFail(errorCode: Int)
}
