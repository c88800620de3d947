/*
 * Works out where a seat guide overlay should sit relative to a seat container root. It finds the
 * avatar view in the first item of a BaseFunSeatContainerView's RecyclerView and measures its
 * window offset. getFirstSeatMargin always returns a margin and falls back to fixed defaults when
 * the avatar is missing or an offset is not positive. createAvatarLayout instead returns null in
 * those cases and otherwise packs the margins, the size and the view into a SeatAvatarLayout. Both
 * result classes implement equality and hashing by hand.
 */
package com.zentezo.zalnera.live.service.common.popuptask

import android.view.View
import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.zentezo.zalnera.live.component.roomSeat.ui.widget.seatmode.BaseFunSeatContainerView
import com.dorvinia.cylavik.common.base.utils.ViewUtils
import com.dorvinia.cylavik.livebusiness.R
import com.dorvinia.cylavik.sdk.platformtools.ApplicationContext

/**
 * 统一处理座位引导弹层的坐标与尺寸计算。
 */
object LiveSeatGuidePositionHelper {
    /**
     * Top and left margin in pixels; two instances with the same numbers are equal and hash the
     * same.
     */
    class FirstSeatGuideMargin(
        val topMargin: Int,
        val leftMargin: Int
    ) {
        override fun toString(): String {
            MethodTracer.i(12475)
            var text = "FirstSeatGuideMargin(topMargin=$topMargin, leftMargin=$leftMargin)"
            MethodTracer.o(12475)
            return text
        }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is FirstSeatGuideMargin) return false
            val topMarginDiffers: Boolean = topMargin != other.topMargin
            if (topMarginDiffers) return false
            val leftMarginDiffers: Boolean = leftMargin != other.leftMargin
            if (leftMarginDiffers) return false
            return true
        }

        override fun hashCode(): Int {
            MethodTracer.i(12476)
            var hash = topMargin.hashCode()
            // Uses the usual 31 multiplier, so top 10 and left 20 give 31 * 10 + 20 = 330.
            hash = 31 * hash + leftMargin.hashCode()
            val result = hash
            MethodTracer.o(12476)
            return result
        }
    }

    /**
     * Offset, size and the avatar view itself; equality also needs the same view, and since View
     * keeps Object's equals, that means the very same instance.
     */
    class SeatAvatarLayout(
        val topMargin: Int,
        val leftMargin: Int,
        val width: Int,
        val height: Int,
        val avatarView: View
    ) {
        override fun toString(): String {
            MethodTracer.i(12479)
            var text = "SeatAvatarLayout(topMargin=$topMargin, leftMargin=$leftMargin, width=$width, height=$height, avatarView=$avatarView)"
            MethodTracer.o(12479)
            return text
        }

        override fun equals(other: Any?): Boolean {
            MethodTracer.i(12481)
            if (this === other) {
                MethodTracer.o(12481)
                return true
            }

            if (other !is SeatAvatarLayout) {
                MethodTracer.o(12481)
                return false
            }

            val topMarginDiffers: Boolean = topMargin != other.topMargin
            if (topMarginDiffers) {
                MethodTracer.o(12481)
                return false
            }

            val leftMarginDiffers: Boolean = leftMargin != other.leftMargin
            if (leftMarginDiffers) {
                MethodTracer.o(12481)
                return false
            }

            val widthDiffers: Boolean = width != other.width
            if (widthDiffers) {
                MethodTracer.o(12481)
                return false
            }

            val heightDiffers: Boolean = height != other.height
            if (heightDiffers) {
                MethodTracer.o(12481)
                return false
            }

            val sameAvatarView = avatarView == other.avatarView
            if (sameAvatarView) {
                MethodTracer.o(12481)
                return true
            } else {
                MethodTracer.o(12481)
                return false
            }
        }

        override fun hashCode(): Int {
            MethodTracer.i(12480)
            var hash = topMargin.hashCode()
            hash = 31 * hash + leftMargin.hashCode()
            hash = 31 * hash + width.hashCode()
            hash = 31 * hash + height.hashCode()
            // Includes the view's hash, so two layouts of different views usually hash differently
            // even when their numbers match.
            hash = 31 * hash + avatarView.hashCode()
            val result = hash
            MethodTracer.o(12480)
            return result
        }
    }

    /**
     * Returns the difference of window locations as (y, x), top first. For example, a view at
     * (120, 460) under an ancestor at (0, 160) gives (300, 120). If either view is detached it
     * returns (0, 0), which callers treat as unusable.
     */
    private fun getRelativeOffset(
        view: View,
        ancestor: View
    ): Pair<Int, Int> {
        MethodTracer.i(12491)
        if (!view.isAttachedToWindow || !ancestor.isAttachedToWindow) {
            MethodTracer.o(12491)
            return Pair(0, 0)
        }
        val viewLocation = IntArray(2)
        val ancestorLocation = IntArray(2)
        view.getLocationInWindow(viewLocation)
        ancestor.getLocationInWindow(ancestorLocation)
        val result = Pair(
            viewLocation[1] - ancestorLocation[1],
            viewLocation[0] - ancestorLocation[0]
        )
        MethodTracer.o(12491)
        return result
    }

    /**
     * Tries the laid-out size, then the measured size, then a positive layout param size.
     * MATCH_PARENT and WRAP_CONTENT are negative, so they end in 0.
     */
    private fun getViewSize(
        view: View,
        isWidth: Boolean
    ): Int {
        MethodTracer.i(12490)
        val size = if (isWidth) view.width else view.height
        if (size > 0) {
            MethodTracer.o(12490)
            return size
        }
        val measuredSize = if (isWidth) view.measuredWidth else view.measuredHeight
        if (measuredSize > 0) {
            MethodTracer.o(12490)
            return measuredSize
        }
        val lp = view.layoutParams
        val layoutSize = if (isWidth) lp?.width else lp?.height
        val resultSize = if (layoutSize != null && layoutSize > 0) layoutSize else 0
        MethodTracer.o(12490)
        return resultSize
    }

    /**
     * Returns null when the seat view is not a BaseFunSeatContainerView, or when it has no
     * RecyclerView holder at adapterPosition, for example because that item is not laid out.
     * Otherwise it prefers the avatar layout view, then the avatar view, and is still null if
     * neither id is found.
     */
    fun findAvatarView(
        seatView: View?,
        adapterPosition: Int = 0
    ): View? {
        MethodTracer.i(12488)
        val seatContainerView = seatView as? BaseFunSeatContainerView
        val recyclerView = seatContainerView?.recyclerView
            ?: return null.also {
                MethodTracer.o(12488)
            }
        val holder = recyclerView.findViewHolderForAdapterPosition(adapterPosition)
            ?: return null.also {
                MethodTracer.o(12488)
            }
        val avatarView = holder.itemView
            .findViewById<View>(R.id.item_ent_main_avatar_layout)
            ?: holder.itemView.findViewById(R.id.item_ent_main_avatar)
        MethodTracer.o(12488)
        return avatarView
    }

    fun getDefaultTopMargin(): Int {
        MethodTracer.i(12482)
        // The fixed top margin used whenever the avatar's real offset cannot be used.
        val margin = ViewUtils.dpToPx(145f)
        MethodTracer.o(12482)
        return margin
    }

    fun getDefaultLeftMargin(): Int {
        MethodTracer.i(12483)
        // If the screen is 1080px wide and dpToPx(24.5f) gives 49, this is 135 - 49 = 86px.
        val margin = ViewUtils.getScreenWidth(ApplicationContext.getAppContext()) / 8 - ViewUtils.dpToPx(24.5f)
        MethodTracer.o(12483)
        return margin
    }

    fun getDefaultMargin(): FirstSeatGuideMargin {
        MethodTracer.i(12484)
        val margin = FirstSeatGuideMargin(getDefaultTopMargin(), getDefaultLeftMargin())
        MethodTracer.o(12484)
        return margin
    }

    /**
     * Always looks at adapter position 0. Each axis falls back on its own, so an offset of (0, 40)
     * gives the default top margin and a left margin of 40.
     */
    fun getFirstSeatMargin(
        seatView: View?,
        seatContainerRoot: View
    ): FirstSeatGuideMargin {
        MethodTracer.i(12485)
        val avatarView = findAvatarView(seatView) ?: run {
            val margin = getDefaultMargin()
            MethodTracer.o(12485)
            return margin
        }
        val offset = getRelativeOffset(avatarView, seatContainerRoot)
        val topMargin = offset.first
        val leftMargin = offset.second
        val margin = FirstSeatGuideMargin(
            topMargin = if (topMargin > 0) topMargin else getDefaultTopMargin(),
            leftMargin = if (leftMargin > 0) leftMargin else getDefaultLeftMargin()
        )
        MethodTracer.o(12485)
        return margin
    }

    /**
     * Returns null when the avatar is missing, has no positive width or height, or has no positive
     * offset on either axis. If only one offset is not positive, that one is clamped to 0, so (-5,
     * 30) becomes top 0, left 30.
     */
    fun createAvatarLayout(
        seatView: View?,
        seatContainerRoot: View,
        adapterPosition: Int = 0
    ): SeatAvatarLayout? {
        MethodTracer.i(12486)
        val avatarView = findAvatarView(seatView, adapterPosition)
            ?: return null.also {
                MethodTracer.o(12486)
            }
        val width = getViewSize(avatarView, isWidth = true)
        val height = getViewSize(avatarView, isWidth = false)
        if (width <= 0 || height <= 0) {
            MethodTracer.o(12486)
            return null
        }
        val offset = getRelativeOffset(avatarView, seatContainerRoot)
        val topMargin = offset.first
        val leftMargin = offset.second
        // Detached views yield (0, 0) from getRelativeOffset and so end here with null.
        if (topMargin <= 0 && leftMargin <= 0) {
            MethodTracer.o(12486)
            return null
        }
        val layout = SeatAvatarLayout(
            topMargin = topMargin.coerceAtLeast(0),
            leftMargin = leftMargin.coerceAtLeast(0),
            width = width,
            height = height,
            avatarView = avatarView
        )
        MethodTracer.o(12486)
        return layout
    }
}
