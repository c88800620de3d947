package com.zentezo.zalnera.live.livehome.ui.widget

import android.content.Context
import android.graphics.Canvas
import android.util.AttributeSet
import android.view.View
import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.scwang.smart.refresh.layout.constant.RefreshState
import com.scwang.smart.refresh.layout.constant.SpinnerStyle

/**
 * desc:绘制刷新头时按内容区顶部与paddingTop临时修正偏移
 */
class FixedPaddingSmartRefreshLayout : SmartRefreshLayout {

    constructor(context: Context?) : super(context)

    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs)

    override fun drawChild(canvas: Canvas, child: View, drawingTime: Long): Boolean {
        MethodTracer.i(11005)
        val content = mRefreshContent
        val contentView = content?.view
        // The offset is applied only when the header is drawn in the matching state with spinner
        // style FixedBehind. Every other child is drawn normally.
        val header = mRefreshHeader
        return if (header != null && header.view === child && contentView != null && mEnableClipHeaderWhenFixedBehind) {
            if (header.spinnerStyle === SpinnerStyle.FixedBehind) {
                // Worked example: a header top of 0, content top of 40 and paddingTop of 20 gives
                // an offset of -60, which is added to mSpinner only for this draw.
                val offset = child.top - contentView.top - contentView.paddingTop
                mSpinner += offset
                // The finally block restores mSpinner even if drawing throws, so the shift never outlives
                // this one header draw.
                try {
                    super.drawChild(canvas, child, drawingTime)
                } finally {
                    mSpinner -= offset
                }
            } else {
                super.drawChild(canvas, child, drawingTime)
            }
        } else {
            super.drawChild(canvas, child, drawingTime)
        }.apply {
            MethodTracer.o(11005)
        }
    }

    /**
     * 重置当前刷新状态
     */
    fun resetState() {
        // This puts the spinner back at 0 and the state at None, drops pending posts and detaches
        // listeners before cancelling the animator. That way no late callback can move the layout
        // again.
        MethodTracer.i(11006)
        mKernel?.moveSpinner(0, true)
        notifyStateChanged(RefreshState.None)
        mHandler?.removeCallbacksAndMessages(null)
        animationRunnable = null
        val animator = reboundAnimator
        if (null != animator) {
            animator.removeAllListeners()
            animator.removeAllUpdateListeners()
            animator.cancel()
        }
        reboundAnimator = null

        MethodTracer.o(11006)
    }
}
