package com.dorvinia.cylavik.lzlogan.upload.callback

/**
 * Told of every log file upload (start, success, failure).
 */
interface ILogzUploadListener {
    fun onLogUploadStart(tId: String, uploadType: Int, uploadUrl: String?, filePath: String?)
    fun onLogUploadFailure(tId: String, type: Int, url: String?, path: String?, msg: String?)
    fun onLogUploadSuccess(tId: String, uploadType: Int, uploadUrl: String?, filePath: String?)
}
