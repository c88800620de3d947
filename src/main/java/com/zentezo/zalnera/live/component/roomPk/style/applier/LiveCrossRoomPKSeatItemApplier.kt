/*
 * Resizes and restyles the parts of a cross-room PK seat item view for big or small seat mode,
 * taking sizes, margins and text sizes from LiveCrossRoomPKSeatStyle. applyAvatarSize squares the
 * avatar, halo, voice, beat and gift-end views, then chains into applyConnectStyle for the connect
 * dot, connect text and calling-status padding. applyNameStyle sets the name text and margins,
 * then chains into applyLikeLayoutStyle for the like icon and count. Any getter may return null,
 * and a null view or layout params that are not margin params skip that step without error. The
 * object holds no state, so the two public entry points can be called independently and in any
 * order.
 */
package com.zentezo.zalnera.live.component.roomPk.style.applier

import android.view.ViewGroup
import android.widget.TextView
import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.zentezo.zalnera.live.component.roomPk.style.LiveCrossRoomPKSeatStyle
import com.zentezo.zalnera.live.component.roomPk.style.ext.setPkSquareSize
import com.zentezo.zalnera.live.component.roomSeat.ui.widget.seatitem.LiveCrossRoomPkSeatItemView
import com.zalnera.base.ext.setBold
import com.zalnera.base.ext.setMarginTop
import com.zalnera.base.ext.setVisible
import com.dorvinia.cylavik.authentication.ui.widgets.IconFontTextView
import com.dorvinia.cylavik.livebusiness.R

object LiveCrossRoomPKSeatItemApplier {

    /**
     * Three size tiers are used: the border gets the avatar size, the widget and gift-end views
     * get the halo size, and the voice and beat views get the seat size. Each is applied as a
     * square.
     */
    fun applyAvatarSize(itemView: LiveCrossRoomPkSeatItemView, isBigSeat: Boolean) {
        MethodTracer.i(6390)
        val avatarSize = LiveCrossRoomPKSeatStyle.getAvatarSize(isBigSeat)
        itemView.getMAvatarBorder()?.setPkSquareSize(avatarSize)
        itemView.getMAvatarWidgetView()?.setPkSquareSize(LiveCrossRoomPKSeatStyle.getHaloSize(isBigSeat))
        itemView.voiceItemView?.setPkSquareSize(LiveCrossRoomPKSeatStyle.getSeatSize(isBigSeat))
        itemView.getSvgaImageViewBeat()?.setPkSquareSize(LiveCrossRoomPKSeatStyle.getSeatSize(isBigSeat))
        itemView.magicGiftEnd?.setPkSquareSize(LiveCrossRoomPKSeatStyle.getHaloSize(isBigSeat))
        // Connect styling is bundled into avatar sizing, so one call also sizes the connect dot
        // and text for the same mode.
        applyConnectStyle(itemView, isBigSeat)
        MethodTracer.o(6390)
    }

    private fun applyConnectStyle(itemView: LiveCrossRoomPkSeatItemView, isBigSeat: Boolean) {
        MethodTracer.i(6391)
        // The dot's square size is taken from the badge offset value rather than from a dedicated
        // dot size.
        itemView.getMConnectDotView()?.setPkSquareSize(LiveCrossRoomPKSeatStyle.getBadgeOffset(isBigSeat))
        itemView.getMConnectTextView()?.setTextSize(LiveCrossRoomPKSeatStyle.getNameTextSize(isBigSeat))
        (itemView.getMConnectTextView()?.layoutParams as? ViewGroup.MarginLayoutParams)?.apply {
            // The start margin uses a fixed edge gap, so it does not change between big and small
            // seats.
            marginStart = LiveCrossRoomPKSeatStyle.getEdgeGap()
        }

        val statusIconMargin = LiveCrossRoomPKSeatStyle.getIconMargin(isBigSeat)
        val statusIconVertical = LiveCrossRoomPKSeatStyle.getEdgeMargin()
        // Horizontal padding depends on seat mode, while vertical padding uses the fixed edge
        // margin on both top and bottom.
        itemView.getMSeatOnCallingView()?.setPadding(statusIconMargin, statusIconVertical, statusIconMargin, statusIconVertical)
        MethodTracer.o(6391)
    }

    fun applyNameStyle(itemView: LiveCrossRoomPkSeatItemView, isBigSeat: Boolean) {
        MethodTracer.i(6392)
        itemView.getMNameView()?.setTextSize(LiveCrossRoomPKSeatStyle.getLabelTextSize(isBigSeat))
        (itemView.getMNameView()?.layoutParams as? ViewGroup.MarginLayoutParams)?.apply {
            setMarginTop(LiveCrossRoomPKSeatStyle.getLabelSpacing(isBigSeat))
        }
        (itemView.getMLikeLayout()?.layoutParams as? ViewGroup.MarginLayoutParams)?.apply {
            setMarginTop(LiveCrossRoomPKSeatStyle.getRingWidth())
        }
        // The name's maximum width is tied to the seat height for the current mode.
        itemView.getMNameView()?.setMaxWidth(LiveCrossRoomPKSeatStyle.getSeatHeight(isBigSeat))
        // Like-layout styling takes no mode flag, so it looks the same for big and small seats.
        applyLikeLayoutStyle(itemView)
        MethodTracer.o(6392)
    }

    private fun applyLikeLayoutStyle(itemView: LiveCrossRoomPkSeatItemView) {
        MethodTracer.i(6393)
        // Both children are looked up inside the like layout; if the layout or a child is missing,
        // the lookup yields null and every later step for it is skipped.
        val likeIcon = itemView.getMLikeLayout()?.findViewById<IconFontTextView?>(R.id.item_ent_main_like_icon)
        val likeCount = itemView.getMLikeLayout()?.findViewById<TextView?>(R.id.item_ent_main_like_count)
        val iconSize = LiveCrossRoomPKSeatStyle.getSpacingMedium()

        likeIcon?.setPkSquareSize(iconSize)
        (likeIcon?.layoutParams as? ViewGroup.MarginLayoutParams)
            ?.apply {
                marginStart = LiveCrossRoomPKSeatStyle.getPaddingTiny()
                topMargin = LiveCrossRoomPKSeatStyle.getGapTiny()
                bottomMargin = LiveCrossRoomPKSeatStyle.getGapTiny()
            }

        likeIcon?.apply {
            // The icon's text is emptied before it is made visible.
            text = ""
            setVisible()
        }
        likeCount?.apply {
            setTextSize(LiveCrossRoomPKSeatStyle.getTextSizeSmall())
            // Drawable padding is zeroed so that no extra gap is left beside any compound
            // drawable.
            compoundDrawablePadding = 0
            setBold(true)
            setVisible()
        }

        (likeCount?.layoutParams as? ViewGroup.MarginLayoutParams)?.apply {
            marginStart = LiveCrossRoomPKSeatStyle.getMarginSmall()
            marginEnd = LiveCrossRoomPKSeatStyle.getMarginLarge()
        }
        MethodTracer.o(6393)
    }
}
