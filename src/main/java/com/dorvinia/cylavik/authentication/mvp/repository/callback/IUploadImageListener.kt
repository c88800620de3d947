/*
 * Listener for uploading a photo. Success gets the server response, and failure gets an integer
 * error code.
 */
package com.dorvinia.cylavik.authentication.mvp.repository.callback

import com.cylavik.verify.protocol.LiZhiCommonVerify

interface IUploadImageListener {
    // 上传照片成功
    fun onUploadImageSuccess(resp: LiZhiCommonVerify.ResponseCommonVERUploadImage)

    // 上传照片失败
    fun onUploadImageFail(errorCode: Int)
}
