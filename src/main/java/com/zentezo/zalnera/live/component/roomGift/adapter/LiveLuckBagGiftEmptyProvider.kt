/*
 * Supplies the empty placeholder cell of the luck-bag gift list. It claims only LiveGiftProduct
 * items whose localProvider flag is true, and it uses its layout id as its view type. Binding only
 * sets the cell width, so placeholders line up with real gift cells.
 */
package com.zentezo.zalnera.live.component.roomGift.adapter

import android.content.Context
import android.view.View
import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.zentezo.zalnera.live.component.roomGift.adapter.holder.LiveLuckBagGiftHolder
import com.dorvinia.cylavik.common.base.models.bean.LiveGiftProduct
import com.dorvinia.cylavik.common.base.views.multiadapter.provider.ItemProvider
import com.dorvinia.cylavik.livebusiness.R

class LiveLuckBagGiftEmptyProvider(private val itemWidth: Int) :
    ItemProvider<LiveGiftProduct, LiveLuckBagGiftHolder>() {

    private val logTag = "LiveLuckBagGiftProvider"

    override fun create(view: View): LiveLuckBagGiftHolder {
        MethodTracer.i(4159)
        val holder = LiveLuckBagGiftHolder(view)
        MethodTracer.o(4159)
        return holder
    }

    /**
     * A non-LiveGiftProduct item, or a false localProvider, gives false. Such items are left to
     * other providers.
     */
    override fun isInstance(item: Any, position: Int): Boolean {
        MethodTracer.i(4160)
        return ((item as? LiveGiftProduct)?.localProvider == true).also {
            MethodTracer.o(4160)
        }
    }

    override fun layout(): Int {
        return R.layout.live_luck_bag_gift_empty_item
    }

    override fun viewType(): Int {
        return layout()
    }

    override fun convert(
        context: Context,
        helper: LiveLuckBagGiftHolder,
        data: LiveGiftProduct,
        position: Int
    ) {
        MethodTracer.i(4161)
        // The width is set on every bind because a recycled view may carry a different width.
        helper.itemView.layoutParams.width = itemWidth
        MethodTracer.o(4161)
    }
}
