package com.dorvinia.cylavik.svga.cache

import android.content.Context
import com.dorvinia.cylavik.svga.SVGAConfigManager
import com.opensource.svgaplayer.SVGAParser
import com.opensource.svgaplayer.SVGAVideoEntity
import com.opensource.svgaplayer.utils.log.LogUtils

/**
 * An SVGA parser that keeps what it parsed: a parsed animation goes into the memory cache
 * registered under [memoryKey] (if any) under its alias before the caller is told.
 */
open class SVGACacheParser(context: Context, private val memoryKey: String? = null) : SVGAParser(context) {

    fun onParseSuccess(videoEntity: SVGAVideoEntity, callback: SVGAParser.ParseCompletion, alias: String) {
        if (alias.isNotEmpty()) {
            SVGAConfigManager.getMemoryCache(memoryKey)?.addSVGAVideoEntityCache(alias, videoEntity)
        }
        callback.onComplete(videoEntity)
    }

    fun onParseFailure(e: Exception, callback: SVGAParser.ParseCompletion, alias: String) {
        LogUtils.e("SVGAParser", "parse $alias failed: ${e.message}")
        callback.onError()
    }
}
