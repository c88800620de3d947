package com.zentezo.walrus

import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.zentezo.walrus.common.WalrusContext
import com.zentezo.walrus.common.utils.WalrusLog
import com.zentezo.walrus.download.unit.isNotNull
class WalrusAnimConfig {
    private val tag = "WalrusAnimConfig"
    /**
     * 100 MiB, that is 104857600 bytes.
     */
    val maxCacheSize = 100 * 1024 * 1024L
    /**
     * 30 seconds, in milliseconds.
     */
    val timeoutMillis = 30 * 1000
    private var effectDir: String? = null

    /** Timeout of connecting and of reading a download, in milliseconds. */
    val timeout: Int
        get() = timeoutMillis

    /** Directory of the downloaded and unpacked effects. */
    val cachePath: String
        get() = getEffectDir()

    val cacheDir: String
        get() = getEffectDir()

    val diskCachePath: String
        get() = getEffectDir()

    fun getEffectDir(): String {
        MethodTracer.i(59066)
        val context = WalrusContext.getContext()
        // The path is computed once and then reused; an empty value is recomputed.
        if (effectDir.isNullOrEmpty()) {
            // Prefer external cache dirs, fall back to the internal cache dir
            effectDir = "${
                context.externalCacheDir
                    ?: run {
                        context.externalCacheDirs.firstOrNull { it.isNotNull() }
                    }
                    ?: context.cacheDir.also {
                        WalrusLog.i(tag, "use cacheDir")
                    }
            }/walrus_effect"
        }
        // Non-null here because the branch above always assigns a value.
        return effectDir!!.apply {
            MethodTracer.o(59066)
        }
    }
}
