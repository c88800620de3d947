package com.zentezo.zalnera.livebusiness.kotlin.live.view

/**
 * desc   :声明一些个新手引导需要调用的View的方法
 */
interface IBaseGudieView {
    /**
     * 设置当前View的leftMargin
     */
    fun setViewLeftMargin(leftMargin: Int) {}

    /**
     * 设置当前View的topMargin
     */
    fun setViewTopMargin(topMargin: Int) {}

    /**
     * 座位新手引导准备就绪
     */
    fun onReadySeatGuide()
}
