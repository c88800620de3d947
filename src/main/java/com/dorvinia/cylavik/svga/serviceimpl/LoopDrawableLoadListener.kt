/*
 * On success, it shows the loaded drawable on the held view and calls q() on it; a failed load is
 * ignored.
 */
package com.dorvinia.cylavik.svga.serviceimpl

import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.opensource.svgaplayer.SVGADrawable
import com.opensource.svgaplayer.SVGAImageView
import com.opensource.svgaplayer.SVGAVideoEntity
import com.dorvinia.cylavik.svga.listener.OnSvgaDrawableLoadListener

class LoopDrawableLoadListener(private val view: SVGAImageView): OnSvgaDrawableLoadListener {
    /**
     * Nothing is changed on failure, so the view keeps whatever drawable it already had.
     */
    override fun onLoadFailed() {}

    override fun onLoadSuccess(drawable: SVGADrawable, videoEntity: SVGAVideoEntity?) {
        MethodTracer.i(86756)
        view.setImageDrawable(drawable)
        view.q()
        MethodTracer.o(86756)
    }
}
