/*
 * Gift-count stepper on PlayerToolsCounterView that supplies its own layout and dims mSubIv or
 * mAddIv when the value reaches an end of the range.
 */
package com.zentezo.zalnera.livebusiness.kotlin.tools.widget

import android.content.Context
import android.util.AttributeSet

import com.dorvinia.cylavik.livebusiness.R

class PlayerToolsGiftCounterView @JvmOverloads constructor(
    ctx: Context,
    set: AttributeSet? = null,
    defStyleAttr: Int = -1
) : PlayerToolsCounterView(ctx, set, defStyleAttr) {
    override fun getLayoutId(): Int {
        return R.layout.live_player_tools_gift_counter_layout
    }

    override fun onValueChanged(number: Int) {
        // The minimum is checked first, so if the minimum and maximum are equal only mSubIv is
        // dimmed.
        if (number == mMinNumber) {
            mSubIv.alpha = 0.3f
            mAddIv.alpha = 1f
        } else if (number == mMaxNumber) {
            mSubIv.alpha = 1f
            mAddIv.alpha = 0.3f
        } else {
            mSubIv.alpha = 1f
            mAddIv.alpha = 1f
        }
    }
}
