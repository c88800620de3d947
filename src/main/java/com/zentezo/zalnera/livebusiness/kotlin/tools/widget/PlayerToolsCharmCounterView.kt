/*
 * Counter for charm values that uses its own layout and a step of 10 instead of the base default
 * of 1. It switches the plus and minus icons between enabled and disabled as the value reaches
 * either bound.
 */
package com.zentezo.zalnera.livebusiness.kotlin.tools.widget

import android.content.Context
import android.util.AttributeSet
import android.widget.ImageView
import com.dorvinia.cylavik.livebusiness.R

class PlayerToolsCharmCounterView @JvmOverloads constructor(
    ctx: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = -1
) :
    PlayerToolsCounterView(ctx, attrs, defStyleAttr) {

    /**
     * The base increment and decrement read this value through getMStepNumber.
     */
    private var charmStepNumber = 10

    override fun getLayoutId() = R.layout.live_player_tools_charm_setting_layout

    override fun getMStepNumber(): Int = charmStepNumber

    override fun setMStepNumber(stepNumber: Int) {
        charmStepNumber = stepNumber
    }

    override fun onValueChanged(number: Int) {
        // These casts assume the layout's sub and add views are ImageViews.
        val subIv = mSubIv as ImageView
        val addIv = mAddIv as ImageView
        // The minimum is tested first, so when min and max are equal, only the minus icon shows as
        // disabled.
        when {
            number == mMinNumber -> {
                // 设置最小值的状态处理
                subIv.setImageResource(R.drawable.ic_live_player_tools_charm_sub_disable)
                addIv.setImageResource(R.drawable.ic_live_player_tools_charm_add_enable)

            }

            number == mMaxNumber -> {
                // 设置属于最大的状态处理
                subIv.setImageResource(R.drawable.ic_live_player_tools_charm_sub_enable)
                addIv.setImageResource(R.drawable.ic_live_player_tools_charm_add_disable)

            }

            else -> {
                // 范围内的状态处理
                subIv.setImageResource(R.drawable.ic_live_player_tools_charm_sub_enable)
                addIv.setImageResource(R.drawable.ic_live_player_tools_charm_add_enable)

            }
        }
    }
}
