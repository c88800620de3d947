package com.zentezo.zalnera.livebusiness.kotlin.livehome.fragments

/**
 * 设置离屏限制协程
 *
 * 设置ViewPager的离屏页面数量限制。
 *
 * @property fragment PPHomeV3Fragment实例
 * @constructor 创建设置离屏限制协程实例
 */
internal class SetOffscreenLimitCoroutine(private val fragment: PPHomeV3Fragment) {

    /**
     * 执行设置离屏限制操作
     */
    fun run() {
        // 设置离屏页面限制为Fragment数量
        fragment.vb.viewPager.offscreenPageLimit = fragment.fragments.size
    }
}
