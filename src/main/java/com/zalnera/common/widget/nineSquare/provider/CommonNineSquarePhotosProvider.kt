/*
 * Adapter item provider that shows each DetailImage as a square photo cell in a grid. The adapter
 * picks this provider when isInstance matches a DetailImage, and uses the layout id as both layout
 * and view type. convert casts its arguments and hands them to bindPhoto, which sizes the cell's
 * root view and loads the image with the shared rounded options. onClick casts the same way and
 * goes through dispatchClick, which runs the base click handling and then the optional listener.
 * setPhotoSize must be called before cells are bound, because photoSize starts at 0 and is applied
 * unchanged.
 */
package com.zalnera.common.widget.nineSquare.provider

import android.content.Context
import android.view.View
import android.view.ViewGroup
import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.dorvinia.cylavik.common.base.models.bean.DetailImage
import com.dorvinia.cylavik.common.base.views.multiadapter.ItemBean
import com.dorvinia.cylavik.common.base.views.multiadapter.holder.DevViewHolder
import com.dorvinia.cylavik.common.base.views.multiadapter.holder.LzViewHolder
import com.dorvinia.cylavik.common.base.views.multiadapter.provider.LzItemProvider
import com.dorvinia.cylavik.commonbusiness.R

class CommonNineSquarePhotosProvider : LzItemProvider<DetailImage>() {

    /**
     * Receives the adapter position and the clicked image; while null, a click only runs the base
     * class handling.
     */
    private var clickListener: ((Int, DetailImage) -> Unit)? = null

    /**
     * Edge length in pixels, used for both width and height, so every cell is square.
     */
    private var photoSize = 0

    fun bindPhoto(context: Context, helper: LzViewHolder<*>, data: DetailImage, position: Int) {
        MethodTracer.i(49356)
        val rootView: View = helper.getView(R.id.rootView)
        // The cast requires the root view's layout params to be MarginLayoutParams; assigning them
        // back below makes the view pick up the new size.
        val layoutParams = rootView.layoutParams as ViewGroup.MarginLayoutParams
        layoutParams.width = photoSize
        layoutParams.height = photoSize
        rootView.layoutParams = layoutParams
        // A null url is passed on as an empty string.
        helper.setImageUrl(R.id.ivPhoto, data.url ?: "", mImageOptions)
        MethodTracer.o(49356)
    }

    fun dispatchClick(context: Context, helper: LzViewHolder<*>, data: DetailImage, position: Int) {
        MethodTracer.i(49357)
        super.onClick(context, helper, data, position)
        clickListener?.invoke(position, data)
        MethodTracer.o(49357)
    }

    fun setClickListener(clickListener: ((Int, DetailImage) -> Unit)?) {
        this.clickListener = clickListener
    }

    override fun convert(context: Context, holder: DevViewHolder<*>, bean: ItemBean, i: Int) {
        MethodTracer.i(49358)
        // The DetailImage cast relies on isInstance having matched this item to this provider.
        bindPhoto(context, holder as LzViewHolder<*>, bean as DetailImage, i)
        MethodTracer.o(49358)
    }

    override fun isInstance(item: Any, position: Int): Boolean {
        MethodTracer.i(49355)
        var isInstance = item is DetailImage
        MethodTracer.o(49355)
        return isInstance
    }

    override fun layout(): Int {
        return R.layout.common_item_nine_square_photos
    }

    override fun onClick(context: Context, holder: DevViewHolder<*>, bean: ItemBean, i: Int) {
        MethodTracer.i(49359)
        // Goes through dispatchClick, so the base click handling always runs before the listener.
        dispatchClick(context, holder as LzViewHolder<*>, bean as DetailImage, i)
        MethodTracer.o(49359)
    }

    fun setPhotoSize(photoSize: Int) {
        this.photoSize = photoSize
    }

    override fun viewType(): Int {
        // Returning the layout id keeps the view type distinct from providers that use other
        // layouts.
        return R.layout.common_item_nine_square_photos
    }
}
