/*
 * Holds one anchor card and, each time the list reports the view visible, fires the optional
 * exposure callback with the bound data and position.
 */
package com.zentezo.zalnera.search.ui.home.adapter

import android.view.View
import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.zentezo.zalnera.search.bean.SearchAnchorData
import com.dorvinia.cylavik.common.base.utils.ViewUtils
import com.dorvinia.cylavik.common.base.views.multiadapter.holder.LzViewHolder

class SearchDistributeAnchorViewHolder(
    view: View,
    private val onExposeCallback: ((SearchAnchorData, Int) -> Unit)? = null
) : LzViewHolder<SearchAnchorData>(view) {

    override fun onViewVisible() {
        MethodTracer.i(35311)
        super.onViewVisible()
        mData?.let {
            // A ratio of 1.0f means a partly clipped card does not count. Unbound holders (mData
            // null) never fire the callback.
            if (ViewUtils.isViewVisibleWidthRatio(itemView, 1.0f)) {
                onExposeCallback?.invoke(it, mPosition)
            }
        }
        MethodTracer.o(35311)
    }
}
