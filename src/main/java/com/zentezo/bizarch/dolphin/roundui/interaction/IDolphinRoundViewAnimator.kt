package com.zentezo.bizarch.dolphin.roundui.interaction

import android.view.View

import com.zentezo.component.tekiapm.tracer.block.MethodTracer

/**
 * 简洁音轮交互层 View 统一动画扩展。
 *
 * 覆盖进场（fadeIn）/ 退场（fadeOut）两类 animate() 动画，并可被
 * [stopRoundViewFadeAnimation] 显式停止。
 */

/** 进场淡入：alpha 0→1，结束后保持可见。可被 stopRoundViewFadeAnimation 停止。 */
internal fun View.fadeInRoundView(durationMs: Long = 250L) {
    MethodTracer.i(59613)
    // Cancelling first drops any pending fade-out end action, which would otherwise set the view
    // GONE after this fade-in starts.
    animate().cancel()
    // Starting from alpha 0 makes the fade always run the full 0→1 range, even if the view was
    // already partly visible.
    alpha = 0f
    visibility = View.VISIBLE
    animate()
        .alpha(1f)
        .setDuration(durationMs)
        .start()
    MethodTracer.o(59613)
}

/** 退场淡出：alpha 1→0，结束后 GONE。可被 stopRoundViewFadeAnimation 停止。 */
internal fun View.fadeOutRoundView(durationMs: Long = 200L) {
    MethodTracer.i(59618)
    // Cancel before starting so an earlier fade-in cannot keep driving alpha against this
    // fade-out.
    animate().cancel()
    animate()
        .alpha(0f)
        .setDuration(durationMs)
        .withEndAction {
            MethodTracer.i(59623)
            visibility = View.GONE
            MethodTracer.o(59623)
        }
        .start()
    MethodTracer.o(59618)
}

/**
 * 停止简洁音轮交互层 View 的所有 animate() 进出场动画，
 * 并将 alpha 恢复为 1。
 */
internal fun View.stopRoundViewFadeAnimation() {
    MethodTracer.i(59622)
    // Cancelling also drops a fade-out end action, so the view keeps its current visibility at
    // alpha 1.
    animate().cancel()
    alpha = 1f
    MethodTracer.o(59622)
}
