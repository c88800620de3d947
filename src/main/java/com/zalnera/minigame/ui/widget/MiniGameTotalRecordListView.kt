package com.zalnera.minigame.ui.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.zalnera.base.ext.getDp
import com.zalnera.base.ext.quickVisible
import com.zalnera.minigame.bean.MiniGameTotalRecordBean
import com.zalnera.minigame.databinding.MinigameViewTotalRecordHeaderBinding
import com.zalnera.common.glide.GlideUtils

/**
 * 总战绩列表：头部显示总场数，每行一款游戏（图标、名称、对局数、胜场、胜率、MVP），上拉加载下一页。
 */
class MiniGameTotalRecordListView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private val header = MinigameViewTotalRecordHeaderBinding.inflate(LayoutInflater.from(context), this, false)
    private val refreshLayout = SmartRefreshLayout(context)
    private val recyclerView = RecyclerView(context)
    private val emptyHint = TextView(context)
    private val records = mutableListOf<MiniGameTotalRecordBean>()
    private var onLoadMoreListener: (() -> Unit)? = null

    init {
        val column = LinearLayout(context).apply { orientation = LinearLayout.VERTICAL }
        column.addView(header.root)
        recyclerView.layoutManager = LinearLayoutManager(context)
        recyclerView.adapter = RecordAdapter()
        refreshLayout.setEnableRefresh(false)
        refreshLayout.setEnableLoadMore(false)
        refreshLayout.setOnLoadMoreListener { onLoadMoreListener?.invoke() }
        refreshLayout.addView(recyclerView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
        column.addView(refreshLayout, LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, 0, 1f))
        addView(column, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
        emptyHint.quickVisible(false)
        addView(emptyHint, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, android.view.Gravity.CENTER))
        setTotalCount(0)
    }

    fun setData(list: List<MiniGameTotalRecordBean>) {
        records.clear()
        records.addAll(list)
        recyclerView.adapter?.notifyDataSetChanged()
    }

    fun setTotalCount(count: Int) {
        header.tvTotalRecordCountValue.text = count.toString()
    }

    fun setOnLoadMoreListener(listener: (() -> Unit)?) {
        onLoadMoreListener = listener
    }

    fun showEmptyHint(empty: Boolean, tip: String) {
        emptyHint.text = tip
        emptyHint.quickVisible(empty)
        refreshLayout.quickVisible(!empty)
    }

    fun setEnableLoadMore(enable: Boolean) {
        refreshLayout.setEnableLoadMore(enable)
    }

    fun finishLoadMore() {
        refreshLayout.finishLoadMore()
        refreshLayout.setNoMoreData(false)
    }

    /** 没有更多页：gone 为 true 时连底部也收起 */
    fun finishLoadMoreEnd(gone: Boolean) {
        refreshLayout.finishLoadMoreWithNoMoreData()
        if (gone) refreshLayout.setEnableLoadMore(false)
    }

    private class RowHolder(val row: LinearLayout, val icon: AppCompatImageView, val name: TextView, val stats: TextView) :
        RecyclerView.ViewHolder(row)

    private inner class RecordAdapter : RecyclerView.Adapter<RowHolder>() {
        override fun getItemCount(): Int = records.size

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RowHolder {
            val row = LinearLayout(parent.context).apply {
                orientation = LinearLayout.HORIZONTAL
                setPadding(getDp(16), getDp(8), getDp(16), getDp(8))
                layoutParams = RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT)
            }
            val icon = AppCompatImageView(parent.context)
            row.addView(icon, LinearLayout.LayoutParams(getDp(40), getDp(40)))
            val texts = LinearLayout(parent.context).apply { orientation = LinearLayout.VERTICAL }
            val name = TextView(parent.context)
            val stats = TextView(parent.context)
            texts.addView(name)
            texts.addView(stats)
            row.addView(texts, LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f).apply { marginStart = getDp(8) })
            return RowHolder(row, icon, name, stats)
        }

        override fun onBindViewHolder(holder: RowHolder, position: Int) {
            val record = records[position]
            holder.name.text = record.gameName
            // 胜场为 -1 的游戏没有胜负
            val parts = mutableListOf("${record.playCount}")
            if (record.winCount >= 0) parts.add("${record.winCount}")
            record.winRate?.let { parts.add(it) }
            record.mvpValue?.let { parts.add(it + (record.mvpDesc ?: "")) }
            holder.stats.text = parts.joinToString(" · ")
            if (record.gameIcon.isNotEmpty()) {
                GlideUtils.loadWithDefault(holder.icon.context, record.gameIcon, holder.icon)
            } else {
                holder.icon.setImageDrawable(null)
            }
        }
    }
}
