/*
 * Keeps views added to a window's decor view in stacking order. Each view is stored with an index,
 * and every add re-attaches all tracked views sorted by that index, so higher indices draw on top.
 * remove and clear detach views, and release drops the decor view reference.
 */
package com.zentezo.zalnera.standard.tooltip.util

import android.view.View
import android.widget.FrameLayout
import android.view.Window

/**
 * 在Window的DecorView上加内容，用此类来排版布局
 */
public class RootViewArrangeUtil(window: Window) {

    private var rootView: FrameLayout? = null
    private val pairs = mutableListOf<KeyViewPair>()

    init {
        // A decor view that is not a FrameLayout throws ClassCastException here.
        rootView = window.decorView as FrameLayout
    }

    /**
     * add a view to the rootView
     *
     * @param view 需要add的view
     * @param arrangeIndex 在排序后的列表中的位置，值越大，View越靠上
     * @return 返回add的结果
     *         true: add成功
     *         false: view已添加过
     */
    fun add(view: View, arrangeIndex: Int): Boolean {
        pairs.forEach {
            if (it.view == view) {
                return false
            }
        }
        rootView?.let {
            // All tracked views are detached and re-added in sorted order, because later children
            // draw above earlier ones. sortBy is stable, so equal indices keep their insertion
            // order.
            pairs.forEach { pair -> it.removeView(pair.view) }
            pairs.add(KeyViewPair(arrangeIndex, view))
            if (pairs.size > 1) {
                pairs.sortBy { it.index }
            }
            pairs.forEach { pair -> it.addView(pair.view) }
        }
        return true
    }

    /** 移除一个view */
    fun remove(view: View) {
        val iterator = pairs.iterator()
        while (iterator.hasNext()) {
            if (iterator.next().view == view) {
                iterator.remove()
                rootView?.apply {
                    removeView(view)
                }
                return
            }
        }
    }

    /** 移除所有 */
    fun clear() {
        pairs.forEach { pair -> rootView?.apply { removeView(pair.view) } }
        pairs.clear()
    }

    /** 在Page退出时需要调此方法释放变量 */
    fun release() {
        clear()
        rootView = null
    }

    class KeyViewPair(val index: Int = 0, val view: View)
}
