/*
 * Binds SkillEvalTagItem entries into the same tag row layout that EvaluationTagAdapter uses, with
 * the same rules. The name is always shown, the count only when it is above one, and the shared
 * listener and tag from the fields are applied to every row root.
 */
package com.zentezo.zalnera.player.ui.adapter

import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.zentezo.component.tekiapm.tracer.block.BlockTracer
import com.zentezo.zalnera.player.R
import com.zentezo.zalnera.player.bean.SkillEvalTagItem
import com.zalnera.base.ext.gone
import com.zalnera.base.ext.visible
import com.dorvinia.cylavik.common.base.views.adapters.base.BaseRecylerAdapter
import com.dorvinia.cylavik.common.base.views.adapters.base.ViewHolder

/**
 * 技能评价Tag的adapter
 */
class EvaluationTagItemAdapter(tags: List<SkillEvalTagItem>) : BaseRecylerAdapter<SkillEvalTagItem>(tags) {
    /**
     * Shared by all rows and picked up only when a row binds, so set it before the list is
     * populated.
     */
    var itemClickListener: View.OnClickListener? = null
    var tag: Any? = null

    override fun createItemView(parent: ViewGroup?, viewType: Int): View {
        MethodTracer.i(36809)
        val inflate =
            LayoutInflater.from(parent!!.context).inflate(R.layout.app_item_user_eva_tag_view, parent, false)
        MethodTracer.o(36809)
        return inflate
    }

    override fun convert(holder: ViewHolder, position: Int, data: Any?) {
        // The cast happens before the tracer opens, so a wrong data type throws without a matching
        // MethodTracer.o.
        val item = data as SkillEvalTagItem
        MethodTracer.i(36810)
        val tagText = holder.findTextView(R.id.evaTagText)
        val tagCount = holder.findTextView(R.id.evaTagCount)
        tagText.text = item.name

        // Counts of 1 or less hide the number, so a tag with count 2 shows "2" but a single tag
        // shows only its name; gone() resets views that recycling left visible.
        if (item.count > 1) {
            tagCount.text = item.count.toString()
            tagCount.visible()
        } else {
            tagCount.gone()
        }
        // Every row gets the same tag object, so the listener cannot learn which item was clicked
        // from it.
        holder.getRootView().tag = tag
        holder.getRootView().setOnClickListener(itemClickListener)
        MethodTracer.o(36810)
    }

}
