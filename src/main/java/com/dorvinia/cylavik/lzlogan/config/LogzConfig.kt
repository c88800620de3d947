package com.dorvinia.cylavik.lzlogan.config

import android.content.Context
import com.dianping.logan.Logan

/**
 * Logz's switches: upload of logs and of the last crash, and how long after start an offline
 * retry may run again (offDuration, ms; 0 or less: never).
 */
class LogzConfig private constructor(
    private val uploadEnabled: Boolean,
    private val crashUploadEnabled: Boolean,
    private val offDuration: Long
) {

    fun isUploadEnabled(): Boolean = uploadEnabled

    fun isCrashUploadEnabled(): Boolean = crashUploadEnabled

    fun getOffDuration(): Long = offDuration

    /**
     * Opens the log engine on the disk config's folder, then calls back.
     */
    fun createEngine(
        context: Context,
        appId: String?,
        deviceId: String?,
        channelId: String?,
        diskConfig: LogDiskCacheConfig,
        debug: Boolean,
        callback: () -> Unit
    ) {
        Logan.init(context, diskConfig.folder)
        callback()
    }

    class Builder {
        private val uploadEnabled = true
        private val crashUploadEnabled = true
        private val offDuration = 30 * 60 * 1000L

        fun build() = LogzConfig(uploadEnabled, crashUploadEnabled, offDuration)
    }
}
