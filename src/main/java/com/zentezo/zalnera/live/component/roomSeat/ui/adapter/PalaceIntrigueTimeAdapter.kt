/*
 * Shows play-time options in minutes and lets a click select one, clearing the others and
 * redrawing the whole list. Selection lives in each bean's isSelected flag, which convert reads to
 * set the row's selected state and its text and icon colors. getSelectedDuration reads the choice
 * back, and resetSelection returns to the first option. The no-argument constructor starts from
 * 15, 30 and 45 with none selected.
 */
package com.zentezo.zalnera.live.component.roomSeat.ui.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import com.zalnera.base.ext.click
import com.dorvinia.cylavik.common.base.views.adapters.base.BaseRecylerAdapter
import com.dorvinia.cylavik.common.base.views.adapters.base.ViewHolder
import com.dorvinia.cylavik.authentication.ui.widgets.IconFontTextView
import com.dorvinia.cylavik.livebusiness.R

class PalaceIntrigueTimeAdapter(list: List<PalaceIntrigueTimeAdapter.PalaceIntrigueTimeBean>) :
    BaseRecylerAdapter<PalaceIntrigueTimeAdapter.PalaceIntrigueTimeBean>(list) {

    constructor() : this(PalaceIntrigueTimeBean.getDefault())

    /**
     * Reads the base adapter's items on each access, so selection changes act on the same beans
     * the list draws.
     */
    @Suppress("UNCHECKED_CAST")
    private val mDataList: List<PalaceIntrigueTimeBean>
        get() = items as List<PalaceIntrigueTimeBean>

    companion object {
        fun newDefault(): PalaceIntrigueTimeAdapter = PalaceIntrigueTimeAdapter()
    }

    class PalaceIntrigueTimeBean(
        /** 时长(分钟) */
        val duration: Int
    ) {
        var isSelected: Boolean = false
        val label: String = String.format("%d分钟", duration)


        companion object {
            fun getDefault(): List<PalaceIntrigueTimeBean> {
                return mutableListOf<Int>(15, 30, 45)
                    .map { PalaceIntrigueTimeBean(it) }.toMutableList()
            }
        }
    }

    /**
     * 获取选中的时间（分钟），返回选中项的duration
     * 如果没有选中项或时长无效，返回默认值15分钟
     */
    fun getSelectedDuration(): Int {
        // With lastOrNull, if several beans are flagged the later one wins.
        val selectedItem = mDataList.lastOrNull { it.isSelected }

        // No selection, or a selected duration of 0 or below, yields 15; the default list with
        // nothing clicked therefore returns 15.
        return selectedItem?.duration?.takeIf { it > 0 } ?: 15
    }

    override fun createItemView(parent: ViewGroup?, viewType: Int): View {
        return LayoutInflater.from(parent?.context).inflate(
            R.layout.item_palace_intrigue_play_time_layout,
            parent,
            false
        )
    }

    override fun convert(holder: ViewHolder?, position: Int, item: Any?) {
        val data = item as? PalaceIntrigueTimeBean
        data?.let {
            holder?.findView(R.id.palace_intrigue_play_time_laout)?.isSelected =
                data.isSelected
            holder?.findView(R.id.palace_intrigue_play_time_laout)
                ?.click {
                    // Clears every flag before setting one, so after a click at most the tapped
                    // row is flagged.
                    mDataList.forEach { item ->
                        item.isSelected = false
                    }
                    // position is the value captured when this row was bound; the guard skips it
                    // if the list has since shrunk below it.
                    if (position < mDataList.size) {
                        mDataList[position].isSelected = true
                    }
                    // Redraws all rows so the previously selected row also loses its highlight.
                    notifyDataSetChanged()
                }
            holder
                ?.findTextView(R.id.tv_palace_intrigue_play_time)
                ?.apply {
                    setTextColor(
                        ContextCompat.getColor(
                            context, if (data.isSelected) R.color.color_3dbeff else R.color.color_80_000000
                        )
                    )
                }
                ?.text = data.label
            (holder?.findView(R.id.tv_palace_intrigue_play_icon) as? IconFontTextView)
                ?.apply {
                    setTextColor(
                        ContextCompat.getColor(
                            context, if (data.isSelected) R.color.color_3dbeff else R.color.color_80_000000
                        )
                    )
                }
        }
    }

    fun resetSelection() {
        mDataList.forEach { it.isSelected = false }
        // On an empty list nothing is selected and no redraw happens; with the default list the
        // 15-minute option becomes the choice.
        if (mDataList.isNotEmpty()) {
            mDataList[0].isSelected = true
            notifyDataSetChanged()
        }
    }
}
