/*
 * Zero-argument function object that reports a finished decode. On invoke it logs the prepare
 * success and hands the entity in the shared Ref.ObjectRef, plus the stored callback and alias, to
 * SVGACacheParser.notifySuccess.
 */
package com.zentezo.dorvinia.svga.cache

import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.zentezo.opensource.svgaplayer.SVGAParser
import com.zentezo.opensource.svgaplayer.SVGAVideoEntity
import com.zentezo.opensource.svgaplayer.utils.log.LogUtils
import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Ref

private class DecodeFromInputStreamCallback(
    private val parser: SVGACacheParser,
    private val videoEntity: Ref.ObjectRef<SVGAVideoEntity?>,
    private val callback: SVGAParser.ParseCompletion?,
    private val alias: String
) : Function0<Unit> {
    override fun invoke() {
        MethodTracer.i(70017)
        prepareSuccess()
        MethodTracer.o(70017)
    }

    private fun prepareSuccess() {
        MethodTracer.i(70016)
        LogUtils.debug("SVGAParser", "SVGAVideoEntity prepare success")
        // element is read when the callback runs, not when it is built, so it delivers whatever
        // was put into the ref by then, which may be null.
        parser.notifySuccess(videoEntity.element, callback, alias)
        MethodTracer.o(70016)
    }
}
