/*
 * Splits a gift list into pages and shows each page as a grid RecyclerView inside a ViewPager,
 * through this PagerAdapter. configGiftList must run first, because it rebuilds the pages list
 * that getCount, instantiateItem and the click handlers all read. When a gift is tapped,
 * isSelected is cleared on every page's items and the tapped gift is marked. That gift is then
 * stored in selectedGift and passed to the listener. getItemPosition returns POSITION_NONE, so
 * refreshing the pager after a reconfigure drops the old page views and asks for new ones.
 */
package com.zentezo.zalnera.live.component.roomPlayerTool.adapter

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
import com.zalnera.base.ext.dp
import com.zalnera.common.glide.GlideUtils
import com.dorvinia.cylavik.common.base.models.bean.LiveGiftProduct
import com.dorvinia.cylavik.common.base.views.multiadapter.BaseQuickAdapter
import com.dorvinia.cylavik.common.base.views.multiadapter.BaseViewHolder
import com.dorvinia.cylavik.commonbusiness.base.views.RoundConstraintLayout
import com.dorvinia.cylavik.livebusiness.R

class PlayerToolsGiftAdapter(val pageSpanCount: Int = 4, private val pageMaxRow: Int = 2): PagerAdapter() {

    // 礼物列表
    private val giftLists = arrayListOf<LiveGiftProduct>()
    // 页面集合(View)
    private val pages = arrayListOf<RecyclerView>()
    // 每页最多显示几个礼物
    private val maxPageCount = lazy { pageSpanCount * pageMaxRow }
    /**
     * Used only as the stroke width that outlines a selected gift.
     */
    private val topSpacing = 1.dp
    private var giftSelectedListener: OnGiftSelectedListener? = null
    // 选中的礼物
    private var selectedGift: LiveGiftProduct? = null

    /**
     * 初始化上面礼物数据
     */
    fun configGiftList(context: Context, giftLists: List<LiveGiftProduct>) {
        this.giftLists.clear()
        // 赋值礼物数据
        this.giftLists.addAll(giftLists)
        // 将礼物列表切成不同的页面
        pages.clear()
        if (giftLists.isNotEmpty()) {
            // Ceiling division with the defaults of 4 columns and 2 rows, so 8 per page. For
            // example, 17 gifts give 17 % 8 = 1, so 17 / 8 + 1 = 3 pages, while 16 gifts give
            // exactly 2 pages.
            val pageSize: Int = if (giftLists.size % maxPageCount.value > 0) {
                giftLists.size / maxPageCount.value + 1
            } else {
                giftLists.size / maxPageCount.value
            }

            var prePageEndIndex = 0
            var nexPageStartIndex = 0
            (0 until pageSize).forEach {
                // Clamps the end index so the last page stops at the list size. With 17 gifts the
                // third page starts at 16, and 16 + 8 >= 17, so the end index becomes 17 and that
                // page holds one gift.
                if (nexPageStartIndex + maxPageCount.value >= giftLists.size) {
                    nexPageStartIndex = giftLists.size
                } else {
                    nexPageStartIndex += maxPageCount.value
                }
                // 从集合中截取多页里面的多项数据
                val subData: List<LiveGiftProduct> = giftLists.subList(prePageEndIndex, nexPageStartIndex)
                // One adapter per page, holding only that page's slice of gifts.
                val adaper = object : BaseQuickAdapter<LiveGiftProduct, BaseViewHolder>(R.layout.live_player_tools_gift_item_layout, subData) {
                    override fun convert(helper: BaseViewHolder, item: LiveGiftProduct) {
                        val giftCl = helper.getView<RoundConstraintLayout>(R.id.live_player_tools_gift_item_cl)
                        val giftIv = helper.getView<ImageView>(R.id.live_player_tools_gift_item_gift_iv)
                        val nameTv = helper.getView<TextView>(R.id.live_player_tools_gift_item_gift_name_tv)
                        val pTv = helper.getView<TextView>(R.id.live_player_tools_gift_num_tv)
                        // A selected gift gets a tinted fill with a 1 dp stroke; an unselected one
                        // gets a flat grey fill with zero stroke width and no stroke color.
                        giftCl.setFillAndStroke(if (item.isSelected) ContextCompat.getColor(context, R.color.color_3dbeff_10) else Color.parseColor("#F5F7FA"),
                                if (item.isSelected) topSpacing else 0,
                                if (item.isSelected) ContextCompat.getColor(context, R.color.color_3dbeff) else 0)
                        GlideUtils.loadWithDefault(context, item.cover, giftIv)
                        nameTv.text = item.name
                        // Converted to a String because TextView.setText with an Int is read as a
                        // string resource id.
                        pTv.text = item.pValue.toString()

                    }
                }
                // 礼物点击的监听
                adaper.setOnItemClickListener { adapter, view, position ->
                    // 清空其他选中状态
                    pages.forEach { rv ->
                        val rvAdapter = rv.adapter as BaseQuickAdapter<LiveGiftProduct, *>
                        // isSelected lives on the gift objects themselves, so every page is
                        // cleared to keep a single selection across all pages.
                        rvAdapter.data.forEach {
                            it.isSelected = false
                        }
                        rvAdapter.notifyDataSetChanged()
                    }

                    // The position counts within this page's slice, so the gift is read from this
                    // adapter's data, not from the full list.
                    selectedGift = adaper.data[position]
                    adaper.data[position].isSelected = true
                    adaper.notifyDataSetChanged()
                    giftSelectedListener?.onGiftSelected(adaper.data[position])
                }
                val recyclerView = RecyclerView(context)
                // Uses pageSpanCount columns, so each page shows up to pageSpanCount × pageMaxRow
                // gifts in a grid.
                recyclerView.layoutManager = GridLayoutManager(context, pageSpanCount)
                recyclerView.adapter = adaper
                // 添加项目之间的间隔分割条
                recyclerView.addItemDecoration(SpacesItemDecoration(6.dp, 12.dp))
                // 存储布局
                pages.add(recyclerView)
                // 完成此次数据填充之后，赋值给变量准备下次循环
                prePageEndIndex = nexPageStartIndex
            }
            // Reached only for a non-empty list; an empty list clears pages without this call.
            notifyDataSetChanged()
        }
    }

    override fun getCount(): Int {
        return pages.size
    }

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val view = pages[position]
        // The prebuilt RecyclerView itself is the page key, which isViewFromObject compares by
        // equality.
        container.addView(view)
        return view
    }

    override fun isViewFromObject(view: View, `object`: Any): Boolean {
        return view == `object`
    }

    override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
        container.removeView(`object` as View)
    }

    override fun getItemPosition(`object`: Any): Int {
        return POSITION_NONE
    }

    fun setOnGiftSelectedListener(listener: OnGiftSelectedListener?) {
        giftSelectedListener = listener
    }

    // 点击回调
    interface OnGiftSelectedListener {
        fun onGiftSelected(selectGift: LiveGiftProduct)
    }


    /**
     * 项目间隔
     */
    class SpacesItemDecoration
    (private val space: Int, private val top: Int) : RecyclerView.ItemDecoration() {

        // Row and column come from the position divided and taken modulo 4. For example, position
        // 5 is in row 1, so it gets the top gap, and 5 % 4 = 1 puts it in a middle column.
        // Position 7 satisfies (7 + 1) % 4 == 0, so it is treated as the last column.
        override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
            // 行
            val row = parent.getChildPosition(view) / 4
            // 添加行间隔
            if (row >= 1) {
                // Only rows after the first get a top gap, so the first row sits flush with the
                // page top.
                outRect.top = top
            }

            // 列
            // 按列添加间隔
            if (parent.getChildAdapterPosition(view) % 4 == 0 || parent.getChildAdapterPosition(view) == 0) {
                // 添加最左间隔
                outRect.left = 0
                // The first column keeps its left edge flush and spaces only toward its neighbour.
                outRect.right = space
            } else if ((parent.getChildAdapterPosition(view) + 1) % 4 == 0) {
                // 添加最后间隔
                outRect.left = space
                // The last column keeps its right edge flush.
                outRect.right = 0
            } else {
                // 添加中间间隔
                outRect.left = space
                // Middle columns get space on both sides, so the gap between two middle items is
                // twice space.
                outRect.right = space
            }
        }
    }
}
