/*
 * Holds the gift recipients shown in a RecyclerView together with the subset chosen to receive the
 * gift. Both lists refer to the same user objects, and each user's isSelected flag is kept in step
 * with membership in selectedUsers. Row clicks toggle one user, while selectAll, selectOnly,
 * clearSelection and setUsers rebuild the flags and the selected list and then rebind every row.
 * The selectable switch and the single-user case block row clicks, and the select listener hears
 * about each accepted toggle.
 */
package com.dorvinia.cylavik.livebusiness.common.views.adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.zentezo.zalnera.live.service.roomGift.bean.AllGiftUser
import com.zalnera.base.ext.click
import com.dorvinia.cylavik.livebusiness.databinding.LiveItemviewGiftReceiverBinding

class LiveGiftReceiverAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private val users = ArrayList<AllGiftUser>()
    private val selectedUsers = ArrayList<AllGiftUser>()

    fun getUserList(): List<AllGiftUser> = users
    fun getSelectedUserList(): List<AllGiftUser> = selectedUsers

    /**
     * 是否全选
     */
    fun isAllSelected(): Boolean {
        // An empty selection never counts as all selected, even when the user list is also empty.
        return selectedUsers.size > 0 && selectedUsers.size == users.size
    }

    override fun getItemCount(): Int {
        return users.size
    }

    private var selectable = true
    private var selectListener: ((user: AllGiftUser) -> Unit)? = null
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        bindReceiver(holder as LiveGiftReceiverViewHolder, position)
    }

    fun bindReceiver(holder: LiveGiftReceiverViewHolder, position: Int) {
        val user = users[position]
        holder.bindUser(user, selectedUsers.size)
        // The click handler is attached again on every bind and reads holder.layoutPosition at
        // click time, so it acts on the row's current position rather than on the position it was
        // bound with.
        holder.binding.root.click {
            if (!selectable) return@click
            // With only one receiver, clicks never change that user's selection.
            if (users.size == 1) return@click
            val clickPosition = holder.layoutPosition
            val receiver = users[clickPosition]
            receiver.isSelected = !receiver.isSelected
            users[clickPosition] = receiver
            /**
             * 取消选中则从已选列表中移除，选中则加入已选列表
             */
            if (!receiver.isSelected) {
                run {
                    // Removal matches by userId rather than by object, takes out only the first
                    // match, and return@run leaves the loop straight after removing it, before any
                    // index can shift.
                    repeat(selectedUsers.size) { idx ->
                        if (selectedUsers[idx].userId == receiver.userId) {
                            selectedUsers.removeAt(idx)
                            return@run
                        }
                    }
                }
            } else {
                selectedUsers.add(receiver)
            }
            // When two or fewer users are selected after the toggle, every row is rebound; with
            // more, only the clicked row is.
            if (selectedUsers.size <= 2) {
                notifyDataSetChanged()
            } else {
                notifyItemChanged(clickPosition)
            }
            // The listener runs after the flag, the selected list and the refresh request have all
            // been updated.
            selectListener?.invoke(receiver)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return createReceiverViewHolder(parent, viewType)
    }

    fun createReceiverViewHolder(parent: ViewGroup, viewType: Int): LiveGiftReceiverViewHolder {
        val binding =
            LiveItemviewGiftReceiverBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        binding.tvMicNumber.setEnableTouchEvent(false)
        return LiveGiftReceiverViewHolder(binding)
    }

    /**
     * 全选
     */
    fun selectAll() {
        // Every user is flagged and added, so afterwards isAllSelected is true unless the list is
        // empty.
        selectedUsers.clear()
        users.forEach {
            it.isSelected = true
            selectedUsers.add(it)
        }
        notifyDataSetChanged()
    }

    /**
     * 仅选中一个
     */
    fun selectOnly(user: AllGiftUser) {
        // Users are matched by userId. If none matches, the selection ends up empty; if several
        // share the id, all of them are selected.
        selectedUsers.clear()
        users.forEach {
            it.isSelected = false
            if (it.userId == user.userId) {
                it.isSelected = true
                selectedUsers.add(it)
            }
        }
        notifyDataSetChanged()
    }

    /**
     * The selection is rebuilt from the isSelected flags already set on the incoming users. A null
     * list leaves both lists empty.
     */
    fun setUsers(list: List<AllGiftUser>?) {
        users.clear()
        selectedUsers.clear()
        if (list != null) {
            list.forEach {
                users.add(it)
                if (it.isSelected) {
                    selectedUsers.add(it)
                }
            }
        }
        notifyDataSetChanged()
    }

    fun setSelectable(enable: Boolean) {
        selectable = enable
    }

    fun setSelectListener(l: (user: AllGiftUser) -> Unit) {
        this.selectListener = l
    }

    fun clearSelection() {
        selectedUsers.clear()
        for (user in users) {
            user.isSelected = false
        }
        notifyDataSetChanged()
    }
}
