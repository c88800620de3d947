/*
 * Builds and shows a small popup menu whose rows are the keys of actionMap, in the map's iteration
 * order, inside a vertical RecyclerView. Tapping a row runs that key's callback and then dismisses
 * the window. The list is measured before showing so the window can take the list's natural width.
 * The window is placed just under the anchor view with its right edge lined up with the anchor's
 * right edge, and the PopupWindow is returned so the caller can dismiss it early.
 */
package com.zentezo.zalnera.livebusiness.kotlin.utils

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.GradientDrawable
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import androidx.annotation.ColorInt
import androidx.annotation.DrawableRes
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.dorvinia.cylavik.common.base.utils.ViewUtils
import kotlin.math.round

/**
 * 在指定的视图上显示一个弹出式菜单。
 *
 * @param context 应用程序的上下文。
 * @param targetView 显示弹出窗口的锚点视图。
 * @param actionMap 一个从字符串标题到点击回调的映射。
 * @param divider 可选的分隔符的 Drawable 资源ID。
 * @param itemBg 菜单的背景色。
 * @return 返回创建的 PopupWindow 实例。
 */
fun showPopupMenu(
    context: Context,
    targetView: View,
    actionMap: Map<String, () -> Unit>,
    @DrawableRes divider: Int,
    @ColorInt itemBg: Int,
): PopupWindow {
    MethodTracer.i(107743)
    val popupWindow = PopupWindow()
    val recyclerView = RecyclerView(context).apply {
        // The callback is looked up by title at click time. A title with no entry only dismisses
        // the window.
        adapter = PopupMenuAdapter(actionMap.keys.toList(), { title ->
            MethodTracer.i(107741)
            actionMap[title]?.invoke()
            popupWindow.dismiss()
            MethodTracer.o(107741)
        })

        layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        // A divider of 0 means no divider at all. If the drawable cannot be loaded, the decoration
        // keeps its default divider.
        if (divider != 0) {
            val decoration = DividerItemDecoration(context, LinearLayoutManager.VERTICAL)
            context.getDrawable(divider)?.let {
                decoration.setDrawable(it)
            }
            addItemDecoration(decoration)
        }

        background = GradientDrawable().apply {
            shape = GradientDrawable.RECTANGLE
            // 8dp corners rounded to whole pixels; at density 2.75 that is 22.0.
            cornerRadius = round(context.resources.displayMetrics.density * 8)
            setColor(itemBg)
        }

        // Measuring with UNSPECIFIED gives the list's natural size. Without this step
        // measuredWidth would still be 0 when it is read for the window width below.
        measure(
            View.MeasureSpec.UNSPECIFIED,
            View.MeasureSpec.UNSPECIFIED,
        )
    }
    recyclerView.isVerticalScrollBarEnabled = false
    popupWindow.apply {
        contentView = recyclerView
        width = recyclerView.measuredWidth
        this.height = ViewGroup.LayoutParams.WRAP_CONTENT
        isOutsideTouchable = true
        setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        elevation = ViewUtils.dpToPx(4.0f).toFloat()
    }
    val location = IntArray(2)
    targetView.getLocationInWindow(location)
    // x aligns the popup's right edge with the anchor's right edge. For example, an anchor at
    // x=600 that is 100 wide, with a 300-wide popup, gives x=400. y places the popup 4dp below the
    // anchor's bottom.
    popupWindow.showAtLocation(
        targetView.rootView,
        Gravity.TOP or Gravity.START,
        location[0] - popupWindow.width + targetView.width,
        location[1] + targetView.height + ViewUtils.dpToPx(4.0f)
    )
    MethodTracer.o(107743)
    return popupWindow
}
