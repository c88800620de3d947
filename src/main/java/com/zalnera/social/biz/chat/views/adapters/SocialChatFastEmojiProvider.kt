/*
 * Binds quick emoji entries. Each row gets the icon url and the name. It also gets a text color
 * and a rounded background, both chosen from the entry's lightFlag and the provider's darkStyle.
 * isInstance accepts only SocialChatFastEmojiBean items, and convert casts the holder and item
 * before handing them to bindEmoji.
 */
package com.zalnera.social.biz.chat.views.adapters

import android.content.Context
import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.zalnera.base.ext.getColor
import com.zalnera.social.R
import com.zalnera.social.biz.chat.models.bean.SocialChatFastEmojiBean
import com.dorvinia.cylavik.common.base.utils.shape.ShapeUtils
import com.dorvinia.cylavik.common.base.views.multiadapter.ItemBean
import com.dorvinia.cylavik.common.base.views.multiadapter.holder.DevViewHolder
import com.dorvinia.cylavik.common.base.views.multiadapter.holder.LzViewHolder
import com.dorvinia.cylavik.common.base.views.multiadapter.provider.LzItemProvider

class SocialChatFastEmojiProvider : LzItemProvider<SocialChatFastEmojiBean>() {

    /**
     * Styles 1 and 2 have their own colors; 0 and any other value use the default colors.
     */
    private var darkStyle = 0

    /**
     * Read only during binding, so rows already on screen keep their colors until they are bound
     * again.
     */
    fun setDarkStyle(darkStyle: Int) {
        this.darkStyle = darkStyle
    }

    private fun getTextColor(highLight: Boolean): Int {
        MethodTracer.i(25369)
        // A highlighted entry gets the same text color in every style; style 2 shares the default
        // black text and differs only in background.
        val color = when {
            highLight -> getColor(R.color.color_fe4796)
            darkStyle == 1 -> getColor(R.color.nb_white_90)
            else -> getColor(R.color.nb_black_60)
        }
        MethodTracer.o(25369)
        return color
    }

    /**
     * Unlike getTextColor, this returns a color resource id, which is passed to solidColor
     * unchanged; for example, highlighted with style 2 gives color_fe4796_26.
     */
    private fun getBackgroundColorRes(highLight: Boolean): Int = when {
        highLight -> when (darkStyle) {
            1 -> R.color.color_fe4796_30
            2 -> R.color.color_fe4796_26
            else -> R.color.color_fe4796_10
        }

        else -> when (darkStyle) {
            1 -> R.color.nb_white_20
            2 -> R.color.nb_black_6
            else -> R.color.nb_black_3
        }
    }

    override fun layout(): Int {
        return R.layout.social_chat_fast_emoji_item_view
    }

    override fun viewType(): Int {
        return R.layout.social_chat_fast_emoji_item_view
    }

    override fun isInstance(item: Any, position: Int): Boolean {
        MethodTracer.i(25367)
        val isInstance = item is SocialChatFastEmojiBean
        MethodTracer.o(25367)
        return isInstance
    }

    fun bindEmoji(
        context: Context,
        helper: LzViewHolder<*>,
        data: SocialChatFastEmojiBean,
        position: Int,
    ) {
        MethodTracer.i(25368)
        helper.setImageUrl(R.id.ivEmotionIcon, data.iconUrl)
        helper.setText(R.id.tvEmotionName, data.emotionName)
        helper.setTextColor(R.id.tvEmotionName, getTextColor(data.lightFlag))
        // The background is rebuilt on every bind with corner radius 29, so a recycled row takes
        // the colors of its new entry.
        ShapeUtils
            .of(0)
            .solidColor(getBackgroundColorRes(data.lightFlag))
            .cornerRadius(29f)
            .into(helper.getView(R.id.emotionContainer))
        MethodTracer.o(25368)

    }

    override fun convert(
        context: Context,
        holder: DevViewHolder<*>,
        data: ItemBean,
        position: Int,
    ) {
        MethodTracer.i(25370)
        bindEmoji(context, holder as LzViewHolder<*>, data as SocialChatFastEmojiBean, position)
        MethodTracer.o(25370)

    }
}
