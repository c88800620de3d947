/*
 * Renders each emoji cell of a grid and, on long press, shows a preview popup above the pressed
 * cell. convert sizes and binds each cell, a click forwards the item to onItemClickListener, and a
 * long press runs showEmojiPopupWindow. That method builds one PopupWindow lazily and reuses it
 * for later presses, fills it with the item's SVGA animation and name, and picks its position and
 * background from the cell's column. The popup's dismiss listener resets its contents, and
 * onDismissEmojiCallback receives a closure that lets the caller dismiss the popup from outside.
 */
package com.zentezo.zalnera.live.component.roomToolbar.ui.adapter

import com.dorvinia.cylavik.common.base.views.multiadapter.ItemBean
import com.dorvinia.cylavik.common.base.views.multiadapter.holder.DevViewHolder
import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.view.Gravity
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.PopupWindow
import android.widget.TextView

import com.zentezo.zalnera.live.service.roomToolbar.bean.LiveEmojiInfo
import com.opensource.svgaplayer.SVGAImageView
import com.zalnera.base.ext.dpToPx
import com.dorvinia.cylavik.common.base.utils.SvgaUtils
import com.dorvinia.cylavik.common.base.views.multiadapter.holder.LzViewHolder
import com.dorvinia.cylavik.common.base.views.multiadapter.provider.LzItemProvider
import com.dorvinia.cylavik.library.LZImageLoader
import com.dorvinia.cylavik.livebusiness.R
import com.dorvinia.cylavik.livebusiness.databinding.LiveEmojiPreviewPopupWindowBinding

/**
 * 直播间表情列表 item
 */
class LiveEmojiItemProvider(
    val spanCount: Int,
    val itemWidth: Int,
    private val onItemClickListener: ((LiveEmojiInfo) -> Unit)? = null,
    private val onDismissEmojiCallback: ((() -> Unit) -> Unit)? = null
) : LzItemProvider<LiveEmojiInfo>() {

    companion object {
        private val emojiPopupWidth = 148f.dpToPx()
        private val emojiPopupHeight = 180f.dpToPx()
    }

    /**
     * Created on the first long press and kept afterwards, so every preview shares one content
     * view.
     */
    private var emojiPopupWindow: PopupWindow? = null
    private val emojiMarginTop = 8f.dpToPx()
    /**
     * Offset used for the edge columns so the popup's side triangle lines up with the cell centre.
     */
    private val emojiTriangleMargin = 30f.dpToPx()

    override fun layout(): Int {
        return R.layout.live_emoji_item_view
    }

    override fun isInstance(item: Any, position: Int): Boolean {
        return item is LiveEmojiInfo
    }

    override fun viewType(): Int {
        return R.layout.live_emoji_item_view
    }

    override fun convert(context: Context, holder: DevViewHolder<*>, bean: ItemBean, position: Int) {
        val holder = holder as LzViewHolder<LiveEmojiInfo>
        val item = bean as LiveEmojiInfo
        val itemView = holder.itemView
        val ivEmoji = holder.getView<ImageView>(R.id.ivEmoji)
        // Only the width is forced to itemWidth; the height comes from the layout.
        ivEmoji.layoutParams.width = itemWidth
        LZImageLoader.getInstance().displayImage(item.imageUrl, ivEmoji)
        val tvName = holder.getView<TextView>(R.id.tvName)
        tvName.text = item.name
    }

    override fun onClick(context: Context, holder: DevViewHolder<*>, bean: ItemBean, position: Int) {
        val holder = holder as LzViewHolder<LiveEmojiInfo>
        val item = bean as LiveEmojiInfo
        super.onClick(context, holder, item, position)
        onItemClickListener?.invoke(item)
    }

    override fun onLongClick(context: Context, holder: DevViewHolder<*>, bean: ItemBean, position: Int): Boolean {
        val holder = holder as LzViewHolder<LiveEmojiInfo>
        val item = bean as LiveEmojiInfo
        showEmojiPopupWindow(context, holder, item, position)
        return super.onLongClick(context, holder, item, position)
    }

    private fun showEmojiPopupWindow(context: Context, holder: LzViewHolder<LiveEmojiInfo>, itemData: LiveEmojiInfo, position: Int) {
        runCatching {
            // Hides any preview left open by an earlier press; this fires the dismiss listener,
            // which resets the contents before they are refilled below.
            emojiPopupWindow?.dismiss()
            if (emojiPopupWindow == null) {
                val popViewBinding = LiveEmojiPreviewPopupWindowBinding.inflate(LayoutInflater.from(context))
                emojiPopupWindow = PopupWindow(
                    popViewBinding.root,
                    emojiPopupWidth,
                    emojiPopupHeight,
                    true
                ).apply {
                    // The drawable background together with isOutsideTouchable lets a touch
                    // outside the popup dismiss it.
                    setBackgroundDrawable(ColorDrawable())
                    isOutsideTouchable = true
                    setOnDismissListener {
                        // The listener captures the first binding, which stays valid because the
                        // window and its content view are reused.
                        resetPopupContent(popViewBinding)
                    }
                }
            }
            emojiPopupWindow?.let {
                val popupContentView = it.contentView
                if (popupContentView != null) {
                    val itemImageView = popupContentView.findViewById<SVGAImageView>(R.id.svgaEmoji)
                    SvgaUtils.loadSvga(itemImageView, itemData.svgaUrl, true)
                    val emojiName = popupContentView.findViewById<TextView>(R.id.tvEmojiName)
                    emojiName.text = itemData.name
                    val location = IntArray(2)
                    val popupContentViewX: Int
                    val backgroundResId: Int
                    val itemview = holder.itemView
                    itemview.getLocationOnScreen(location)
                    // The column is position % spanCount. With spanCount 4, positions 0 and 4 take
                    // the left branch, 3 and 7 the right, and the rest are centred. With spanCount
                    // 1 every position gives 0, so the left branch always wins.
                    when (position % spanCount) {
                        0 -> {// 左
                            // Example in px: cell x 100, width 80, margin 90 gives 100 + 40 - 90 =
                            // 50, so a point 90 from the popup's left edge sits over the cell
                            // centre at 140.
                            popupContentViewX = location[0] + itemview.width / 2 - emojiTriangleMargin
                            backgroundResId = R.drawable.live_emoji_triangle_left_bg
                        }

                        spanCount - 1 -> { // 右
                            // Mirror of the left case: the popup's right edge lands one margin
                            // past the cell centre.
                            popupContentViewX = location[0] - emojiPopupWidth + itemview.width / 2 + emojiTriangleMargin
                            backgroundResId = R.drawable.live_emoji_triangle_right_bg
                        }

                        else -> {
                            // Centres the popup on the cell. For example, popup 444 wide, cell x
                            // 300, width 80: 300 - (222 - 40) = 118.
                            popupContentViewX = location[0] - (emojiPopupWidth / 2 - itemview.width / 2)
                            backgroundResId = R.drawable.live_emoji_triangle_center_bg
                        }
                    }
                    popupContentView.setBackgroundResource(backgroundResId)
                    // The y value puts the popup's bottom emojiMarginTop above the cell's top
                    // edge; nothing clamps it to the screen.
                    emojiPopupWindow?.showAtLocation(
                        itemview,
                        Gravity.NO_GRAVITY,
                        popupContentViewX,
                        location[1] - emojiPopupHeight - emojiMarginTop
                    )
                }
            }
            // Runs on every long press and hands over a closure that dismisses whichever popup is
            // current.
            onDismissEmojiCallback?.invoke {
                emojiPopupWindow?.dismiss()
            }
        }.onFailure {
            // Errors while building or showing the popup are printed and swallowed, so the long
            // press still returns normally.
            it.printStackTrace()
        }
    }

    /**
     * 重置PopView状态
     */
    private fun resetPopupContent(popViewBinding: LiveEmojiPreviewPopupWindowBinding) {
        val popupWindow = emojiPopupWindow
        if (popupWindow != null && popupWindow.contentView != null) {
            // Clears the name, resets the SVGA view and drops its background so the next preview
            // does not start with the previous emoji.
            popViewBinding.tvEmojiName.text = ""
            popViewBinding.svgaEmoji.apply {
                z()
                e()
                background = null
            }
        }
    }

}
