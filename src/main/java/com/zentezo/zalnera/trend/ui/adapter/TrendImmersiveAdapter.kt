/*
 * Feeds a full-screen trend list whose rows are custom item views, chosen by TrendInfo.type.
 * setTrendInfos and appendTrendInfos copy only TrendInfo entries into trendInfos, so the casts in
 * getItemViewType and onBindViewHolder hold. Binding passes each item and its position to the
 * view's bindData.
 */
package com.zentezo.zalnera.trend.ui.adapter

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.zentezo.zalnera.trend.bean.TrendInfo
import com.zentezo.zalnera.trend.ui.adapter.holder.BaseImmersiveTrendItemView
import com.zentezo.zalnera.trend.ui.adapter.holder.TrendImmersiveMusicView
import com.zentezo.zalnera.trend.ui.adapter.holder.TrendImmersivePicAndVoiceView
import com.zentezo.zalnera.trend.ui.adapter.holder.TrendImmersiveUnSupportView
import com.zentezo.zalnera.trend.ui.adapter.holder.TrendImmersiveVideoView
import com.dorvinia.cylavik.common.base.views.multiadapter.ItemBean

class TrendImmersiveAdapter : RecyclerView.Adapter<TrendImmersiveAdapter.VH>() {

    private val trendInfos = mutableListOf<ItemBean>()

    /**
     * Replaces the whole list and redraws every row; any item that is not a TrendInfo is dropped.
     */
    fun setTrendInfos(trendInfoList : List<ItemBean>) {
        MethodTracer.i(37731)
        trendInfos.clear()
        trendInfoList.forEach {
            if (it is TrendInfo) {
                trendInfos.add(it)
            }
        }
        notifyDataSetChanged()
        MethodTracer.o(37731)
    }

    fun appendTrendInfos(trendInfoList : List<ItemBean>) {
        MethodTracer.i(37733)
        // Start index of the inserted range, read before anything is added.
        val itemCount = trendInfos.size
        trendInfoList.forEach {
            if (it is TrendInfo) {
                trendInfos.add(it)
            }
        }
        // The range count is the number of items actually added, so skipped non-TrendInfo
        // items are not counted.
        notifyItemRangeInserted(itemCount, trendInfos.size - itemCount)
        MethodTracer.o(37733)
    }

    fun getTrendInfo(position: Int): TrendInfo? {
        MethodTracer.i(37735)
        // getOrNull returns null for an out-of-range position instead of throwing.
        val trendInfo = trendInfos.getOrNull(position) as TrendInfo?
        MethodTracer.o(37735)
        return trendInfo
    }

    fun getData(): List<ItemBean> {
        // Returns the backing list itself, so later set or append calls show through to any caller
        // holding it.
        return trendInfos
    }

    override fun getItemCount(): Int {
        MethodTracer.i(37730)
        val size = trendInfos.size
        MethodTracer.o(37730)
        return size
    }

    override fun getItemViewType(position: Int): Int {
        MethodTracer.i(37727)
        val itemViewType = (trendInfos[position] as TrendInfo).type
        MethodTracer.o(37727)
        return itemViewType
    }

    /**
     * The custom item view is the row itself, so no layout inflation happens here.
     */
    inner class VH(view: BaseImmersiveTrendItemView) :
        RecyclerView.ViewHolder(view) {
        val trendView: BaseImmersiveTrendItemView = view
    }

    override fun onBindViewHolder(holder: VH, position: Int) {
        MethodTracer.i(37729)
        val trendInfo = trendInfos[position] as TrendInfo
        holder.trendView.bindData(trendInfo, position)
        MethodTracer.o(37729)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VH {
        MethodTracer.i(37728)
        // Types 4, 5 and 10 each get their own view class; every other type falls back to the
        // unsupported view.
        val immersiveViewHolder = when (viewType) {
            4 -> {
                TrendImmersivePicAndVoiceView(parent.context)
            }

            5 -> {
                TrendImmersiveVideoView(parent.context)
            }

            10 -> {
                TrendImmersiveMusicView(parent.context)
            }

            else -> {
                TrendImmersiveUnSupportView(parent.context)
            }
        }
        val vh = VH(immersiveViewHolder)
        MethodTracer.o(37728)
        return vh
    }
}
