/*
 * Provides the "add order" row in the recharge order verification list. It claims only order info
 * items whose type is Add, so it shares a bean type with the item provider but never handles the
 * same items. Its row is drawn from a static layout, with no fields bound from the bean.
 */
package com.zalnera.login.rebindphone.provider

import android.content.Context

import androidx.compose.runtime.internal.StabilityInferred

import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.zalnera.login.R
import com.zalnera.login.rebindphone.bean.PhoneRebindRechargeOrderInfoType
import com.zalnera.login.rebindphone.bean.UserPhoneRebindRechargeOrderInfo
import com.dorvinia.cylavik.common.base.views.multiadapter.ItemBean
import com.dorvinia.cylavik.common.base.views.multiadapter.holder.DevViewHolder
import com.dorvinia.cylavik.common.base.views.multiadapter.holder.LzViewHolder
import com.dorvinia.cylavik.common.base.views.multiadapter.provider.LzItemProvider

@StabilityInferred(parameters = 1)
class UserPhoneRebindRechargeOrderInfoAddProvider : LzItemProvider<UserPhoneRebindRechargeOrderInfo>() {

    override fun isInstance(item: Any, position: Int): Boolean {
        MethodTracer.i(28350)
        // Both checks are needed because the regular order row provider takes the same bean type
        // and differs only by claiming type Item.
        val result = item is UserPhoneRebindRechargeOrderInfo && item.type == PhoneRebindRechargeOrderInfoType.Add
        MethodTracer.o(28350)
        return result
    }

    fun bindAddOrderItem(context: Context, helper: LzViewHolder<*>, data: UserPhoneRebindRechargeOrderInfo, position: Int) {
        MethodTracer.i(28351)
        MethodTracer.o(28351)
    }

    override fun layout(): Int = R.layout.login_user_phone_rebind_recharge_order_verify_item_add_view

    override fun convert(context: Context, holder: DevViewHolder<*>, bean: ItemBean, position: Int) {
        MethodTracer.i(28352)
        // An unchecked cast like this one fails at runtime if the holder is not an LzViewHolder.
        bindAddOrderItem(context, holder as LzViewHolder<*>, bean as UserPhoneRebindRechargeOrderInfo, position)
        MethodTracer.o(28352)
    }

    override fun viewType(): Int = R.layout.login_user_phone_rebind_recharge_order_verify_item_add_view
}
