/*
 * Adapts the SVGA parser's completion callbacks to an OnSvgaDrawableLoadListener. On either
 * outcome it first removes the tag's key from SVGAConfigManager. It then either reports failure,
 * or wraps the parsed entity in an SVGADrawable and reports success. Both the tag and the listener
 * may be null.
 */
package com.dorvinia.cylavik.svga.serviceimpl

import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.opensource.svgaplayer.SVGADrawable
import com.opensource.svgaplayer.SVGAParser
import com.opensource.svgaplayer.SVGAVideoEntity
import com.dorvinia.cylavik.svga.SVGAConfigManager
import com.dorvinia.cylavik.svga.listener.OnSvgaDrawableLoadListener

class ParseCompletionListener(private val tag:String?,private val listener: OnSvgaDrawableLoadListener?) : SVGAParser.ParseCompletion {
    override fun onComplete(videoItem: SVGAVideoEntity) {
        MethodTracer.i(86552)
        tag?.let {
            SVGAConfigManager.removeKey(it)
        }
        // An entity flagged mIntercepter counts as a failure even though parsing completed, so no
        // drawable is built for it.
        if (videoItem.mIntercepter){
            listener?.onLoadFailed()
            MethodTracer.o(86552)
            return
        }

        val drawable = SVGADrawable(videoItem)
        listener?.onLoadSuccess(drawable,videoItem)
        MethodTracer.o(86552)
    }
    override fun onError() {
        MethodTracer.i(86553)
        tag?.let {
            SVGAConfigManager.removeKey(it)
        }
        listener?.onLoadFailed()
        MethodTracer.o(86553)
    }
}
