/*
 * Puts the total count header above the recycler in a vertical column, with the empty hint laid
 * over the whole view. Load more starts off; when the caller enables it, the adapter's load-more
 * request is forwarded to the listener. The caller ends each load with finishLoadMore or
 * finishLoadMoreEnd. setData and showEmptyHint are independent, so the caller drives both.
 */
package com.zalnera.minigame.ui.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.zalnera.minigame.bean.MiniGameTotalRecordBean
import com.zalnera.minigame.databinding.MinigameViewTotalRecordHeaderBinding
import com.zalnera.minigame.ui.provider.MiniGameTotalRecordProvider
import com.dorvinia.cylavik.common.base.views.multiadapter.LzMultipleItemAdapter
import com.dorvinia.cylavik.common.base.views.widget.LzEmptyViewLayout

/**
 * 总战绩列表：头部显示总场数，每行一款游戏（[MiniGameTotalRecordProvider]：图标、名称、对局数、胜场、MVP、胜率），
 * 上拉加载下一页；没有战绩时显示 [LzEmptyViewLayout] 的空提示。
 */
class MiniGameTotalRecordListView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * Inflated unattached and added to the column in init, rather than directly to this
     * FrameLayout.
     */
    private val header = MinigameViewTotalRecordHeaderBinding.inflate(LayoutInflater.from(context), this, false)
    private val recyclerView = RecyclerView(context)
    private val emptyView = LzEmptyViewLayout(context)
    private val adapter = LzMultipleItemAdapter<MiniGameTotalRecordBean>(recyclerView, MiniGameTotalRecordProvider())
    /**
     * Read when the adapter asks for more, so the listener can be set or replaced after
     * construction.
     */
    private var onLoadMoreListener: (() -> Unit)? = null

    init {
        val column = LinearLayout(context).apply { orientation = LinearLayout.VERTICAL }
        column.addView(header.root)
        recyclerView.layoutManager = LinearLayoutManager(context)
        recyclerView.adapter = adapter
        adapter.setOnLoadMoreListener { onLoadMoreListener?.invoke() }
        // Load more stays off until a caller turns it on with setEnableLoadMore(true).
        adapter.setEnableLoadMore(false)
        // Zero height with weight 1 lets the recycler fill the space below the header.
        column.addView(recyclerView, LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, 0, 1f))
        addView(column, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
        emptyView.hide()
        addView(emptyView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
        // The header shows 0 until a real count is set.
        setTotalCount(0)
    }

    fun setData(list: List<MiniGameTotalRecordBean>) {
        adapter.setNewData(ArrayList(list))
    }

    fun setTotalCount(count: Int) {
        header.tvTotalRecordCountValue.text = count.toString()
    }

    fun setOnLoadMoreListener(listener: (() -> Unit)?) {
        onLoadMoreListener = listener
    }

    /**
     * Hides only the recycler; the header and its count stay visible behind the hint.
     */
    fun showEmptyHint(empty: Boolean, tip: String) {
        emptyView.showHint(empty, tip, recyclerView)
    }

    fun setEnableLoadMore(enable: Boolean) {
        adapter.setEnableLoadMore(enable)
    }

    fun finishLoadMore() {
        // Ends one page load and leaves load more available.
        adapter.loadMoreComplete()
    }

    /** 没有更多页：gone 为 true 时连底部也收起 */
    fun finishLoadMoreEnd(gone: Boolean) {
        adapter.loadMoreEnd(gone)
    }
}
