/*
 * Shows a list of images as a grid whose column count depends on how many images there are. The
 * adapter and photo provider are built once during construction, with the photo size taken from
 * the screen width. Each setImages call then replaces the grid layout manager, re-attaches the
 * spacing decoration, sets the click callback and hands the new list to the adapter.
 */
package com.zalnera.common.widget.nineSquare.view

import com.dorvinia.cylavik.common.base.models.bean.DetailImage
import com.dorvinia.cylavik.common.base.views.multiadapter.ItemBean
import android.content.Context
import android.graphics.Rect
import android.util.AttributeSet
import android.view.View
import androidx.compose.runtime.internal.StabilityInferred
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.zalnera.base.ext.dp
import com.zalnera.common.widget.nineSquare.provider.CommonNineSquarePhotosProvider
import com.dorvinia.cylavik.common.base.utils.ViewUtils
import com.dorvinia.cylavik.common.base.views.multiadapter.LzMultipleItemAdapter
import kotlin.math.roundToInt

/**
 * 自定义的九宫格图片列表组件
 */
@StabilityInferred(parameters = 0)
class CommonNineSquareRecyclerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : RecyclerView(context, attrs, defStyleAttr) {

    // 适配器对象，用于管理 RecyclerView 的数据展示
    private var adapter: LzMultipleItemAdapter<ItemBean>? = null

    // 图片提供者对象，使用懒加载方式创建
    private val mProvider by lazy { CommonNineSquarePhotosProvider() }

    init {
        initAdapter()
    }

    /**
     * 根据图片列表数量计算 GridLayoutManager 的列数
     */
    private fun calculateSpanCount(
        detailImages: List<*>?
    ): Int {
        // A null list counts as zero images and gives 0 columns here; setImages raises that to 1.
        val count = detailImages?.count() ?: 0
        // 先将 spanCount 限制在 3 以内
        var spanCount = if (count > 3) 3 else count
        // 修正 spanCount
        // 图片数量大于 3, 则 spanCount 方案
        if (count > 3) {
            // 列表项小于 5, 使修正后 spanCount 会得到 2
            if (count < (spanCount + 2)) {
                // Only exactly four images reach this branch: 4 < 3 + 2 gives 2 columns, a 2 by 2
                // grid. Five or more images keep 3 columns, and 1 to 3 images use that many
                // columns.
                spanCount = spanCount - 1
            }
        }
        return spanCount
    }

    /**
     * 初始化适配器
     */
    private fun initAdapter() {
        mProvider.apply {
            //上面宽度减和右padding
            val finalWidth = ViewUtils.getScreenWidth(context) - 82.dp
            // Each photo gets 27.3% of the remaining width, rounded to whole pixels; for example,
            // 834 px left gives 227.682, stored as 228.
            val photoWidth = (finalWidth * (0.277F - 0.004F)).roundToInt()
            setPhotoSize(photoWidth)
        }
        adapter = LzMultipleItemAdapter(
            this,
            mProvider
        )
        // The private field named adapter hides RecyclerView's own adapter property inside this
        // class, so the RecyclerView receives the adapter through super.setAdapter.
        super.setAdapter(adapter)
    }

    /**
     * This property is declared after the init block, so it is not yet set while initAdapter runs;
     * only setImages uses it.
     */
    private val mDecoration = object : RecyclerView.ItemDecoration() {
        override fun getItemOffsets(
            outRect: Rect,
            view: View,
            parent: RecyclerView,
            state: RecyclerView.State
        ) {
            val layoutManager = parent.layoutManager
            if (layoutManager is GridLayoutManager) {
                val spanCount = layoutManager.spanCount
                val position = parent.getChildAdapterPosition(view)
                val column = position % spanCount
                //内容第一个列,不设置左间距
                if (column != 0){
                    outRect.left = GRIDLAYOUT_ITEM_SPACE * column / spanCount
                }
                // With 3 columns and a 12 px space, column 0 gets 0 left and 8 right, column 1
                // gets 4 and 4, and column 2 gets 8 and 0. Every item loses 8 px, and each gap
                // between items is 12 px.
                outRect.right = GRIDLAYOUT_ITEM_SPACE - (GRIDLAYOUT_ITEM_SPACE * (column + 1) / spanCount)
                //首行不设置上间距
                if (position >= spanCount) {
                    // Items from the second row on get the space above them.
                    outRect.top = GRIDLAYOUT_ITEM_SPACE
                }
            }
        }
    }

    /**
     * 设置图片列表的数据
     */
    fun setImages(
        images: List<*>?, click: ((Int, DetailImage) -> Unit)?
    ) {
        val spanCount = calculateSpanCount(images)
        // coerceAtLeast(1) keeps an empty or null list from passing 0 columns, which
        // GridLayoutManager rejects.
        layoutManager = GridLayoutManager(context, spanCount.coerceAtLeast(1))

        // GridRecyclerView 的 column 间隔样式
        removeItemDecoration(mDecoration)
        // Removing the decoration first keeps repeated calls from stacking it, which would add its
        // offsets more than once.
        addItemDecoration(mDecoration)
        mProvider.setClickListener(click)
        if (images != null) {
            @Suppress("UNCHECKED_CAST")
            adapter?.setNewData(images as List<ItemBean>)
        } else {
            adapter?.setNewData(null)
        }

    }

    companion object {
        // 图片项之间的间距
        private val GRIDLAYOUT_ITEM_SPACE by lazy {
            4.dp
        }
    }
}
