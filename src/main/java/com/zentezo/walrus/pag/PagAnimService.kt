/*
 * Adapts the base animation service to PAG playback by creating a WalrusPAGContainerAnimView and
 * passing play, replay, stop, running checks and listener setup straight to the given IAnimView.
 * Each method wraps its work in MethodTracer.i and MethodTracer.o calls that use the same number.
 */
package com.zentezo.walrus.pag

import android.content.Context
import android.view.ViewGroup
import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.zentezo.walrus.bridge.listener.AnimListenerDelegate
import com.zentezo.walrus.bridge.listener.WalrusAnimListener
import com.zentezo.walrus.bridge.model.WalrusChildAnimParams
import com.zentezo.walrus.bridge.service.BaseAnimService
import com.zentezo.walrus.bridge.widgets.IAnimView

class PagAnimService : BaseAnimService() {
    override fun getAnimView(
        context: Context,
        lp: ViewGroup.LayoutParams?
    ): IAnimView {
        MethodTracer.i(59307)
        // Layout params are set only when lp is non-null, so a null lp leaves the view's default
        // params.
        return WalrusPAGContainerAnimView(context).apply {
                lp?.let {
                    layoutParams = it
                }
        }.apply {
            MethodTracer.o(59307)
        }
    }

    override fun isRunning(animView: IAnimView): Boolean {
        MethodTracer.i(59316)
        // apply lets the exit trace run on the result without changing the returned value.
        return animView.isRunning().apply {
            MethodTracer.o(59316)
        }
    }

    override fun play(animView: IAnimView, entity: WalrusChildAnimParams) {
        MethodTracer.i(59309)
        animView.play(entity)
        MethodTracer.o(59309)
    }

    override fun replay(animView: IAnimView, speed: Float?) {
        MethodTracer.i(59314)
        animView.replay(speed)
        MethodTracer.o(59314)
    }

    override fun setAnimListener(
        animView: IAnimView,
        listener: WalrusAnimListener
    ) {
        MethodTracer.i(59318)
        // The view never gets the raw listener; it gets the listener wrapped in an
        // AnimListenerDelegate.
        animView.setAnimViewListener(AnimListenerDelegate(listener))
        MethodTracer.o(59318)
    }

    override fun stop(animView: IAnimView) {
        MethodTracer.i(59311)
        animView.stop()
        MethodTracer.o(59311)
    }

}
