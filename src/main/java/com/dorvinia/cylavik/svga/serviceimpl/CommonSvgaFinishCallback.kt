/*
 * When playback finishes, it calls e() on the held view and then clears the view's callback, so
 * this object gets no further events.
 */
package com.dorvinia.cylavik.svga.serviceimpl

import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.opensource.svgaplayer.SVGAImageView
import com.dorvinia.cylavik.svga.callback.CommonSvgaCallBack

class CommonSvgaFinishCallback(private val view: SVGAImageView) : CommonSvgaCallBack() {
    override fun onFinished() {
        MethodTracer.i(86461)
        view.e()
        view.callback = null
        MethodTracer.o(86461)
    }
}
