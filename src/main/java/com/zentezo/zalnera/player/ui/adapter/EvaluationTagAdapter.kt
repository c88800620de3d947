/*
 * Binds skill-evaluation tag statistics into list rows that show a tag name and, when greater than
 * one, its count. The adapter does not keep per-item click data: each row root gets the same
 * listener and the same tag object, assigned from outside.
 */
package com.zentezo.zalnera.player.ui.adapter

import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.zentezo.component.tekiapm.tracer.block.BlockTracer
import com.zentezo.zalnera.ZalneRaBusiness
import com.zentezo.zalnera.player.R
import com.zalnera.base.ext.gone
import com.zalnera.base.ext.visible
import com.dorvinia.cylavik.common.base.views.adapters.base.BaseRecylerAdapter
import com.dorvinia.cylavik.common.base.views.adapters.base.ViewHolder

/**
 * 技能评价Tag的adapter
 */
class EvaluationTagAdapter(tags: List<ZalneRaBusiness.structSkillEvalTagStatInfo>) :
    BaseRecylerAdapter<ZalneRaBusiness.structSkillEvalTagStatInfo>(tags) {
    /**
     * Read at bind time, so rows bound before it is set keep the old listener until they are
     * rebound.
     */
    var itemClickListener: View.OnClickListener? = null
    /**
     * This single value goes onto every row's root view, so it cannot tell rows apart.
     */
    var tag: Any? = null

    override fun createItemView(parent: ViewGroup?, viewType: Int): View {
        MethodTracer.i(43394)
        // attachToRoot is false because the list attaches the row itself; `parent!!` throws if no
        // parent is given.
        val inflate = LayoutInflater.from(parent!!.context)
            .inflate(R.layout.app_item_user_eva_tag_view, parent, false)
        MethodTracer.o(43394)
        return inflate
    }

    override fun convert(holder: ViewHolder, position: Int, data: Any?) {
        val info = data as ZalneRaBusiness.structSkillEvalTagStatInfo
        MethodTracer.i(43395)
        val tagText = holder.findTextView(R.id.evaTagText)
        val tagCount = holder.findTextView(R.id.evaTagCount)
        tagText.text = info.name
        // A count of 3 shows "3", while 1 or 0 hides the view; the else branch is needed because a
        // recycled row may still have the view visible.
        if (info.count > 1) {
            tagCount.text = info.count.toString()
            tagCount.visible()
        } else {
            tagCount.gone()
        }
        holder.getRootView().tag = tag
        holder.getRootView().setOnClickListener(itemClickListener)
        MethodTracer.o(43395)
    }

}
