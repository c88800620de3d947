package com.dorvinia.cylavik.common.base.listeners.live

import android.view.View

/**
 * 直播麦位相关的防抖点击接口
 */
interface ILiveSeatSingleClickLayout {
    /**
     * 设置点击事件
     */
    fun setOnLiveSeatSingleClickListener(l: OnLiveSeatSingleCLickListener)

    /**
     * 防抖点击事件
     */
    interface OnLiveSeatSingleCLickListener {
        /**
         * 防抖点击事件
         */
        fun onClick(v: View)
    }

}
