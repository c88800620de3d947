/*
 * Binds one privacy-permission row in a multi-type list. The provider claims
 * UserPrivacyPermissionSetBean items and inflates the permission item layout. convert casts the
 * generic holder and bean, then hands them to bindItem. bindItem fills the icon, title and rule
 * text from resource ids looked up through UserPrivacyPermissionSetManager. It also writes the
 * state action label and picks the arrow and status colors from the item's open state.
 */
package com.zentezo.zalnera.user.setting.privacy.adapter

import android.content.Context

import androidx.compose.runtime.internal.StabilityInferred

import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.zentezo.zalnera.user.R
import com.zentezo.zalnera.user.setting.privacy.bean.UserPrivacyPermissionSetBean
import com.zentezo.zalnera.user.setting.privacy.manager.UserPrivacyPermissionSetManager
import com.dorvinia.cylavik.common.base.utils.PPResUtil
import com.dorvinia.cylavik.common.base.views.multiadapter.ItemBean
import com.dorvinia.cylavik.common.base.views.multiadapter.holder.DevViewHolder
import com.dorvinia.cylavik.common.base.views.multiadapter.holder.LzViewHolder
import com.dorvinia.cylavik.common.base.views.multiadapter.provider.LzItemProvider

@StabilityInferred(parameters = 1)
class UserPrivacyPermissionSetProvider : LzItemProvider<UserPrivacyPermissionSetBean>() {

    /**
     * Matches on the item's runtime type alone; position is not consulted.
     */
    override fun isInstance(item: Any, position: Int): Boolean {
        MethodTracer.i(33791)
        val isInstance = item is UserPrivacyPermissionSetBean
        MethodTracer.o(33791)
        return isInstance
    }

    override fun layout(): Int = R.layout.user_privacy_permission_item

    /**
     * The layout id doubles as the view type, so each distinct layout gets its own type value.
     */
    override fun viewType(): Int = R.layout.user_privacy_permission_item

    override fun convert(context: Context, holder: DevViewHolder<*>, bean: ItemBean, position: Int) {
        MethodTracer.i(33793)
        // Both casts throw ClassCastException if the holder is not an LzViewHolder or the bean is
        // some other ItemBean.
        bindItem(context, holder as LzViewHolder<*>, bean as UserPrivacyPermissionSetBean, position)
        MethodTracer.o(33793)
    }

    fun bindItem(
        context: Context,
        helper: LzViewHolder<*>,
        data: UserPrivacyPermissionSetBean,
        position: Int
    ) {
        MethodTracer.i(33792)
        // Registers only the description view as a child click target; the click itself is handled
        // outside this provider.
        helper.addOnClickListener(R.id.tvPermissionDesc)
        helper.setText(
            R.id.tvPermissionIcon,
            PPResUtil.getString4(UserPrivacyPermissionSetManager.run { data.item.getIconResId() })
        )
        helper.setText(
            R.id.tvPermissionTitle,
            PPResUtil.getString4(UserPrivacyPermissionSetManager.run { data.item.getTitleResId() })
        )
        helper.setText(
            R.id.tvPermissionDesc,
            PPResUtil.getString4(
                UserPrivacyPermissionSetManager.run {
                    data.item.getRuleTitleResId()
                }
            )
        )
        helper.setText(R.id.tvPermissionStatus, data.item.getStateActionName(context))
        // Arrow and status always share one color, and both branches set both, so a recycled row
        // never keeps the other state's color.
        if (data.item.isOpen()) {
            helper.setTextColor(R.id.tvPermissionArrow, PPResUtil.getColor2(R.color.nb_black_20))
            helper.setTextColor(R.id.tvPermissionStatus, PPResUtil.getColor2(R.color.nb_black_20))
        } else {
            helper.setTextColor(R.id.tvPermissionArrow, PPResUtil.getColor2(R.color.nb_black_60))
            helper.setTextColor(R.id.tvPermissionStatus, PPResUtil.getColor2(R.color.nb_black_60))
        }
        MethodTracer.o(33792)
    }
}
