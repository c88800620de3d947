/*
 * Lists live tabs in a RecyclerView inside a padded FrameLayout and highlights the tab whose exId
 * equals the stored selection. setData records the selection and then gives the adapter a fresh
 * list, so each item is bound against the new id. Tapping an item passes the item view and its tab
 * to the callback set by setCallBack. The view never changes the selection itself; the owner must
 * call setData again to move the highlight.
 */
package com.zentezo.zalnera.livebusiness.kotlin.livehome.view

import android.content.Context
import android.graphics.Rect
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.zentezo.component.tekiapm.cobra.click.CobraClickReport
import com.dorvinia.cylavik.common.base.views.multiadapter.BaseQuickAdapter
import com.dorvinia.cylavik.common.base.views.multiadapter.holder.LzViewHolder
import com.dorvinia.cylavik.livebusiness.R
import com.zentezo.zalnera.live.livehome.bean.ppHomeLiveTab
import kotlin.math.roundToInt

class LiveTagSelectView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {


    init {
        // Padding is 10 dp on every side.
        setBackgroundResource(R.drawable.bg_live_tag_select)
        setPadding(
            (10 * context.resources.displayMetrics.density).roundToInt(),
            (10 * context.resources.displayMetrics.density).roundToInt(),
            (10 * context.resources.displayMetrics.density).roundToInt(),
            (10 * context.resources.displayMetrics.density).roundToInt()
        )
    }

    /**
     * Property initializers and init blocks run top to bottom, so these fields are already set
     * when the second init block uses them.
     */
    private val recyclerView: RecyclerView = RecyclerView(context)
    private val adapter = TagAdapter()
    private var callback: ((View, ppHomeLiveTab) -> Unit)? = null

    /**
     * Compared with each item's exId at bind time; if no tab matches, every tab is drawn
     * unselected.
     */
    private var selectedExId: String = ""

    fun setCallBack(callback: ((View, ppHomeLiveTab) -> Unit)) {
        this.callback = callback
    }

    /**
     * The id is stored before setNewData so the rebind uses it. toMutableList always creates a new
     * list, so later changes to the caller's list do not reach the adapter.
     */
    fun setData(tags: List<ppHomeLiveTab>, selectedExId: String) {
        this.selectedExId = selectedExId
        adapter.setNewData(tags.toMutableList())
    }

    init {
        // Each item spans all 3 of the 3 columns, so the grid shows one tab per row.
        recyclerView.layoutManager = GridLayoutManager(context, 3).apply {
            spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                override fun getSpanSize(position: Int): Int {
                    return 3
                }
            }
        }
        recyclerView.addItemDecoration(object : RecyclerView.ItemDecoration() {
            override fun getItemOffsets(
                outRect: Rect,
                view: View,
                parent: RecyclerView,
                state: RecyclerView.State
            ) {
                super.getItemOffsets(outRect, view, parent, state)
                // Each side gets 6 dp, so two neighbouring items end up 12 dp apart.
                outRect.top = (6 * context.resources.displayMetrics.density).roundToInt()
                outRect.bottom = (6 * context.resources.displayMetrics.density).roundToInt()
                outRect.left = (6 * context.resources.displayMetrics.density).roundToInt()
                outRect.right = (6 * context.resources.displayMetrics.density).roundToInt()
            }
        })
        recyclerView.adapter = adapter
        addView(recyclerView)
    }


    private inner class TagAdapter : BaseQuickAdapter<ppHomeLiveTab, LzViewHolder<ppHomeLiveTab>>(R.layout.item_live_tag) {
        override fun convert(helper: LzViewHolder<ppHomeLiveTab>, item: ppHomeLiveTab) {
            // The selected tab gets white text on the selected background; every other tab gets
            // the plain background and black_70 text.
            if (selectedExId == item.exId) {
                helper.setTextColor(R.id.tv_tag, resources.getColor(R.color.white))
                helper.setBackgroundRes(R.id.tv_tag, R.drawable.bg_live_tag_selected)
            } else {
                helper.setBackgroundRes(R.id.tv_tag, R.drawable.bg_live_tag)
                helper.setTextColor(R.id.tv_tag, resources.getColor(R.color.black_70))
            }
            helper.setText(R.id.tv_tag, item.tabName)
            // The listener is set again on every bind and captures the current item, so a recycled
            // view reports the tab it now shows.
            helper.itemView.setOnClickListener { CobraClickReport.startTrace(it);callback?.invoke(
                    it,
                    item
                );CobraClickReport.reportSafely(0) }
        }
    }

}
