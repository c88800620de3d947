/*
 * Adapter that binds each DetailImage in the list to one grid cell by loading its url into the
 * cell's iv_pic view; convert hands every bind to bindImage.
 */
package com.zentezo.zalnera.trend.ui.adapter

import com.google.android.material.imageview.ShapeableImageView
import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.zentezo.zalnera.trend.R
import com.zalnera.common.glide.GlideUtils
import com.dorvinia.cylavik.common.base.models.bean.DetailImage
import com.dorvinia.cylavik.common.base.views.multiadapter.BaseQuickAdapter
import com.dorvinia.cylavik.common.base.views.multiadapter.BaseViewHolder

class NiceGridLayoutAdapter(items: List<DetailImage>?) : BaseQuickAdapter<DetailImage,BaseViewHolder>(R.layout.item_square_trend_grid,items){

    override fun convert(holder: BaseViewHolder?, item: DetailImage?) {
        MethodTracer.i(86996)
        bindImage(holder,item)
        MethodTracer.o(86996)
    }

    protected fun bindImage(holder: BaseViewHolder?, item: DetailImage?) {
        MethodTracer.i(86995)
        // If the holder, its itemView or the iv_pic view is null, nothing is loaded; a null item
        // or url is passed to GlideUtils as an empty string.
        holder?.itemView?.findViewById<ShapeableImageView>(R.id.iv_pic)?.let {
            GlideUtils.loadSimple(it.context, item?.url ?: "", it)
        }
        MethodTracer.o(86995)
    }

}
