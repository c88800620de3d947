/*
 * Shows a list of account security entries in a RecyclerView and keeps them in step with the
 * user's verification and phone-binding state. setItems swaps the whole list. updateAuthState
 * edits the stored items in place and notifies only the rows it touched. Every holder made by
 * createHolder gets the same elementExposure list, so the record of reported subtitles is shared
 * across all holders for as long as the adapter lives. Taps go to the single listener set through
 * setClickListener.
 */
package com.zentezo.zalnera.user.setting.main.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.compose.runtime.internal.StabilityInferred
import androidx.recyclerview.widget.RecyclerView
import com.zentezo.zalnera.user.R
import com.zentezo.zalnera.user.databinding.UserSettingItemviewAccountSecurityBinding
import com.zentezo.zalnera.user.setting.main.bean.AccountSecurityItem
import com.zalnera.base.ext.click
import com.zalnera.base.ext.getString
import com.zalnera.common.auth.UserAuthOperator

@StabilityInferred(parameters = 0)
class AccountSecurityAdapter: RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * The backing list. setItems fills it and updateAuthState edits its elements in place, so a
     * later rebind shows the changed fields.
     */
    private  val  items = mutableListOf<AccountSecurityItem>()
    private var clickListener: (( AccountSecurityItem) -> Unit)? = null

    /**
     * Holds hash codes of subtitles that have already been reported. The same list goes to every
     * holder, so a subtitle reported by one holder is not reported again by another.
     */
    private val elementExposure = mutableListOf<Int>()

    fun setClickListener(l: (( AccountSecurityItem) -> Unit)) {
        clickListener = l
    }

    /**
     * Only the first item with actionType 1 changes and is rebound. refreshPhoneSubTitle still
     * runs when no such item exists.
     */
    fun updateAuthState(authState: Int) {
        for (index in items.indices) {
            if (items[index].actionType == 1) {
                items[index].authState = authState
                notifyItemChanged(index)
                break
            }
        }
        refreshPhoneSubTitle(authState)
    }


    /**
     * Acts on the first item with actionType 6. It sets that item's authState, and picks the
     * subtitle resource from UserAuthOperator's isBindPhone. The flag stays false when both values
     * already match, so calling it again with the same state causes no rebind.
     */
    private fun refreshPhoneSubTitle(authState: Int) {
        var isNeedRefresh = false
        for (index in items.indices) {
            val item = items[index]
            if (item.actionType == 6) {
                if (item.authState != authState) {
                    item.authState = authState
                    isNeedRefresh = true
                }
                if (!UserAuthOperator.get().isBindPhone()) {
                    if (item.subTitle != getString(R.string.user_setting_for_binding)) {
                        item.subTitle = getString(R.string.user_setting_for_binding)
                        isNeedRefresh = true
                    }
                } else {
                    if (item.subTitle != getString(R.string.user_setting_for_rebind_phone)) {
                        item.subTitle = getString(R.string.user_setting_for_rebind_phone)
                        isNeedRefresh = true
                    }
                }
                if (isNeedRefresh) {
                    notifyItemChanged(index)
                }
                break
            }
        }

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return createHolder(parent, viewType)
    }

    /**
     * The cast holds because createHolder always returns an AccountSecurityViewHolder.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) = bindItem(holder as AccountSecurityViewHolder, position)

    override fun getItemCount(): Int = items.size

    /**
     * A null or empty list leaves the adapter empty and still refreshes every row.
     */
    fun setItems(list: List<AccountSecurityItem>?) {
        items.clear()
        if (!list.isNullOrEmpty()) {
            items.addAll(list)
        }
        notifyDataSetChanged()
    }

    fun createHolder(parent: ViewGroup, viewType: Int): AccountSecurityViewHolder {
        val holder = AccountSecurityViewHolder(
            UserSettingItemviewAccountSecurityBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            ),
            elementExposure
        )
        return holder
    }


    fun bindItem(holder: AccountSecurityViewHolder, position: Int) {
        with(items[position]) {
            holder.bind(this)
            // The item is looked up by layoutPosition when the tap happens, not by the position
            // captured at bind time. The listener is set again on each bind.
            holder.binding.root.click {
                clickListener?.invoke(items[holder.layoutPosition])
            }
        }
    }

}
