/*
 * Hosts the mini-game view and changes two framework hooks. Window visibility changes pass through
 * unchanged only while SystemUtils.enabled is true; otherwise children are always told the window
 * is VISIBLE. Measuring rounds both given sizes up to multiples of 4, logs them and forces them as
 * EXACTLY specs.
 */
package com.zalnera.minigame.ui.widget

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import com.zalnera.base.utils.SystemUtils
import com.zalnera.minigame.common.log.MiniGameLogServiceProvider

class MiniGameContainerView : FrameLayout {
    constructor(context: Context) : super(context)
    constructor(context: Context, attributeSet: AttributeSet?) : super(context, attributeSet)
    constructor(context: Context, attributeSet: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attributeSet,
        defStyleAttr
    )


    override fun dispatchWindowVisibilityChanged(visibility: Int) {
        // 开关关闭时总是按可见状态分发
        if (SystemUtils.enabled) {
            super.dispatchWindowVisibilityChanged(visibility)
        } else {
            super.dispatchWindowVisibilityChanged(VISIBLE)
        }
    }

    /**
     * 游戏容器的宽高对齐到 4 的倍数
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // 计算对齐后的宽度：向上取整到最接近的 4 的倍数
        val widthSize = MeasureSpec.getSize(widthMeasureSpec)
        // For example, 1081 becomes (1084 / 4) * 4 = 1084, while 1080 stays 1080, so at most 3px
        // are added.
        val adW = ((widthSize + 3) / 4) * 4

        // 计算对齐后的高度：向上取整到最接近的 4 的倍数
        val heightSize = MeasureSpec.getSize(heightMeasureSpec)
        val adH = ((heightSize + 3) / 4) * 4

        MiniGameLogServiceProvider.get().miniGameLog
            .i("game measure W:$widthSize, adjust W To:$adW, measure H:$heightSize, adjust H To:$adH")

        // 重新生成测量规格（强制使用对齐后的尺寸）
        val newWidthMeasureSpec = MeasureSpec.makeMeasureSpec(adW, MeasureSpec.EXACTLY)
        // The parent's measure mode is dropped, so an AT_MOST limit can be exceeded by up to 3px,
        // and an UNSPECIFIED spec of size 0 stays 0.
        val newHeightMeasureSpec = MeasureSpec.makeMeasureSpec(adH, MeasureSpec.EXACTLY)

        super.onMeasure(newWidthMeasureSpec, newHeightMeasureSpec)
    }
}
