/*
 * Binds selectable evaluation-label chips for a multi-type list. convert writes the label text and
 * picks the fill and text colours from isSelected. A tap goes from onClick through handleClick to
 * the itemClick callback with the adapter position. The provider keeps no state of its own, so a
 * chip's look depends only on the isSelected value the caller sets on its bean before the next
 * rebind.
 */
package com.zalnera.accompanyorder.provider

import android.content.Context
import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.zalnera.accompanyorder.R
import com.zalnera.accompanyorder.bean.AccompanyServiceEvaluateLabel
import com.dorvinia.cylavik.common.base.utils.PPResUtil
import com.dorvinia.cylavik.common.base.views.multiadapter.ItemBean
import com.dorvinia.cylavik.common.base.views.multiadapter.holder.DevViewHolder
import com.dorvinia.cylavik.common.base.views.multiadapter.holder.LzViewHolder
import com.dorvinia.cylavik.common.base.views.multiadapter.provider.LzItemProvider
import com.dorvinia.cylavik.commonbusiness.base.views.RoundTextView

/**
 * itemClick is non-nullable here, so every tap that reaches handleClick is passed to the caller.
 */
class AccompanyServiceEvaluateLabelProvider(
    private val itemClick: ((position: Int) -> Unit)
): LzItemProvider<AccompanyServiceEvaluateLabel>() {
    override fun isInstance(item: Any, position: Int): Boolean {
        MethodTracer.i(41330)
        MethodTracer.o(41330)
        return item is AccompanyServiceEvaluateLabel
    }

    override fun layout(): Int {
        return R.layout.accompany_order_service_evaluate_item
    }

    override fun viewType(): Int {
        return R.layout.accompany_order_service_evaluate_item
    }

    override fun convert(
        context: Context,
        holder: DevViewHolder<*>,
        bean: ItemBean,
        position: Int
    ) {
        MethodTracer.i(41331)
        @Suppress("UNCHECKED_CAST")
        val helper = holder as LzViewHolder<AccompanyServiceEvaluateLabel>
        val data = bean as AccompanyServiceEvaluateLabel
        data.apply {
            helper.setText(R.id.rtvServiceLabel, label ?: "")
            // The fill and text colours are chosen by the same isSelected test: nb_primary_15 with
            // nb_primary_deeper when selected, nb_gray_bg1 with nb_black_50 otherwise.
            val solidColor =   if(isSelected){
                PPResUtil.getColor2(R.color.nb_primary_15)
            }else{
                PPResUtil.getColor2(R.color.nb_gray_bg1)
            }
            val textColor =   if(isSelected){
                PPResUtil.getColor2(R.color.nb_primary_deeper)
            }else{
                PPResUtil.getColor2(R.color.nb_black_50)
            }


            val roundTextView = helper.getView(R.id.rtvServiceLabel) as RoundTextView
            // The same colour is passed as both gradient colours, so the chip gets one colour
            // across its whole background.
            roundTextView.setGradientColors(solidColor,solidColor)
            roundTextView.setTextColor(textColor)


        }
        MethodTracer.o(41331)
    }

    override fun onClick(
        context: Context,
        holder: DevViewHolder<*>,
        bean: ItemBean,
        position: Int
    ) {
        MethodTracer.i(41334)
        @Suppress("UNCHECKED_CAST")
        handleClick(context, holder as LzViewHolder<AccompanyServiceEvaluateLabel>, bean as AccompanyServiceEvaluateLabel, position)
        MethodTracer.o(41334)
    }

    open fun handleClick(
        context: Context,
        helper: LzViewHolder<AccompanyServiceEvaluateLabel>,
        data: AccompanyServiceEvaluateLabel,
        position: Int
    ) {
        MethodTracer.i(41332)
        // The base onClick runs before the callback, so its handling happens first.
        super.onClick(context, helper, data, position)
        itemClick.invoke(position)
        MethodTracer.o(41332)
    }
}
