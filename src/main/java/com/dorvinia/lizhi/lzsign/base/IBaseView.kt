package com.dorvinia.lizhi.lzsign.base

/**
 * @Description baseview
 */
interface IBaseView {
    /**
     * 页面销毁时调用，释放请求并保存未提交的输入
     */
    fun onDestroy()
}
