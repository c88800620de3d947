/*
 * Shows account security rows in a RecyclerView, binds each one through AccountSecurityViewHolder
 * and reports taps to one optional listener. setData replaces the whole list and refreshes every
 * row, while updateAuthState changes one row in place.
 */
package com.zentezo.zalnera.user.ui.setting.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.zentezo.zalnera.user.setting.main.bean.AccountSecurityItem
import com.zentezo.zalnera.user.setting.main.bean.AccountSecurityItemType
import com.zentezo.zalnera.user.databinding.UserItemviewAccountSecurityBinding
import com.zalnera.base.ext.click

class AccountSecurityAdapter : RecyclerView.Adapter<AccountSecurityViewHolder>() {

    private val data = ArrayList<AccountSecurityItem>()
    private var onItemClickListener: ((AccountSecurityItem) -> Unit)? = null

    override fun getItemCount(): Int {
        return data.size
    }

    override fun onBindViewHolder(holder: AccountSecurityViewHolder, position: Int) {
        holder.setData(data[position])

        // Reads layoutPosition at click time instead of the bound position, so a tap reports the
        // row's current item even after the list changes.
        holder.vb.root.click {
            onItemClickListener?.invoke(data[holder.layoutPosition])
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AccountSecurityViewHolder {
        val binding = UserItemviewAccountSecurityBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )

        return AccountSecurityViewHolder(
            binding
        )
    }

    fun setOnItemClickListener(onItemClickListener: ((AccountSecurityItem) -> Unit)) {
        this.onItemClickListener = onItemClickListener
    }

    /**
     * Null or empty input leaves the adapter empty; otherwise the given items are added to the
     * internal list, replacing what was there.
     */
    fun setData(list: List<AccountSecurityItem>?) {
        data.clear()
        if (!list.isNullOrEmpty()) {
            data.addAll(list)
        }
        notifyDataSetChanged()
    }

    /**
     * Only the first row whose actionType is 1 gets the new state and a single-item refresh; with
     * no rows or no match, nothing changes.
     */
    fun updateAuthState(@AccountSecurityItemType authState: Int) {
        data.size.let {
            if (it > 0) {
                for (index in 0 until it) {
                    if (data[index].actionType == 1) {
                        data[index].authState = authState
                        notifyItemChanged(index)
                        break
                    }
                }
            }
        }
    }
}
