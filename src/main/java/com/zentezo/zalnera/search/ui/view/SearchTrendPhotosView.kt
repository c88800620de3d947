/*
 * A RecyclerView that shows DetailImage items in a three-column grid and opens the image picker's
 * preview when a cell is tapped. The init block wires the provider, adapter, grid layout and
 * spacing once. setPhotos later swaps the adapter's data. The provider's click listener calls
 * openImagePreview, which builds the media list from the adapter's current data, so the preview
 * always covers whatever setPhotos last supplied.
 */
package com.zentezo.zalnera.search.ui.view

import com.dorvinia.cylavik.common.base.views.multiadapter.ItemBean
import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.zentezo.zalnera.search.ui.home.adapter.provider.SearchTrendPhotosProvider
import com.zalnera.base.ext.getDp
import com.dorvinia.cylavik.common.base.listeners.SafeImagePicker
import com.dorvinia.cylavik.common.base.models.bean.DetailImage
import com.dorvinia.cylavik.common.base.views.multiadapter.LzMultipleItemAdapter
import com.dorvinia.cylavik.common.base.views.multiadapter.decoration.GridInnerSpaceItemDecoration
import com.dorvinia.cylavik.common.base.views.multiadapter.provider.ItemProvider
import com.dorvinia.cylavik.middleware.imagepicker.model.BaseMedia
import com.dorvinia.cylavik.middleware.imagepicker.model.FunctionConfig
import com.dorvinia.cylavik.middleware.imagepicker.model.PreviewMode

/**
 * Purpose: 搜索-动态照片列表组件（3列网格展示）
 * Pattern: Adapter 模式（使用 LzMultipleItemAdapter + GridInnerSpaceItemDecoration）
 */
class SearchTrendPhotosView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : RecyclerView(context, attrs) {

    /**
     * Assigned inside init, so setPhotos and openImagePreview, which run later, find it set; both
     * only read it through null-safe checks.
     */
    private var photoAdapter: LzMultipleItemAdapter<DetailImage>? = null

    init {
        setupAdapter()
    }

    private fun setupAdapter() {
        MethodTracer.i(35673)
        val photoProvider = SearchTrendPhotosProvider()
        // The listener gets the item typed as ItemBean and casts it to DetailImage before handing
        // it to openImagePreview together with the tapped position.
        photoProvider.setItemClickListener(
            ItemProvider.OnItemClickListener<ItemBean> { context, view, item, pos ->
                openImagePreview(context, view, item as DetailImage, pos)
            })
        photoAdapter = LzMultipleItemAdapter<DetailImage>(this, photoProvider)
        adapter = photoAdapter
        // With seven photos, the three columns give rows of 3, 3 and 1 items.
        layoutManager = GridLayoutManager(context, 3)
        // Both spacing arguments are 4dp, converted to pixels by getDp.
        addItemDecoration(
            GridInnerSpaceItemDecoration(
                getDp(4f),
                getDp(4f)
            )
        )
        MethodTracer.o(35673)
    }

    private fun openImagePreview(context: Context, view: View, item: DetailImage, pos: Int) {
        MethodTracer.i(35675)
        // The tapped position goes to setDisplayMode, and the list built below holds every photo,
        // not only the tapped one.
        val functionConfig = FunctionConfig.Builder()
            .setPreviewMode(PreviewMode.PREVIEW_MODE_NORMAL)
            .setDisplayMode(pos)
            .build()
        
        val baseQuickAdapter = this.photoAdapter
        // Each DetailImage becomes one BaseMedia that uses the same URL for thumbnail and origin,
        // and a null url becomes an empty string. When the adapter or its data is absent, null is
        // passed to editImages instead.
        val baseMediaList = if (baseQuickAdapter != null && baseQuickAdapter.data != null) {
            baseQuickAdapter.data.map { image ->
                BaseMedia().apply {
                    thumbPath = image.url ?: ""
                    originPath = image.url ?: ""
                }
            }
        } else {
            null
        }
        
        SafeImagePicker.getInstance()
            .editImages(
                context,
                functionConfig,
                baseMediaList
            )
        MethodTracer.o(35675)
    }
    
    /**
     * Purpose: 设置要显示的照片列表
     * Param: photos 照片数据列表
     */
    @Suppress("UNCHECKED_CAST")
    fun setPhotos(photos: List<*>) {
        MethodTracer.i(35674)
        // setNewData replaces the adapter's whole list. The cast is unchecked at runtime, so
        // element types are not verified here.
        photoAdapter?.setNewData(photos as List<DetailImage>)
        MethodTracer.o(35674)
    }

    companion object
}
