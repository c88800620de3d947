/*
 * Collects the settings for a KTVCommonConfiguration in mutable fields that start with defaults,
 * and build() copies their current values into a new configuration. The setters may be called in
 * any order before build(), and a later call overwrites an earlier one.
 */
package com.zentezo.ktv.config

import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.zentezo.ktv.IDownloaderInterface
import com.zentezo.ktv.config.bean.KTVCommonConfiguration
import com.zentezo.ktv.downloader.SimpleDownloader
import com.zentezo.ktv.util.logError
import com.zentezo.ktv.util.logInfo

class KTVCommonConfigBuilder {
    private var appPlatformId: Long? = null
    private var retryCount: Int = 0
    private var maxSongCacheSize: Int = 20
    /**
     * Resolved once, when the builder is created: WalrusDownloader is loaded and created by
     * reflection through its no-argument constructor. Any failure, such as a missing class, no
     * such constructor or a failed cast, is logged, and SimpleDownloader is used instead.
     */
    private var downloader: IDownloaderInterface = run {
        val impl = kotlin.runCatching {
            val clazz: Class<*> = Class.forName("com.zentezo.ktv.downloader.WalrusDownloader")
            logInfo("init downloader - WalrusDownloader")
            clazz.getDeclaredConstructor().newInstance() as IDownloaderInterface
        }
        impl.onFailure {
            logError("init downloader - SimpleDownloader：$it")
        }
        impl.getOrElse { SimpleDownloader() }
    }
    private var retryInterval: Long = 5L

    /**
     * 构造器
     */
    fun build() = KTVCommonConfiguration(
        appPlatformId,
        maxSongCacheSize, downloader, retryCount, retryInterval
    )

    /**
     * The entry and exit tracer calls use the same id, so they mark the start and end of this one
     * method.
     */
    fun setDownloader(downloader: IDownloaderInterface) {
        MethodTracer.i(44602)
        this.downloader = downloader
        MethodTracer.o(44602)
    }

    fun setRetryCount(retryCount: Int) {
        this.retryCount = retryCount
    }
}
