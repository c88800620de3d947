/*
 * Shows a list of users in a RecyclerView, with each row drawn by a CommonUserItemView built in
 * code rather than inflated. setUsers replaces the whole list and redraws every row. appendUsers
 * adds to the end and notifies only the new range, so a growing list does not rebind the rows
 * already shown.
 */
package com.zentezo.zalnera.live.component.roomMember.ui.adapter

import android.annotation.SuppressLint
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.zalnera.common.bean.CommonUserItemBean
import com.zalnera.common.widget.CommonUserItemView

class LiveJockeySignAnchorsAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private val users = mutableListOf<CommonUserItemBean>()

    @SuppressLint("NotifyDataSetChanged")
    fun setUsers(users: List<CommonUserItemBean>?) {
        this.users.clear()
        // A null or empty list still clears the adapter, so setUsers(null) leaves it empty.
        if (!users.isNullOrEmpty()) {
            this.users.addAll(users)
        }
        notifyDataSetChanged()
    }

    fun appendUsers(users: List<CommonUserItemBean>?) {
        // Null or empty input is ignored with no notification; e.g. 10 existing users plus 5 new
        // ones notify positions 10 to 14.
        if (!users.isNullOrEmpty()) {
            this.users.addAll(users)
            // the inserted range starts where the old list ended
            notifyItemRangeInserted(this.users.size - users.size, users.size)
        }
    }

    override
    fun getItemCount(): Int {
        return users.size
    }

    override
    fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return createItemViewHolder(parent, viewType)
    }

    fun createItemViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): LiveJockeySignAnchorsViewHolder {
        val view = CommonUserItemView(parent.context).apply {
            // Width fills the list and height follows the item's content.
            layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        }
        return LiveJockeySignAnchorsViewHolder(view)
    }

    override
    fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The cast holds because onCreateViewHolder only ever returns
        // LiveJockeySignAnchorsViewHolder.
        bindViewHolder(holder as LiveJockeySignAnchorsViewHolder, position)
    }

    fun bindViewHolder(holder: LiveJockeySignAnchorsViewHolder, position: Int) {
        holder.view.setData(users[position])
    }

    inner class LiveJockeySignAnchorsViewHolder(val view: CommonUserItemView) : RecyclerView.ViewHolder(view)

}
