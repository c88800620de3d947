/*
 * Shows background entries that work as a toggle with one selection, and reports taps to a
 * registered callback. setItems replaces the whole list. selectBg flips the `using` flag of the
 * item with the given id and clears it on every other item that had it set, so tapping the
 * selected entry again leaves nothing selected. Rows are bound by
 * SocialChatPrivateBgSettingsItemViewHolder from each item's current flags.
 */
package com.zalnera.social.biz.chat.views.adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.zalnera.base.ext.click
import com.zalnera.social.biz.chat.models.bean.ChatBgSettingItem
import com.zalnera.social.biz.chat.views.adapters.holder.SocialChatPrivateBgSettingsItemViewHolder
import com.zalnera.social.databinding.SocialItemChatPrivateBgSettingsItemBinding

class SocialChatPrivateBgSettingItemAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private val items = ArrayList<ChatBgSettingItem>()
    private var onItemClickListener: ((ChatBgSettingItem) -> Unit)? = null

    /**
     * The list must not be null; an empty one clears the adapter.
     */
    fun setItems(datas: List<ChatBgSettingItem>) {
        items.clear()
        if (datas.isNotEmpty()) {
            items.addAll(datas)
        }
        notifyDataSetChanged()
    }

    fun setOnItemClickListener(l: (ChatBgSettingItem) -> Unit){
        this.onItemClickListener = l
    }


    /**
     * Example: if A is using, selectBg(A) turns A off and nothing is selected, while selectBg(B)
     * turns B on and A off; only rows whose flag changed are redrawn.
     */
    fun selectBg(bgId: Long){
        val size = items.size
        for (i in 0 until size) {
            if (bgId == items[i].bgId) {
                items[i].using = !items[i].using
                notifyItemChanged(i)
            } else {
                //去除其他正在使用的
                if (items[i].using) {
                    items[i].using = false
                    notifyItemChanged(i)
                }
            }
        }
    }

    override fun getItemCount() = items.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as? SocialChatPrivateBgSettingsItemViewHolder)?.run {
            holder.bindItem(items[position])
            // The item at the position captured at this bind is reported, as long as the list is
            // not empty when the tap happens.
            holder.itemView.click{
                if (items.isNotEmpty()) {
                    onItemClickListener?.invoke(items[position])
                }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return SocialChatPrivateBgSettingsItemViewHolder(
            SocialItemChatPrivateBgSettingsItemBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        )
    }
}
