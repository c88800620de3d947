/*
 * Shows or hides the button by animating its scale: true grows it to full size and makes it
 * visible at once, while false shrinks it to zero after a 100 ms delay and leaves hiding to
 * HideAnimatorListener when the animation ends.
 */
package com.zentezo.zalnera.livebusiness.kotlin.livehome.fragments

import com.zentezo.zalnera.livebusiness.kotlin.utils.LiveHomeCobuber
import com.zentezo.zalnera.livebusiness.kotlin.widget.EnablePressImageView
import com.zalnera.base.ext.visible

/**
 * 缩放可见性动作
 *
 * 通过缩放动画显示或隐藏按钮。
 *
 * @property view 目标可点击按钮
 * @constructor 创建缩放可见性动作实例
 */
internal class ScaleVisibilityAction(private val view: EnablePressImageView) : (Boolean) -> Unit {

    /**
     * 执行缩放可见性动作
     *
     * @param isVisible 是否可见
     */
    override fun invoke(isVisible: Boolean) {
        // The view's animator keeps its last listener, so setting null stops a show from ending in
        // gone().
        if (isVisible) {
            // 显示:放大到1.0
            view.animate()
                .scaleX(1.0f)
                .scaleY(1.0f)
                .setDuration(300)
                .setListener(null)
                .setStartDelay(0L)
                .start()
            // 设置视图为可见
            view.visible()
            // Exposure is tracked on every true call, even if the button was already visible.
            LiveHomeCobuber.trackDiscoverButtonExposure()
        } else {
            // 隐藏:缩到0
            view.animate()
                .scaleX(0.0f)
                .scaleY(0.0f)
                .setDuration(400)
                .setListener(HideAnimatorListener(view))
                .setStartDelay(100L)
                .start()
        }
    }
}
