/*
 * Supplies item_view_voice rows for TrendInfo entries whose type is 3. create routes through
 * createHolder, which runs viewCreateDelegate on the inflated TrendingVoiceView and then wraps it
 * in a TrendingVoiceHolder. convert casts holder and bean and hands them to bindData. viewType and
 * layout share one layout id.
 */
package com.zentezo.zalnera.trend.ui.provider

import android.content.Context
import android.view.View
import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.zentezo.zalnera.trend.R
import com.zentezo.zalnera.trend.bean.TrendInfo
import com.zentezo.zalnera.trend.holders.TrendingVoiceHolder
import com.zentezo.zalnera.trend.ui.view.BaseTrendItemView
import com.zentezo.zalnera.trend.ui.view.TrendingVoiceView
import com.dorvinia.cylavik.common.base.views.multiadapter.BaseViewHolder
import com.dorvinia.cylavik.common.base.views.multiadapter.ItemBean
import com.dorvinia.cylavik.common.base.views.multiadapter.holder.DevViewHolder
import com.dorvinia.cylavik.common.base.views.multiadapter.provider.ItemProvider

class TrendingVoiceProvider(
    private val viewCreateDelegate: (BaseTrendItemView) -> Unit,
) : ItemProvider<ItemBean, DevViewHolder<*>>() {

    override fun viewType() = R.layout.item_view_voice

    fun createHolder(view: View): TrendingVoiceHolder {
        MethodTracer.i(38777)
        // The inflated root must be a TrendingVoiceView, otherwise this cast throws
        // ClassCastException.
        viewCreateDelegate(view as TrendingVoiceView)
        val trendingVoiceHolder = TrendingVoiceHolder(view)
        MethodTracer.o(38777)
        return trendingVoiceHolder
    }

    override fun create(view: View): DevViewHolder<*>? {
        MethodTracer.i(38780)
        val trendingVoiceHolder = createHolder(view)
        MethodTracer.o(38780)
        return trendingVoiceHolder
    }

    override fun layout() = R.layout.item_view_voice

    override fun isInstance(item: Any, position: Int): Boolean {
        MethodTracer.i(38778)
        // Type 3 matches whatever trendImages holds, unlike the type 4 providers, which also check
        // the image count.
        val isInstance = item is TrendInfo && item.type == 3
        MethodTracer.o(38778)
        return isInstance
    }

    override fun convert(context: Context, holder: DevViewHolder<*>, bean: ItemBean, position: Int) {
        MethodTracer.i(38781)
        // Both casts depend on this provider's own isInstance and create having handled this
        // position.
        bindData(context, holder as TrendingVoiceHolder, bean as TrendInfo, position)
        MethodTracer.o(38781)
    }

    fun bindData(context: Context, helper: TrendingVoiceHolder, data: TrendInfo, pos: Int) {
        MethodTracer.i(38779)

        MethodTracer.o(38779)
    }
}
