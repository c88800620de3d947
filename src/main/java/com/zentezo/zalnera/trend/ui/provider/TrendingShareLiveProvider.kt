/*
 * Binds TrendInfo items of type 11 to a share-live row that combines an expandable text block, a
 * TrendShareLiveItemView and a TrendShareLiveCardView. `create` passes the view through
 * `newHolder`, which requires a TrendShareLiveItemView, hands it to the constructor's delegate and
 * wraps it. `convert` casts the holder and bean and calls `bindView`. `bindView` looks up four
 * child views by id, so the layout must contain all of them. MethodTracer.i and MethodTracer.o
 * calls bracket each traced method with a shared id.
 */
package com.zentezo.zalnera.trend.ui.provider

import android.content.Context
import android.view.View
import android.widget.TextView
import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.zentezo.zalnera.trend.R
import com.zentezo.zalnera.trend.bean.TrendInfo
import com.zentezo.zalnera.trend.ui.view.BaseTrendItemView
import com.zentezo.zalnera.trend.ui.view.TrendShareLiveCardView
import com.zentezo.zalnera.trend.ui.view.TrendShareLiveItemView
import com.zentezo.zalnera.trend.utils.TrendViewHelper
import com.dorvinia.cylavik.common.base.views.multiadapter.BaseViewHolder
import com.dorvinia.cylavik.common.base.views.multiadapter.ItemBean
import com.dorvinia.cylavik.common.base.views.multiadapter.holder.DevViewHolder
import com.dorvinia.cylavik.common.base.views.multiadapter.provider.ItemProvider

class TrendingShareLiveProvider(private val viewCreateDelegate: (BaseTrendItemView) -> Unit) : ItemProvider<ItemBean, DevViewHolder<*>>() {

    /**
     * Unlike the music holder, it keeps no root accessor, so binding reaches children through
     * `getView` by id.
     */
    inner class TrendingShareLiveHolder(private val rootView: View) : DevViewHolder<TrendInfo>(rootView)

    override fun isInstance(item: Any, position: Int): Boolean {
        MethodTracer.i(38741)
        val result = if (item is TrendInfo) {
            // Only type 11 matches; any other type or class returns false.
            item.type == 11
        } else {
            false
        }
        MethodTracer.o(38741)
        return result
    }

    override fun layout(): Int {
        return viewType()
    }

    override fun viewType(): Int {
        return com.zentezo.zalnera.trend.R.layout.item_view_share_live_trend;
    }

    fun bindView(
        context: Context,
        helper: TrendingShareLiveHolder,
        data: TrendInfo,
        position: Int
    ) {
        MethodTracer.i(38742)
        val contentItemView =
            helper.getView<TrendShareLiveItemView>(R.id.trendShareLiveItemView)
        val tvTrendContent = helper.getView<TextView>(R.id.tvTrendContent)
        val tvExpand = helper.getView<TextView>(R.id.tvExpand)
        val trendShareLiveCardView =
            helper.getView<TrendShareLiveCardView>(R.id.shareLiveCardView)
        // Both TextViews are asserted non-null with !!, so a missing tvExpand or tvTrendContent
        // throws NullPointerException. A null content is passed as an empty string.
        TrendViewHelper.setTrendExpandableContentView(
            tvExpand!!,
            tvTrendContent!!,
            data.content ?: ""
        )
        contentItemView.setData(data, position)
        // The card is rendered from shareLiveTrendBean after the item view has received its data
        // and position.
        trendShareLiveCardView.renderView(data.shareLiveTrendBean)
        MethodTracer.o(38742)
    }

    fun newHolder(view: View): TrendingShareLiveHolder {
        MethodTracer.i(38740)
        val item = view as TrendShareLiveItemView
        viewCreateDelegate.invoke(item)
        val holder = TrendingShareLiveHolder(view)
        MethodTracer.o(38740)
        return holder
    }

    override fun convert(
        context: Context,
        holder: DevViewHolder<*>,
        bean: ItemBean,
        position: Int
    ) {
        MethodTracer.i(38744)
        bindView(
            context,
            holder as TrendingShareLiveHolder,
            bean as TrendInfo,
            position
        )
        MethodTracer.o(38744)
    }

    override fun create(view: View): DevViewHolder<*> {
        MethodTracer.i(38743)
        val holder = newHolder(view)
        MethodTracer.o(38743)
        return holder
    }
}
