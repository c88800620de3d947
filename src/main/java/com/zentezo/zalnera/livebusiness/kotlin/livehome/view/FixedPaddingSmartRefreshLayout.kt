/*
 * Extends SmartRefreshLayout in two ways. A FixedBehind header is drawn with the spinner offset
 * temporarily shifted by the gap between the header's top and the content's padded top. A reset
 * returns the spinner to zero, sets the state to None, and cancels pending callbacks and the
 * rebound animation.
 */
package com.zentezo.zalnera.livebusiness.kotlin.livehome.view

import android.content.Context
import android.graphics.Canvas
import android.util.AttributeSet
import android.view.View
import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.scwang.smart.refresh.layout.constant.RefreshState
import com.scwang.smart.refresh.layout.constant.SpinnerStyle

class FixedPaddingSmartRefreshLayout : SmartRefreshLayout {

    constructor(context: Context?) : super(context)

    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs)


    /**
     * 绘制 SpinnerStyle.f 样式的头部时，临时把 b 加上头部顶部与内容顶部内边距的差值，绘制后恢复
     */
    override fun drawChild(canvas: Canvas, child: View?, drawingTime: Long): Boolean {
        MethodTracer.i(106758)
        val contentView = mRefreshContent?.view

        mRefreshHeader?.let {
            if (it.view == child && contentView != null && mEnableClipHeaderWhenFixedBehind && it.spinnerStyle == SpinnerStyle.FixedBehind) {
                // Example: with header top 0, content top 0 and content paddingTop 40, the offset
                // is -40, so a spinner of 100 is drawn as 60.
                val translationOffset =
                    child!!.top - contentView.top - contentView.paddingTop
                // The finally block restores mSpinner even if drawing throws, so the shifted value
                // never outlives this call.
                return try {
                    mSpinner += translationOffset
                    super.drawChild(canvas, child, drawingTime)
                } finally {
                    mSpinner -= translationOffset
                    MethodTracer.o(106758)
                }
            }
        }
        // Every return path calls MethodTracer.o once, matching the h call at entry.
        return super.drawChild(canvas, child, drawingTime).also {
            MethodTracer.o(106758)
        }
    }


    fun reset() {
        MethodTracer.i(106759)
        mKernel?.moveSpinner(0, true)
        notifyStateChanged(RefreshState.None)
        mHandler?.removeCallbacksAndMessages(null)
        animationRunnable = null
        // Listeners are removed before cancel so that cancelling does not deliver cancel or end
        // callbacks to them.
        reboundAnimator?.apply {
            removeAllListeners()
            removeAllUpdateListeners()
            cancel()
        }
        reboundAnimator = null
        MethodTracer.o(106759)
    }

}
