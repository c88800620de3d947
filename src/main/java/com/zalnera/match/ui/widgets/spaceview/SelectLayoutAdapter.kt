/*
 * Binds looping list entries to programmatically built ChildView items, reading names and icons
 * from the manager's signs array.
 */
package com.zalnera.match.ui.widgets.spaceview

import android.view.ViewGroup
import android.widget.ImageView

import com.zalnera.common.glide.GlideUtils
import com.dorvinia.cylavik.common.base.views.multiadapter.BaseQuickAdapter
import com.dorvinia.cylavik.common.base.views.multiadapter.BaseViewHolder

class SelectLayoutAdapter : BaseQuickAdapter<LoopDataItem, BaseViewHolder>(0) {

    /**
     * Must be assigned before the adapter creates or binds any holder, since both read the
     * manager's context and signs.
     */
    lateinit var manager: SelectLayoutManager

    override fun convert(holder: BaseViewHolder, item: LoopDataItem) {
        bindItem(holder, item)
    }

    /**
     * 普通item的绑定方法
     */
    protected fun bindItem(holder: BaseViewHolder, item: LoopDataItem) {
        // Recycled views may still carry a selected state from an earlier item, so it is cleared
        // here; the manager marks the centered view again after alignment.
        holder.itemView.isSelected = false
        (holder.itemView as ChildView).apply {
            // The position can grow past the array size, so it wraps; signs must not be empty.
            val index = item.position % manager.signs.size
            setContentText(manager.signs[index].name ?: "")
            GlideUtils.loadWithDefault(manager.context, manager.signs[index].iconUrl ?: "", findViewById<ImageView>(CONTENT_ICON_ID))
        }
    }

    /**
     * Each item view is a new ChildView rather than an inflated layout.
     */
    override fun onCreateDefViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        val contentView = ChildView(manager.context)
        return BaseViewHolder(contentView)
    }
}
