/*
 * Turns the cross-room PK seat's design values into pixel sizes for the current screen. Each
 * getter passes a design number, either from LiveCrossRoomPKDesignConstants or written inline,
 * through LiveCrossRoomPkScale.dpToPx or spToPx. The results therefore depend on the scale last
 * set by LiveCrossRoomPkScale.updateScale. Most getters pick a big or small value by isBigSeat.
 * The small avatar and the non-Radio side widths instead come from the adapted sizes that
 * LiveCrossRoomPkScale computes from the screen width.
 */
package com.zentezo.zalnera.live.component.roomPk.style

import com.zentezo.zalnera.live.service.roomSeat.bean.define.LiveModeType
import com.zalnera.base.ext.getDp

object LiveCrossRoomPKSeatStyle {

    fun getSeatSize(isBigSeat: Boolean): Int = getAvatarSize(isBigSeat)

    fun getSeatHeight(isBigSeat: Boolean): Int =
        when (isBigSeat) {
            true -> LiveCrossRoomPkScale.dpToPx(LiveCrossRoomPKDesignConstants.Seat.HEIGHT_BIG)
            else -> LiveCrossRoomPkScale.dpToPx(LiveCrossRoomPKDesignConstants.Seat.HEIGHT_SMALL)
        }

    fun getRingWidth(): Int = LiveCrossRoomPkScale.dpToPx(LiveCrossRoomPKDesignConstants.Seat.RING_WIDTH)

    /**
     * Only the small avatar adapts to the screen width; the big avatar is a fixed 64 design dp
     * scaled by dpToPx.
     */
    fun getAvatarSize(isBigSeat: Boolean): Int =
        when (isBigSeat) {
            true -> LiveCrossRoomPkScale.dpToPx(LiveCrossRoomPKDesignConstants.Seat.SIZE_BIG)
            else -> LiveCrossRoomPkScale.getAdaptSize().getAvatarSize()
        }

    fun getLineWidth(): Int = LiveCrossRoomPkScale.dpToPx(1f)

    /**
     * The halo is 1.5 times the avatar, truncated, so a 36 px avatar gives 54 px.
     */
    fun getHaloSize(isBigSeat: Boolean): Int {
        return (getAvatarSize(isBigSeat) * 1.5f).toInt()
    }

    fun getMarginLarge(): Int = LiveCrossRoomPkScale.dpToPx(LiveCrossRoomPKDesignConstants.Layout.MARGIN_LARGE)

    fun getMarginSmall(): Int = LiveCrossRoomPkScale.dpToPx(LiveCrossRoomPKDesignConstants.Layout.MARGIN_SMALL)

    fun getPaddingTiny(): Int = LiveCrossRoomPkScale.dpToPx(2f)

    fun getGapTiny(): Int = LiveCrossRoomPkScale.dpToPx(1.5f)

    fun getSpacingMedium(): Int = LiveCrossRoomPkScale.dpToPx(LiveCrossRoomPKDesignConstants.Layout.SPACE_MEDIUM)

    fun getTextSizeSmall(): Float = LiveCrossRoomPkScale.spToPx(LiveCrossRoomPKDesignConstants.Layout.TEXT_SIZE_SMALL)

    fun getLabelSpacing(isBigSeat: Boolean): Int =
        when (isBigSeat) {
            true -> LiveCrossRoomPkScale.dpToPx(LiveCrossRoomPKDesignConstants.Seat.LABEL_MARGIN_BIG)
            else -> LiveCrossRoomPkScale.dpToPx(LiveCrossRoomPKDesignConstants.Seat.LABEL_MARGIN_SMALL)
        }

    /**
     * Text sizes come back as a Float equal to the sp value times scale, with no rounding.
     */
    fun getLabelTextSize(isBigSeat: Boolean): Float =
        when (isBigSeat) {
            true -> LiveCrossRoomPkScale.spToPx(LiveCrossRoomPKDesignConstants.Seat.LABEL_SIZE_BIG)
            else -> LiveCrossRoomPkScale.spToPx(LiveCrossRoomPKDesignConstants.Seat.LABEL_SIZE_SMALL)
        }

    /**
     * Removes the stroke on both sides, so a 64 px avatar with a 2 px stroke gives 60 px;
     * coerceAtLeast(1) keeps the result positive when the stroke is as wide as the avatar.
     */
    fun getInnerAvatarSize(isBigSeat: Boolean, strokePx: Int): Int {
        return (getAvatarSize(isBigSeat) - strokePx * 2).coerceAtLeast(1)
    }

    fun getBadgeOffset(isBigSeat: Boolean): Int = LiveCrossRoomPkScale.dpToPx(if (isBigSeat) 4f else 3f)

    fun getIconMargin(isBigSeat: Boolean): Int = LiveCrossRoomPkScale.dpToPx(if (isBigSeat) 4f else 3f)

    fun getNameTextSize(isBigSeat: Boolean): Float = LiveCrossRoomPkScale.spToPx(if (isBigSeat) 8f else 6f)

    fun getEdgeMargin(): Int = LiveCrossRoomPkScale.dpToPx(2f)

    fun getEdgeGap(): Int = LiveCrossRoomPkScale.dpToPx(2f)

    fun getAvatarDiameter(isBigSeat: Boolean): Int = getAvatarSize(isBigSeat)

    fun getTitleTextSize(isBigSeat: Boolean): Float = LiveCrossRoomPkScale.spToPx(if (isBigSeat) 20f else 14f)

    fun getSubtitleTextSize(isBigSeat: Boolean): Float = LiveCrossRoomPkScale.spToPx(if (isBigSeat) 16f else 12f)

    fun getMicTextSize(isBigSeat: Boolean): Float = LiveCrossRoomPkScale.spToPx(if (isBigSeat) 20f else 14f)

    fun getCaptionTextSize(isBigSeat: Boolean): Float = LiveCrossRoomPkScale.spToPx(if (isBigSeat) 12f else 10f)

    /**
     * Returns (start, end) widths for the two side areas. In Radio mode both are shares of half
     * the screen width: with a 540 px half width, the first is 112 (540*0.208 truncated) and the
     * second is 152. Other modes use the adapted paddings. For the opponent the pair is swapped to
     * (152, 112).
     */
    fun getSideWidths(modeType: LiveModeType, isOpponent: Boolean): Pair<Int, Int> {
        val halfScreenWidth = LiveCrossRoomPkScale.getHalfScreenWidth()
        val borderFirstAreaWidth = when (modeType) {
            LiveModeType.Radio -> {
                val percent = 0.208f
                (halfScreenWidth * percent).toInt()
            }
            else -> {
                LiveCrossRoomPkScale.getAdaptSize().getPaddingStart()
            }
        }
        val borderSecondAreaWidth = when (modeType) {
            LiveModeType.Radio -> {
                val percent = 0.282f
                (halfScreenWidth * percent).toInt()
            }
            else -> {
                LiveCrossRoomPkScale.getAdaptSize().getPaddingEnd()
            }
        }
        return if (isOpponent) {
            Pair(borderSecondAreaWidth, borderFirstAreaWidth)
        } else {
            Pair(borderFirstAreaWidth, borderSecondAreaWidth)
        }
    }

    /**
     * Adds getDp(34f), which is not passed through scale, to a share of the unit size. With a 540
     * px half width the unit size is about 996, so Radio adds 278 (996*0.28 truncated) and other
     * modes add 79.
     */
    fun getBottomOffset(modeType: LiveModeType): Int {
        val unitSize = LiveCrossRoomPkScale.getUnitSize()
        val offsetFromBottom = getDp(34f)
        val paddingBottomPercent = if (modeType == LiveModeType.Radio) 0.28f else 0.08f
        val paddingBottom = unitSize * paddingBottomPercent
        return offsetFromBottom + paddingBottom.toInt()
    }
}
