/*
 * Renders one page of an emoji panel: each LiveEmojiGroupInfo item becomes a nested four-column
 * grid of its expressions. On the first bind the grid gets its layout manager and spacing
 * decoration and a new adapter built on LiveEmojiItemProvider. Later binds of a recycled page
 * reuse that adapter and only swap in the new list. The select and dismiss callbacks given to the
 * constructor are forwarded to the item provider built for each grid.
 */
package com.zentezo.zalnera.live.component.roomToolbar.ui.adapter

import com.dorvinia.cylavik.common.base.views.multiadapter.ItemBean
import com.dorvinia.cylavik.common.base.views.multiadapter.holder.DevViewHolder
import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import android.content.Context
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.zentezo.component.tekiapm.tracer.block.BlockTracer
import com.zentezo.zalnera.live.service.roomToolbar.bean.LiveEmojiGroupInfo
import com.zentezo.zalnera.live.service.roomToolbar.bean.LiveEmojiInfo
import com.zalnera.base.ext.dp
import com.dorvinia.cylavik.common.base.views.multiadapter.LzMultipleItemAdapter
import com.dorvinia.cylavik.common.base.views.multiadapter.holder.LzViewHolder
import com.dorvinia.cylavik.common.base.views.multiadapter.provider.LzItemProvider
import com.dorvinia.cylavik.commonbusiness.base.views.convenientbanner.utils.ScreenUtil
import com.dorvinia.cylavik.livebusiness.R

class LiveEmojiPagerProvider(
    private val onEmojiSelectCallback: ((LiveEmojiInfo) -> Unit)? = null,
    private val onDismissEmojiCallback: (() -> Unit) -> Unit
) : LzItemProvider<LiveEmojiGroupInfo>() {

    companion object {
        private const val SPAN_COUNT = 4
    }

    /**
     * Matches on type alone, so every LiveEmojiGroupInfo in the outer list is drawn by this
     * provider.
     */
    override fun isInstance(item: Any, position: Int): Boolean {
        MethodTracer.i(102246)
        val result = item is LiveEmojiGroupInfo
        MethodTracer.o(102246)
        return result
    }

    override fun layout() = R.layout.live_emoji_pager_item_view
    /**
     * The layout id doubles as the view type.
     */
    override fun viewType() = R.layout.live_emoji_pager_item_view

    override fun convert(context: Context, holder: DevViewHolder<*>, bean: ItemBean, position: Int) {
        val helper = holder as LzViewHolder<LiveEmojiGroupInfo>
        val data = bean as LiveEmojiGroupInfo
        MethodTracer.i(102247)
        // Any failure while binding is swallowed here, so the tracer exit call below still runs.
        runCatching {
            // A null expression list binds an empty grid rather than failing.
            val emojiList = data.expressions ?: mutableListOf()
            val rvEmoji = helper.itemView.findViewById<RecyclerView>(R.id.rvEmoji)
            // A decoration count of zero marks a never-bound page, so the layout manager and
            // decoration are set once and not stacked on rebinds.
            if (rvEmoji.itemDecorationCount == 0) {
                rvEmoji.layoutManager = GridLayoutManager(context, SPAN_COUNT)
                rvEmoji.addItemDecoration(object : RecyclerView.ItemDecoration() {
                    override fun getItemOffsets(
                        outRect: Rect,
                        view: View,
                        parent: RecyclerView,
                        state: RecyclerView.State
                    ) {
                        MethodTracer.i(102243)
                        super.getItemOffsets(outRect, view, parent, state)
                        // The row is the index divided by SPAN_COUNT; index 5 gives row 1 and a
                        // 20dp top gap, and a position of -1 also divides to row 0.
                        val index = parent.getChildAdapterPosition(view)
                        outRect.left = 16.dp
                        outRect.right = 16.dp
                        // the first row gets no top gap
                        outRect.top = if (index / SPAN_COUNT == 0) 0 else 20.dp
                        MethodTracer.o(102243)
                    }
                })
            }


            rvEmoji.run {
                adapter?.let { rvAdapter ->
                    scrollToPosition(0)
                    if (rvAdapter is LzMultipleItemAdapter<*>) {
                        (adapter as? LzMultipleItemAdapter<LiveEmojiInfo>)?.setNewData(emojiList)
                    }
                } ?: run {
                    // width of one column once the horizontal insets of every column are taken off
                    val itemSpace = (ScreenUtil.getScreenWidth(context) - 16.dp * 2 * SPAN_COUNT) / SPAN_COUNT
                    // With a 1080px screen and 16dp equal to 48px, (1080 - 48*2*4) / 4 gives 174px
                    // per item.
                    val pagerAdapter = LzMultipleItemAdapter<LiveEmojiInfo>(
                        rvEmoji, LiveEmojiItemProvider(
                            SPAN_COUNT,
                            itemSpace,
                            { onEmojiSelectCallback?.invoke(it) },
                            onDismissEmojiCallback
                        )
                    )
                    // The list is set before the adapter is attached to the grid.
                    pagerAdapter.setNewData(emojiList)
                    rvEmoji.adapter = pagerAdapter
                }
            }


        }
        MethodTracer.o(102247)
    }
}
