package com.zentezo.zalnera.standard.tooltip.util

import android.content.Context
import android.graphics.Point
import android.view.View
import com.zentezo.zalnera.standard.tooltip.bean.PPTipConfig
import com.zentezo.zalnera.standard.tooltip.widget.PPTipView

/**
 * 展示TipView
 */
interface IPPTip {

    /**
     * 展示一个带箭头的提示
     *
     * @param context 执行此方法所在的UI context，可以是Fragment中的activity，Fragment本身不是Context
     * @param content 内容
     * @param arrangeUtil 布局管理器
     * @param arrangeIndex 布局层叠值，值越大，View块儿越靠上
     * @param targetView 要显示在其附近的View
     * @param leftMargin  如果标准配置不符合，可通过此变量加margin
     * @param topMargin  如果标准配置不符合，可通过此变量加margin
     * @param config 自定义样式
     * @param onShow 回调showView
     * @param onDismiss 回调dismiss
     */
    fun showTip(
        context: Context,
        content: String,
        arrangeUtil: RootViewArrangeUtil,
        arrangeIndex: Int,
        targetView: View,
        leftMargin: Int = 0,
        topMargin: Int = 0,
        config: (PPTipConfig.() -> Unit),
        onShow: ((PPTipView) -> Unit)? = null,
        onDismiss: (() -> Unit)? = null
    ): PPTipView

    /**
     * 展示
     *
     * @param context 执行此方法所在的UI context，可以是Fragment中的activity，Fragment本身不是Context
     * @param content 内容
     * @param arrangeUtil 布局管理器
     * @param arrangeIndex 布局层叠值，值越大，View块儿越靠上
     * @param tipPoint 要显示在其附近的某点
     * @param config 自定义样式
     * @param onShow 回调showView
     * @param onDismiss 回调dismiss
     */
    fun showTip(
        context: Context,
        content: String,
        arrangeUtil: RootViewArrangeUtil,
        arrangeIndex: Int,
        tipPoint: Point,
        config: (PPTipConfig.() -> Unit),
        onShow: ((PPTipView) -> Unit)? = null,
        onDismiss: (() -> Unit)? = null
    ): PPTipView

    /**
     * 关闭Tip
     *
     * @param view 需要关闭的view
     */
    fun dismissTip(view: PPTipView?)
}
