/*
 * Builds the gift pages of a ViewPager, one four-column RecyclerView grid per pager position. Each
 * position is mapped to a gift group through groupPositionMap, and the group's gifts are cut into
 * slices of pageSize. Each gift on a new page has its isSelected flag set against
 * selectedProductId. groupList, the position map and the page count must all be set before the
 * pager asks for pages. getCount stays 0 while groupList is empty.
 */
package com.zentezo.zalnera.live.component.roomGift.adapter

import android.content.Context
import android.graphics.Rect
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.PagerAdapter
import com.dorvinia.cylavik.common.base.models.bean.LiveGiftProduct
import com.dorvinia.cylavik.common.base.models.bean.LiveParcelProduct
import com.dorvinia.cylavik.common.base.models.bean.live.LiveGiftGroup
import com.dorvinia.cylavik.common.base.utils.DensityUtils
import com.dorvinia.cylavik.livebusiness.common.views.adapters.OnLiveGiftItemClickListener

/**
 * 选择礼物底部sheet中的礼物的展示
 */
class SelectGiftViewPagerAdapter(context: Context) : PagerAdapter() {

    private var mContext: Context? = null
    private var itemClickListener: OnLiveGiftItemClickListener? = null

    /**
     * 选中礼物的productId
     */
    private var selectedProductId: Long = 0

    /**
     * 分组一页上显示的礼物数量
     */
    private var pageSize: Int = 8
    /**
     * This is set from outside and is not checked against groupPositionMap here; getCount reports
     * it only when groupList is non-empty.
     */
    private var pageCount: Int = 0
    /**
     * Maps a groupId to the pager positions of that group in page order; a position's index in its
     * list picks which slice of the group's gifts it shows.
     */
    private var groupPositionMap = HashMap<Long, List<Int>>()

    /**
     * 当前页面上展示的礼物数据
     */
    private var pageLiveGiftMap: HashMap<Int, List<LiveGiftProduct>> = linkedMapOf()
    /**
     * 全局分组数据
     */
    var groupList : List<LiveGiftGroup> = mutableListOf()

    private var isDark = true

    /**
     * 全局pageSize
     */
    private var globalPageSize: Int = 12

    init {
        mContext = context
    }


    /**
     * 设置全局pageSize
     */
    fun setGlobalPageSize(size: Int) {
        globalPageSize = size
    }

    /**
     * 设置总的page
     */
    fun setPageCount(count: Int): SelectGiftViewPagerAdapter? = apply {
        pageCount = count
    }


    /**
     * 礼物的点击事件
     */
    fun setGiftItemClickListener(itemClickListener: OnLiveGiftItemClickListener): SelectGiftViewPagerAdapter? = apply {
        this.itemClickListener = itemClickListener
    }

    /**
     * 设置分组的位置列表
     */
    fun setGroupPositionMap(groupPositionMap: HashMap<Long, List<Int>>): SelectGiftViewPagerAdapter? = apply {
        this.groupPositionMap = groupPositionMap
    }


    /**
     * 通过分组的position查找该分组在pager中的positionList
     */
    fun getPositionListByPosition(position: Int) : List<Int>? {
        // Returns the first list that contains the position, so pages of the same group share one
        // list.
        if (groupPositionMap.isNullOrEmpty()) return null
        groupPositionMap.entries.forEach {
            val positionList = it.value
            if (positionList.contains(position)) {
                return positionList
            }
        }
        return null
    }

    override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
        container.removeView(obj as View)
    }

    override fun getCount(): Int {
        return if(groupList.isNotEmpty()) pageCount else 0 //有分组时候才显示礼物页列表
    }

    override fun isViewFromObject(view: View, obj: Any): Boolean {
        // Each page object is the RecyclerView added to the container, so identity is enough.
        return view == obj
    }

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        // If no page can be built, the call falls back to PagerAdapter's base implementation
        // instead of adding a view.
        return renderPageView(position)?.also {
            container.addView((it as View?))
        } ?: super.instantiateItem(container, position)
    }


    /**
     * 创建礼物页面
     */
    private fun renderPageView(position: Int): Any? {
        if (groupPositionMap.isNullOrEmpty()) return null
        if (groupList.isNullOrEmpty()) return null
        var groupId = 0L
        var positionList : List<Int>? = null
        // Scans the groups for the one whose position list contains this pager position; that
        // list's key becomes groupId.
        for (entry in groupPositionMap.entries) {
            val positionList2 = entry.value
            positionList = positionList2
            if (positionList2.contains(position)) {
                groupId = entry.key
                break
            }
        }
        val group = groupList.find { it.groupId == groupId }
        if (group == null || positionList == null) return null
        val gifts = group.gifts
        val parcels: List<LiveParcelProduct>? = group.parcels
        if (gifts.isNullOrEmpty()) return null
        // For example, with positionList [3, 4, 5] and 20 gifts, position 4 gives index 1 and
        // gifts 8 to 15. Position 5 gives index 2, and its end of 24 is clipped to 20.
        val index = positionList!!.indexOf(position)
        //这1页上面展示的礼物需要的数据
        val pageGifts = gifts.subList(
                index * pageSize,
                if ((index + 1) * pageSize > gifts.size) gifts.size else (index + 1) * pageSize
        )
        if (null == pageLiveGiftMap) {
            pageLiveGiftMap = linkedMapOf()
        }
        //将页面上展示的礼物数据保留下来
        pageLiveGiftMap[position] = pageGifts

        //选中状态处理
        pageGifts.forEach {
            // return@forEach only ends this iteration, so every other gift on the page is still
            // set to false.
            if (it.productId == selectedProductId) {
                it.isSelected = true
                return@forEach
            } else it.isSelected = false
        }

        //GiftAdapter使用全局的pageSize
        mContext?.run {
            // Each page holds pageSize (8) gifts, but GiftAdapter is given globalPageSize, which
            // defaults to 12.
            val adapter = GiftAdapter(isDark, itemClickListener).apply {
                setGiftList(pageGifts)
                setGroupSource(globalPageSize)
            }
            val rv = RecyclerView(this)
            // The grid has four columns; SpacesItemDecoration divides by the same 4 to find rows.
            rv.layoutManager = GridLayoutManager(mContext , 4)
            rv.addItemDecoration(SpacesItemDecoration(DensityUtils.dpToPx(mContext, 8f)))
            rv.adapter = adapter
            adapter.notifyDataSetChanged()
            return rv
        }
        return null
    }

    /**
     * Adds vertical gaps between rows of the four-column gift grid.
     */
    class SpacesItemDecoration(private val space: Int) : RecyclerView.ItemDecoration() {
        override fun getItemOffsets(
                outRect: Rect,
                view: View,
                parent: RecyclerView,
                state: RecyclerView.State
        ) {
            // Children 0–3 form the first row and get no offset; from child 4 on, each row gets
            // the gap above it.
            if (parent.getChildPosition(view) / 4 >= 1) {
                outRect.top = space
            }
        }

    }
}
