/*
 * Shows background options as cards in a RecyclerView and passes taps back to the caller. The
 * caller fills the list with setItems, registers a tap callback with setOnItemClickListener, and
 * marks the active background with setUsingBg. setUsingBg changes the `using` flag on the item
 * objects the adapter holds and refreshes only the rows it touched. Each new holder's card height
 * is computed from the screen width.
 */
package com.zalnera.social.biz.chat.views.adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.zalnera.base.ext.click
import com.zalnera.base.ext.getDp
import com.zalnera.social.biz.chat.models.bean.ChatBgSettingItem
import com.zalnera.social.biz.chat.views.adapters.holder.ChatBgSettingViewHolder
import com.zalnera.social.databinding.SocialItemViewChatBgSettingBinding
import com.dorvinia.cylavik.common.base.utils.ViewUtils

/**
 * 私聊主页设置 普通背景 的adapter
 */
class SocialChatNormalBgSettingsAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private val items = ArrayList<ChatBgSettingItem>()

    private var onItemClickListener: ((ChatBgSettingItem) -> Unit)? = null

    /**
     * A null or empty list clears the adapter and the whole list is redrawn.
     */
    fun setItems(list: List<ChatBgSettingItem>?) {
        items.clear()
        if (!list.isNullOrEmpty()) {
            items.addAll(list)
        }
        notifyDataSetChanged()
    }

    fun setOnItemClickListener(l: (ChatBgSettingItem) -> Unit) {
        this.onItemClickListener = l
    }

    /**
     * Every item whose bgId matches is set to using and redrawn, even if it was already set; other
     * items are redrawn only if they had the flag set.
     */
    fun setUsingBg(bgId: Long) {
        val size = items.size
        for (i in 0 until size) {
            if (bgId == items[i].bgId) {
                items[i].using = true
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
        (holder as? ChatBgSettingViewHolder)?.run {
            holder.bindItem(items[position])
            // The tap uses the position captured at this bind, so the item reported is whatever is
            // at that index in items when the tap happens.
            vb.root.click {
                if (items.isNotEmpty()) {
                    onItemClickListener?.invoke(items[position])
                }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding = SocialItemViewChatBgSettingBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        // Height for a two-column card: screen width minus a 7 gap and two 16 margins, halved,
        // then divided by 0.525 so the width is 0.525 of the height. If 7f.getDp() is 21 and
        // 16f.getDp() is 48 on a 1080 screen: (1080-21-96)/2 = 481.5, and 481.5/0.525 ≈ 917.
        val width = (ViewUtils.getScreenWidth(parent.context) - 7f.getDp() - 16f.getDp() * 2) / 2 / 0.525f
        // If the inflated root has no layout params, the height is not set.
        binding.root.layoutParams?.height = width.toInt()
        return ChatBgSettingViewHolder(binding)
    }

    companion object

}
