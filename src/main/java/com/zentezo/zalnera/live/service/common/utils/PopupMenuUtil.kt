/*
 * Builds and shows a popup menu placed under a target view. The keys of actionMap become rows of a
 * PopupMenuAdapter in a RecyclerView, and tapping a row runs the matching action and then
 * dismisses the popup. The list is measured before showing so the window width can match it, and
 * the returned PopupWindow lets the caller dismiss it early.
 */
package com.zentezo.zalnera.live.service.common.utils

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

import kotlin.math.roundToInt

fun showPopupMenu(
    context: Context,
    targetView: View,
    actionMap: Map<String, () -> Unit>,
    @DrawableRes divider: Int = 0,
    @ColorInt itemBg: Int = 0
): PopupWindow {
    MethodTracer.i(12666);
    val popupWindow = PopupWindow()

    // 构造 RecyclerView 菜单
    val recyclerView = RecyclerView(context)

    // 菜单项
    val items = mutableListOf<String>()
    // Rows follow the map's iteration order, and map keys are unique, so each title finds exactly
    // one action.
    actionMap.forEach { (key, _) -> items.add(key) }

    val adapter = PopupMenuAdapter(items) { title ->
        actionMap[title]?.invoke()
        // Dismissal comes after the action, so the action runs while the popup is still shown.
        popupWindow.dismiss()
    }
    recyclerView.adapter = adapter
    recyclerView.layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
    if (divider != 0) {
        val dividerItemDecoration = DividerItemDecoration(context, RecyclerView.VERTICAL)

        // If the drawable can't be loaded, the decoration keeps its default divider.
        context.getDrawable(divider)?.let { drawable ->
            dividerItemDecoration.setDrawable(drawable)
        }
        recyclerView.addItemDecoration(dividerItemDecoration)
    }
    recyclerView.background = GradientDrawable().apply {
        shape = GradientDrawable.RECTANGLE
        // This is 8dp rounded to whole pixels, e.g. a density of 2.75 gives 22.
        cornerRadius = (8 * context.resources.displayMetrics.density).roundToInt().toFloat()
        setColor(itemBg)
    }

    // 测量尺寸
    recyclerView.measure(
        View.MeasureSpec.UNSPECIFIED,
        View.MeasureSpec.UNSPECIFIED
    )
    recyclerView.isVerticalScrollBarEnabled = false
    popupWindow.contentView = recyclerView
    // The width is the list's natural width from the unconstrained measure above, while the height
    // is left to wrap.
    popupWindow.width = recyclerView.measuredWidth
    popupWindow.height = ViewGroup.LayoutParams.WRAP_CONTENT
    popupWindow.isOutsideTouchable = true
    popupWindow.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
    popupWindow.elevation = ViewUtils.dpToPx(4f).toFloat()
    // 获取targetView的位置
    val location = IntArray(2)
    targetView.getLocationInWindow(location)

    // 只从（0,0）的位置开始绘制，通过showAtLocation指定弹窗的位置，xOff，yOff基于rootView左上角的位置
    popupWindow.showAtLocation(
        targetView.rootView,
        Gravity.TOP or Gravity.START,
        location[0] - recyclerView.measuredWidth + targetView.width,
        location[1] + targetView.height + ViewUtils.dpToPx(4f)
    )
    MethodTracer.o(12666);
    return popupWindow
}
