/*
 * Shows a horizontal strip of quick emojis. SocialChatFastEmojiProvider renders each item and
 * LzMultipleItemAdapter holds the list. A click on an item is gated by RepeatClickUtils, tracked
 * with the current userId, then forwarded to the callback from setOnItemClick. A visibility
 * listener reports exposure once per emotionId for the life of this view. updateEmojis supplies
 * the list, the userId and the style, and refreshDarkStyle restyles the existing items without
 * replacing them.
 */
package com.zalnera.social.biz.chat.views.widget

import android.content.Context
import android.graphics.Rect
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.zalnera.base.ext.click
import com.zalnera.base.ext.dp
import com.zalnera.base.ext.onRecyclerViewItemVisible
import com.zalnera.social.R
import com.zalnera.social.biz.chat.models.bean.SocialChatFastEmojiBean
import com.zalnera.social.biz.chat.views.adapters.SocialChatFastEmojiProvider
import com.zalnera.social.common.buriedPoint.SocialBuriedPointServiceProvider
import com.zalnera.social.databinding.SocialChatFastEmojiViewBinding
import com.dorvinia.cylavik.common.base.models.bean.ItemVisibleBean
import com.dorvinia.cylavik.common.base.utils.RepeatClickUtils
import com.dorvinia.cylavik.common.base.views.multiadapter.IRecyclerViewItemVisibleListener
import com.dorvinia.cylavik.common.base.views.multiadapter.LzMultipleItemAdapter

class SocialChatFastEmojiView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    ConstraintLayout(context, attrs) {

    private val binding: SocialChatFastEmojiViewBinding
    private var adapter: LzMultipleItemAdapter<SocialChatFastEmojiBean>? = null
    private var provider: SocialChatFastEmojiProvider? = null
    private var onItemClick: ((SocialChatFastEmojiBean) -> Unit)? = null
    /**
     * A value above 0 means dark. A null input is stored as 0, which means light.
     */
    private var darkStyle = 1
    /**
     * Sent with every click and exposure event. It stays empty until updateEmojis runs.
     */
    private var userId = ""
    /**
     * Ids already reported as exposed. Nothing shown clears this list, so an emotion shown again
     * after updateEmojis is not reported again, and items that share an id are reported once.
     */
    private var exposedEmotionIds: MutableList<Long> = mutableListOf()

    init {
        binding = SocialChatFastEmojiViewBinding.inflate(LayoutInflater.from(context), this, true)
        this.click {

        }
        initRecycleView()
    }

    private fun initRecycleView() {
        provider = SocialChatFastEmojiProvider().apply {
            // Both the tracking call and the callback run only when allowClickWithin accepts this
            // key with 500. A refused tap does nothing.
            setItemClickListener { v, adapter, bean, position ->
                val item = bean as SocialChatFastEmojiBean
                if (RepeatClickUtils.allowClickWithin("btn_key_1", 500)) {
                    SocialBuriedPointServiceProvider.get().getChatBuriedPoint().trackQuickEmotion(
                        item.emotionName,
                        userId
                    )
                    onItemClick?.invoke(item)
                }
            }
        }
        // The !! depends on provider being assigned just above, so this must stay after
        // initRecycleView's provider setup.
        adapter = LzMultipleItemAdapter<SocialChatFastEmojiBean>(binding.recyclerView, provider!!).also { adapter ->
            binding.recyclerView.adapter = adapter
        }
        binding.recyclerView.layoutManager =
            LinearLayoutManager(binding.recyclerView.context, RecyclerView.HORIZONTAL, false)
        binding.recyclerView.addItemDecoration(object : RecyclerView.ItemDecoration() {
            override fun getItemOffsets(
                outRect: Rect,
                view: View,
                parent: RecyclerView,
                state: RecyclerView.State
            ) {
                super.getItemOffsets(outRect, view, parent, state)
                val position = parent.getChildAdapterPosition(view)
                // Only the first item gets the 16dp leading inset. Spacing between items comes
                // from the right offsets below.
                if (position == 0) {
                    outRect.left = 16.dp
                }
                if ((adapter?.data?.size ?: 0) == position) {
                    outRect.right = 8.dp
                } else {
                    outRect.right = 16.dp
                }
            }
        })
        adapter?.let { emojiAdapter ->
            binding.recyclerView.onRecyclerViewItemVisible(emojiAdapter, object :
                IRecyclerViewItemVisibleListener {
                override fun onItemVisible(
                    visibleItems: List<ItemVisibleBean>,
                    invisibleItems: List<ItemVisibleBean>
                ) {
                    visibleItems.forEach {
                        // A reported position outside the current data size is skipped rather than
                        // indexed.
                        if (it.position < emojiAdapter.data.size) {
                            val data = emojiAdapter.data[it.position]
                            data?.let { bean ->
                                // 每个表情只上报一次曝光
                                if (!exposedEmotionIds.contains(bean.emotionId)) {
                                    exposedEmotionIds.add(bean.emotionId)
                                    SocialBuriedPointServiceProvider.get().getChatBuriedPoint().trackQuickEmotionAlt(bean.emotionName, userId)
                                }
                            }
                        }
                    }
                }
            })
        }
    }


    /**
     * userId and style are stored and pushed to the provider before the data is swapped, so new
     * items render with the new style. For example, a darkStyle of null becomes 0, which gives a
     * white background, while 1 calls setBackgroundResource(0) and removes the background.
     */
    fun updateEmojis(emotions: List<SocialChatFastEmojiBean>, darkStyle: Int?, userId: String) {
        this.userId = userId
        this.darkStyle = darkStyle ?: 0
        setBackgroundResource(if (this.darkStyle > 0) 0 else R.color.white)
        provider?.setDarkStyle(this.darkStyle)
        // Clearing and then adding replaces the list rather than appending to it.
        adapter?.data?.clear()
        adapter?.addData(emotions)
    }

    /**
     * Keeps the current data and rebinds rows 0 to size-1 so the provider redraws them in the new
     * style. When data is absent or empty, only the background and the provider style change.
     */
    fun refreshDarkStyle(darkStyle: Int?) {
        this.darkStyle = darkStyle ?: 0
        setBackgroundResource(if (this.darkStyle > 0) 0 else R.color.white)
        provider?.setDarkStyle(this.darkStyle)
        val data = adapter?.data
        if (data == null || data.isNullOrEmpty()) {
            return
        }
        adapter?.notifyItemRangeChanged(0, data.size)
    }


    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
    }


    /**
     * Passing null stops forwarding, but clicks are still tracked.
     */
    fun setOnItemClick(onItemClick: ((SocialChatFastEmojiBean) -> Unit)?) {
        this.onItemClick = onItemClick
    }
}
