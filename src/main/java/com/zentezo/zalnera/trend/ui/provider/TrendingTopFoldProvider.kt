/*
 * Shows a TopFoldTrendBean as one row holding a TrendTopFoldedTrendRecyclerView. Unlike the other
 * trend providers, it takes no view-creation delegate and claims every TopFoldTrendBean whatever
 * its fields. `create` builds a TrendingTopFoldHolder around the view. `convert` casts the holder
 * and bean back and passes them to `bindView`, which finds the list by id and hands it the whole
 * bean. Traced methods pair MethodTracer.i and MethodTracer.o with one id.
 */
package com.zentezo.zalnera.trend.ui.provider

import android.content.Context
import android.view.View
import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.zentezo.zalnera.trend.R
import com.zentezo.zalnera.trend.bean.TopFoldTrendBean
import com.zentezo.zalnera.trend.ui.view.TrendTopFoldedTrendRecyclerView
import com.dorvinia.cylavik.common.base.views.multiadapter.BaseViewHolder
import com.dorvinia.cylavik.common.base.views.multiadapter.ItemBean
import com.dorvinia.cylavik.common.base.views.multiadapter.holder.DevViewHolder
import com.dorvinia.cylavik.common.base.views.multiadapter.provider.ItemProvider

/**
 * 动态多item

 */
class TrendingTopFoldProvider : ItemProvider<ItemBean, DevViewHolder<*>>() {

    /**
     * Exposes its root view so `bindView` can search it with `findViewById`.
     */
    inner class TrendingTopFoldHolder (private val rootView: View) : DevViewHolder<TopFoldTrendBean>(rootView) {
        fun getRootView() : View{
            return rootView
        }
    }

    override fun isInstance(item: Any, position: Int): Boolean {
        MethodTracer.i(38751)
        // Any TopFoldTrendBean matches, with no check on its contents; every other object returns
        // false.
        val result = if (item is TopFoldTrendBean) {
            true;
        }
        else {
            false
        }
        MethodTracer.o(38751)
        return result

    }

    override fun layout(): Int {
        return viewType()
    }

    override fun viewType(): Int {
        return com.zentezo.zalnera.trend.R.layout.trend_item_top_fold_view;
    }

    fun bindView(context: Context, helper: TrendingTopFoldHolder, data: TopFoldTrendBean, position: Int) {
        MethodTracer.i(38752)
        helper.getRootView().let {
            // The layout must contain rvFoldTrendList, and the list receives the whole bean rather
            // than a single entry.
            it.findViewById<TrendTopFoldedTrendRecyclerView>(R.id.rvFoldTrendList).setData(data);
        }
        MethodTracer.o(38752)
    }

    fun newHolder(view: View) : TrendingTopFoldHolder{
        MethodTracer.i(38750)
        val holder = TrendingTopFoldHolder(view);
        MethodTracer.o(38750)
        return holder
    }

    override fun convert(context: Context, holder: DevViewHolder<*>, bean: ItemBean, position: Int) {
        MethodTracer.i(38754)
        bindView(context,holder as TrendingTopFoldHolder,bean as TopFoldTrendBean,position)
        MethodTracer.o(38754)
    }

    override fun create(view: View) : DevViewHolder<*> {
        MethodTracer.i(38753)
        val holder = newHolder(view)
        MethodTracer.o(38753)
        return holder
    }
}
