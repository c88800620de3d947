/*
 * Hosts web animations inside a FrameLayout by creating a fresh WalrusInnerWebAnimView child for
 * each play request. play stores the entity, drops any queued main-thread work, then posts a task
 * that destroys the previous child, shows this layout, adds the new child at full size, attaches
 * the stored listener, starts it and keeps it as currentWebView. Duration, running state and stop
 * all delegate to currentWebView and return 0, false or nothing when it is null. replay simply
 * re-runs play with the last stored entity.
 */
package com.zentezo.walrus.web.widgets

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout

import androidx.core.view.isVisible

import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.zentezo.walrus.bridge.IAnimListener
import com.zentezo.walrus.bridge.model.WalrusChildAnimParams
import com.zentezo.walrus.bridge.widgets.IAnimView
import com.zentezo.walrus.bridge.widgets.IWalrusView

import unnamed.WalrusInnerWebAnimView

class WalrusWebAnimViewController @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs),
    IAnimView {

    /**
     * Bound to the main looper so that creating, adding and starting the child view always happens
     * on the UI thread, whatever thread calls play.
     */
    private var innerHandler: Handler = Handler(Looper.getMainLooper())

    private var currentEntity: WalrusChildAnimParams? = null

    private var listener: IAnimListener? = null

    override fun getView(): View = this

    override fun getWalrusView(): IWalrusView? = null

    /**
     * Returns 0 while no child exists, for example before the posted play task has run.
     */
    override fun getEffectDuration(): Long = currentWebView?.getEffectDuration() ?: 0L

    override fun isRunning(): Boolean {
            MethodTracer.i(60916)
            val result = currentWebView?.isShowing() == true
            MethodTracer.o(60916)
            return result
        }

    internal var currentWebView: WalrusInnerWebAnimView? = null

    override fun bindWalrusView(walrusView: IWalrusView) {
        // the web animation does not use a walrus view
        MethodTracer.i(60915)
        MethodTracer.o(60915)
    }

    override fun play(entity: WalrusChildAnimParams) {
        MethodTracer.i(60917)
        currentEntity = entity
        // Clears every pending post, so if play is called several times before the looper runs,
        // only the last entity gets a view built.
        innerHandler.removeCallbacksAndMessages(null)
        innerHandler.post {
            MethodTracer.i(60930)
            currentWebView?.destroyView()
            isVisible = true
            val webAnimView = WalrusInnerWebAnimView(context)
            addView(webAnimView, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT)

            // The listener is handed over only when a child is created, so a listener set later
            // reaches the next play, not the running child.
            listener?.let {
                webAnimView.setAnimViewListener(it)
            }
            webAnimView.play(entity)
            // The reference is cleared only when the reporting view is still the current one, so a
            // late callback from an older view cannot null out its replacement.
            webAnimView.onViewRemoveItSelf = {
                MethodTracer.i(60871)
                if (currentWebView == it) {
                    currentWebView = null
                }
                MethodTracer.o(60871)
            }
            currentWebView = webAnimView
            MethodTracer.o(60930)
        }
        MethodTracer.o(60917)
    }

    override fun resizeAnimView(realWidth: Int, realHeight: Int) {
        // ignore
    }

    override fun stop() {
        MethodTracer.i(60918)
        currentWebView?.stop()
        MethodTracer.o(60918)
    }

    /**
     * speed is ignored, and nothing happens if play was never called.
     */
    override fun replay(speed: Float?) {
        MethodTracer.i(60919)
        currentEntity?.let {
            play(it)
        }
        MethodTracer.o(60919)
    }

    override fun setAnimViewListener(listener: IAnimListener) {
        MethodTracer.i(60920)
        this.listener = listener
        MethodTracer.o(60920)
    }
}
