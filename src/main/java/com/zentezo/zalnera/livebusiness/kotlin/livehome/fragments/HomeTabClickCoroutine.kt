package com.zentezo.zalnera.livebusiness.kotlin.livehome.fragments

/**
 * 首页 Tab 点击协程
 *
 * 首页 Tab 点击通知到达时,调用首页 Fragment 刷新热门 Tab。
 *
 * @property pphomev3Fragment 首页 Fragment
 * @constructor 创建首页 Tab 点击协程
 */
internal class HomeTabClickCoroutine(private val pphomev3Fragment: PPHomeV3Fragment) {

    /**
     * 执行 Tab 点击逻辑
     */
    fun run() {
        // Each arriving tab-click notification triggers a refresh; repeated clicks are not merged
        // here.
        pphomev3Fragment.refreshHotTab()
    }
}
