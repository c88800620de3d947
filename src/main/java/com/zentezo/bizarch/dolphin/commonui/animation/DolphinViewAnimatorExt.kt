/*
 * Extension helpers that fade a View in or out with its ViewPropertyAnimator; each first cancels
 * the running animation, so a pending fade-out cannot hide a view that was just faded in.
 */
package com.zentezo.bizarch.dolphin.commonui.animation

import com.zentezo.component.tekiapm.tracer.block.MethodTracer

/** View 淡入动画 */
fun android.view.View.fadeInDolphin(durationMs: Long = 250L) {
  MethodTracer.i(58847)
  animate().cancel()
  // Alpha is set to 0 before the view is shown, so it does not appear at full opacity for a frame.
  alpha = 0f
  visibility = android.view.View.VISIBLE
  animate().alpha(1f).setDuration(durationMs).start()
  MethodTracer.o(58847)
}

/** View 淡出动画，结束后隐藏视图 */
fun android.view.View.fadeOutDolphin(durationMs: Long = 200L) {
  MethodTracer.i(58849)
  animate().cancel()
  animate()
    .alpha(0f)
    .setDuration(durationMs)
    .withEndAction {
      MethodTracer.i(58853)
      // Runs only when the fade ends normally; a later cancel() skips it, and the view keeps its
      // visibility.
      visibility = android.view.View.GONE
      MethodTracer.o(58853)
    }
    .start()
  MethodTracer.o(58849)
}

/** 停止透明度动画并恢复为不透明 */
fun android.view.View.stopDolphinFadeAnimation() {
  MethodTracer.i(58851)
  animate().cancel()
  alpha = 1f
  MethodTracer.o(58851)
}
