/*
 * Shows chat background choices in a RecyclerView, with a tips text header above them when the
 * adapter is built with scene 1. setData replaces the backing list. selectBackground sets the
 * using flag so that only matching entries stay marked. A click hands the tapped item to the
 * lambda given to setListener. Adapter positions are item indexes shifted by headerCount, so
 * converting a position to an index subtracts it and converting an index to a position adds it.
 */
package com.zalnera.social.biz.chat.views.adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.zalnera.base.ext.click
import com.zalnera.social.R
import com.zalnera.social.biz.chat.models.bean.ChatBgSettingItem
import com.zalnera.social.biz.chat.views.adapters.holder.ChatBgSettingViewHolder
import com.zalnera.social.databinding.SocialItemViewChatBgSettingBinding
import com.dorvinia.cylavik.common.base.utils.ViewUtils

class ChatBgSettingAdapter(private val scene: Int) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    companion object {
        /**
         * View type for the header row; every other row keeps the base class's default type, so
         * onCreateViewHolder only has to test for this value.
         */
        private val TYPE_HEADER = 1001
    }

    private val items = ArrayList<ChatBgSettingItem>()

    private var listener: ((ChatBgSettingItem) -> Unit)? = null

    // scene 1 shows a tips header above the items
    private val headerCount = if (scene == 1) 1 else 0

    /**
     * A null or empty list clears every row; items holds its own entries, so later changes to the
     * passed list are not shown until setData runs again.
     */
    fun setData(list: List<ChatBgSettingItem>?) {
        MethodTracer.i(25335)
        items.clear()
        if (list.isNullOrEmpty().not()) {
            items.addAll(list!!)
        }
        notifyDataSetChanged()
        MethodTracer.o(25335)
    }

    fun setListener(l: (ChatBgSettingItem) -> Unit) {
        MethodTracer.i(25337)
        listener = l
        MethodTracer.o(25337)
    }


    /**
     * Entries whose bgId matches are marked as used and any other marked entry is cleared; only
     * rows whose flag changes are redrawn. The position is the index plus headerCount, so index 2
     * with a header is position 3. An unknown bgId just clears the current selection.
     */
    fun selectBackground(bgId: Long) {
        MethodTracer.i(25336)
        items.forEachIndexed { index, chatBackground ->
            if (bgId == chatBackground.bgId) {
                items[index].using = true
                notifyItemChanged(headerCount + index)
            } else if (items[index].using) {
                items[index].using = false
                notifyItemChanged(headerCount + index)
            }
        }
        MethodTracer.o(25336)
    }

    override fun getItemCount(): Int {
        MethodTracer.i(25333)
        // With no items the count is 0 even in scene 1, so the tips header disappears together
        // with the list.
        val count = if (items.size > 0) {
            items.size + headerCount
        } else 0
        MethodTracer.o(25333)
        return count
    }

    override fun getItemViewType(position: Int): Int {
        MethodTracer.i(25331)
        if (scene == 1 && position == 0) {
            MethodTracer.o(25331)
            return TYPE_HEADER
        } else {
            val itemViewType = super.getItemViewType(position)
            MethodTracer.o(25331)
            return itemViewType
        }

    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        MethodTracer.i(25334)
        if (holder is ChatBgSettingViewHolder && items.size > 0) {
            val chatBgItem = items[position - headerCount]
            holder.bindItem(chatBgItem)
            holder.vb.root.click {
                if (items.size > 0) {
                    // The index comes from layoutPosition at click time rather than from the bound
                    // position, so the listener gets the item currently shown in that row.
                    listener?.invoke(items[holder.layoutPosition - headerCount])
                }
            }
        }
        MethodTracer.o(25334)
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        MethodTracer.i(25332)
        return if (viewType == TYPE_HEADER) {
            val textView = AppCompatTextView(parent.context)
            textView.setTextColor(ContextCompat.getColor(parent.context, R.color.black_40))
            textView.textSize = 12f
            textView.setText(R.string.social_chat_bg_setting_tips)
            textView.setPadding(0, ViewUtils.dpToPx(16f), 0, 0)
            val viewHolder = object : RecyclerView.ViewHolder(textView) {}
            MethodTracer.o(25332)
            viewHolder
        } else {
            val binding: SocialItemViewChatBgSettingBinding = SocialItemViewChatBgSettingBinding
                .inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
            // two columns with a 7dp gap and 16dp side margins
            var itemWidth =
                (ViewUtils.getScreenWidth(parent.context) - ViewUtils.dpToPx(7f) - ViewUtils.dpToPx(
                    16f
                ) * 2) / 2
            // Height is width divided by 0.525; for example, a cell 481 px wide is about 916 px
            // tall.
            val itemHeight = itemWidth / 0.525f
            binding.root.layoutParams?.height = itemHeight.toInt()
            var viewHolder = ChatBgSettingViewHolder(binding)
            MethodTracer.o(25332)
            viewHolder
        }
    }
}
