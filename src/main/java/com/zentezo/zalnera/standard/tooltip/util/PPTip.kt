package com.zentezo.zalnera.standard.tooltip.util

import android.content.Context
import android.graphics.Point
import android.view.View
import com.zentezo.zalnera.standard.tooltip.bean.PPTipConfig
import com.zentezo.zalnera.standard.tooltip.widget.PPTipView

object PPTip : IPPTip {

    /**
     * 展示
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
    override fun showTip(
        context: Context,
        content: String,
        arrangeUtil: RootViewArrangeUtil,
        arrangeIndex: Int,
        targetView: View,
        leftMargin: Int,
        topMargin: Int,
        config: PPTipConfig.() -> Unit,
        onShow: ((PPTipView) -> Unit)?,
        onDismiss: (() -> Unit)?
    ): PPTipView {
        // A new view is built on every call and returned, so the caller must keep it to pass to
        // dismissTip later.
        val tipView = PPTipView(context)
        tipView.setContent(content)
            .setAnchor(targetView, leftMargin, topMargin, arrangeUtil, arrangeIndex)
            .setTipConfig(PPTipConfig().apply(config))
            .setOnShowListener {
                // The listeners are always set, even when the callbacks are null, so the callbacks
                // can stay optional.
                onShow?.invoke(it)
            }
            .setOnDismissListener {
                onDismiss?.invoke()
            }.show()
        return tipView
    }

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
    override fun showTip(
        context: Context,
        content: String,
        arrangeUtil: RootViewArrangeUtil,
        arrangeIndex: Int,
        tipPoint: Point,
        config: PPTipConfig.() -> Unit,
        onShow: ((PPTipView) -> Unit)?,
        onDismiss: (() -> Unit)?
    ): PPTipView {
        val tipView = PPTipView(context)
        // Only the point's coordinates are passed, so later changes to tipPoint do not move the
        // tip.
        tipView.setContent(content)
            .setAnchor(tipPoint.x, tipPoint.y, arrangeUtil, arrangeIndex)
            .setTipConfig(PPTipConfig().apply(config))
            .setOnShowListener {
                onShow?.invoke(it)
            }
            .setOnDismissListener {
                onDismiss?.invoke()
            }.show()
        return tipView
    }

    override fun dismissTip(view: PPTipView?) {
        // A null view is ignored.
        view?.dismiss()
    }

}
