/*
 * Binds TrendInfo items of type 10 to a TrendMusicItemView row in a multi-type list. `create` goes
 * through `newHolder`, which hands the view to the constructor's delegate and wraps it in a
 * TrendingMusicHolder. `convert` casts the holder and bean back without checks and forwards them
 * to `bindView`, which pushes the data and position into the root view. Each traced method calls
 * MethodTracer.i and MethodTracer.o with the same id around its body.
 */
package com.zentezo.zalnera.trend.ui.provider

import android.content.Context
import android.view.View
import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.zentezo.zalnera.trend.R
import com.zentezo.zalnera.trend.bean.TrendInfo
import com.zentezo.zalnera.trend.ui.view.BaseTrendItemView
import com.zentezo.zalnera.trend.ui.view.TrendMusicItemView
import com.dorvinia.cylavik.common.base.views.multiadapter.BaseViewHolder
import com.dorvinia.cylavik.common.base.views.multiadapter.ItemBean
import com.dorvinia.cylavik.common.base.views.multiadapter.holder.DevViewHolder
import com.dorvinia.cylavik.common.base.views.multiadapter.provider.ItemProvider

/**
 * 动态多item

 */
class TrendingMusicProvider(private val viewCreateDelegate: (BaseTrendItemView) -> Unit) : ItemProvider<ItemBean, DevViewHolder<*>>() {

    /**
     * Keeps the root view so `bindView` can reach the TrendMusicItemView directly, without a
     * lookup by id.
     */
    inner class TrendingMusicHolder (private val rootView: View) : DevViewHolder<TrendInfo>(rootView) {
        fun getRootView() : View{
            return rootView
        }
    }

    override fun isInstance(item: Any, position: Int): Boolean {
        MethodTracer.i(38730)
        // A TrendInfo with type 10 yields true; one with type 11, or any other object, yields
        // false.
        val result = if (item is TrendInfo) {
            item.type == 10
        }
        else {
            false
        }
        MethodTracer.o(38730)
        return result

    }

    override fun layout(): Int {
        return viewType()
    }

    override fun viewType(): Int {
        return R.layout.item_view_music_trend;
    }

    fun bindView(context: Context, helper: TrendingMusicHolder, data: TrendInfo, position: Int) {
        MethodTracer.i(38731)
        helper.getRootView().let {
            (it as TrendMusicItemView).setData(data,position);
        }
        MethodTracer.o(38731)
    }

    fun newHolder(view: View) : TrendingMusicHolder{
        MethodTracer.i(38732)
        // The cast throws ClassCastException if the passed view is not a TrendMusicItemView,
        // before the delegate runs or a holder exists.
        val item = view as TrendMusicItemView
        viewCreateDelegate.invoke(item)
        val holder = TrendingMusicHolder(view);
        MethodTracer.o(38732)
        return holder
    }

    override fun convert(context: Context, holder: DevViewHolder<*>, bean: ItemBean, position: Int) {
        MethodTracer.i(38733)
        bindView(context,holder as TrendingMusicHolder,bean as TrendInfo,position)
        MethodTracer.o(38733)
    }

    override fun create(view: View) : DevViewHolder<*> {
        MethodTracer.i(38734)
        val holder = newHolder(view)
        MethodTracer.o(38734)
        return holder
    }
}
