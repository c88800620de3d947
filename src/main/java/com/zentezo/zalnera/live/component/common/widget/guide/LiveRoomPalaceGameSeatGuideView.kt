/*
 * Seat guide overlay that inflates its layout and, during construction, pushes the clPanel
 * container down below the status bar plus a fixed 52 dp. That offset is computed once in init
 * from the constructor's context. Later setViewTopMargin and setViewLeftMargin calls go to the
 * IBaseGudieView defaults and do not touch clPanel directly. onReadySeatGuide does nothing here.
 */
package com.zentezo.zalnera.live.component.common.widget.guide

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import androidx.constraintlayout.widget.ConstraintLayout
import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.zalnera.base.ext.setMarginTop
import com.dorvinia.cylavik.common.base.listeners.live.ICustomLayout
import com.dorvinia.cylavik.common.base.utils.CommonStatusBarUtil
import com.dorvinia.cylavik.common.base.utils.ViewUtils
import com.dorvinia.cylavik.livebusiness.R

class LiveRoomPalaceGameSeatGuideView : FrameLayout, ICustomLayout, IBaseGudieView {

    /**
     * Holds the clPanel view found in init, or null if the layout lacks that id.
     */
    private var containerLayout: ConstraintLayout? = null

    constructor(context: Context) : super(context) {
        init(context, null, 0)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        init(context, attrs, 0)
    }

    override fun getLayoutId(): Int = R.layout.view_palace_game_seats_guide

    override fun init(context: Context?, attrs: AttributeSet?, defStyleAttr: Int) {
        MethodTracer.i(2794)
        View.inflate(context, getLayoutId(), this)
        containerLayout = findViewById(R.id.clPanel)
        // Must run after findViewById, because setContainerMarginTop reads containerLayout.
        setContainerMarginTop(context)
        MethodTracer.o(2794)
    }

    override fun onReadySeatGuide() {
    }

    // Places the panel below the status bar
    private fun setContainerMarginTop(context: Context?) {
        MethodTracer.i(2795)
        // Skipped when the panel or the context is missing. Example: at density 3 with a 72 px
        // status bar, the top margin becomes 156 + 72 = 228 px.
        if (containerLayout != null && context != null) {
            if (containerLayout?.layoutParams is FrameLayout.LayoutParams) {
                (containerLayout!!.layoutParams as FrameLayout.LayoutParams).setMarginTop(
                    ViewUtils.dpToPx(52f) + CommonStatusBarUtil.getStatusBarHeight(context)
                )
            }
        }
        MethodTracer.o(2795)
    }

    override fun setViewLeftMargin(leftMargin: Int) {
        MethodTracer.i(2796)
        super<IBaseGudieView>.setViewLeftMargin(leftMargin)

        MethodTracer.o(2796)

    }

    override fun setViewTopMargin(topMargin: Int) {
        MethodTracer.i(2797)

        super<IBaseGudieView>.setViewTopMargin(topMargin)

        MethodTracer.o(2797)
    }
}
