/*
 * Shows one dropdown menu under an anchor view, keeping at most one PopupWindow in the shared
 * currentPopup field. show() first closes any open menu. It then inflates the menu layout and
 * fills its ListView with one centred TextView per item, and opens the window using the Config
 * offsets and gravity. Tapping a row runs onItemClick and then dismiss(). Every close, whether
 * from a tap, an outside touch or a later show(), goes through the window's dismiss listener,
 * which sends false to onShowListener and clears currentPopup.
 */
package com.zalnera.common.widget

import android.content.Context
import android.graphics.Color
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.ArrayAdapter
import android.widget.ListView
import android.widget.PopupWindow
import android.widget.TextView

import androidx.core.widget.PopupWindowCompat

import com.zentezo.component.tekiapm.cobra.click.CobraClickReport
import com.zalnera.base.ext.dp
import com.zalnera.common.bean.CommonMenuPopupBean
import com.dorvinia.cylavik.common.base.utils.ViewUtils
import com.dorvinia.cylavik.commonbusiness.R

/**
 * 通用下拉菜单
 */
object CommonDropdownMenuPopup {
    // 当前显示的PopupWindow实例
    private var currentPopup: PopupWindow? = null

    /**
     * PopupWindow的配置参数数据类
     * @param popupWidth 弹窗宽度，默认116dp
     * @param xOffset X轴偏移量，默认向左偏移8dp
     * @param yOffset Y轴偏移量，默认0
     * @param gravity 显示位置，默认右对齐
     * @param paddingVertical 菜单项垂直内边距，默认12dp
     * @param backgroundResource 弹窗背景资源ID，默认圆角白色背景
     */
    data class Config(
        val popupWidth: Int = 116.dp,
        val xOffset: Int = -ViewUtils.dpToPx(8f),
        val yOffset: Int = 0,
        val gravity: Int = Gravity.END,
        var paddingVertical: Int = ViewUtils.dpToPx(12f),
        var backgroundResource: Int = R.drawable.bg_shape_white_8dp,
    )

    /**
     * PopupWindow关闭时的回调处理
     * @param onShowListener 显示状态监听器，携带显示状态参数
     */
    /**
     * PopupWindow dismiss callback
     * @param onShowListener Callback to notify showing state change
     */
    private fun onDismissed(
        onShowListener: ((Boolean) -> Unit)?,
    ) {
        /**
         * Sends the closed state to the listener given by the show() call that created this
         * window.
         */
        onShowListener?.invoke(false)
        /**
         * When show() replaces a menu, this runs during show()'s opening dismiss(), before the new
         * window is stored, so the new reference is not cleared.
         */
        currentPopup = null
    }

    /**
     * 销毁当前显示的PopupWindow
     */
    fun dismiss() {
        // Inside run the receiver is the PopupWindow, so isShowing and dismiss() here are the
        // window's own members, not this object's; dismissing a showing window fires its listener,
        // which calls onDismissed.
        currentPopup?.run {
            if (isShowing)
                dismiss()
        }
        // Cleared here as well so that a stored window which is not showing is also dropped.
        currentPopup = null
    }

    /**
     * 检查当前是否有PopupWindow正在显示
     * @return 若PopupWindow存在且正在显示返回true，否则返回false
     */
    fun isShowing(): Boolean =
        currentPopup != null && currentPopup!!.isShowing

    /**
     * 显示自定义样式的下拉菜单PopupWindow
     * 执行流程：
     *  1.销毁已存在的PopupWindow
     *  2.创建并配置新的PopupWindow实例
     *  3.初始化布局和ListView
     *  4.设置菜单项适配器
     *  5.配置PopupWindow属性（宽度、高度、交互等）
     *  6.设置消失监听器
     *  7.调用显示状态回调
     *  8.显示PopupWindow
     *
     * @param context 调用方Activity上下文
     * @param anchorView 关联显示PopupWindow的锚点视图
     * @param items 菜单项数据集合
     * @param config 自定义配置参数
     * @param onShowListener 显示/关闭状态监听器
     * @param onItemClick 菜单项点击事件回调
     */
    fun show(
        context: Context,
        anchorView: View,
        items: List<CommonMenuPopupBean>, // 菜单子项列表
        config: Config = Config(),
        onShowListener: ((Boolean) -> Unit)? = null,
        onItemClick: (Int, CommonMenuPopupBean) -> Unit, // 点击菜单子项的回调
    ) {
        // Closes any previous menu first, which also sends false to that menu's onShowListener.
        dismiss()

        // Stored before it is configured or shown, so dismiss() can already reach it; isShowing()
        // stays false until showAsDropDown runs.
        val popupWindow = PopupWindow().also {
            currentPopup = it
        }

        // Inflated with a null parent, so the root's XML layout params are not applied; the window
        // size comes from the width and height set below.
        val popupMenu = LayoutInflater.from(context)
            .inflate(
                R.layout.common_view_dropdown_menu_popup,
                null
            )

        val lvMore = popupMenu.findViewById<ListView>(R.id.lvMore)
        lvMore.setBackgroundResource(config.backgroundResource)
        lvMore.isVerticalScrollBarEnabled = false
        // Resource 0 is passed because getView is overridden and builds its rows in code instead
        // of inflating a layout.
        lvMore.adapter = object : ArrayAdapter<CommonMenuPopupBean>(
            context,
            0,  // resource
            items
        ) {
            override fun getView(
                position: Int,
                convertView: View?,
                parent: ViewGroup
            ): View {
                val tv: TextView
                if (convertView == null) {
                    // A row is created only when there is no recycled view, so styling, including
                    // the Config padding, is applied once per row view.
                    tv = TextView(parent.context).apply {
                        textSize = 13f
                        layoutParams = ViewGroup.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT
                        )
                        setPadding(0, config.paddingVertical, 0, config.paddingVertical)
                        setTextColor(Color.BLACK)
                        gravity = Gravity.CENTER
                    }
                } else {
                    // Recycled rows are the TextViews created above, so the cast holds.
                    tv = convertView as TextView
                }
                // 每次绑定都设置点击监听，使其对应当前 position
                tv.setOnClickListener {
                    // 上报
                    CobraClickReport.startTrace(it)

                    // The callback runs while the menu is still open; the dismiss() after it
                    // closes the window and fires onShowListener(false).
                    onItemClick(position, items[position])
                    dismiss()

                    // 上报
                    CobraClickReport.reportSafely(0)
                }
                // getItem reads the same items list, so the row text and the click payload match
                // for each position.
                val item = getItem(position)
                tv.text = item?.text

                return tv
            }
        }

        popupWindow.apply {
            contentView = popupMenu
            width = config.popupWidth
            height = WindowManager.LayoutParams.WRAP_CONTENT
            // Focusable plus outside-touchable lets a tap outside the menu or the back key close
            // it, and that close also reaches onDismissed through the listener.
            isOutsideTouchable = true
            isFocusable = true
            setOnDismissListener {
                onDismissed(onShowListener)
            }
        }

        // Sent before the window is shown, so a listener that calls isShowing() at this point gets
        // false.
        onShowListener?.invoke(true)

        // With the default Config, gravity END lines up the menu's right edge with the anchor's
        // right edge, an xOffset of -8dp moves it 8dp further left, and a yOffset of 0 puts it
        // directly below the anchor.
        PopupWindowCompat.showAsDropDown(
            popupWindow,
            anchorView,
            config.xOffset,
            config.yOffset,
            config.gravity,
        )
    }
}
