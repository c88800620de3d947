/*
 * Adapts the treasure animation to the BaseAnimService contract. getAnimView builds a
 * WalrusTreasureAnimView, and the other methods forward to whatever IAnimView the caller passes
 * in, so play, replay, stop and the listener setters act on a view obtained beforehand. Each
 * method brackets its body with MethodTracer.i and MethodTracer.o using one id per method, and
 * calls o before returning.
 */
package com.zentezo.walrus.treasure.animservice

import android.content.Context
import android.view.ViewGroup
import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.zentezo.walrus.bridge.listener.AnimListenerDelegate
import com.zentezo.walrus.bridge.listener.WalrusAnimListener
import com.zentezo.walrus.bridge.listener.WalrusAnimTreasureErrorListener
import com.zentezo.walrus.bridge.model.WalrusChildAnimParams
import com.zentezo.walrus.bridge.service.AnimServiceTreasureErrorProtocol
import com.zentezo.walrus.bridge.service.BaseAnimService
import com.zentezo.walrus.bridge.widgets.AnimViewTreasureErrorProtocol
import com.zentezo.walrus.bridge.widgets.IAnimView
import com.zentezo.walrus.treasure.WalrusTreasureAnimView

/**
 * 宝箱动画服务，通过 IAnimView 播放宝箱动画
 */
class WalrusTreasureAnimService : BaseAnimService(), AnimServiceTreasureErrorProtocol {

    /**
     * A null lp keeps the layout params the new view already has; a non-null one is assigned
     * before the view is returned.
     */
    override fun getAnimView(context: Context, lp: ViewGroup.LayoutParams?): IAnimView {
        MethodTracer.i(60797)
        val animView = WalrusTreasureAnimView(context)
        lp?.let {
            animView.layoutParams = lp
        }
        MethodTracer.o(60797)
        return animView
    }

    override fun play(animView: IAnimView, entity: WalrusChildAnimParams) {
        MethodTracer.i(60798)
        animView.play(entity)
        MethodTracer.o(60798)
    }

    /**
     * A null speed is handed to the view unchanged, so its meaning depends on the view's replay.
     */
    override fun replay(animView: IAnimView, speed: Float?) {
        MethodTracer.i(60800)
        animView.replay(speed)
        MethodTracer.o(60800)
    }
    override fun stop(animView: IAnimView) {
        MethodTracer.i(60799)
        animView.stop()
        MethodTracer.o(60799)
    }

    override fun isRunning(animView: IAnimView): Boolean {
        MethodTracer.i(60801)
        val result = animView.isRunning()
        MethodTracer.o(60801)
        return result
    }

    override fun setAnimListener(animView: IAnimView, listener: WalrusAnimListener) {
        MethodTracer.i(60802)
        // The listener reaches the view only through an AnimListenerDelegate wrapper, not as the
        // same object.
        animView.setAnimViewListener(AnimListenerDelegate(listener))
        MethodTracer.o(60802)
    }

    override fun setTreasureErrorListener(
        animView: IAnimView,
        listener: WalrusAnimTreasureErrorListener?
    ) {
        MethodTracer.i(60803)
        // Views that do not implement AnimViewTreasureErrorProtocol ignore the call without any
        // error. A null listener is passed through as is.
        if (animView is AnimViewTreasureErrorProtocol) {
            animView.setTreasureErrorListener(listener)
        }
        MethodTracer.o(60803)
    }
}
