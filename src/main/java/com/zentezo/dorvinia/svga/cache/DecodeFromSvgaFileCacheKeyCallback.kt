/*
 * When invoked, this function object logs a prepare success and then forwards the entity in the
 * shared ref, the callback and the alias to the parser's notifySuccess.
 */
package com.zentezo.dorvinia.svga.cache

import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.zentezo.opensource.svgaplayer.SVGAParser
import com.zentezo.opensource.svgaplayer.SVGAVideoEntity
import com.zentezo.opensource.svgaplayer.utils.log.LogUtils
import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Ref

private class DecodeFromSvgaFileCacheKeyCallback(
    private val parser: SVGACacheParser,
    private val videoEntity: Ref.ObjectRef<SVGAVideoEntity?>,
    private val callback: SVGAParser.ParseCompletion?,
    private val alias: String
) : Function0<Unit> {
    override fun invoke() {
        MethodTracer.i(70035)
        prepareSuccess()
        MethodTracer.o(70035)
    }

    private fun prepareSuccess() {
        MethodTracer.i(70034)
        LogUtils.debug("SVGAParser", "SVGAVideoEntity prepare success")
        // Reading the ref at call time lets the decoding code fill it in after this object is
        // created; a still-null element is passed through unchanged.
        parser.notifySuccess(videoEntity.element, callback, alias)
        MethodTracer.o(70034)
    }
}
