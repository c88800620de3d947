/*
 * A Scroller whose startScroll ignores the duration the caller passes and always uses a fixed 300
 * ms. Every scroll started through it therefore takes the same time, however far it travels.
 */
package com.zalnera.common.widget.banner

import android.content.Context
import android.view.animation.Interpolator
import android.widget.Scroller
import com.zentezo.component.tekiapm.tracer.block.MethodTracer

class PPCustomViewpagerScroller @JvmOverloads constructor(
    context: Context,
    interpolator: Interpolator? = null,
    flyWheel: Boolean = false
) : Scroller(
    context,
    interpolator,
    flyWheel
) {
    //  设置匀速滑动，滑动一个页面的时间
    private var scrollDuration = 300
    override fun startScroll(startX: Int, startY: Int, dx: Int, dy: Int, duration: Int) {
        MethodTracer.i(49128)
        // 这里屏蔽系统传过来的值
        super.startScroll(startX, startY, dx, dy, scrollDuration)
        MethodTracer.o(49128)
    }
}
