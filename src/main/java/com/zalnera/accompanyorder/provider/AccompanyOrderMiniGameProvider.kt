/*
 * Binds AccompanyOrderSubSkill items to a mini-game tile and forwards taps to the onItemClick
 * callback with the adapter position. bindSkill reads isSelected only to choose between two
 * backgrounds. Nothing here changes that flag, so the caller must update the item and rebind for
 * the highlight to move.
 */
package com.zalnera.accompanyorder.provider

import android.content.Context
import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.zalnera.accompanyorder.R
import com.zalnera.accompanyorder.bean.AccompanyOrderSubSkill
import com.dorvinia.cylavik.common.base.views.multiadapter.ItemBean
import com.dorvinia.cylavik.common.base.views.multiadapter.holder.DevViewHolder
import com.dorvinia.cylavik.common.base.views.multiadapter.holder.LzViewHolder
import com.dorvinia.cylavik.common.base.views.multiadapter.provider.LzItemProvider

/**
 * 陪玩下单页-小游戏
 */
class AccompanyOrderMiniGameProvider(private val onItemClick: (position: Int) -> Unit) : LzItemProvider<ItemBean>() {

    /**
     * Any AccompanyOrderSubSkill matches; position is ignored.
     */
    override fun isInstance(item: Any, position: Int): Boolean {
        MethodTracer.i(41312);
        val isAccompanyOrderSubSkill = item is AccompanyOrderSubSkill
        MethodTracer.o(41312);
        return isAccompanyOrderSubSkill
    }

    override fun viewType(): Int {
        return R.layout.accompany_order_item_view_mini_game
    }

    override fun layout(): Int {
        return R.layout.accompany_order_item_view_mini_game
    }

    /**
     * Casts throw if the holder is not an LzViewHolder or the bean is not an
     * AccompanyOrderSubSkill.
     */
    override fun convert(context: Context, holder: DevViewHolder<*>, bean: ItemBean, position: Int) {
        MethodTracer.i(41315);
        val holder = holder as LzViewHolder<*>
        val data = bean as AccompanyOrderSubSkill

        bindSkill(context, holder, data, position)
        MethodTracer.o(41315);
    }

    fun bindSkill(context: Context, holder: LzViewHolder<*>, data: AccompanyOrderSubSkill, position: Int) {
        MethodTracer.i(41313);
        // Both branches set the background, so a recycled tile never keeps the previous item's
        // selection look.
        if (data.isSelected) {
            holder.setBackgroundRes(R.id.clGame, R.drawable.accompany_order_skill_selected)
        } else {
            holder.setBackgroundRes(R.id.clGame, R.drawable.accompany_order_skill_unselected)
        }
        holder.setText(R.id.tvGameName, data.skillName)
        // skillIcon is passed straight to setImageUrl.
        holder.setImageUrl(R.id.ivGameIcon, data.skillIcon)
        MethodTracer.o(41313);
    }

    /**
     * Delegates to clickSkill, which runs the base onClick before the callback so the base
     * handling comes first.
     */
    override fun onClick(context: Context, holder: DevViewHolder<*>, bean: ItemBean, position: Int) {
        MethodTracer.i(41316);
        val holder = holder as LzViewHolder<*>
        val data = bean as AccompanyOrderSubSkill
        clickSkill(context, holder, data, position)
        MethodTracer.o(41316);
    }

    fun clickSkill(context: Context, holder: LzViewHolder<*>, data: AccompanyOrderSubSkill, position: Int) {
        MethodTracer.i(41314);
        super.onClick(context, holder, data, position)
        // Only the position is passed; the callback must look up the item itself.
        onItemClick(position)
        MethodTracer.o(41314);
    }
}
