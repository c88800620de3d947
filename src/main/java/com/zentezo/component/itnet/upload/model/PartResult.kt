/*
 * Carries one part's outcome: status code, message, part number, owning task and cost.
 */
package com.zentezo.component.itnet.upload.model

import com.zentezo.component.itnet.upload.common.UploadTask

data class PartResult constructor(
    var code: Int,
    var msg: String?,
    var partNum: Int,
    var task: UploadTask?,
    var cost: Long = 0L,
)
