/*
 * Shows a blank placeholder cell for each LiveGiftProduct whose localProvider flag is set, inside
 * a multi-type list adapter. isInstance claims those items, and create builds a
 * LiveLuckBagGiftHolder. convert then only forces the cell width to itemWidth. The layout resource
 * id also serves as this provider's view type.
 */
package com.zentezo.zalnera.livebusiness.kotlin.gift.provider

import android.content.Context
import android.view.View

import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.zentezo.zalnera.livebusiness.kotlin.gift.provider.holder.LiveLuckBagGiftHolder
import com.dorvinia.cylavik.common.base.models.bean.LiveGiftProduct
import com.dorvinia.cylavik.common.base.views.multiadapter.BaseViewHolder
import com.dorvinia.cylavik.common.base.views.multiadapter.ItemBean
import com.dorvinia.cylavik.common.base.views.multiadapter.holder.DevViewHolder
import com.dorvinia.cylavik.common.base.views.multiadapter.provider.ItemProvider
import com.dorvinia.cylavik.livebusiness.R

/**
 * itemWidth is written directly into layoutParams.width, so it is a pixel value or a LayoutParams
 * constant.
 */
class LiveLuckBagGiftEmptyProvider(private val itemWidth: Int) : ItemProvider<LiveGiftProduct, LiveLuckBagGiftHolder>() {
    private val TAG = "LiveLuckBagGiftProvider"

    /**
     * An item that is not a LiveGiftProduct, or has localProvider false, returns false and is left
     * to other providers. LiveLuckBagGiftProvider tests the opposite flag, so each LiveGiftProduct
     * matches exactly one of the two.
     */
    override fun isInstance(item: Any, position: Int): Boolean {
        MethodTracer.i(104591)
        val data = item as? LiveGiftProduct
        val result = data != null && data.localProvider
        MethodTracer.o(104591)
        return result
    }

    override fun viewType(): Int {
        return R.layout.live_luck_bag_gift_empty_item
    }

    override fun layout(): Int {
        return R.layout.live_luck_bag_gift_empty_item
    }

    fun createHolder(view: View): LiveLuckBagGiftHolder {
        MethodTracer.i(104590)
        val holder = LiveLuckBagGiftHolder(view)
        MethodTracer.o(104590)
        return holder
    }

    fun bindItem(context: Context, helper: LiveLuckBagGiftHolder, data: LiveGiftProduct, position: Int) {
        MethodTracer.i(104592)
        // Only the width is set and nothing is drawn, so the placeholder takes up the same
        // horizontal slot as a real gift cell given the same itemWidth.
        helper.itemView.layoutParams.width = itemWidth
        MethodTracer.o(104592)
    }

    override fun convert(context: Context, holder: LiveLuckBagGiftHolder, bean: LiveGiftProduct, position: Int) {
        MethodTracer.i(104594)
        // convert throws if the adapter pairs this provider with another holder or bean type;
        // isForViewType guarantees the bean is a LiveGiftProduct.
        bindItem(context, holder, bean, position)
        MethodTracer.o(104594)
    }

    override fun create(view: View): LiveLuckBagGiftHolder {
        MethodTracer.i(104593)
        val holder = createHolder(view)
        MethodTracer.o(104593)
        return holder
    }

}
