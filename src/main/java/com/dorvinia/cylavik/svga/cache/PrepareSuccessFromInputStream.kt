/*
 * Takes the entity from the shared holder only when invoked, so the parse can fill it in later. It
 * then calls onParseSuccess, which stores the entity under a non-empty alias and then completes
 * the callback.
 */
package com.dorvinia.cylavik.svga.cache

import com.opensource.svgaplayer.SVGAParser
import com.opensource.svgaplayer.SVGAVideoEntity
import com.opensource.svgaplayer.utils.log.LogUtils

import kotlin.jvm.internal.Ref

internal class PrepareSuccessFromInputStream(
    private val parser: SVGACacheParser,
    private val videoEntity: Ref.ObjectRef<SVGAVideoEntity>,
    private val callback: SVGAParser.ParseCompletion,
    private val alias: String
) : () -> Unit {
    override fun invoke() {
        LogUtils.e("SVGAParser", "SVGAVideoEntity prepare success")
        parser.onParseSuccess(videoEntity.element, callback, alias)
    }
}
