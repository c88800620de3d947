/*
 * Relays player events to an optional OnSvgaPerformListener. A step at frame 0 is reported as
 * onStart. On finish, it calls w() on the view, also calls e() when clearOnFinish is set, detaches
 * itself, then reports onFinish.
 */
package com.dorvinia.cylavik.svga.serviceimpl

import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.opensource.svgaplayer.SVGACallback
import com.opensource.svgaplayer.SVGAImageView
import com.dorvinia.cylavik.svga.listener.OnSvgaPerformListener

class SvgaFinishCallback(
    private val view: SVGAImageView,
    private val clearOnFinish: Boolean,
    private val listener: OnSvgaPerformListener?
) : SVGACallback {
    override fun onPause() {}
    override fun onFinished() {
        MethodTracer.i(86453)
        view.w()
        if (clearOnFinish) {
            view.e()
        }
        // Detaching before onFinish lets the listener set a new callback without it being cleared
        // afterwards.
        view.callback = null
        listener?.onFinish()
        MethodTracer.o(86453)
    }

    override fun onRepeat() {}
    override fun onStep(frame: Int, percentage: Double) {
        MethodTracer.i(86454)
        if (frame == 0) {
            listener?.onStart()
        }
        MethodTracer.o(86454)
    }
}
