/*
 * Hosts two stacked full-size child animation views, a WalrusPAGAnimView and a
 * WalrusPAGImageAnimView, and forwards IAnimView calls to whichever child last played. Both
 * children are built in init and start hidden. play picks one by entity.isSmallPagAnim, stops and
 * hides the previously current child, then shows the chosen one. The listener, walrus view and
 * auto-lifecycle flag are stored here and also pushed to existing children, so a child created
 * later gets the same settings. onViewCleared tears down both children and drops them, and the
 * next play recreates them through the lazy getters.
 */
package com.zentezo.walrus.pag

import android.content.Context
import android.graphics.Bitmap
import android.util.AttributeSet
import android.view.View
import android.widget.RelativeLayout

import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.zentezo.walrus.bridge.IAnimListener
import com.zentezo.walrus.bridge.model.WalrusChildAnimParams
import com.zentezo.walrus.bridge.widgets.IAnimView
import com.zentezo.walrus.bridge.widgets.IWalrusView
import com.zentezo.walrus.common.utils.WalrusLog

import kotlin.jvm.JvmOverloads
class WalrusPAGContainerAnimView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : RelativeLayout(context, attrs, defStyleAttr), IAnimView {

    /**
     * Stored so that children created later receive it in initChildAnimView.
     */
    private var mListener: IAnimListener? = null
    /**
     * The child chosen by the last play. It is null before any play and after onViewCleared, and
     * then most forwarding methods do nothing.
     */
    private var currentAnimView: IAnimView? = null
    private var pagViewAnimView: WalrusPAGAnimView? = null
    private var pagImageAnimView: WalrusPAGImageAnimView? = null
    private var walrusView: IWalrusView? = null
    /**
     * Copied to each child when it is created and updated by setAutoLifecycleManagement.
     */
    private var isAutoLifecycleManagementEnabled = true

    /**
     * Both children exist from the start; walrusView and mListener are still null here, so only
     * the lifecycle flag reaches them.
     */
    init {
        getPAGViewAnimView()
        getPAGImageAnimView()
    }

    /**
     * Returns the cached child, or builds, configures and caches a new one; the same pattern is
     * used for the PAG view child below.
     */
    private fun getPAGImageAnimView(): WalrusPAGImageAnimView {
        MethodTracer.i(59729)
        return (pagImageAnimView ?: WalrusPAGImageAnimView(context).also {
            initChildAnimView(it)
            pagImageAnimView = it
        }).also {
            MethodTracer.o(59729)
        }
    }

    private fun getPAGViewAnimView(): WalrusPAGAnimView {
        MethodTracer.i(59728)
        return (pagViewAnimView ?: WalrusPAGAnimView(context).also {
            initChildAnimView(it)
            pagViewAnimView = it
        }).also {
            MethodTracer.o(59728)
        }
    }

    /**
     * Settings are applied before the child is added, so a child created after bind or listener
     * calls matches one that existed then.
     */
    private fun initChildAnimView(animView: IAnimView) {
        MethodTracer.i(59730)
        walrusView?.let(animView::bindWalrusView)
        mListener?.let(animView::setAnimViewListener)
        animView.setAutoLifecycleManagement(isAutoLifecycleManagementEnabled)
        addView(
            animView.getView(),
            LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT)
        )
        // Each child starts hidden, so only the one made visible by switchToTarget shows over the
        // other stacked child.
        animView.getView().visibility = View.INVISIBLE
        MethodTracer.o(59730)
    }

    /**
     * The old child is stopped and hidden only if it differs from target; playing the same child
     * twice leaves it to restart in its own play.
     */
    private fun switchToTarget(target: IAnimView) {
        MethodTracer.i(59731)
        val currentTarget = currentAnimView
        if (currentTarget != null && currentTarget != target) {
            currentTarget.stop()
            currentTarget.getView().visibility = View.INVISIBLE
        }
        currentAnimView = target
        target.getView().visibility = View.VISIBLE
        MethodTracer.o(59731)
    }

    /**
     * Kept for future children and forwarded to any that exist; setAnimViewListener and
     * setAutoLifecycleManagement follow the same rule.
     */
    override fun bindWalrusView(walrusView: IWalrusView) {
        MethodTracer.i(59715)
        this.walrusView = walrusView
        pagViewAnimView?.bindWalrusView(walrusView)
        pagImageAnimView?.bindWalrusView(walrusView)
        MethodTracer.o(59715)
    }

    /**
     * Only the current child is cleaned; the hidden one is left untouched.
     */
    override fun clean() {
        MethodTracer.i(59727)
        currentAnimView?.clean()
        MethodTracer.o(59727)
    }

    override fun getEffectDuration(): Long {
        MethodTracer.i(59724)
        // Yields 0 when nothing has played yet.
        return (currentAnimView?.getEffectDuration() ?: 0L).also {
            MethodTracer.o(59724)
        }
    }

    override fun getSnapshotBitmap(): Bitmap? {
        MethodTracer.i(59723)
        return currentAnimView?.getSnapshotBitmap().also {
            MethodTracer.o(59723)
        }
    }

    override fun getView(): View = this

    override fun getWalrusView(): IWalrusView? = walrusView

    override fun isRunning(): Boolean {
        MethodTracer.i(59717)
        // False when no child has played.
        return (currentAnimView?.isRunning() == true).also {
            MethodTracer.o(59717)
        }
    }

    override fun onViewCleared() {
        MethodTracer.i(59722)
        super.onViewCleared()
        pagViewAnimView?.onViewCleared()
        pagImageAnimView?.onViewCleared()
        // Clearing the views and all three references makes the next play build fresh children
        // through the getters.
        removeAllViews()
        currentAnimView = null
        pagViewAnimView = null
        pagImageAnimView = null
        MethodTracer.o(59722)
    }

    override fun onViewSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        MethodTracer.i(59725)
        currentAnimView?.onViewSizeChanged(w, h, oldw, oldh)
        MethodTracer.o(59725)
    }

    /**
     * Small PAG animations go to the image child and others go to the PAG view child;
     * switchToTarget runs before play so the other child is already stopped and hidden.
     */
    override fun play(entity: WalrusChildAnimParams) {
        MethodTracer.i(59718)
        val animView = if (entity.isSmallPagAnim) {
            getPAGImageAnimView()
        } else {
            getPAGViewAnimView()
        }
        WalrusLog.i(TAG, "${entity.traceId} play target:${animView::class.java.simpleName}")
        switchToTarget(animView)
        animView.play(entity)
        MethodTracer.o(59718)
    }

    override fun replay(speed: Float?) {
        MethodTracer.i(59720)
        currentAnimView?.let { animView ->
            animView.replay(speed)
            // This sets the container's own visibility, not the child's; nothing happens when no
            // child is current.
            visibility = View.VISIBLE
        }
        MethodTracer.o(59720)
    }

    override fun resizeAnimView(realWidth: Int, realHeight: Int) {
        MethodTracer.i(59716)
        currentAnimView?.resizeAnimView(realWidth, realHeight)
        MethodTracer.o(59716)
    }

    override fun setAnimViewListener(listener: IAnimListener) {
        MethodTracer.i(59721)
        mListener = listener
        pagViewAnimView?.setAnimViewListener(listener)
        pagImageAnimView?.setAnimViewListener(listener)
        MethodTracer.o(59721)
    }

    override fun setAutoLifecycleManagement(isAutoLifecycleManagement: Boolean) {
        MethodTracer.i(59726)
        isAutoLifecycleManagementEnabled = isAutoLifecycleManagement
        pagViewAnimView?.setAutoLifecycleManagement(isAutoLifecycleManagement)
        pagImageAnimView?.setAutoLifecycleManagement(isAutoLifecycleManagement)
        MethodTracer.o(59726)
    }

    /**
     * Stops only the current child.
     */
    override fun stop() {
        MethodTracer.i(59719)
        currentAnimView?.stop()
        MethodTracer.o(59719)
    }

    companion object {
        private const val TAG = "WalrusPAGContainerAnimView"
    }
}
