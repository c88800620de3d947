package com.zentezo.zalnera.livebusiness.kotlin.livehome.fragments

import com.zentezo.zalnera.livebusiness.kotlin.widget.EnablePressImageView

/**
 * 枢轴点更新动作
 *
 * 更新视图尺寸变化时的枢轴点,确保缩放动画从中心进行。
 *
 * @property view 目标可点击按钮
 * @constructor 创建枢轴点更新动作实例
 */
internal class PivotUpdateAction(private val view: EnablePressImageView) : (Int, Int) -> Unit {

    /**
     * 执行枢轴点更新
     *
     * @param width 新宽度
     * @param height 新高度
     */
    override fun invoke(width: Int, height: Int) {
        // 设置枢轴点为视图中心
        view.pivotX = width * 0.5f
        // Pivot follows the size at each call, e.g. 120x80 gives pivot (60, 40), so scaling stays
        // centred after resizes.
        view.pivotY = height * 0.5f
    }
}
