/*
 * Handles a download failure when invoked with the exception: it logs the URL, then hands the
 * error to the parser, which logs it against urlPath and calls the completion's onError.
 */
package com.dorvinia.cylavik.svga.cache

import com.opensource.svgaplayer.SVGAParser
import com.opensource.svgaplayer.utils.log.LogUtils

import java.net.URL

internal class DownloadFailure(
    private val url: URL,
    private val parser: SVGACacheParser,
    private val callback: SVGAParser.ParseCompletion,
    private val urlPath: String
) : (Exception) -> Unit {
    override fun invoke(e: Exception) {
        LogUtils.b("SVGAParser", "================ svga file: $url download fail ================")
        parser.onParseFailure(e, callback, urlPath)
    }
}
