/*
 * Home card contract: switch to new data, take tab info; pause and resume default to doing
 * nothing.
 */
package com.zentezo.zalnera.live.livehome.ui.widget

interface ILiveHomeAnimCard {
    /**
     * 切换
     */
    fun switchNext(data: Any)

    fun getTag(): Any?

    /**
     * 携带tabName参数
     */
    fun setTabName(tabId: String, tabName: String)

    fun onPause() = Unit

    fun onResume() = Unit
}
