/*
 * Renders game anchor cards as a standalone provider rather than a subclass of
 * AccompanyAnchorProvider. It accepts every AccompanyAnchorCardInfo, whatever its skill, and binds
 * it through AccompanyAnchorGameItemView with the gameSkillId passed to the constructor. A play
 * button tap invokes the optional listener and sends a tracking event with fixed category and page
 * labels. onClick is not overridden, so item taps keep the ItemProvider default.
 */
package com.zalnera.accompanyorder.ui.adapter

import android.content.Context
import android.view.View
import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.zalnera.accompanyorder.R
import com.zalnera.accompanyorder.bean.AccompanyAnchorCardInfo
import com.zalnera.accompanyorder.ui.widget.AccompanyAnchorGameItemView
import com.zalnera.accompanyorder.utils.AccompanyOrderCobubUtils
import com.zalnera.base.ext.click
import com.dorvinia.cylavik.common.base.views.multiadapter.ItemBean
import com.dorvinia.cylavik.common.base.views.multiadapter.holder.DevViewHolder
import com.dorvinia.cylavik.common.base.views.multiadapter.provider.ItemProvider

class AccompanyGameAnchorProvider(val gameSkillId: Long) : ItemProvider<ItemBean, DevViewHolder<ItemBean>>() {

    /**
     * Null until setClickListener is called; play taps then only send the tracking event.
     */
    private var clickListener: ((AccompanyAnchorCardInfo, Int) -> Unit)? = null

    fun bindView(
        context: Context,
        helper: DevViewHolder<*>,
        data: AccompanyAnchorCardInfo,
        position: Int
    ) {
        MethodTracer.i(41431)
        (helper.itemView as? AccompanyAnchorGameItemView)?.bind(gameSkillId, data)
        helper.getView<View>(R.id.btnMediaPlay).click {
            MethodTracer.i(41427)
            clickListener?.invoke(data, position)
            AccompanyOrderCobubUtils.clickAnchorVoiceWithTab(
                data.userInfo.userId, "游戏陪玩", "游戏陪玩专区"
            )
        MethodTracer.o(41427)
    }
        MethodTracer.o(41431)
    }

    fun createHolder(view: View): DevViewHolder<ItemBean> {
        MethodTracer.i(41429)
        val devViewHolder = DevViewHolder<ItemBean>(view)
        MethodTracer.o(41429)
        return devViewHolder
    }

    override fun isInstance(item: Any, position: Int): Boolean {
        MethodTracer.i(41430)
        // There is no skill id check, so every AccompanyAnchorCardInfo is claimed by this
        // provider.
        val isInstance = item is AccompanyAnchorCardInfo
        MethodTracer.o(41430)
        return isInstance
    }

    override fun layout(): Int = R.layout.item_view_accompany_anchor_game

    override fun viewType(): Int = R.layout.item_view_accompany_anchor_game

    override fun create(view: View): DevViewHolder<ItemBean> {
        MethodTracer.i(41433)
        val holder =  createHolder(view)
        MethodTracer.o(41433)
        return holder
    }

    override fun convert(
        context: Context,
        holder: DevViewHolder<ItemBean>,
        bean: ItemBean,
        i: Int
    ) {
        MethodTracer.i(41434)
        // The cast relies on isInstance; a non-card ItemBean here throws ClassCastException.
        bindView(context, holder, bean as AccompanyAnchorCardInfo, i)
        MethodTracer.o(41434)
    }

    fun setClickListener(listener: ((AccompanyAnchorCardInfo, Int) -> Unit)) {
        MethodTracer.i(41432)
        clickListener = listener
        MethodTracer.o(41432)
    }

}
