/*
 * Shows a list of SocialPrivateBgSettingInfo entries through
 * SocialChatPrivateBgSettingsViewHolder, with no click handling. setItems replaces the contents
 * and redraws every row.
 */
package com.zalnera.social.biz.chat.views.adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.zalnera.social.biz.chat.models.bean.SocialPrivateBgSettingInfo
import com.zalnera.social.biz.chat.views.adapters.holder.SocialChatPrivateBgSettingsViewHolder
import com.zalnera.social.databinding.SocialItemChatPrivateBgSettingsBinding

/**
 * 私聊主页设置-自定义背景
 */
class SocialChatPrivateBgSettingsAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private val items = ArrayList<SocialPrivateBgSettingInfo>()

    /**
     * An empty list clears the adapter.
     */
    fun setItems(datas: List<SocialPrivateBgSettingInfo>) {
        items.clear()
        if (datas.isNotEmpty()) {
            items.addAll(datas)
        }
        notifyDataSetChanged()
    }

    override fun getItemCount() = items.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as? SocialChatPrivateBgSettingsViewHolder)?.run {
            holder.bindData(items[position])
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // No parent is passed to inflate, so the layout_ attributes on the XML root are not
        // applied to the row.
        return SocialChatPrivateBgSettingsViewHolder(
            SocialItemChatPrivateBgSettingsBinding.inflate(
                LayoutInflater.from(parent.context)
            )
        )
    }

}
