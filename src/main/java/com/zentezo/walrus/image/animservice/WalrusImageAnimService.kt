/*
 * Adapts the image animation widget to the BaseAnimService contract. getAnimView creates a
 * WalrusImageAnimView, and every other method forwards to the IAnimView it is given. The service
 * holds no state, so one instance can drive any number of views. Each method is wrapped in
 * MethodTracer.i/o calls that share one id.
 */
package com.zentezo.walrus.image.animservice

import android.content.Context
import android.view.ViewGroup
import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.zentezo.walrus.bridge.listener.AnimListenerDelegate
import com.zentezo.walrus.bridge.listener.WalrusAnimListener
import com.zentezo.walrus.bridge.model.WalrusChildAnimParams
import com.zentezo.walrus.bridge.service.BaseAnimService
import com.zentezo.walrus.bridge.widgets.IAnimView
import com.zentezo.walrus.image.widget.WalrusImageAnimView

class WalrusImageAnimService : BaseAnimService() {
    override fun getAnimView(context: Context, lp: ViewGroup.LayoutParams?): IAnimView {
        MethodTracer.i(60445)
        val imgAnimView = WalrusImageAnimView(context)
        // A null lp leaves the view's layoutParams unset, so the parent supplies defaults when the
        // view is added.
        if (lp != null) {
            imgAnimView.layoutParams = lp
        }
        MethodTracer.o(60445)
        return imgAnimView
    }

    override fun play(animView: IAnimView, entity: WalrusChildAnimParams) {
        MethodTracer.i(60448)
        animView.play(entity)
        MethodTracer.o(60448)
    }

    override fun stop(animView: IAnimView) {
        MethodTracer.i(60449)
        animView.stop()
        MethodTracer.o(60449)
    }

    override fun replay(animView: IAnimView, speed: Float?) {
        MethodTracer.i(60450)
        animView.replay(speed)
        MethodTracer.o(60450)
    }

    override fun isRunning(animView: IAnimView): Boolean {
        MethodTracer.i(60451)
        val result = animView.isRunning()
        MethodTracer.o(60451)
        return result
    }

    override fun setAnimListener(animView: IAnimView, listener: WalrusAnimListener) {
        MethodTracer.i(60452)
        // The view receives an AnimListenerDelegate wrapping the listener, not the listener
        // itself.
        animView.setAnimViewListener(AnimListenerDelegate(listener))
        MethodTracer.o(60452)
    }
}
