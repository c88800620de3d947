/*
 * Supplies invite-play rows to a multi-type list adapter. isInstance accepts any
 * MiniGameInvitePlayInfo item. viewType and layout return the same layout id, so that id also
 * serves as the view type. convert casts the holder and bean, and bindItem passes the data and the
 * constructor's callback to the row view.
 */
package com.zalnera.minigame.ui.adapter.provider

import android.content.Context

import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.zalnera.minigame.R
import com.zalnera.minigame.bean.MiniGameInvitePlayInfo
import com.zalnera.minigame.ui.widget.MiniGameInvitePlayItemView
import com.dorvinia.cylavik.common.base.views.multiadapter.ItemBean
import com.dorvinia.cylavik.common.base.views.multiadapter.holder.DevViewHolder
import com.dorvinia.cylavik.common.base.views.multiadapter.holder.LzViewHolder
import com.dorvinia.cylavik.common.base.views.multiadapter.provider.LzItemProvider

/**
 * The provider never calls onInviteCallback itself; it passes it unchanged to every row it binds.
 */
class MiniGameInvitePlayProvider(
    private val onInviteCallback: (MiniGameInvitePlayInfo) -> Unit
) : LzItemProvider<MiniGameInvitePlayInfo>() {
    override fun isInstance(item: Any, position: Int): Boolean {
        MethodTracer.i(43939)
        val result = item is MiniGameInvitePlayInfo
        MethodTracer.o(43939)
        return result
    }

    override fun viewType(): Int {
        return R.layout.minigame_item_view_invite_play
    }

    override fun layout(): Int {
        return R.layout.minigame_item_view_invite_play
    }

    override fun convert(
        context: Context,
        holder: DevViewHolder<*>,
        bean: ItemBean,
        position: Int
    ) {
        MethodTracer.i(43941)
        // Both casts are unchecked, so a bean that is not a MiniGameInvitePlayInfo or a holder
        // that is not an LzViewHolder throws ClassCastException.
        bindItem(context, (holder as LzViewHolder<*>), bean as MiniGameInvitePlayInfo, position)
        MethodTracer.o(43941)
    }

    fun bindItem(
        context: Context,
        helper: LzViewHolder<*>,
        data: MiniGameInvitePlayInfo,
        position: Int
    ) {
        // If the item view is not a MiniGameInvitePlayItemView, the as? cast yields null and the
        // row is left unrendered without an error.
        MethodTracer.i(43940)
        (helper.itemView as? MiniGameInvitePlayItemView)?.renderData(
            data,
            onInviteCallback
        )
        MethodTracer.o(43940)
    }
}
