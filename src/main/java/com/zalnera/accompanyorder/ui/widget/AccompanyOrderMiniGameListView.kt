/*
 * Lists an order's sub-skills in a three-column grid where at most one item stays selected. The
 * adapter is built once during init and kept in a field. Its click callback walks the adapter's
 * own data to move the selection and refreshes only the rows that change. setSubSkills hides the
 * whole view for a null or empty list and otherwise swaps in the new data.
 */
package com.zalnera.accompanyorder.ui.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.GridLayoutManager
import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.zalnera.accompanyorder.bean.AccompanyOrderSubSkill
import com.zalnera.accompanyorder.databinding.AccompanyOrderViewMiniGameListBinding
import com.zalnera.accompanyorder.provider.AccompanyOrderMiniGameProvider
import com.zalnera.base.ext.dp
import com.zalnera.base.ext.quickVisible
import com.dorvinia.cylavik.common.base.views.multiadapter.LzMultipleItemAdapter
import com.dorvinia.cylavik.common.base.views.multiadapter.decoration.GridInnerSpaceItemDecoration

class AccompanyOrderMiniGameListView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : ConstraintLayout(context, attrs) {

    companion object

    /**
     * Assigned in initView so the click callback can read and notify the same adapter the
     * RecyclerView uses.
     */
    private var adapter: LzMultipleItemAdapter<AccompanyOrderSubSkill>? = null
    private val mBinding: AccompanyOrderViewMiniGameListBinding by lazy {
        AccompanyOrderViewMiniGameListBinding.inflate(LayoutInflater.from(context), this)
    }

    init {
        initView()
    }

    private fun initView() {
        MethodTracer.i(41934)
        mBinding.rvMiniGame.run {
            layoutManager = GridLayoutManager(context, 3)
            addItemDecoration(GridInnerSpaceItemDecoration(12f.dp, 12f.dp))
            // With no item animator, notifyItemChanged redraws rows without a change animation.
            itemAnimator = null
            adapter = LzMultipleItemAdapter<AccompanyOrderSubSkill>(this, AccompanyOrderMiniGameProvider { position ->
                MethodTracer.i(41929)
                // Empty if the field is not yet assigned.
                val list = this@AccompanyOrderMiniGameListView.adapter?.data ?: mutableListOf()
                // Example: three items with item 0 selected, tap item 2. Item 0 is cleared, item 2
                // is set, and item 1 is untouched. Tapping the already selected item just sets and
                // refreshes it again.
                list.forEachIndexed { index, data ->
                    if (data.isSelected && position != index) {
                        data.isSelected = false
                        this@AccompanyOrderMiniGameListView.adapter?.notifyItemChanged(index)
                    } else if (position == index) {
                        data.isSelected = true
                        this@AccompanyOrderMiniGameListView.adapter?.notifyItemChanged(index)
                    }
                }
                MethodTracer.o(41929)
            }).also {
                // Inside run, the bare adapter assignment sets the RecyclerView's adapter; this
                // line also stores it in the view's field.
                this@AccompanyOrderMiniGameListView.adapter = it
            }
        }
        MethodTracer.o(41934)
    }

    fun setSubSkills(subSkills: List<AccompanyOrderSubSkill>?) {
        MethodTracer.i(41935)
        quickVisible(!subSkills.isNullOrEmpty())
        // A null list returns early and keeps the previous data. An empty list still replaces the
        // data while the view stays hidden.
        if (subSkills == null) {
            MethodTracer.o(41935)
            return
        }
        adapter?.setNewData(subSkills)
        MethodTracer.o(41935)
    }
}
