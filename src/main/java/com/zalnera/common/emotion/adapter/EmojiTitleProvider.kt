/*
 * Renders header rows in an emoji list. isInstance claims only EmojiInfo items whose emotionId is
 * -101, -102 or -103. bindTitle gives each of these its fixed Chinese title (recommended, recently
 * used, my emoji) and picks the text color from the style that styleBlock returns at bind time.
 */
package com.zalnera.common.emotion.adapter

import android.content.Context
import android.widget.TextView
import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.zalnera.base.ext.getColor
import com.zalnera.common.emotion.bean.EmojiInfo
import com.dorvinia.cylavik.common.base.views.multiadapter.ItemBean
import com.dorvinia.cylavik.common.base.views.multiadapter.holder.DevViewHolder
import com.dorvinia.cylavik.common.base.views.multiadapter.holder.LzViewHolder
import com.dorvinia.cylavik.common.base.views.multiadapter.provider.LzItemProvider
import com.dorvinia.cylavik.commonbusiness.R

class EmojiTitleProvider(
    private val styleBlock: (() -> Int)? = null
) : LzItemProvider<EmojiInfo>() {

    override fun convert(context: Context, holder: DevViewHolder<*>, bean: ItemBean, position: Int) {
        MethodTracer.i(46415)
        bindTitle(context, holder as LzViewHolder<*>, bean as EmojiInfo, position)
        MethodTracer.o(46415)
    }

    fun bindTitle(context: Context, helper: LzViewHolder<*>, data: EmojiInfo, position: Int) {
        MethodTracer.i(46414)
        (helper.itemView as? TextView)?.run {
            // styleBlock is read on every bind; a null block gives a null style, which takes the
            // white branch like any value other than 1.
            val style = styleBlock?.invoke()
            //根据主题设置颜色
            if (style == 1) {
                setTextColor(R.color.black_60.getColor())
            } else {
                setTextColor(R.color.white_60.getColor())
            }
            //填充标题
            when (data.emotionId) {
                -101L -> {
                    text = "推荐表情："
                }
                -102L -> {
                    text = "最近使用："
                }
                -103L -> {
                    text = "我的表情："
                }
            }
        }
        MethodTracer.o(46414)
    }

    override fun isInstance(item: Any, position: Int): Boolean {
        MethodTracer.i(46413)
        // An item that is not an EmojiInfo gives null, so all three comparisons fail and the
        // result is false.
        val info = (item as? EmojiInfo)
        val isTitle = (info?.emotionId == -101L
                || info?.emotionId == -102L
                || info?.emotionId == -103L)
        MethodTracer.o(46413)
        return isTitle
    }

    override fun layout(): Int {
        return R.layout.common_emoji_title_view
    }

    override fun viewType(): Int {
        return R.layout.common_emoji_title_view
    }

}
