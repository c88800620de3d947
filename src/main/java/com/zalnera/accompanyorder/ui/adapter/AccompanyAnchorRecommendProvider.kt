/*
 * Renders recommended anchor cards with skillId fixed at 0 and its own layout. Its isInstance is
 * the inverse of the parent's skillId test, so for a given card exactly one of the two providers
 * claims it, based on skillId. Binding runs the parent's bindView first, which wires the play
 * button and tracking, then binds the recommend view. Item taps use the parent's handleClick,
 * which passes skillId 0.
 */
package com.zalnera.accompanyorder.ui.adapter

import android.content.Context
import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.zalnera.accompanyorder.R
import com.zalnera.accompanyorder.bean.AccompanyAnchorCardInfo
import com.zalnera.accompanyorder.ui.widget.AccompanyAnchorRecommendItemView
import com.dorvinia.cylavik.common.base.views.multiadapter.ItemBean
import com.dorvinia.cylavik.common.base.views.multiadapter.holder.DevViewHolder

class AccompanyAnchorRecommendProvider(skillName: String) : AccompanyAnchorProvider(
    0L, skillName
) {

    override fun bindView(
        context: Context,
        helper: DevViewHolder<*>,
        data: AccompanyAnchorCardInfo,
        position: Int
    ) {
        MethodTracer.i(41425)
        // The parent binds only an AccompanyAnchorItemView; for a recommend view that step is
        // skipped, and the play button wiring still applies.
        super.bindView(context, helper, data, position)
        (helper.itemView as? AccompanyAnchorRecommendItemView)?.bind(0L, skillName, data)
        MethodTracer.o(41425)
    }

    override fun isInstance(item: Any, position: Int): Boolean {
        MethodTracer.i(41424)
        // Example: this subclass always has skillId 0, so any AccompanyAnchorCardInfo returns
        // true, while the parent returns false for it.
        val isInstance = skillId == 0L && item is AccompanyAnchorCardInfo
        MethodTracer.o(41424)
        return isInstance
    }

    override fun layout(): Int = R.layout.item_view_accompany_anchor_reccomend

    override fun viewType(): Int = R.layout.item_view_accompany_anchor_reccomend

    override fun convert(
        context: Context,
        holder: DevViewHolder<ItemBean>,
        bean: ItemBean,
        i: Int
    ) {
        MethodTracer.i(41426)
        bindView(context, holder, bean as AccompanyAnchorCardInfo, i)
        MethodTracer.o(41426)
    }

}
