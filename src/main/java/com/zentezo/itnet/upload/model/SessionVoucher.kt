package com.zentezo.itnet.upload.model

/**
 * 上传文件时使用的临时会话凭证
 */
data class SessionVoucher(
    var credentials: Credentials? = null,
    var bucket: String? = null,
    var region: String? = null,
    var fileSystem: String? = null,
    var host: String? = null,
    var fileNames: MutableList<FileNames> = mutableListOf()
)
