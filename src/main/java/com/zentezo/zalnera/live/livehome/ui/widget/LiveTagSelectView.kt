/*
 * Shows a padded panel of tag chips in a RecyclerView, one chip per row, and passes each tap to a
 * single callback. The init block builds the RecyclerView, its grid layout, the spacing decoration
 * and the TagAdapter, then adds the RecyclerView as the only child. The adapter reads
 * selectedTagId while binding each row to choose the highlighted style. It reads callBack only
 * when a tap happens, so a callback set after binding still receives clicks.
 */
package com.zentezo.zalnera.live.livehome.ui.widget

import android.content.Context
import android.graphics.Rect
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.zentezo.component.tekiapm.cobra.click.CobraClickReport
import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.zentezo.zalnera.live.livehome.bean.ppHomeLiveTab
import com.dorvinia.cylavik.common.base.views.multiadapter.BaseQuickAdapter
import com.dorvinia.cylavik.common.base.views.multiadapter.BaseViewHolder
import com.dorvinia.cylavik.common.base.views.multiadapter.ItemBean
import com.dorvinia.cylavik.common.base.views.multiadapter.holder.LzViewHolder
import com.dorvinia.cylavik.livebusiness.R

import kotlin.math.roundToInt

class LiveTagSelectView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    FrameLayout(context, attrs, defStyleAttr) {

    private val recyclerView: RecyclerView
    private val tagAdapter: TagAdapter

    /**
     * Stays null until setCallBack is called; taps before that are still reported but reach no
     * handler.
     */
    private var callBack: ((View, ppHomeLiveTab) -> Unit)? = null

    /**
     * Compared with each tag's exId during binding to decide which chip is drawn as selected.
     */
    private var selectedTagId: String = ""

    init {
        setBackgroundResource(R.drawable.bg_live_tag_select)
        val density = context.resources.displayMetrics.density
        // Converts 10dp on every side to pixels; with density 2.75, 10 * 2.75 = 27.5, which rounds
        // to 28 px.
        setPadding(
            (density * 10).roundToInt(),
            (context.resources.displayMetrics.density * 10).roundToInt(),
            (context.resources.displayMetrics.density * 10).roundToInt(),
            (context.resources.displayMetrics.density * 10).roundToInt()
        )

        recyclerView = RecyclerView(context)
        tagAdapter = TagAdapter()

        val gridLayoutManager = GridLayoutManager(context, 3)
        // Every position spans all 3 columns, so the grid lays out one tag per row.
        gridLayoutManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
            override fun getSpanSize(position: Int): Int {
                return 3
            }
        }
        recyclerView.layoutManager = gridLayoutManager
        recyclerView.addItemDecoration(object : RecyclerView.ItemDecoration() {
            // Adds 6dp on each side of every item, so two stacked tags end up 12dp apart and the
            // outer ones sit 6dp inside the panel padding.
            override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
                MethodTracer.i(11611)
                super.getItemOffsets(outRect, view, parent, state)
                val itemDensity = context.resources.displayMetrics.density
                outRect.top = (itemDensity * 6).roundToInt()
                outRect.bottom = (context.resources.displayMetrics.density * 6).roundToInt()
                outRect.left = (context.resources.displayMetrics.density * 6).roundToInt()
                outRect.right = (context.resources.displayMetrics.density * 6).roundToInt()
                MethodTracer.o(11611)
            }
        })
        recyclerView.adapter = tagAdapter
        addView(recyclerView)
    }

    /**
     * Replaces any earlier callback, so only one listener is held at a time.
     */
    fun setCallBack(callback: (View, ppHomeLiveTab) -> Unit) {
        MethodTracer.i(11615)
        this.callBack = callback
        MethodTracer.o(11615)
    }

    private inner class TagAdapter : BaseQuickAdapter<ppHomeLiveTab, LzViewHolder<ItemBean>>(R.layout.item_live_tag) {

        override fun convert(helper: LzViewHolder<ItemBean>, item: ppHomeLiveTab) {
            MethodTracer.i(11612)
            // A selected tag gets white text on the selected background; every other tag gets the
            // plain background with black_70 text.
            if (selectedTagId == item.exId) {
                helper.setTextColor(R.id.tv_tag, resources.getColor(R.color.white))
                helper.setBackgroundRes(R.id.tv_tag, R.drawable.bg_live_tag_selected)
            } else {
                helper.setBackgroundRes(R.id.tv_tag, R.drawable.bg_live_tag)
                helper.setTextColor(R.id.tv_tag, resources.getColor(R.color.black_70))
            }
            helper.setText(R.id.tv_tag, item.tabName)
            // The listener is set again on each bind so it captures the item now shown by this
            // recycled holder; startTrace and reportSafely wrap the callback, so the click is
            // reported even when callBack is null.
            helper.itemView.setOnClickListener {
                MethodTracer.i(11613)
                CobraClickReport.startTrace(it)
                callBack?.invoke(it, item)
                CobraClickReport.reportSafely(0)
                MethodTracer.o(11613)
            }
            MethodTracer.o(11612)
        }
    }
}
