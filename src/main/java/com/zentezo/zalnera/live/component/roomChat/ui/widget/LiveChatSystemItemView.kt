/*
 * Renders a system chat message row: the layout is inflated into this view once, then each bind
 * passes the comment to the base class and shows its content in the comment's own color when that
 * parses, or the default color otherwise, with a small drop shadow.
 */
package com.zentezo.zalnera.live.component.roomChat.ui.widget

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.zentezo.zalnera.live.service.roomChat.bean.LiveComment
import com.zalnera.base.ext.getColor
import com.zalnera.base.ext.getDp
import com.dorvinia.cylavik.livebusiness.R
import com.dorvinia.cylavik.livebusiness.databinding.LiveItemViewChatSystemBinding

class LiveChatSystemItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : LiveBaseChatListSingleItemView(context,attrs) {

    /**
     * Attached to this view at construction, so the text view exists before any bindItem call.
     */
    private val binding: LiveItemViewChatSystemBinding = LiveItemViewChatSystemBinding.inflate(LayoutInflater.from(context), this, true)

    // Turns a positive color value into "#<hex>" and parses it; falls back to the default otherwise
    private fun parseTextColor(textColor: Long, defaultTextColor: Int): Int {
        MethodTracer.i(3122)
        var textColor1 = defaultTextColor
        // Zero or negative means no custom color and keeps the default.
        if (textColor > 0) {
            try {
                // The value is padded to 6 hex digits, or 8 when it carries alpha, because
                // parseColor only accepts 6 or 8 hex digits.
                val hexColorString = java.lang.String.format(if (textColor > 0xFFFFFFL) "#%08x" else "#%06x", textColor)
                textColor1 = Color.parseColor(hexColorString)
            } catch (e: Exception) {
                e.printStackTrace()
                textColor1 = defaultTextColor
            }
        }
        MethodTracer.o(3122)
        return textColor1
    }

    override fun bindItem(itemData: LiveComment, position: Int) {
        MethodTracer.i(3121)
        super.bindItem(itemData, position)
        val textColor = itemData.textColor
        binding.contentText.run {
            text = itemData.content
            setTextColor(parseTextColor(textColor,getColor(R.color.color_10bfaf)))
            // Shadow radius is 1dp, offset straight down by 1dp.
            setShadowLayer(
                getDp(1.0F).toFloat(),
                0F, getDp(1.0F).toFloat(), getColor(R.color.color_80000000)
            )
        }
        MethodTracer.o(3121)
    }
}
