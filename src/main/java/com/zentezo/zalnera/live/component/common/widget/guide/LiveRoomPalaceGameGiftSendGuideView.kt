/*
 * Guide tip that inflates its layout, keeps the clContainer view, and hides that container five
 * seconds after onReadySeatGuide is called. The hide is posted to the shared main handler, so
 * onDetachedFromWindow removes it to keep it from running after the view has left the window. The
 * top margin is set on the container itself, plus 12 dp. The left margin goes to the
 * IBaseGudieView default.
 */
package com.zentezo.zalnera.live.component.common.widget.guide

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import androidx.constraintlayout.widget.ConstraintLayout
import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.zalnera.base.ext.setGone
import com.dorvinia.cylavik.common.base.listeners.live.ICustomLayout
import com.dorvinia.cylavik.common.base.utils.ViewUtils
import com.dorvinia.cylavik.livebusiness.R
import com.dorvinia.cylavik.sdk.platformtools.ApplicationUtils

class LiveRoomPalaceGameGiftSendGuideView : FrameLayout, ICustomLayout, IBaseGudieView {

    constructor(context: Context) : super(context) {
        init(context, null, 0)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        init(context, attrs, 0)
    }

    override fun getLayoutId(): Int = R.layout.view_palace_intrigue_tip

    private var containerLayout: ConstraintLayout? = null

    override fun init(context: Context?, attrs: AttributeSet?, defStyleAttr: Int) {
        MethodTracer.i(2785)
        View.inflate(context, getLayoutId(), this)
        // Stays null if the layout has no clContainer. Every later use goes through a safe call,
        // so a missing container only means that hiding and the top margin do nothing.
        containerLayout = findViewById(R.id.clContainer)
        MethodTracer.o(2785)
    }

    // Hides the tip container once the display delay has passed
    private val hideRunnable = Runnable { containerLayout?.setGone() }

    override fun onDetachedFromWindow() {
        MethodTracer.i(2788)
        super.onDetachedFromWindow()
        ApplicationUtils.mainHandler.removeCallbacks(hideRunnable)
        MethodTracer.o(2788)
    }

    override fun onReadySeatGuide() {
        MethodTracer.i(2786)
        // Each call posts another hide, and removeCallbacks on detach drops every pending post of
        // this same runnable.
        ApplicationUtils.mainHandler.postDelayed(hideRunnable, 5000)
        MethodTracer.o(2786)
    }

    override fun setViewLeftMargin(leftMargin: Int) {
        MethodTracer.i(2789)
        super<IBaseGudieView>.setViewLeftMargin(leftMargin)

        MethodTracer.o(2789)

    }

    override fun setViewTopMargin(topMargin: Int) {
        MethodTracer.i(2787)

        // Example: at density 2 with topMargin 100 px, the container gets 100 + 24 = 124 px. Other
        // layout param types are left untouched.
        if (containerLayout?.layoutParams is FrameLayout.LayoutParams) {
            (containerLayout?.layoutParams as FrameLayout.LayoutParams).topMargin =
                topMargin + ViewUtils.dpToPx(12f)
        }

        MethodTracer.o(2787)
    }
}
