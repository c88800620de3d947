/*
 * Lists gift receivers and tracks which of them are selected in a list kept beside the users. Row
 * clicks and clearSelection, selectAll and selectUser change each user's isSelected flag and
 * selectedUsers together, so the two stay in step. setUsers rebuilds both from the flags of the
 * given users. Callers read the result through getSelected and isAllSelected and hear about each
 * click through the item click listener.
 */
package com.zentezo.zalnera.live.component.common.adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.zentezo.zalnera.live.service.roomGift.bean.AllGiftUser
import com.zalnera.base.ext.click
import com.dorvinia.cylavik.livebusiness.databinding.LiveItemviewGiftReceiverBinding

/**
 * 送礼物选择收礼人列表适配器
 */
class LiveGiftReceiverAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private val users: MutableList<AllGiftUser> = mutableListOf()
    private val selectedUsers: MutableList<AllGiftUser> = mutableListOf()
    private var selectable: Boolean = true // 可选的
    private var itemClickListener: ((AllGiftUser) -> Unit)? = null

    fun createUserHolder(parent: ViewGroup, viewType: Int): LiveGiftReceiverViewHolder {
        val holder = LiveGiftReceiverViewHolder(
            LiveItemviewGiftReceiverBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false,
            )
        )
        holder.binding.tvMicNumber.setEnableTouchEvent(false)
        return holder
    }

    fun bindUser(holder: LiveGiftReceiverViewHolder, position: Int) {
        val user = users[position]
        // Each row receives the total selected count along with its user.
        holder.bindData(user, selectedUsers.size)

        holder.binding.root.click {
            if (!selectable) return@click
            // 如果只有一个，也不可以点击不显示选中
            if (users.size == 1) return@click
            // layoutPosition is read at click time because the position captured at bind time can
            // be stale after items move.
            val position = holder.layoutPosition
            val user = users[position]
            // The user object is changed in place; the assignment below stores the same reference
            // back.
            user.isSelected = user.isSelected.not()
            users[position] = user
            if (!user.isSelected) {
                // 从已选列表移除
                for ((index, selectedUser) in selectedUsers.withIndex()) {
                    // Removal matches by userId rather than by reference and stops at the first
                    // match.
                    if (selectedUser.userId == user.userId) {
                        selectedUsers.removeAt(index)
                        break
                    }
                }
            } else {
                // 添加到已选列表
                selectedUsers.add(user)
            }
            // While two or fewer users are selected, every row is rebound so that all rows see the
            // new count; above that, only the clicked row is refreshed.
            if (selectedUsers.size <= 2) {
                notifyDataSetChanged()
            } else {
                notifyItemChanged(position)
            }
            itemClickListener?.invoke(user)
        }
    }

    override fun getItemCount(): Int {
        return users.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return createUserHolder(parent, viewType)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        bindUser(holder as LiveGiftReceiverViewHolder, position)
    }

    /**
     * 返回列表数据
     */
    fun getData(): List<AllGiftUser> {
        return users
    }

    /**
     * 返回选中的数据
     */
    fun getSelected(): List<AllGiftUser> {
        return selectedUsers
    }

    /**
     * 是否已经全部选中
     */
    fun isAllSelected(): Boolean {
        // An empty selection counts as not all selected, since the first size check fails.
        return selectedUsers.size > 0 && selectedUsers.size == users.size
    }


    fun setUsers(users: List<AllGiftUser>?) {
        this.users.clear()
        this.selectedUsers.clear()
        if (users != null) {
            for (user in users) {
                this.users.add(user)
                // Users that arrive already flagged as selected go straight into the selected
                // list.
                if (user.isSelected) selectedUsers.add(user)
            }
        }
        notifyDataSetChanged()
    }

    fun setSelectable(enable: Boolean) {
        selectable = enable
    }

    fun setItemClickListener(listener: (AllGiftUser) -> Unit) {
        this.itemClickListener = listener
    }

    /**
     * 清空所有选择
     */
    fun clearSelection() {
        selectedUsers.clear()
        for (user in users) {
            user.isSelected = false
        }
        notifyDataSetChanged()
    }

    /**
     * 全选
     */
    fun selectAll() {
        selectedUsers.clear()
        for (user in users) {
            user.isSelected = true
            selectedUsers.add(user)
        }
        notifyDataSetChanged()
    }

    /**
     * 选择用户
     */
    fun selectUser(user: AllGiftUser) {
        selectedUsers.clear()
        for (item in users) {
            item.isSelected = false
            // Matching is by userId, so the stored item is selected even when the passed user is a
            // different object; all other users are cleared.
            if (item.userId == user.userId) {
                item.isSelected = true
                selectedUsers.add(item)
            }
        }
        notifyDataSetChanged()
    }
}
