/*
 * Draws daily consumption amount entries inside a multi-type list. The provider's layout resource
 * id also serves as its view type. Binding marks the selected state and writes the amount in a
 * custom font. A click runs the base handling first and then passes the row position to the
 * callback given to the constructor.
 */
package com.zentezo.zalnera.user.setting.main.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.widget.TextView
import androidx.compose.runtime.internal.StabilityInferred
import com.zentezo.zalnera.user.R
import com.zentezo.zalnera.user.setting.main.bean.UserSettingDailyConsumptionAmountBean
import com.dorvinia.cylavik.common.base.utils.IconFontUtil
import com.dorvinia.cylavik.common.base.views.multiadapter.ItemBean
import com.dorvinia.cylavik.common.base.views.multiadapter.holder.DevViewHolder
import com.dorvinia.cylavik.common.base.views.multiadapter.holder.LzViewHolder
import com.dorvinia.cylavik.common.base.views.multiadapter.provider.LzItemProvider

@StabilityInferred(parameters = 1)
class UserSettingDailyConsumptionAmountProvider(private val onAmountClick: (position: Int) ->Unit): LzItemProvider<UserSettingDailyConsumptionAmountBean>() {

    override fun layout(): Int = R.layout.user_setting_item_daily_consumption_amount

    /**
     * The view type is the layout resource id, so it differs from providers that use other
     * layouts.
     */
    override fun viewType(): Int = layout()


    /**
     * Both casts assume the bean is of the type isInstance accepts.
     */
    @SuppressLint("SetTextI18n")
    override fun convert(context: Context, holder: DevViewHolder<*>, bean: ItemBean, position: Int) = bindAmount(context, holder as LzViewHolder<*>, bean as UserSettingDailyConsumptionAmountBean, position)

    fun bindAmount(context: Context, helper: LzViewHolder<*>, data: UserSettingDailyConsumptionAmountBean, position: Int) {

        // Selection is shown through the item view's selected state, not through a separate view.
        helper.itemView.isSelected = data.isSelected
        val tvAmount = R.id.tvAmount
        // The font is applied again on every bind, so a recycled view always gets it.
        IconFontUtil.applyRubikMediumFont(helper.getView(tvAmount) as TextView)
        helper.setText(tvAmount, data.amount.toString())
    }

    /**
     * Matches by type only; position is not used.
     */
    override fun isInstance(item: Any, position: Int): Boolean  = item is UserSettingDailyConsumptionAmountBean


    override fun onClick(context: Context, holder: DevViewHolder<*>, bean: ItemBean, position: Int) = dispatchClick(context, holder as LzViewHolder<*>, bean as UserSettingDailyConsumptionAmountBean, position)

    fun dispatchClick(context: Context, helper: LzViewHolder<*>, data: UserSettingDailyConsumptionAmountBean, position: Int) {
        // The base click handling runs before the callback, which gets the position passed in
        // rather than the bean.
        super.onClick(context, helper, data, position)
        onAmountClick.invoke(position)
    }

}
