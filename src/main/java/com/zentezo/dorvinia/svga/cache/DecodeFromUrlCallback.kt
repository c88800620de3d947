/*
 * Function taking an Exception that handles a failed download. It logs the URL and passes the
 * exception, the callback and urlPath to SVGACacheParser.notifyFailure.
 */
package com.zentezo.dorvinia.svga.cache

import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.zentezo.opensource.svgaplayer.SVGAParser
import com.zentezo.opensource.svgaplayer.utils.log.LogUtils
import java.net.URL
import kotlin.jvm.functions.Function1

private class DecodeFromUrlCallback(
    private val url: URL,
    private val parser: SVGACacheParser,
    private val callback: SVGAParser.ParseCompletion?,
    private val urlPath: String
) : Function1<Exception, Unit> {
    override fun invoke(e: Exception) {
        MethodTracer.i(70189)
        LogUtils.error("SVGAParser", "================ svga file: $url download fail ================")
        // The key here is urlPath, not the URL object that the log line prints.
        parser.notifyFailure(e, callback, urlPath)
        MethodTracer.o(70189)
    }
}
