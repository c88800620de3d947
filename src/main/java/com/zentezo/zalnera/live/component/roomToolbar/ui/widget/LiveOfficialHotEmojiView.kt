/*
 * Builds the row of toolbar controls above the message editor and forwards every click to one
 * listener. The init block inflates the layout into this horizontal, vertically centred
 * LinearLayout. It shows the hot emojis in a horizontal RecyclerView through a single provider,
 * and wires the dice, mora and emoji-panel buttons. Callers set the listener, feed the list with
 * setHotEmojiData, and change the buttons' selection and visibility whenever needed.
 */
package com.zentezo.zalnera.live.component.roomToolbar.ui.widget

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.zalnera.common.emotion.bean.EmojiInfo
import com.zentezo.zalnera.live.component.roomToolbar.ui.adapter.LiveOfficialHotEmojiProvider
import com.dorvinia.cylavik.common.base.views.multiadapter.LzMultipleItemAdapter
import com.dorvinia.cylavik.livebusiness.databinding.LiveOfficialHotEmojiViewBinding

/**
 * The row above the live room's message editor: the official hot emojis, then the dice, the
 * emoji panel and the rock-paper-scissors buttons. Clicks go to the [OnItemClickListener].
 */
class LiveOfficialHotEmojiView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : LinearLayout(context, attrs) {

    interface OnItemClickListener {
        fun onDiceClick()
        fun onHotEmojiItemClick(emojiInfo: EmojiInfo)
        fun onMoraClick()
        fun onOpenEmojiPanelClick()
    }

    private val binding: LiveOfficialHotEmojiViewBinding
    private val provider = LiveOfficialHotEmojiProvider()
    private val adapter: LzMultipleItemAdapter<EmojiInfo>
    /**
     * Null until set, and every handler calls it through ?., so a click made before a listener is
     * set does nothing.
     */
    private var onItemClickListener: OnItemClickListener? = null

    init {
        orientation = HORIZONTAL
        gravity = Gravity.CENTER_VERTICAL
        // Inflating with this view as the parent attaches the layout's children to this row, so
        // the orientation and gravity set above apply to them.
        binding = LiveOfficialHotEmojiViewBinding.inflate(LayoutInflater.from(context), this)
        // The lambda reads the field when the click happens, so a listener set after init still
        // receives emoji clicks.
        provider.setClickListener { emojiInfo -> onItemClickListener?.onHotEmojiItemClick(emojiInfo) }
        adapter = LzMultipleItemAdapter(binding.hotEmojiListView, provider)
        // The list scrolls horizontally in normal, not reversed, order.
        binding.hotEmojiListView.layoutManager =
            LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
        binding.hotEmojiListView.adapter = adapter
        binding.tvIconDice.setOnClickListener { onItemClickListener?.onDiceClick() }
        binding.tvIconMora.setOnClickListener { onItemClickListener?.onMoraClick() }
        binding.tvIconEmoji.setOnClickListener { onItemClickListener?.onOpenEmojiPanelClick() }
    }

    fun setOnItemClickListener(listener: OnItemClickListener?) {
        onItemClickListener = listener
    }

    fun setHotEmojiData(hotEmojiList: List<EmojiInfo>?) {
        // A null list gives the adapter null data. Otherwise the adapter gets a copy, so later
        // changes to the caller's list do not reach it.
        adapter.setNewData(hotEmojiList?.toMutableList())
    }

    /**
     * True while the emoji panel is open: the emoji button is shown selected.
     */
    fun setEmojiIconStatus(isPanelOpen: Boolean) {
        binding.tvIconEmoji.isSelected = isPanelOpen
    }

    fun setDiceVisible(visible: Boolean) {
        // GONE rather than INVISIBLE, so the row's other views close up the freed space.
        binding.tvIconDice.visibility = if (visible) View.VISIBLE else View.GONE
    }

    fun setMoraVisible(visible: Boolean) {
        binding.tvIconMora.visibility = if (visible) View.VISIBLE else View.GONE
    }
}
