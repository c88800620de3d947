/*
 * Exposes SVGA animation through the BaseAnimService interface: getAnimView creates a
 * WalrusSvgaAnimView, and the other methods forward to the IAnimView they are given. The service
 * keeps no state of its own, so the view carries all playback state. Each method wraps its work in
 * a MethodTracer.i/o pair that shares one id.
 */
package com.zentezo.walrus.svga

import android.content.Context
import android.view.ViewGroup
import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.zentezo.walrus.bridge.listener.AnimListenerDelegate
import com.zentezo.walrus.bridge.listener.WalrusAnimListener
import com.zentezo.walrus.bridge.model.WalrusChildAnimParams
import com.zentezo.walrus.bridge.service.BaseAnimService
import com.zentezo.walrus.bridge.widgets.IAnimView
import com.zentezo.walrus.svga.widgets.WalrusSvgaAnimView

/**
 * SVGA对外提供sdk服务
 */
class SvgaAnimService : BaseAnimService() {

    override fun getAnimView(context: Context, layoutParams: ViewGroup.LayoutParams?): IAnimView {
        MethodTracer.i(65852)
        val svgaView= WalrusSvgaAnimView(context).apply {
            // Layout params are applied only when supplied; a null value leaves the view's own
            // defaults in place.
            layoutParams?.let { setLayoutParams(it) }
        }
        MethodTracer.o(65852)
        return svgaView
    }

    override fun play(animView: IAnimView, entity: WalrusChildAnimParams) {
        MethodTracer.i(65853)
        animView.play(entity)
        MethodTracer.o(65853)
    }

    override fun stop(animView: IAnimView) {
        MethodTracer.i(65854)
        animView.stop()
        MethodTracer.o(65854)
    }

    override fun replay(animView: IAnimView, speed: Float?) {
        MethodTracer.i(65855)
        animView.replay(speed)
        MethodTracer.o(65855)
    }

    override fun isRunning(animView: IAnimView): Boolean {
        MethodTracer.i(65856)
        val running=animView.isRunning
        MethodTracer.o(65856)
        return running
    }

    override fun setAnimListener(animView: IAnimView, listener: WalrusAnimListener) {
        MethodTracer.i(65857)
        // The caller's listener is wrapped in an AnimListenerDelegate before the view receives it.
        animView.setAnimViewListener(AnimListenerDelegate(listener))
        MethodTracer.o(65857)
    }

}
