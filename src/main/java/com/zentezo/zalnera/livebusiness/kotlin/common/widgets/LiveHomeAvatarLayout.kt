/*
 * Draws a row of overlapping avatar images in a FrameLayout, reusing existing ImageView children
 * and adding or removing children to match the list. renderView sets each child's size and a left
 * margin that grows with its index, so avatars overlap. It loads each URL through GlideUtils with
 * circle-border options, and can append a placeholder image when onSeat is set. setReverse
 * switches on getChildDrawingOrder so the drawing order of the children flips.
 */
package com.zentezo.zalnera.livebusiness.kotlin.common.widgets

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import android.widget.ImageView
import com.zalnera.base.ext.dpToPx
import com.zalnera.base.ext.gone
import com.zalnera.base.ext.visible
import com.zalnera.common.glide.GlideUtils
import com.dorvinia.cylavik.livebusiness.R
import com.dorvinia.cylavik.sdk.platformtools.ResUtil

/**
 * 直播列表中用的头像布局
 */
class LiveHomeAvatarLayout : FrameLayout {
    /**
     * Size and margin defaults; the five-argument renderView overwrites them, and later
     * two-argument calls keep using the last values.
     */
    private var mWidth = 20.dpToPx()
    private var mHeight = 20.dpToPx()
    private var mLeftMargin = 12.dpToPx()
    private var mContext: Context? = null

    constructor(context: Context) : super(context) {
        init(context)
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        init(context)
    }

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        init(context)
    }

    fun init(context: Context) {
        mContext = context
    }

    /**
     * Reversed, the first avatar is drawn over the ones after it; by default each later avatar
     * covers the one before.
     */
    fun setReverse(reverse: Boolean) {
        isChildrenDrawingOrderEnabled = reverse
        invalidate()
    }

    /**
     * Only consulted while isChildrenDrawingOrderEnabled is true. With 4 children, drawing
     * position 0 maps to child 3, so child 0 is drawn last and lands on top.
     */
    override fun getChildDrawingOrder(childCount: Int, drawingPosition: Int): Int =
        childCount - 1 - drawingPosition

    fun renderView(
        onSeat: Boolean,
        avators: List<String>?,
        width: Int = 20.dpToPx(),
        height: Int = 20.dpToPx(),
        leftMargin: Int = 12.dpToPx()
    ) {
        mWidth = width
        mHeight = height
        mLeftMargin = leftMargin
        renderView(onSeat, avators)
    }

    fun renderView(onSeat: Boolean, avators: List<String>?) {
        // A null or empty list hides the whole layout, even when onSeat is true, so no placeholder
        // is shown alone.
        if (null == avators || avators.isEmpty()) {
            gone()
            return
        } else {
            visible()
        }
        // Example: 3 URLs with onSeat gives 4 slots. Slots 0 to 2 load URLs and slot 3 gets the
        // placeholder, at margins 0, 12, 24 and 36 dp with the defaults.
        val avatarSize = if (onSeat) avators.size + 1 else avators.size
        var childIndex = 0 //统计头像的个数，包括占位图
        var viewIndex = 0 //view的索引
        val childCount = childCount
        if (avatarSize > 0) {
            do {
                val lp = LayoutParams(mWidth, mHeight)
                lp.leftMargin = (childIndex * mLeftMargin)
                var avatarView: ImageView
                // Existing children are reused in order and only get new layout params. A new
                // ImageView is created only when the list outgrows the current children.
                if (viewIndex < childCount) {
                    avatarView = getChildAt(viewIndex) as ImageView
                    avatarView.layoutParams = lp
                } else {
                    avatarView = ImageView(context)
                    this.addView(avatarView, lp)
                }
                //加载头像
                mContext?.let { context ->
                    //最后一个位置用占位图
                    if (childIndex == avatarSize - 1 && onSeat) {
                        avatarView.setImageDrawable(ResUtil.getDrawable(R.drawable.live_home_on_mic_placehold))
                    } else {
                        val glideOptions = GlideUtils.buildCircleBorderOptionsById(context, 1f, context.resources.getColor(R.color.white), R.drawable.bg_circle_white_70)
                        GlideUtils.loadUrlWithOptions(
                            context,
                            avators[childIndex],
                            avatarView,
                            glideOptions
                        )
                    }
                }
                childIndex++
                viewIndex++
            } while (childIndex < avatarSize)
        }

        // Leftover children from an earlier, longer list are removed. The loop runs childCount -
        // viewIndex times and always removes at viewIndex, because each removal shifts the next
        // extra child into that position.
        if (viewIndex < childCount) {
            var index = viewIndex
            do {
                index++
                val avatarView = getChildAt(viewIndex) as ImageView?
                if (null != avatarView) {
                    //复用的时候移除多余的的view
                    this.removeViewAt(viewIndex)
                }
            } while (index < childCount)
        }
    }
}
