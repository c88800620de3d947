/*
 * Supplies a web-based animation view and drives it: getAnimView builds a
 * WalrusWebAnimViewController, and the play, stop, replay, listener and running calls are
 * forwarded unchanged to whichever IAnimView the caller passes in. Each method brackets its work
 * with a MethodTracer.i/o pair that shares one method-specific number.
 */
package com.zentezo.walrus.web.animservice

import android.content.Context
import android.view.ViewGroup

import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.zentezo.walrus.bridge.listener.AnimListenerDelegate
import com.zentezo.walrus.bridge.listener.WalrusAnimListener
import com.zentezo.walrus.bridge.model.WalrusChildAnimParams
import com.zentezo.walrus.bridge.service.BaseAnimService
import com.zentezo.walrus.bridge.widgets.IAnimView
import com.zentezo.walrus.web.widgets.WalrusWebAnimViewController

/**
 *   Des: H5动画展示实现类
 */
class WalrusWebAnimService : BaseAnimService() {
    /**
     * A new controller is built on every call, and layout params are assigned only when lp is
     * non-null, so a null lp leaves the controller's params untouched here.
     */
    override fun getAnimView(
            context: Context,
            lp: ViewGroup.LayoutParams?
    ): IAnimView {
        MethodTracer.i(59584)
        val animViewController = WalrusWebAnimViewController(context)
        lp?.let {
            animViewController.layoutParams = it
        }
        MethodTracer.o(59584)
        return animViewController
    }

    override fun play(
            animView: IAnimView,
            entity: WalrusChildAnimParams
    ) {
        MethodTracer.i(59585)
        animView.play(entity)
        MethodTracer.o(59585)
    }

    override fun stop(animView: IAnimView) {
        MethodTracer.i(59586)
        animView.stop()
        MethodTracer.o(59586)
    }

    override fun replay(
            animView: IAnimView,
            speed: Float?
    ) {
        MethodTracer.i(59587)
        animView.replay(speed)
        MethodTracer.o(59587)
    }


    override fun setAnimListener(
            animView: IAnimView,
            listener: WalrusAnimListener
    ) {
        MethodTracer.i(59590)
        // The caller's listener is wrapped in an AnimListenerDelegate rather than handed to the
        // view directly.
        animView.setAnimViewListener(AnimListenerDelegate(listener))
        MethodTracer.o(59590)
    }

    override fun isRunning(animView: IAnimView): Boolean {
        MethodTracer.i(59589)
        // The result is kept in a local so the exit trace is recorded before returning.
        val isRunning = animView.isRunning()
        MethodTracer.o(59589)
        return isRunning
    }

}
