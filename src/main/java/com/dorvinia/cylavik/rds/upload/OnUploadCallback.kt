package com.dorvinia.cylavik.rds.upload

/**
 * Progress of an upload task; errorType 0 network/HTTP, 1 server answer, 2 local file problem.
 */
interface OnUploadCallback {

    fun onStart(task: UploadTask)

    fun onSuccess(task: UploadTask)

    fun onFailure(task: UploadTask, msg: String?, errorType: Int, tryUpload: Boolean)
}
