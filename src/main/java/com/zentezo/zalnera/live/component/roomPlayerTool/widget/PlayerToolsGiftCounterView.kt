/*
 * Gift-count variant of the shared counter widget. It uses the gift layout and keeps the base step
 * of 1. Rather than swapping images, it dims the sub or add button to 0.3 alpha when the value
 * sits on a bound.
 */
package com.zentezo.zalnera.live.component.roomPlayerTool.widget

import android.content.Context
import android.util.AttributeSet
import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.dorvinia.cylavik.livebusiness.R

class PlayerToolsGiftCounterView @JvmOverloads constructor(
    ctx: Context, attrs: AttributeSet? = null, defStyleAttr: Int = -1
) : PlayerToolsCounterView(ctx, attrs, defStyleAttr) {

    override val layoutId: Int
        get() = R.layout.live_player_tools_gift_counter_layout

    /**
     * When min equals max, the min branch wins, so only sub is dimmed.
     */
    override fun updateButtonState(number: Int) {
        MethodTracer.i(7255)
        when {
            number == mMinNumber -> {
                mSubIv.alpha = 0.3f
                mAddIv.alpha = 1f
            }

            number == mMaxNumber -> {
                mSubIv.alpha = 1f
                mAddIv.alpha = 0.3f
            }

            else -> {
                mSubIv.alpha = 1f
                mAddIv.alpha = 1f
            }
        }
        MethodTracer.o(7255)
    }
}
