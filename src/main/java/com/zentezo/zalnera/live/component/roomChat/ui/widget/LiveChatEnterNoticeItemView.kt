/*
 * Chat list row for a room-entry notice. Its layout is inflated straight into the row at
 * construction. Each bind passes the comment's enterLiveRoomNotice to the notice view, after the
 * base class has bound the item.
 */
package com.zentezo.zalnera.live.component.roomChat.ui.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import com.zentezo.zalnera.live.service.roomChat.bean.LiveComment
import com.dorvinia.cylavik.livebusiness.databinding.LiveItemViewChatEnterNoticeBinding

/**
 * 直播间聊天列表中的进房提示条目视图。
 *
 * 该视图用于在聊天列表中展示“进场通知”。
 */
class LiveChatEnterNoticeItemView(context: Context, attrs: AttributeSet? = null) :
    LiveBaseChatListSingleItemView(context, attrs) {

    /**
     * Passing this as the parent attaches the layout to the row as soon as it is inflated.
     */
    private val binding: LiveItemViewChatEnterNoticeBinding =
        LiveItemViewChatEnterNoticeBinding.inflate(LayoutInflater.from(context), this)

    override fun bindItem(itemData: LiveComment, position: Int) {
        super.bindItem(itemData, position)
        binding.enterNoticeView.setData(itemData.enterLiveRoomNotice)
    }

}
