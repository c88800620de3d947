/*
 * Binds a VIP sign-in award entry by handing the whole SocialVipSignInAwardInfo to the row's root
 * view, which renders it itself.
 */
package com.zalnera.social.biz.chat.views.provider

import android.content.Context

import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.zalnera.social.R
import com.zalnera.social.biz.chat.models.bean.SocialVipSignInAwardInfo
import com.zalnera.social.biz.chat.privatechat.widget.SocialVipSignInItemView
import com.dorvinia.cylavik.common.base.views.multiadapter.ItemBean
import com.dorvinia.cylavik.common.base.views.multiadapter.holder.DevViewHolder
import com.dorvinia.cylavik.common.base.views.multiadapter.provider.LzItemProvider

class SocialVipSignInAwardProvider : LzItemProvider<SocialVipSignInAwardInfo>() {
    override fun isInstance(item: Any, position: Int): Boolean {
        MethodTracer.i(25671);
        val result = item is SocialVipSignInAwardInfo
        MethodTracer.o(25671);
        return result
    }

    override fun viewType(): Int {
        return R.layout.social_item_vip_sign_in_award
    }

    override fun layout(): Int {
        return R.layout.social_item_vip_sign_in_award
    }

    /**
     * The provider keeps no view references of its own; all display work is delegated to bindData.
     */
    override fun convert(context: Context, helper: DevViewHolder<*>, data: ItemBean, position: Int) {
        MethodTracer.i(25672)
        val itemView = helper.itemView
        // Binding happens only when the inflated root is a SocialVipSignInItemView and the item
        // has the expected type. Otherwise the row is left as it was, and no error is raised.
        if (itemView is SocialVipSignInItemView && data is SocialVipSignInAwardInfo) {
            itemView.bindData(data)
        }
        MethodTracer.o(25672)
    }

}
