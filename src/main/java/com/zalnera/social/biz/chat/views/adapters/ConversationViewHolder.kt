package com.zalnera.social.biz.chat.views.adapters

import android.text.Html
import android.view.View
import androidx.core.content.ContextCompat
import com.zalnera.common.bean.UserStatusBean
import com.zalnera.common.manager.PPUserOnlineStatusManager
import com.zalnera.common.manager.user.UserNoteManager
import com.zalnera.social.R
import com.zalnera.social.biz.chat.base.utils.ConversationSourceHelper
import com.zalnera.social.databinding.ItemviewConversationListBinding
import com.zalnera.social.disk.database.bean.Conversation
import com.dorvinia.cylavik.common.base.utils.TimeTransUtils
import com.dorvinia.cylavik.common.base.views.multiadapter.ItemBean
import com.dorvinia.cylavik.common.base.views.multiadapter.holder.DevViewHolder
import com.dorvinia.cylavik.library.ImageLoaderOptions
import com.dorvinia.cylavik.library.LZImageLoader

/**
 * One row of the conversation list: portrait, title (the user's note name first), last message,
 * time, unread count, source label, the "in a live room" label and, in multi-select mode, the
 * selection mark. [selectedItems] is shared by every row of the list.
 */
class ConversationViewHolder(
    val binding: ItemviewConversationListBinding,
    private val imageOptions: ImageLoaderOptions,
    private val selectedItems: MutableList<Any>,
) : DevViewHolder<ItemBean>(binding.root) {

    fun bindConversation(data: Conversation, multiSelectMode: Boolean) {
        val context = binding.root.context
        val noteName = UserNoteManager.getNoteByUserId(data.id)?.noteName?.takeIf { it.isNotEmpty() }
        binding.titleView.text = noteName ?: data.title
        binding.contentView.text = Html.fromHtml(data.content ?: "")
        binding.timeView.visibility = if (data.time > 0) View.VISIBLE else View.GONE
        binding.timeView.text = TimeTransUtils.formatTime(context, data.time.toLong())
        binding.unreadCountView.text = if (data.unreadCount > 99) "99+" else data.unreadCount.toString()
        binding.unreadCountView.visibility = if (data.unreadCount > 0) View.VISIBLE else View.GONE
        binding.portraitIconView.visibility = View.INVISIBLE
        binding.portraitImageView.visibility = View.VISIBLE
        LZImageLoader.getInstance().displayImage(data.portrait, binding.portraitImageView, imageOptions)
        binding.avatarWidgetView.updateWidget(data.avatarWidget)
        binding.root.setBackgroundColor(
            if (data.isTopped) ContextCompat.getColor(context, R.color.color_0c66625b) else 0
        )
        val sourceName = if (data.fromSource > 0) ConversationSourceHelper.getInstance().getSourceName(data.fromSource) else ""
        binding.portraitFromsourceView.visibility = if (sourceName.isNullOrEmpty()) View.GONE else View.VISIBLE
        binding.portraitFromsourceView.text = sourceName
        updateMultiSelect(data, multiSelectMode)
    }

    /** Shows "in a live room" while the user's known state is live (2); a tap hands that state on. */
    fun bindUserLabel(data: Conversation, actionCallback: ((UserStatusBean) -> Unit)?, multiSelectMode: Boolean) {
        val status = PPUserOnlineStatusManager.getUserStatus(data.id)
        val live = !multiSelectMode && status != null && status.status == 2 && status.liveId > 0
        binding.llytPlayingLabel.visibility = if (live) View.VISIBLE else View.GONE
        binding.llytPlayingLabel.setOnClickListener(
            if (live) View.OnClickListener { actionCallback?.invoke(status!!) } else null
        )
    }

    /** The selection mark of a selectable row in multi-select mode; [data]'s choice joins the shared list. */
    fun updateMultiSelect(data: Conversation, multiSelectMode: Boolean) {
        val selectable = multiSelectMode && data.isMultiSelectable()
        binding.ivSelectIcon.visibility = if (selectable) View.VISIBLE else View.GONE
        binding.ivSelectIcon.isSelected = selectable && data.isSelected
        if (selectable && data.isSelected) {
            if (!selectedItems.contains(data)) selectedItems.add(data)
        } else {
            selectedItems.remove(data)
        }
    }
}
