package com.zalnera.minigame.ui.widget

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.zalnera.base.ext.getDp
import com.zalnera.base.ext.quickVisible
import com.zalnera.common.glide.GlideUtils
import com.zalnera.minigame.bean.MiniGameRecentRecordBean
import com.zalnera.minigame.databinding.MinigameItemRecentRecordUserBinding

/**
 * 最近战绩列表：每行一局（游戏图标、名称、开始时间、胜负），下方是同局玩家的头像。
 */
class MiniGameRecentRecordListView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private val recyclerView = RecyclerView(context)
    private val emptyHint = TextView(context)
    private val records = mutableListOf<MiniGameRecentRecordBean>()

    init {
        recyclerView.layoutManager = LinearLayoutManager(context)
        recyclerView.adapter = RecordAdapter()
        addView(recyclerView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
        emptyHint.quickVisible(false)
        addView(emptyHint, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER))
    }

    fun setData(list: List<MiniGameRecentRecordBean>) {
        records.clear()
        records.addAll(list)
        recyclerView.adapter?.notifyDataSetChanged()
    }

    fun setEmptyState(empty: Boolean, tip: String) {
        emptyHint.text = tip
        emptyHint.quickVisible(empty)
        recyclerView.quickVisible(!empty)
    }

    private class RowHolder(
        row: LinearLayout,
        val icon: AppCompatImageView,
        val title: TextView,
        val players: LinearLayout
    ) : RecyclerView.ViewHolder(row)

    private inner class RecordAdapter : RecyclerView.Adapter<RowHolder>() {
        override fun getItemCount(): Int = records.size

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RowHolder {
            val row = LinearLayout(parent.context).apply {
                orientation = LinearLayout.VERTICAL
                setPadding(getDp(16), getDp(8), getDp(16), getDp(8))
                layoutParams = RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT)
            }
            val top = LinearLayout(parent.context).apply { orientation = LinearLayout.HORIZONTAL }
            val icon = AppCompatImageView(parent.context)
            top.addView(icon, LinearLayout.LayoutParams(getDp(32), getDp(32)))
            val title = TextView(parent.context)
            top.addView(title, LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f).apply { marginStart = getDp(8) })
            row.addView(top)
            val players = LinearLayout(parent.context).apply { orientation = LinearLayout.HORIZONTAL }
            row.addView(players)
            return RowHolder(row, icon, title, players)
        }

        override fun onBindViewHolder(holder: RowHolder, position: Int) {
            val record = records[position]
            val result = when (record.resultStatus) {
                MiniGameRecentRecordBean.RESULT_WIN -> "胜"
                MiniGameRecentRecordBean.RESULT_LOSE -> "负"
                else -> "平"
            }
            holder.title.text = "${record.gameName} ${record.startTime} $result"
            if (record.gameIcon.isNotEmpty()) {
                GlideUtils.loadWithDefault(holder.icon.context, record.gameIcon, holder.icon)
            } else {
                holder.icon.setImageDrawable(null)
            }
            holder.players.removeAllViews()
            val inflater = LayoutInflater.from(holder.players.context)
            record.gamePlayers.forEach { player ->
                val user = MinigameItemRecentRecordUserBinding.inflate(inflater, holder.players, true)
                player.portrait?.thumbUrl?.takeIf { it.isNotEmpty() }?.let {
                    GlideUtils.loadWithDefault(user.root.context, it, user.avatarImage)
                }
            }
        }
    }
}
