/*
 * Keeps the gift group tabs in a RecyclerView and ensures at most one tab is marked selected.
 * setGroups rebuilds the list from LiveGiftGroup data and picks the tab to select. A tap on a tab
 * calls selectPosition and then the registered callback. selectPosition, clearSelection and
 * setItemSelected change isSelect flags in titleInfos and request rebinds for only the changed
 * rows. LiveGiftGroupViewHolder then draws each row from those flags.
 */
package com.zentezo.zalnera.live.component.roomGift.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.zentezo.zalnera.live.service.roomGift.bean.LiveGiftTitleInfo
import com.zalnera.base.ext.click
import com.dorvinia.cylavik.common.base.models.bean.live.LiveGiftGroup
import com.dorvinia.cylavik.common.base.utils.ViewUtils
import com.dorvinia.cylavik.livebusiness.databinding.LayoutTabGiftgroupBinding
import com.dorvinia.cylavik.lzlogan.Logz

class LiveGiftGroupAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * This is the single source of row state, and the selection and red-dot flags live on these
     * objects. Positions used by every method index into this list.
     */
    private val titleInfos = mutableListOf<LiveGiftTitleInfo>()

    private var selectCallback: ((Int, LiveGiftTitleInfo) -> Unit)? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return createGroupViewHolder(parent, viewType)
    }

    /**
     * 创建礼物分组ViewHolder
     */
    fun createGroupViewHolder(parent: ViewGroup, viewType: Int) =
        LiveGiftGroupViewHolder(LayoutTabGiftgroupBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        bindGroupViewHolder(holder as LiveGiftGroupViewHolder, position)
    }

    /**
     * 绑定礼物分组ViewHolder
     */
    fun bindGroupViewHolder(holder: LiveGiftGroupViewHolder, position: Int) {
        (holder.vb.groupName.layoutParams as ConstraintLayout.LayoutParams).let {
            // Both margins are reset on every bind, so a recycled holder always gets the same 10dp
            // padding around the name.
            it.marginEnd = ViewUtils.dpToPx(10F)
        }
        (holder.vb.groupName.layoutParams as ConstraintLayout.LayoutParams).let {
            it.marginStart = ViewUtils.dpToPx(10F)
        }
        holder.bindTitleInfo(titleInfos[position])
        holder.vb.root.click {
            // The position is read when the click happens, not when the row is bound, so the click
            // still targets the right row after other rows are inserted or moved.
            val temp = titleInfos[holder.layoutPosition]
            // Tapping the tab that is already selected does nothing, so the callback fires only
            // when the selection changes.
            if (temp.isSelect) {
                return@click
            }

            selectPosition(holder.layoutPosition)
            selectCallback?.invoke(holder.layoutPosition, temp)
        }
    }

    private fun setItemSelected(position: Int, isSelect: Boolean) {
        // Setting a row to the state it already has is logged and ignored, so the row is not
        // redrawn and its red dot is not cleared.
        if (titleInfos[position].isSelect == isSelect) {
            Logz.tag("live_gift_panel_tag").w("tab recurrent selection. position = $position")
            return
        }

        titleInfos[position].isSelect = isSelect
        // Changing a row's selection in either direction removes its red dot.
        titleInfos[position].isRed = false

        notifyItemChanged(position)
    }

    fun clearSelection() {
        for (i in 0 until titleInfos.size) {
            if (titleInfos[i].isSelect) {
                setItemSelected(i, false)
            }
        }
    }

    /**
     * 设置礼物分组，返回选中分组的位置
     */
    fun setGroups(groups: MutableList<LiveGiftGroup>?, selectGroupId: Long): Int? {
        var firstShowIndex: Int? = null
        val oldSize = titleInfos.size
        titleInfos.clear()

        val size = groups?.size ?: 0
        for (index in 0 until size) {
            val item = groups!![index]

            // Every group whose id matches is marked selected and overwrites the index. For
            // example, matches at 1 and 4 both get selected, and the method returns 4.
            val isSelect = (item.groupId == selectGroupId)
            if (isSelect) {
                firstShowIndex = index
            }
            titleInfos.add(
                LiveGiftTitleInfo(
                    item.groupId,
                    item.title,
                    item.isRed,
                    isSelect
                )
            )
        }

        // 没有匹配的分组时，默认选中第一个 id 不为 -10086 的分组
        if (firstShowIndex == null && titleInfos.isNotEmpty()) {
            // The fallback selects the first group whose id is not -10086. For ids [-10086, 7, 9],
            // row 1 is selected and returned.
            for (i in 0 until titleInfos.size) {
                val group = titleInfos[i]
                if (group.groupId != -10086L) {
                    group.isSelect = true
                    firstShowIndex = i
                    break
                }
            }
        }

        // If the old and new lists have the same length, for example 3 and 3, it calls
        // notifyItemRangeChanged(0, 3). If the old list was empty or the lengths differ, it
        // refreshes the whole list.
        if (oldSize > 0 && groups != null && oldSize == groups.size) {
            notifyItemRangeChanged(0, oldSize)
        } else {
            notifyDataSetChanged()
        }

        // Returns null when groups is null or empty, or when no id matches and every group id is
        // -10086.
        return firstShowIndex
    }

    override fun getItemCount(): Int {
        return titleInfos.size
    }

    fun setSelectCallback(l: (Int, LiveGiftTitleInfo) -> Unit) {
        selectCallback = l
    }

    /**
     * 选择分组
     */
    fun selectPosition(position: Int) {
        // If position is out of range, for example -1, every selected row is cleared and no row is
        // selected.
        for (i in 0 until titleInfos.size) {
            if (i == position) {
                setItemSelected(i, true)
            } else if (titleInfos[i].isSelect) {
                setItemSelected(i, false)
            }
        }
    }
}
