package com.zentezo.bizarch.oceandl.api.model

/**
 * Network response information.
 *
 * 网络响应信息：
 * - taskID: 任务ID
 * - totalSize: 总文件大小
 * - supportsResume: 是否支持断点续传
 * - httpStatusCode: HTTP 状态码，默认 200
 * - etag: ETag（可选）
 * - lastModified: 最后修改时间（可选）
 * - mimeType: MIME 类型（可选）
 */
data class OceanDLNetworkResponseInfo(
    val taskID: String,
    val totalSize: Long,
    val supportsResume: Boolean,
    val httpStatusCode: Int = 200,
    val etag: String? = null,
    val lastModified: String? = null,
    val mimeType: String? = null
)
