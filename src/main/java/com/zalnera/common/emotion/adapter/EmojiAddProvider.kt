/*
 * Draws and handles taps for the "add" cell in an emoji grid built on the multi-adapter provider
 * base. The adapter sends items that pass isInstance to convert and onClick, which cast them and
 * call the typed bindView and onItemClick. Binding makes the TextView a square of itemWidth and
 * gives it a rounded background. A styleBlock result of 1 picks the darker colors for both
 * background and text. A click first runs the base click handling, then passes the EmojiInfo to
 * the optional listener.
 */
package com.zalnera.common.emotion.adapter

import android.content.Context
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.widget.TextView

import androidx.compose.runtime.internal.StabilityInferred

import com.zalnera.base.ext.getColor
import com.zalnera.common.emotion.bean.EmojiInfo
import com.dorvinia.cylavik.common.base.utils.shape.ShapeUtils
import com.dorvinia.cylavik.common.base.views.multiadapter.ItemBean
import com.dorvinia.cylavik.common.base.views.multiadapter.holder.DevViewHolder
import com.dorvinia.cylavik.common.base.views.multiadapter.holder.LzViewHolder
import com.dorvinia.cylavik.common.base.views.multiadapter.provider.LzItemProvider
import com.dorvinia.cylavik.commonbusiness.R

@StabilityInferred(parameters = 0)
class EmojiAddProvider(
    private val itemWidth: Int,
    private val onItemClickListener: ((EmojiInfo) -> Unit)? = null,
    private val styleBlock: (() -> Int)? = null,
) : LzItemProvider<EmojiInfo>() {

    /**
     * Built once on first use, so styleBlock is read only at that moment and every bound view
     * shares this one drawable. A later change in styleBlock's result recolors the text in
     * bindView but not this background.
     */
    private val mShape: Drawable by lazy {
        val color = if (styleBlock?.invoke() == 1) R.color.black_5 else R.color.white_10
        ShapeUtils.of(GradientDrawable.RECTANGLE).cornerRadius(8f).stroke(1, color).solidColor(color).build()
    }

    fun bindView(context: Context, helper: LzViewHolder<*>, data: EmojiInfo, position: Int) {
        val tvEmoji = helper.getView<TextView>(R.id.ivEmoji)
        tvEmoji?.run {
            // Sets the existing layoutParams in place, so the layout must already give the view
            // params. For example, an itemWidth of 120 gives a 120×120 cell.
            layoutParams.width = itemWidth
            layoutParams.height = itemWidth
            background = mShape
            // Unlike mShape, styleBlock is called again on every bind. A null block or any value
            // other than 1 gives the light text color.
            if (styleBlock?.invoke() == 1) {
                setTextColor(R.color.black_60.getColor())
            } else {
                setTextColor(R.color.white_90.getColor())
            }
        }
    }

    fun onItemClick(context: Context, helper: LzViewHolder<*>, data: EmojiInfo, position: Int) {
        super.onClick(context, helper, data, position)
        onItemClickListener?.invoke(data)
    }

    override fun convert(
        context: Context,
        helper: DevViewHolder<*>,
        data: ItemBean,
        position: Int
    ) {
        // Any item reaching here passed isInstance, so the cast to EmojiInfo holds.
        bindView(context, helper as LzViewHolder<*>, data as EmojiInfo, position)
    }

    override fun onClick(
        context: Context,
        helper: DevViewHolder<*>,
        data: ItemBean,
        position: Int
    ) {
        onItemClick(context, helper as LzViewHolder<*>, data as EmojiInfo, position)
    }

    /**
     * Returns the same layout resource id as layout(), and that id also serves as this provider's
     * view-type key.
     */
    override fun viewType(): Int {
        return R.layout.common_emoji_add_view
    }

    override fun layout(): Int {
        return R.layout.common_emoji_add_view
    }

    // the "add" entry is an EmojiInfo whose emotionId is -100
    override fun isInstance(item: Any, position: Int): Boolean {
        return (item as? EmojiInfo)?.emotionId == -100L
    }

}
