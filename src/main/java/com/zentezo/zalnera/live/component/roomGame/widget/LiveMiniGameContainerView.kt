/*
 * Rounds the incoming width and height up to multiples of 4, logs the raw and adjusted sizes, and
 * measures its children with those sizes as EXACTLY.
 */
package com.zentezo.zalnera.live.component.roomGame.widget

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import com.zentezo.zalnera.live.service.common.log.LiveRoomLogServiceProvider

/**
 * 游戏容器布局，测量时将宽高向上取整为4的倍数
 */
class LiveMiniGameContainerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // For example, 1081 becomes (1084 / 4) * 4 = 1084, 1080 stays 1080 and 0 stays 0.
        val measuredWidth = MeasureSpec.getSize(widthMeasureSpec).let {
            ((it + 3) / 4) * 4
        }
        val measuredHeight = MeasureSpec.getSize(heightMeasureSpec).let {
            ((it + 3) / 4) * 4
        }
        LiveRoomLogServiceProvider.miniGame
            .i("game measure W:${MeasureSpec.getSize(widthMeasureSpec)}, adjust W To:${measuredWidth}, measure H:${MeasureSpec.getSize(heightMeasureSpec)}, adjust H To:${measuredHeight}")
        // Both specs are rebuilt as EXACTLY, so the parent's AT_MOST or UNSPECIFIED mode is
        // dropped and the rounded size is forced.
        super.onMeasure(
            MeasureSpec.makeMeasureSpec(measuredWidth, MeasureSpec.EXACTLY),
            MeasureSpec.makeMeasureSpec(measuredHeight, MeasureSpec.EXACTLY)
        )
    }
}
