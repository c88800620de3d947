package com.zentezo.zalnera.livebusiness.kotlin.livehome.fragments

import android.animation.Animator
import android.animation.AnimatorListenerAdapter

import com.zentezo.zalnera.livebusiness.kotlin.widget.EnablePressImageView
import com.zalnera.base.ext.gone

/**
 * 隐藏动画监听器
 *
 * 监听按钮隐藏动画的结束事件,动画完成后将视图隐藏。
 *
 * @property view 目标可点击按钮对象
 * @constructor 创建隐藏动画监听器实例
 */
internal class HideAnimatorListener(private val view: EnablePressImageView) : AnimatorListenerAdapter() {

    /**
     * 动画结束时的回调
     *
     * 将视图隐藏
     *
     * @param animation 动画对象
     */
    override fun onAnimationEnd(animation: Animator) {
        // 动画结束后隐藏视图
        view.gone()
    }
}
