/*
 * A LinearLayout that inflates a three-column image grid and passes media lists to
 * PublicTrendAdapter. A Boolean flag is passed as true by setTrendImages and false by
 * appendImages. When the adapter's empty callback fires, the registered data-clear listener is
 * invoked. getImagePic reads back only image-mode items.
 */
package com.zentezo.zalnera.trend.ui.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.zentezo.zalnera.trend.R
import com.zentezo.zalnera.trend.bean.TrendImage
import com.zentezo.zalnera.trend.ui.adapter.PublicTrendAdapter
import com.zentezo.zalnera.trend.ui.provider.GridSpacingItemDecoration
import com.zalnera.base.utils.bindView

class PublicTrendPicView : LinearLayout {

    constructor(context: Context?) : super(context) {
        initRecyclerView()
    }

    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs) {
        initRecyclerView()
    }

    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        initRecyclerView()
    }

    /**
     * Looked up through bindView. Each constructor calls initRecyclerView, which inflates the
     * layout before this view is first used.
     */
    private val rvTrendImageListView by bindView<RecyclerView>(R.id.rvTrendImageListView)
    private var adapter: PublicTrendAdapter? = null

    private var dataClearListener: (() -> Unit)? = null

    fun initRecyclerView() {
        // The layout is inflated with this view as its root, so its children become children of
        // PublicTrendPicView.
        View.inflate(context, R.layout.view_public_trend_pic, this)

        val layoutManager = GridLayoutManager(context, 3)
        // The decoration receives the same span count, 3, as the grid layout manager.
        rvTrendImageListView.addItemDecoration(GridSpacingItemDecoration(3, 4))
        rvTrendImageListView.layoutManager = layoutManager

        adapter = PublicTrendAdapter(context)
        // dataClearListener is read when the callback fires, so a listener set later through
        // setOnDataClearListener still receives it.
        adapter?.setEmptyCallback {
            dataClearListener?.invoke()
        }
        rvTrendImageListView.adapter = adapter

        rvTrendImageListView.setHasFixedSize(true)
    }

    fun setTrendImages(images: List<TrendImage>) {
        // Each TrendImage is reduced to its baseMedia before being handed to the adapter.
        adapter?.setData(true, images.map { it.baseMedia })
    }

    fun appendImages(images: List<TrendImage>) {
        adapter?.setData(false, images.map { it.baseMedia })
    }

    /**
     * 获取图片数据
     */
     fun getImagePic(): List<TrendImage> {
        // Returns an empty list when the adapter is null.
        return adapter?.images?.filter {
            it.mode == TrendImage.MODE_IMAGE
        } ?: emptyList()
    }

    /**
     * 图片清空监听。刷新动态模板使用
     */
    fun setOnDataClearListener(l: () -> Unit) {
        dataClearListener = l
    }

    companion object

}
