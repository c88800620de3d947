/*
 * Shows a tip in a container that hides itself five seconds after the seat guide becomes ready.
 * onReadySeatGuide posts hideRunnable on the shared main-thread handler rather than on this view,
 * so onDetachedFromWindow has to remove it from that same handler. When hideRunnable runs, it
 * marks the container gone. setViewTopMargin places the container 12 dp below the margin it is
 * given.
 */
package com.zentezo.zalnera.livebusiness.kotlin.live.view

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

import androidx.constraintlayout.widget.ConstraintLayout

import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.zalnera.base.ext.gone
import com.dorvinia.cylavik.common.base.listeners.live.ICustomLayout
import com.dorvinia.cylavik.common.base.utils.ViewUtils
import com.dorvinia.cylavik.livebusiness.R
import com.dorvinia.cylavik.sdk.platformtools.ApplicationUtils

class LiveRoomPalaceGameGiftSendGuideView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : FrameLayout(context, attrs), ICustomLayout, IBaseGudieView {

    private var containerLayout: ConstraintLayout? = null

    init {
        init(context, attrs, 0)
    }

    override fun getLayoutId(): Int {
        return R.layout.view_palace_intrigue_tip
    }


    override fun init(context: Context?, attrs: AttributeSet?, defStyleAttr: Int) {
        MethodTracer.i(105506)
        inflate(context, layoutId, this)
        containerLayout = findViewById(R.id.clContainer)
        MethodTracer.o(105506)
    }

    override fun onDetachedFromWindow() {
        MethodTracer.i(105512)
        super.onDetachedFromWindow()
        // The removal must name the same handler and the same Runnable instance as the post, or it
        // would match nothing.
        ApplicationUtils.mainHandler.removeCallbacks(hideRunnable)
        MethodTracer.o(105512)
    }

    /**
     * 座位引导就绪后，5秒后隐藏提示
     */
    override fun onReadySeatGuide() {
        MethodTracer.i(105508)
        // Each call queues one more post, and any earlier posts stay queued.
        ApplicationUtils.mainHandler.postDelayed(hideRunnable, 5000)
        MethodTracer.o(105508)
    }

    override fun setViewLeftMargin(leftMargin: Int) {
        MethodTracer.i(105513)
        super<IBaseGudieView>.setViewLeftMargin(leftMargin)
        MethodTracer.o(105513)
    }

    override fun setViewTopMargin(topMargin: Int) {
        MethodTracer.i(105510)
        (containerLayout?.layoutParams as? FrameLayout.LayoutParams)?.let {
            // Example: a topMargin of 100 px on a screen where 12 dp is 36 px gives 136 px. It is
            // applied only when the container's layout params are FrameLayout.LayoutParams.
            it.topMargin = topMargin + ViewUtils.dpToPx(12f)
        }
        MethodTracer.o(105510)
    }

    /**
     * Kept in a single property so that the detach handler removes exactly the instance that was
     * posted.
     */
    private val hideRunnable = Runnable {
        MethodTracer.i(105514)
        containerLayout?.apply {
            gone()
        }
        MethodTracer.o(105514)
    }

}
