package com.zentezo.itnet.upload.model

/**
 * Settings of one upload manager: the app it uploads for, the token hosts tried first to last and
 * how many tasks upload at once.
 */
class UploadConfig(
    var appId: String,
    var defaultHosts: MutableList<String>? = null,
    var maxUploadingTask: Int = 3,
    var hostAPP: String? = null,
    var deviceId: String = ""
)
