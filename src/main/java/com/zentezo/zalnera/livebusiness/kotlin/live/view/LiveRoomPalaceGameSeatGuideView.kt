/*
 * Seat guide overlay for the palace game. Construction inflates the layout, finds the `clPanel`
 * container and then pushes it down by 52dp plus the status bar height, so the panel clears the
 * status bar. Other than that, `onReadySeatGuide` is empty and the margin setters call the
 * IBaseGudieView defaults.
 */
package com.zentezo.zalnera.livebusiness.kotlin.live.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout

import androidx.constraintlayout.widget.ConstraintLayout

import com.zalnera.base.ext.setMarginTop
import com.dorvinia.cylavik.common.base.listeners.live.ICustomLayout
import com.dorvinia.cylavik.common.base.utils.CommonStatusBarUtil
import com.dorvinia.cylavik.common.base.utils.ViewUtils
import com.dorvinia.cylavik.livebusiness.R

/**
 * 宫殿游戏(坐席)引导View
 */
class LiveRoomPalaceGameSeatGuideView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null
) : FrameLayout(context, attrs), ICustomLayout, IBaseGudieView {

    /**
     * Set in `init`, and stays null if the layout has no `clPanel`, in which case no margin is
     * applied.
     */
    private var containerLayout: ConstraintLayout? = null

    init {
        init(context, attrs, 0)
    }

    private fun setContainerMarginTop(context: Context?) {
        containerLayout?.let { container ->
            context?.let {
                // The margin is set only when the parent params are FrameLayout ones, and
                // otherwise the layout's own margin stays. For example, at density 3 with a 72px
                // status bar the top margin is about 156 + 72 = 228px.
                if (container.layoutParams is FrameLayout.LayoutParams) {
                    val layoutParams = container.layoutParams as FrameLayout.LayoutParams
                    layoutParams.setMarginTop(ViewUtils.dpToPx(52.0f) + CommonStatusBarUtil.getStatusBarHeight(it))
                }
            }
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.view_palace_game_seats_guide
    }

    override fun init(context: Context?, attrs: AttributeSet?, defStyleAttr: Int) {
        View.inflate(context, getLayoutId(), this)
        // Must follow the inflate, because the panel only exists once the layout has been added to
        // this view.
        containerLayout = findViewById(R.id.clPanel)
        setContainerMarginTop(context)
    }

    override fun onReadySeatGuide() {
    }

    override fun setViewLeftMargin(margin: Int) {
        super<IBaseGudieView>.setViewLeftMargin(margin)
    }

    override fun setViewTopMargin(margin: Int) {
        super<IBaseGudieView>.setViewTopMargin(margin)
    }
}
