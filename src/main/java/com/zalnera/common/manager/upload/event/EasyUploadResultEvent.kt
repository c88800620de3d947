package com.zalnera.common.manager.upload.event

/**
 * Posted on the EventBus when an upload started through EasyUploader ends.
 */
class EasyUploadResultEvent(
    val uploadId: Long,
    val isSuccess: Boolean,
    val errorMsg: String = ""
)
