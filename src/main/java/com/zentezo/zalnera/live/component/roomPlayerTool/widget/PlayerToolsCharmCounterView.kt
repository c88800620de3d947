/*
 * Charm-setting variant of the shared counter widget. It supplies its own layout and a default
 * step of 10 instead of the base step of 1. When the value sits on a bound, it swaps the sub and
 * add buttons between enabled and disabled drawables.
 */
package com.zentezo.zalnera.live.component.roomPlayerTool.widget

import android.content.Context
import android.util.AttributeSet
import android.widget.ImageView
import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.dorvinia.cylavik.livebusiness.R

class PlayerToolsCharmCounterView @JvmOverloads constructor(
    ctx: Context, attrs: AttributeSet? = null, defStyleAttr: Int = -1
) : PlayerToolsCounterView(ctx, attrs, defStyleAttr) {
    override val layoutId: Int
        get() = R.layout.live_player_tools_charm_setting_layout

    /**
     * Backs the overridden step, so each tap moves the value by 10. For example, 1 becomes 11, and
     * 99995 stops at the default max of 100000.
     */
    private var stepNumber: Int = 10
    override var mStepNumber :Int
        get() = stepNumber
        set(value) {
            stepNumber = value
        }

    /**
     * Branch order matters: when min equals max, the min branch wins, leaving sub disabled and add
     * enabled.
     */
    override fun updateButtonState(number: Int) {
        MethodTracer.i(7170)
        // The casts need the charm layout's sub and add views to be ImageViews; any other view
        // type fails the cast here.
        val subIv = (mSubIv as ImageView)
        val addIv = (mAddIv as ImageView)

        when {
            number == mMinNumber -> {
                subIv.setImageResource(R.drawable.ic_live_player_tools_charm_sub_disable)
                addIv.setImageResource(R.drawable.ic_live_player_tools_charm_add_enable)
            }
            number == mMaxNumber -> {
                subIv.setImageResource(R.drawable.ic_live_player_tools_charm_sub_enable)
                addIv.setImageResource(R.drawable.ic_live_player_tools_charm_add_disable)
            }
            else -> {
                subIv.setImageResource(R.drawable.ic_live_player_tools_charm_sub_enable)
                addIv.setImageResource(R.drawable.ic_live_player_tools_charm_add_enable)
            }
        }
        MethodTracer.o(7170)
    }
}
