/*
 * Supplies the multi-type adapter with the rare relation section's title row. It claims items that
 * are UserProfileRareRelationTitleBean and inflates a fixed layout whose resource id also serves
 * as its view type. convert casts the generic holder and bean and hands them to bind, which
 * touches no views, so the row shows only what the layout itself holds.
 */
package com.zentezo.zalnera.user.profile.adapter

import android.content.Context
import androidx.compose.runtime.internal.StabilityInferred
import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.zentezo.zalnera.user.R
import com.zentezo.zalnera.user.profile.bean.UserProfileRareRelationTitleBean
import com.dorvinia.cylavik.common.base.views.multiadapter.ItemBean
import com.dorvinia.cylavik.common.base.views.multiadapter.holder.DevViewHolder
import com.dorvinia.cylavik.common.base.views.multiadapter.holder.LzViewHolder
import com.dorvinia.cylavik.common.base.views.multiadapter.provider.LzItemProvider

/**
 * 罕见关系区域标题 ItemProvider
 */
@StabilityInferred(parameters = 1)
class UserProfileRareRelationTitleProvider: LzItemProvider<UserProfileRareRelationTitleBean>() {
    override fun isInstance(item: Any, position: Int): Boolean {
        MethodTracer.i(31389)
        val result =  item is UserProfileRareRelationTitleBean
        MethodTracer.o(31389)
        return result
    }

    override fun layout(): Int {
        return R.layout.user_profile_item_rare_relation_title
    }

    /**
     * Reuses the layout id as the view type, which keeps view type and layout one-to-one for this
     * row.
     */
    override fun viewType(): Int {
        return R.layout.user_profile_item_rare_relation_title
    }

    fun bind(context: Context, helper: LzViewHolder<*>, data: UserProfileRareRelationTitleBean, position: Int) {MethodTracer.i(31390)
        MethodTracer.o(31390)
    }

    override fun convert(
        context: Context,
        holder: DevViewHolder<*>,
        bean: ItemBean,
        position: Int
    ) {
        MethodTracer.i(31391)
        // Both casts are unchecked; a holder that is not an LzViewHolder or a bean of another type
        // throws ClassCastException here.
        bind(context, holder as LzViewHolder<*>, bean as UserProfileRareRelationTitleBean, position)
        MethodTracer.o(31391)
    }
}
