/*
 * Binds AccompanyOrderPayBean items to a payment-method row with an icon, a name and a selection
 * indicator. As in the sibling providers, the layout id doubles as the view type, and convert
 * casts the holder and bean before delegating to bindPayType.
 */
package com.zalnera.accompanyorder.provider

import android.content.Context
import android.widget.ImageView
import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.zalnera.accompanyorder.R
import com.zalnera.accompanyorder.bean.AccompanyOrderPayBean
import com.zalnera.base.ext.toDrawable
import com.dorvinia.cylavik.common.base.utils.shape.ShapeUtils
import com.dorvinia.cylavik.common.base.views.multiadapter.ItemBean
import com.dorvinia.cylavik.common.base.views.multiadapter.holder.DevViewHolder
import com.dorvinia.cylavik.common.base.views.multiadapter.holder.LzViewHolder
import com.dorvinia.cylavik.common.base.views.multiadapter.provider.LzItemProvider

/**
 * 陪玩支付方式
 */
class AccompanyOrderPayTypeProvider : LzItemProvider<ItemBean>() {

    override fun isInstance(item: Any, position: Int): Boolean {
        MethodTracer.i(41317);
        val isAccompanyOrderPayBean = item is AccompanyOrderPayBean
        MethodTracer.o(41317);
        return isAccompanyOrderPayBean
    }

    override fun viewType(): Int {
        return R.layout.accompany_order_pay_item_view
    }

    override fun layout(): Int {
        return R.layout.accompany_order_pay_item_view
    }

    override fun convert(context: Context, holder: DevViewHolder<*>, bean: ItemBean, position: Int) {
        MethodTracer.i(41319);
        val holder = holder as LzViewHolder<*>
        val data = bean as AccompanyOrderPayBean
        bindPayType(context, holder, data, position)
        MethodTracer.o(41319);
    }

    fun bindPayType(context: Context, holder: LzViewHolder<*>, data: AccompanyOrderPayBean, position: Int) {
        MethodTracer.i(41318);
        // payIcon is turned into a drawable through toDrawable before it is set.
        holder.setImageDrawable(R.id.ivPayIcon, data.payIcon.toDrawable())
        holder.setText(R.id.tvPayName, data.payName)
        // From here on, holder names the indicator ImageView, shadowing the parameter.
        val holder = holder.getView<ImageView>(R.id.ivPaySelected)
        // Selected rows get the selected drawable as background. Others get a shape in nb_black_10
        // with corner radius 18f. Each branch restyles the indicator, so both states are set on
        // every bind.
        if (data.selected) {
            holder.background = R.drawable.accompany_order_ic_selected.toDrawable()
        } else {
            ShapeUtils.of(0).solidColor(R.color.nb_black_10).cornerRadius(18f).into(holder)
        }
        MethodTracer.o(41318);
    }
}
