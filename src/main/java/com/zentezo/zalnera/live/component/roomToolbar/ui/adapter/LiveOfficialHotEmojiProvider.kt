/*
 * Shows each EmojiInfo of the official hot emoji row as an image loaded from its imageUrl, and
 * passes clicked items to an optional listener. The listener is supplied after construction
 * through setClickListener. Until then, clicks still run the base handling but notify no one.
 * isInstance and viewType send EmojiInfo items to this provider under its layout id.
 */
package com.zentezo.zalnera.live.component.roomToolbar.ui.adapter

import com.dorvinia.cylavik.common.base.views.multiadapter.ItemBean
import com.dorvinia.cylavik.common.base.views.multiadapter.holder.DevViewHolder
import android.content.Context

import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.zalnera.common.emotion.bean.EmojiInfo
import com.dorvinia.cylavik.common.base.views.multiadapter.holder.LzViewHolder
import com.dorvinia.cylavik.common.base.views.multiadapter.provider.LzItemProvider
import com.dorvinia.cylavik.livebusiness.R

class LiveOfficialHotEmojiProvider : LzItemProvider<EmojiInfo>() {
    override fun layout(): Int = R.layout.live_item_official_hot_emoji

    /**
     * Null until setClickListener is called; each later call replaces the previous listener.
     */
    private var clickListener: ((EmojiInfo) -> Unit)? = null

    fun setClickListener(listener: (EmojiInfo) -> Unit) {
        MethodTracer.i(8940)
        clickListener = listener
        MethodTracer.o(8940)
    }

    override fun isInstance(item: Any, position: Int): Boolean {
        MethodTracer.i(8937)
        val res = item is EmojiInfo
        MethodTracer.o(8937)
        return res
    }

    override fun convert(context: Context, holder: DevViewHolder<*>, bean: ItemBean, position: Int) {
        val helper = holder as LzViewHolder<*>
        val data = bean as EmojiInfo
        MethodTracer.i(8938)
        helper.setImageUrl(R.id.ivHotEmoji, data.imageUrl)
        MethodTracer.o(8938)
    }

    override fun onClick(context: Context, holder: DevViewHolder<*>, bean: ItemBean, position: Int) {
        val helper = holder as LzViewHolder<*>
        val data = bean as EmojiInfo
        MethodTracer.i(8939)
        super.onClick(context, helper, data, position)
        // Invoked only when a listener has been set; otherwise the click ends after the base
        // handling.
        clickListener?.invoke(data)
        MethodTracer.o(8939)
    }

    override fun viewType(): Int {
        return R.layout.live_item_official_hot_emoji
    }
}
