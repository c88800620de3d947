/*
 * Binds one whole emoji group page as a list item. The multi-adapter selects this provider through
 * isInstance for EmojiGroupInfo items. convert then casts the holder and item and passes them to
 * bindEmojiGroup. bindEmojiGroup hands the constructor's callbacks and style to the item view when
 * that view is an EmojiPageItemLayout.
 */
package com.zalnera.common.emotion.adapter

import android.content.Context
import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.zalnera.common.emotion.EmojiPageItemLayout
import com.zalnera.common.emotion.bean.EmojiGroupInfo
import com.zalnera.common.emotion.bean.EmojiInfo
import com.zalnera.common.emotion.bean.EmojiOption
import com.dorvinia.cylavik.common.base.views.multiadapter.ItemBean
import com.dorvinia.cylavik.common.base.views.multiadapter.holder.DevViewHolder
import com.dorvinia.cylavik.common.base.views.multiadapter.holder.LzViewHolder
import com.dorvinia.cylavik.common.base.views.multiadapter.provider.LzItemProvider
import com.dorvinia.cylavik.commonbusiness.R

class EmojiPagerProvider(
    private val style: Int,
    private val onEmojiSelectCallback: ((EmojiInfo) -> Unit)? = null,
    private val onDismissEmojiCallback: (((Int) -> Unit) -> Unit),
    private val onEmojiOptionCallback: ((EmojiOption) -> Unit)? = null
) : LzItemProvider<EmojiGroupInfo>() {

    /**
     * The casts run outside runCatching, so a holder that is not an LzViewHolder or an item that
     * is not an EmojiGroupInfo throws here rather than being swallowed.
     */
    override fun convert(context: Context, helper: DevViewHolder<*>, data: ItemBean, position: Int) {
        MethodTracer.i(46412)
        bindEmojiGroup(context, helper as LzViewHolder<*>, data as EmojiGroupInfo, position)
        MethodTracer.o(46412)
    }

    fun bindEmojiGroup(context: Context, helper: LzViewHolder<*>, data: EmojiGroupInfo, position: Int) {
        MethodTracer.i(46411)
        // Any exception from wiring or filling the page is caught and dropped, and the view keeps
        // whatever state it reached.
        kotlin.runCatching {
            val view = helper.itemView
            if (view is EmojiPageItemLayout) {
                // Because of type erasure the safe cast only checks for a one-argument function;
                // an argument that is not a function forwards nothing to onDismissEmojiCallback.
                @Suppress("UNCHECKED_CAST")
                view.setListeners(onEmojiSelectCallback, onEmojiOptionCallback) { arg ->
                    (arg as? ((Int) -> Unit))?.let(onDismissEmojiCallback)
                }
                view.setGroupData(data, style)
            }
        }
        MethodTracer.o(46411)
    }

    override fun isInstance(item: Any, position: Int): Boolean {
        MethodTracer.i(46410)
        val isGroup = item is EmojiGroupInfo
        MethodTracer.o(46410)
        return isGroup
    }

    override fun layout(): Int {
        return R.layout.common_emoji_pager_item_view
    }

    override fun viewType(): Int {
        return R.layout.common_emoji_pager_item_view
    }

}
