/*
 * Listens to a card animation and hides the player card view of the given mix card view once the
 * animation ends. Start and repeat events go to a proxy that ignores them, so only the end event
 * has any effect.
 */
package com.zentezo.zalnera.player.ui.widget

import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import android.view.animation.Animation
import com.zentezo.component.tekiapm.tracer.block.BlockTracer
import com.zalnera.base.ext.gone
import java.lang.reflect.Proxy

/**
 * Holds the mix card view, which is needed to look up its player card view when the animation
 * ends.
 */
class CloseCardAnimationListener(
    private val mixCardView: PPFriendMixCardView
) : Animation.AnimationListener {

    // No-op delegate for the callbacks this listener does not handle itself
    private val listener = Proxy.newProxyInstance(
        Animation.AnimationListener::class.java.classLoader,
        arrayOf(Animation.AnimationListener::class.java),
        AnimationListenerNoOpHandler
    ) as Animation.AnimationListener

    override fun onAnimationEnd(animation: Animation?) {
        MethodTracer.i(67944)
        // The safe call skips a null player card view, so an ending with no such view does
        // nothing.
        PPFriendMixCardView.getPlayerCardView(mixCardView)?.gone()
        MethodTracer.o(67944)
    }

    override fun onAnimationRepeat(animation: Animation?) {
        MethodTracer.i(67942)
        // Forwarded to the proxy, whose handler discards the call.
        listener.onAnimationRepeat(animation)
        MethodTracer.o(67942)
    }

    override fun onAnimationStart(animation: Animation?) {
        MethodTracer.i(67943)
        listener.onAnimationStart(animation)
        MethodTracer.o(67943)
    }
}
