/*
 * Stacks a recycler view and an empty hint in one FrameLayout, both filling it. setData only
 * replaces the rows; the caller must toggle the hint separately through setEmptyState. The
 * showHint extension is shared with the total record list.
 */
package com.zalnera.minigame.ui.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.zalnera.base.ext.quickVisible
import com.zalnera.minigame.bean.MiniGameRecentRecordBean
import com.zalnera.minigame.ui.provider.MiniGameRecentRecordProvider
import com.dorvinia.cylavik.common.base.views.multiadapter.LzMultipleItemAdapter
import com.dorvinia.cylavik.common.base.views.widget.LzEmptyViewLayout

/**
 * 最近战绩列表：每行一局（[MiniGameRecentRecordProvider]：游戏图标、名称、开始时间、胜负标记，下方同局玩家），
 * 没有战绩时显示 [LzEmptyViewLayout] 的空提示。
 */
class MiniGameRecentRecordListView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private val recyclerView = RecyclerView(context)
    private val emptyView = LzEmptyViewLayout(context)
    /**
     * The adapter is bound to the recycler view and draws each row with the single provider.
     */
    private val adapter = LzMultipleItemAdapter<MiniGameRecentRecordBean>(recyclerView, MiniGameRecentRecordProvider())

    init {
        recyclerView.layoutManager = LinearLayoutManager(context)
        recyclerView.adapter = adapter
        addView(recyclerView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
        // The hint starts hidden, so the list shows until a caller reports an empty state.
        emptyView.hide()
        addView(emptyView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
    }

    fun setData(list: List<MiniGameRecentRecordBean>) {
        // Copied into a new ArrayList, so the adapter does not hold the caller's list.
        adapter.setNewData(ArrayList(list))
    }

    fun setEmptyState(empty: Boolean, tip: String) {
        // Toggles only the hint and the list's visibility; the rows stay as they were.
        emptyView.showHint(empty, tip, recyclerView)
    }
}

/** 空提示：empty 时显示 tip 并隐藏列表 list，否则收起提示、显示列表 */
internal fun LzEmptyViewLayout.showHint(empty: Boolean, tip: String, list: View) {
    // The message is set on every call, even when the hint is about to be hidden.
    setEmptyMessage(tip)
    if (empty) showEmpty() else hide()
    // The list and the hint are always opposite: for example, empty true shows the tip and hides
    // the list.
    list.quickVisible(!empty)
}
