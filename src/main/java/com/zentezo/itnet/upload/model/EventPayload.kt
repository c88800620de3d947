package com.zentezo.itnet.upload.model

import com.zentezo.itnet.upload.common.UploadTask

/**
 * What a part upload or an abort reports to the manager: the answer's code and message, the part
 * number (0 for an abort), the task and the request's cost.
 */
class EventPayload(
    val code: Int,
    val message: String?,
    val partNumber: Int,
    val task: UploadTask?,
    val cost: Long
)
