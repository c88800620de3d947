/*
 * Supplies the list row for one account verification option, binding its icon, title and subtitle
 * into a fixed layout. The adapter uses isInstance to route items of the verify-type bean here,
 * inflates the layout whose id is also the view type, and then calls convert, which casts and
 * hands off to bindVerifyTypeItem.
 */
package com.zalnera.login.rebindphone.provider

import android.content.Context
import android.widget.ImageView

import androidx.compose.runtime.internal.StabilityInferred

import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.zalnera.base.ext.toDrawable
import com.zalnera.login.R
import com.zalnera.login.rebindphone.bean.UserPhoneRebindAccountVerifyTypeBean
import com.dorvinia.cylavik.common.base.views.multiadapter.ItemBean
import com.dorvinia.cylavik.common.base.views.multiadapter.holder.DevViewHolder
import com.dorvinia.cylavik.common.base.views.multiadapter.holder.LzViewHolder
import com.dorvinia.cylavik.common.base.views.multiadapter.provider.LzItemProvider

@StabilityInferred(parameters = 1)
class UserPhoneRebindAccountVerifyTypeProvider : LzItemProvider<UserPhoneRebindAccountVerifyTypeBean>() {

    /**
     * Claims every item of the verify-type bean type, whatever its position, so only one such
     * provider should be registered with the adapter.
     */
    override fun isInstance(item: Any, position: Int): Boolean {
        MethodTracer.i(28347)
        val result = item is UserPhoneRebindAccountVerifyTypeBean
        MethodTracer.o(28347)
        return result
    }

    fun bindVerifyTypeItem(context: Context, helper: LzViewHolder<*>, data: UserPhoneRebindAccountVerifyTypeBean, position: Int) {
        MethodTracer.i(28348)
        // The icon value is turned into a drawable by the toDrawable extension, and the result is
        // set directly on the image view.
        helper.getView<ImageView>(R.id.ivIcon).setImageDrawable(data.icon.toDrawable())
        // A null title or subtitle is shown as an empty string instead of passing null to setText.
        helper.setText(R.id.tvTitle, data.title.orEmpty())
        helper.setText(R.id.tvSubTitle, data.subTitle.orEmpty())
        MethodTracer.o(28348)
    }

    override fun layout(): Int = R.layout.login_user_phone_rebind_account_verify_type_item_view

    override fun convert(context: Context, holder: DevViewHolder<*>, bean: ItemBean, position: Int) {
        MethodTracer.i(28349)
        // Both casts are unchecked, so a holder that is not an LzViewHolder or a bean of another
        // type throws ClassCastException. isInstance only screens the bean.
        bindVerifyTypeItem(context, holder as LzViewHolder<*>, bean as UserPhoneRebindAccountVerifyTypeBean, position)
        MethodTracer.o(28349)
    }

    /**
     * The layout id doubles as the view type, which keeps it distinct from the other providers as
     * long as each one uses its own layout.
     */
    override fun viewType(): Int = R.layout.login_user_phone_rebind_account_verify_type_item_view
}
