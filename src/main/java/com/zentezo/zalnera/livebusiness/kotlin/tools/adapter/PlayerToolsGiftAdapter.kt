/*
 * Splits a gift list into pages for a ViewPager, each page a RecyclerView grid holding at most
 * pageSpanCount times pageMaxRow gifts. configGiftList builds and stores every page up front, and
 * the PagerAdapter overrides only attach and detach those prebuilt views. Selection is shared
 * state: a tap clears isSelected on every page's data, marks the tapped gift, stores it in
 * selectedGift and tells the listener. An empty list clears the pages but does not call
 * notifyDataSetChanged.
 */
package com.zentezo.zalnera.livebusiness.kotlin.tools.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.graphics.Rect
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.PagerAdapter
import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.zalnera.base.ext.dp
import com.zalnera.common.glide.GlideUtils
import com.dorvinia.cylavik.common.base.models.bean.LiveGiftProduct
import com.dorvinia.cylavik.common.base.views.multiadapter.BaseQuickAdapter
import com.dorvinia.cylavik.common.base.views.multiadapter.BaseViewHolder
import com.dorvinia.cylavik.commonbusiness.base.views.RoundConstraintLayout
import com.dorvinia.cylavik.livebusiness.R

/**
 * With the defaults of 4 columns and 2 rows, each page holds up to 8 gifts.
 */
class PlayerToolsGiftAdapter(val pageSpanCount: Int = 4, private val pageMaxRow: Int = 2) : PagerAdapter() {

    interface OnGiftSelectedListener {
        fun onGiftSelected(selectGift: LiveGiftProduct)
    }

    /**
     * Offsets are computed for a fixed 4-column grid, whatever pageSpanCount is. Position 5 gets a
     * top gap because 5/4 is 1. It gets space on both sides because 5%4 is 1 and 6%4 is 2.
     * Position 4 is a first column, so it gets only right space.
     */
    class SpacesItemDecoration(private val space: Int, private val top: Int) : RecyclerView.ItemDecoration() {

        override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
            MethodTracer.i(107462)
            if (parent.getChildPosition(view) / 4 >= 1) {
                outRect.top = top
            }
            if (parent.getChildAdapterPosition(view) % 4 == 0 || parent.getChildAdapterPosition(view) == 0) {
                outRect.left = 0
                outRect.right = space
            } else {
                if ((parent.getChildAdapterPosition(view) + 1) % 4 == 0) {
                    outRect.left = space
                    outRect.right = 0
                } else {
                    outRect.left = space
                    outRect.right = space
                }
            }
            MethodTracer.o(107462)
        }
    }

    /**
     * Gives the number of gifts per page, which is also the slice size in configGiftList.
     */
    private val mMaxPageCount by lazy {
        pageSpanCount * pageMaxRow
    }

    /**
     * Used as the stroke width drawn around a selected gift.
     */
    private val spacing = 1.dp

    private var listener: OnGiftSelectedListener? = null

    private val gifts = mutableListOf<LiveGiftProduct>()

    private val pages = mutableListOf<RecyclerView>()

    /**
     * Holds the last gift tapped. configGiftList does not reset it.
     */
    private var selectedGift: LiveGiftProduct? = null

    @SuppressLint("NotifyDataSetChanged")
    fun configGiftList(
        context: Context,
        giftLists: List<LiveGiftProduct>,
    ) {
        MethodTracer.i(107472)
        gifts.clear()
        gifts.addAll(giftLists)
        pages.clear()
        if (giftLists.isNotEmpty()) {
            // Split the gifts into pages of at most mMaxPageCount items, one RecyclerView per page
            var pageCount = giftLists.size / mMaxPageCount
            // Rounds the page count up: 10 gifts at 8 per page gives 10/8 = 1, plus 1 for the
            // remainder of 2, so 2 pages.
            if (giftLists.size % mMaxPageCount > 0) {
                pageCount += 1
            }
            var start = 0
            var end = 0
            for (i in 0 until pageCount) {
                // Clamps the slice end to the list size. For 10 gifts, page 0 ends at 8 because 8
                // >= 10 is false, and page 1 ends at 10 because 16 >= 10.
                if (end + mMaxPageCount >= giftLists.size) {
                    end = giftLists.size
                } else {
                    end += mMaxPageCount
                }
                // subList returns a view backed by giftLists, not a copy.
                val content: List<LiveGiftProduct> = giftLists.subList(
                    start,
                    end
                )
                val recyclerView = RecyclerView(context)
                recyclerView.layoutManager = GridLayoutManager(context, this.pageSpanCount)
                val giftAdapter: BaseQuickAdapter<LiveGiftProduct, *> =
                    object : BaseQuickAdapter<LiveGiftProduct, BaseViewHolder>(R.layout.live_player_tools_gift_item_layout, content) {
                        override fun convert(
                            helper: BaseViewHolder,
                            item: LiveGiftProduct,
                        ) {
                            MethodTracer.i(107463)
                            val itemContainer =
                                helper.getView<RoundConstraintLayout>(R.id.live_player_tools_gift_item_cl)
                            val giftImage = helper.getView<ImageView>(R.id.live_player_tools_gift_item_gift_iv)
                            val giftName = helper.getView<TextView>(R.id.live_player_tools_gift_item_gift_name_tv)
                            val giftNum = helper.getView<TextView>(R.id.live_player_tools_gift_num_tv)
                            // A selected gift gets a tinted fill and a 1dp blue stroke. Any other
                            // gift gets a grey fill with zero stroke width.
                            itemContainer.setFillAndStroke(
                                if (item.isSelected) ContextCompat.getColor(context, R.color.color_3dbeff_10) else Color.parseColor("#F5F7FA"),
                                if (item.isSelected) spacing else 0,
                                if (item.isSelected) ContextCompat.getColor(context, R.color.color_3dbeff) else 0
                            )
                            GlideUtils.loadSimple(
                                context,
                                item.cover,
                                giftImage
                            )
                            giftName.text = item.name
                            giftNum.text = "${item.pValue}"
                            MethodTracer.o(107463)
                        }
                    }
                // The page's own adapter is captured here, so the click handler can index that
                // page's data with the local position.
                giftAdapter.setOnItemClickListener { baseQuickAdapter: BaseQuickAdapter<*, *>, view: View, position: Int ->
                    onGiftItemClick(
                        giftAdapter,
                        baseQuickAdapter,
                        view,
                        position
                    )
                }
                recyclerView.adapter = giftAdapter
                // Adds 6dp between columns and a 12dp top gap on rows after the first.
                recyclerView.addItemDecoration(SpacesItemDecoration(6.dp, 12.dp))
                pages.add(recyclerView)
                start = end
            }
            notifyDataSetChanged()
        }
        MethodTracer.o(107472)
    }

    private fun onGiftItemClick(
        giftAdapter: BaseQuickAdapter<LiveGiftProduct, *>,
        baseQuickAdapter: BaseQuickAdapter<*, *>,
        view: View,
        position: Int,
    ) {
        MethodTracer.i(107474)
        // Clear the selection on every page before marking the tapped gift
        pages.forEach {
            (it.adapter as BaseQuickAdapter<LiveGiftProduct, *>).data.forEach { obj ->
                obj.isSelected = false
            }
            it.adapter?.notifyDataSetChanged()
        }
        // position is relative to the tapped page's slice, not to the whole gift list.
        selectedGift  = giftAdapter.data[position]
        giftAdapter.data[position].isSelected = true
        giftAdapter.notifyDataSetChanged()
        // The listener receives the same object that was just stored in selectedGift and marked
        // selected.
        listener?.let {
            it.onGiftSelected(giftAdapter.data[position])
        }
        MethodTracer.o(107474)
    }

    override fun getCount(): Int {
        MethodTracer.i(107468)
        val size = pages.size;
        MethodTracer.o(107468)
        return size
    }

    /**
     * Each page object is the RecyclerView itself, so a view matches only when it is that same
     * instance.
     */
    override fun isViewFromObject(view: View, obj: Any): Boolean {
        MethodTracer.i(107469)
        val viewFromObject  = view == obj;
        MethodTracer.o(107469)
        return viewFromObject
    }

    /**
     * Each position reuses its prebuilt RecyclerView rather than creating a new view.
     */
    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        MethodTracer.i(107470)
        val item = pages[position]
        container.addView(item)
        MethodTracer.o(107470)
        return item
    }

    /**
     * Detaches the view but keeps it in pages, so instantiateItem can add it again later.
     */
    override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
        MethodTracer.i(107471)
        container.removeView(obj as View)
        MethodTracer.o(107471)
    }

    /**
     * POSITION_NONE makes the pager drop and re-instantiate every page on notifyDataSetChanged.
     * This is needed because configGiftList replaces the whole pages list.
     */
    override fun getItemPosition(obj: Any): Int {
        MethodTracer.i(107473)
        MethodTracer.o(107473)
        return POSITION_NONE
    }

    /**
     * Passing null stops selection callbacks.
     */
    fun setOnGiftSelectedListener(listener: OnGiftSelectedListener?) {
        this.listener = listener
    }

}
