/*
 * Adapts the AnimService contract to WalrusPaintedAnimView. getAnimView creates the view, and each
 * other method delegates to the IAnimView passed in. Playback state therefore lives in that view,
 * since this service holds no fields of its own.
 */
package com.zentezo.walruspaint

import android.content.Context
import android.view.ViewGroup
import com.zentezo.walrus.bridge.listener.AnimListenerDelegate
import com.zentezo.walrus.bridge.listener.WalrusAnimListener
import com.zentezo.walrus.bridge.model.WalrusChildAnimParams
import com.zentezo.walrus.bridge.service.AnimService
import com.zentezo.walrus.bridge.widgets.IAnimView
import com.zentezo.walruspaint.view.WalrusPaintedAnimView

class WalrusPaintAnimService : AnimService {

    override fun getAnimView(
        context: Context,
        lp: ViewGroup.LayoutParams?
    ): IAnimView {
        val animView = WalrusPaintedAnimView(context)
        // A null lp leaves the view's layout params untouched, so the caller or parent must supply
        // them.
        lp?.let {
            animView.layoutParams = it
        }
        return animView
    }

    override fun play(animView: IAnimView, entity: WalrusChildAnimParams) {
        animView.play(entity)
    }

    override fun replay(
        animView: IAnimView,
        speed: Float?
    ) {
        animView.replay(speed)
    }

    override fun stop(animView: IAnimView) {
        animView.stop()
    }

    override fun setAnimListener(
        animView: IAnimView,
        listener: WalrusAnimListener
    ) {
        // The listener is wrapped in AnimListenerDelegate rather than passed to the view directly.
        animView.setAnimViewListener(AnimListenerDelegate(listener))
    }

    override fun isRunning(animView: IAnimView): Boolean {
        return animView.isRunning()
    }
}
