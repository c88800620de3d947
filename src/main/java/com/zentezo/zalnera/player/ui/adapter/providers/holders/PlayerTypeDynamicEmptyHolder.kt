/*
 * Binds an empty placeholder row of the player dynamic module list. Its convert only runs the base
 * LzViewHolder binding between the tracer calls and changes no views of its own.
 */
package com.zentezo.zalnera.player.ui.adapter.providers.holders

import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import android.content.Context
import android.view.View
import com.zentezo.component.tekiapm.tracer.block.BlockTracer
import com.zentezo.zalnera.player.bean.PlayerDynamicModuleInfo
import com.zentezo.zalnera.player.ui.adapter.providers.PlayerTypeDynamicEmptyProvider
import com.dorvinia.cylavik.common.base.views.multiadapter.ItemBean
import com.dorvinia.cylavik.common.base.views.multiadapter.holder.DevViewHolder
import com.dorvinia.cylavik.common.base.views.multiadapter.holder.LzViewHolder
import com.dorvinia.cylavik.common.base.views.multiadapter.provider.ItemProvider

class PlayerTypeDynamicEmptyHolder(view: View, private val provider: PlayerTypeDynamicEmptyProvider) : LzViewHolder<PlayerDynamicModuleInfo>(view) {

    /**
     * Whatever this row shows comes from its layout and the base convert, since nothing runs after
     * the super call except the closing tracer call.
     */
    @Throws(Exception::class)
    override fun convert(context: Context, provider: ItemProvider<PlayerDynamicModuleInfo, DevViewHolder<ItemBean>>, data: PlayerDynamicModuleInfo, position: Int) {
        MethodTracer.i(63041)
        super.convert(context, provider, data, position)
        MethodTracer.o(63041)
    }
}
