/*
 * Renders honor-medal items in a multi-type list. isInstance picks out UserProfileHonorMedalBean
 * items, viewType and layout both return the same medal layout, and convert hands the item to
 * bindMedal, which loads the medal icon.
 */
package com.zentezo.zalnera.user.profile.adapter

import android.content.Context
import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.zentezo.zalnera.user.R
import com.zentezo.zalnera.user.profile.bean.UserProfileHonorMedalBean
import com.zalnera.common.glide.GlideUtils
import com.dorvinia.cylavik.common.base.views.multiadapter.ItemBean
import com.dorvinia.cylavik.common.base.views.multiadapter.holder.DevViewHolder
import com.dorvinia.cylavik.common.base.views.multiadapter.holder.LzViewHolder
import com.dorvinia.cylavik.common.base.views.multiadapter.provider.LzItemProvider

class UserProfileHonorMedalProvider : LzItemProvider<UserProfileHonorMedalBean>() {

    override fun viewType(): Int {
        return R.layout.user_profile_item_honor_medal
    }

    override fun isInstance(item: Any, position: Int): Boolean {
        MethodTracer.i(31382)
        val result = item is UserProfileHonorMedalBean
        MethodTracer.o(31382)
        return result
    }

    override fun layout(): Int {
        return R.layout.user_profile_item_honor_medal
    }

    fun bindMedal(context: Context, helper: LzViewHolder<*>, data: UserProfileHonorMedalBean, position: Int) {
        MethodTracer.i(31383)
        // A missing icon or file passes an empty path to the loader.
        GlideUtils.loadWithDefault(context, data.icon?.file ?: "", helper.getView(R.id.ivMedalIcon))
        MethodTracer.o(31383)
    }

    override fun convert(context: Context, holder: DevViewHolder<*>, bean: ItemBean, position: Int) {
        MethodTracer.i(31384)
        // The casts rely on the adapter routing here only items that passed isInstance and holders
        // of type LzViewHolder.
        bindMedal(context, holder as LzViewHolder<*>, bean as UserProfileHonorMedalBean, position)
        MethodTracer.o(31384)
    }
}
