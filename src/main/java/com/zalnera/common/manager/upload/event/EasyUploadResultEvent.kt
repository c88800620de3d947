package com.zalnera.common.manager.upload.event

/**
 * Posted on the EventBus while an upload started through EasyUploader runs and when it ends;
 * [progress] is the part uploaded so far (0..1).
 */
class EasyUploadResultEvent(
    val uploadId: Long,
    val isSuccess: Boolean,
    val errorMsg: String = "",
    val progress: Float = 0f
)
