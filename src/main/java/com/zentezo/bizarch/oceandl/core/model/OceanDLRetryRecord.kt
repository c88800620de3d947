package com.zentezo.bizarch.oceandl.core.model

import com.zentezo.bizarch.oceandl.api.constants.OceanDLError

/**
 * 下载重试记录
 */
data class OceanDLRetryRecord(
    val taskID: String,
    var attemptCount: Int,
    var lastAttemptTime: Long,
    var errors: List<OceanDLError>,
)
