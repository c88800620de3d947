/*
 * Binds one skill row of a multi-type list: isInstance claims AccompanyOrderUserSkill items,
 * layout and viewType return the same layout resource, and convert fills in the icon, name,
 * selected state and prices. A single emptyData flag, set through setEmptyData, switches every row
 * to a blank look in convert and makes handleClick stop before the callback. The flag must
 * therefore be set before rows are bound or tapped. A tap goes from onClick, which casts the
 * holder and bean, to handleClick, and then to the optional itemClick callback with the adapter
 * position.
 */
package com.zalnera.accompanyorder.provider

import android.content.Context
import android.graphics.Paint
import android.text.Spannable
import android.text.SpannableString
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.zalnera.accompanyorder.R
import com.zalnera.accompanyorder.bean.AccompanyOrderUserSkill
import com.zalnera.base.ext.setGone
import com.zalnera.base.ext.setVisible
import com.zalnera.common.glide.GlideUtils
import com.zalnera.common.utils.PPStrikeThroughSpan
import com.dorvinia.cylavik.common.base.utils.PPResUtil
import com.dorvinia.cylavik.common.base.views.multiadapter.ItemBean
import com.dorvinia.cylavik.common.base.views.multiadapter.holder.DevViewHolder
import com.dorvinia.cylavik.common.base.views.multiadapter.holder.LzViewHolder
import com.dorvinia.cylavik.common.base.views.multiadapter.provider.LzItemProvider

/**
 * itemClick is nullable; when it is null a tap still runs the base onClick but nobody is notified.
 */
class AccompanyOrderUserSkillProvider (
    private val itemClick: ((position: Int) -> Unit)?
): LzItemProvider<AccompanyOrderUserSkill>() {

    /**
     * One value is shared by every row this provider binds, not stored per item, and a change
     * shows only when rows are next bound.
     */
    private var emptyData = false
    override fun isInstance(item: Any, position: Int): Boolean {
        MethodTracer.i(41325)
        MethodTracer.o(41325)
        return item is AccompanyOrderUserSkill
    }

    override fun layout(): Int {
        return R.layout.accompany_order_place_order_skill_item
    }

    override fun viewType(): Int {
        return R.layout.accompany_order_place_order_skill_item
    }

    override fun convert(
        context: Context,
        holder: DevViewHolder<*>,
        bean: ItemBean,
        position: Int
    ) {
        MethodTracer.i(41326)
        @Suppress("UNCHECKED_CAST")
        val helper = holder as LzViewHolder<AccompanyOrderUserSkill>
        val data = bean as AccompanyOrderUserSkill
        // The empty branch resets the selection mark and background and clears the icon and texts
        // that a recycled view kept from its previous item.
        if (emptyData) {
            helper.setVisible(R.id.ivSelected,false)
            helper.setBackgroundRes(R.id.clUserSkill, R.drawable.accompany_order_skill_unselected)
            GlideUtils.loadWithPlaceholders(
                context,
                "",(helper.getView(R.id.ivSkillIcon) as AppCompatImageView),0,0
            )
            helper.setText(R.id.tvSkillName, "")
            helper.setText(R.id.tvSkillPrice, "")
            (helper.getView(R.id.tvSkillOriginalPrice) as TextView).setGone()
        } else {
            data.apply {
                GlideUtils.loadWithPlaceholders(
                    context,
                    skillIcon ?: "",(helper.getView(R.id.ivSkillIcon) as AppCompatImageView),0,0
                )
                if (isSelected) {
                    helper.setVisible(R.id.ivSelected,true)
                    helper.setBackgroundRes(R.id.clUserSkill, R.drawable.accompany_order_skill_selected)
                } else {
                    helper.setVisible(R.id.ivSelected,false)
                    helper.setBackgroundRes(R.id.clUserSkill, R.drawable.accompany_order_skill_unselected)
                }
                helper.setText(R.id.tvSkillName, skillName ?: "")
                val tvSkillOriginalPrice = (helper.getView(R.id.tvSkillOriginalPrice) as TextView)
                // Only a discountCoin of exactly 0 counts as no discount; any other value,
                // negative included, takes the discount branch. For example, skillCoin 30 with
                // discountCoin 0 shows 30 and hides the original price. With discountCoin 20 the
                // row shows 20 plus currencyText, and a struck-through 30 plus currencyText
                // because 30 > 0.
                if(discountCoin == 0){
                    helper.setText(R.id.tvSkillPrice,"${skillCoin}\u91d1\u5e01")
                    tvSkillOriginalPrice.setGone()
                } else {
                    helper.setText(R.id.tvSkillPrice,"${discountCoin}${currencyText}")
                    // When skillCoin is 0 or below, the original-price view is hidden instead of
                    // showing a struck-through zero.
                    if(skillCoin > 0){
                        // Only the paint's strike-through flag is cleared; the span draws the
                        // coloured line and the other paint flags stay.
                        tvSkillOriginalPrice.paint.flags = tvSkillOriginalPrice.paint.flags and Paint.STRIKE_THRU_TEXT_FLAG.inv() //中线
                        tvSkillOriginalPrice.setVisible()
                        val text = "${skillCoin}${currencyText}"
                        // The span runs from 0 to the full length, so the number and the currency
                        // text are both struck through.
                        val ss = SpannableString(text)
                        ss.setSpan(
                            PPStrikeThroughSpan(PPResUtil.getColor2(R.color.color_adadad)),
                            0,
                            ss.length,
                            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                        )
                        tvSkillOriginalPrice.text = ss
                    } else {
                        tvSkillOriginalPrice.setGone()
                    }
                }


            }
        }
        MethodTracer.o(41326)
    }

    override fun onClick(
        context: Context,
        holder: DevViewHolder<*>,
        bean: ItemBean,
        position: Int
    ) {
        MethodTracer.i(41329)
        @Suppress("UNCHECKED_CAST")
        handleClick(context, holder as LzViewHolder<AccompanyOrderUserSkill>, bean as AccompanyOrderUserSkill, position)
        MethodTracer.o(41329)
    }

    open fun handleClick(
        context: Context,
        helper: LzViewHolder<AccompanyOrderUserSkill>,
        data: AccompanyOrderUserSkill,
        position: Int
    ) {
        MethodTracer.i(41327)
        // The base onClick runs even for empty rows; only the itemClick callback is skipped.
        super.onClick(context, helper, data, position)
        if (emptyData) {
            MethodTracer.o(41327)
            return
        }
        itemClick?.invoke(position)
        MethodTracer.o(41327)
    }

    /**
     * convert reads the flag only while binding, so rows already on screen keep their look until
     * the adapter binds them again.
     */
    fun setEmptyData(emptyData: Boolean){
        this.emptyData = emptyData
    }
}
