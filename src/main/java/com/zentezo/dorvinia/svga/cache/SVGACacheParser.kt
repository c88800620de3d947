package com.zentezo.dorvinia.svga.cache

import android.content.Context
import com.zentezo.dorvinia.svga.SVGAConfigManager
import com.zentezo.opensource.svgaplayer.SVGAParser
import com.zentezo.opensource.svgaplayer.SVGAVideoEntity
import com.zentezo.opensource.svgaplayer.utils.log.LogUtils

/**
 * An SVGA parser that keeps what it parsed: a prepared animation goes into the memory cache
 * registered under [memoryKey] (if any) under its alias before the caller hears of it; a failure
 * is logged and reported to the caller.
 */
open class SVGACacheParser(context: Context, private val memoryKey: String? = null) : SVGAParser(context) {

    fun notifySuccess(videoEntity: SVGAVideoEntity?, callback: SVGAParser.ParseCompletion?, alias: String) {
        if (videoEntity == null) {
            callback?.onError()
            return
        }
        if (alias.isNotBlank()) {
            SVGAConfigManager.cacheVideoEntity(memoryKey, alias, videoEntity)
        }
        callback?.onComplete(videoEntity)
    }

    fun notifyFailure(e: Exception, callback: SVGAParser.ParseCompletion?, alias: String) {
        LogUtils.error("SVGAParser", "parse $alias failed: ${e.message}")
        callback?.onError()
    }
}
