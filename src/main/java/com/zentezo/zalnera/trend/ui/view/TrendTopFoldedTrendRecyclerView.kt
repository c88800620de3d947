/*
 * Lists the sub-trends of one top folded trend and collapses them to the first entry while the
 * trend is folded. setData keeps the parent bean and pushes its list through submitData.
 * submitData remembers the full list in mDataList but gives the adapter either one item or all of
 * them. When the item provider reports a fold toggle, the new state is written back to the parent
 * bean and the remembered list is resubmitted, so unfolding restores the entries that were hidden.
 */
package com.zentezo.zalnera.trend.ui.view

import android.content.Context
import android.util.AttributeSet
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.zentezo.zalnera.trend.bean.SubTopFoldTrendBean
import com.zentezo.zalnera.trend.bean.TopFoldTrendBean
import com.zentezo.zalnera.trend.ui.provider.TrendTopFoldedTrendProvider
import com.dorvinia.cylavik.common.base.views.multiadapter.LzMultipleItemAdapter
import com.dorvinia.cylavik.common.base.views.multiadapter.provider.ItemProvider

class TrendTopFoldedTrendRecyclerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : RecyclerView(context, attrs, defStyleAttr) {
    /**
     * The list is created on first access through this delegate, and all mDataList reads and
     * writes go through it.
     */
    private val dataListDelegate = lazy {
        mutableListOf<SubTopFoldTrendBean>()
    }
    private val mDataList: MutableList<SubTopFoldTrendBean> by dataListDelegate
    /**
     * Built in initView with a single TrendTopFoldedTrendProvider, which renders every row.
     */
    private var adapter: LzMultipleItemAdapter<SubTopFoldTrendBean>? = null
    /**
     * Held so that fold toggles from the provider update this bean's folded flag, which setData
     * reads if the same bean is bound again.
     */
    private var foldedTrend: TopFoldTrendBean? = null

    init {
        initView()
    }


    private fun initView() {
        MethodTracer.i(39386)
        val providers =
            arrayOf<ItemProvider<*, *>>(TrendTopFoldedTrendProvider().apply {
                setFoldListener {
                    MethodTracer.i(39382)
                    MethodTracer.i(39381)
                    // If no bean has been set yet, the flag update is skipped but the list is
                    // still resubmitted.
                    foldedTrend?.folded = it
                    submitData(mDataList, it)
                    MethodTracer.o(39381)
                    MethodTracer.o(39382)
                }
            })
        adapter = LzMultipleItemAdapter<SubTopFoldTrendBean>(this, *providers)
        setAdapter(adapter)
        this.layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        MethodTracer.o(39386)
    }

    private fun submitData(data: List<SubTopFoldTrendBean>, folded: Boolean) {
        MethodTracer.i(39388)
        // copied first, since data may be mDataList itself, which is cleared below
        val newList = mutableListOf<SubTopFoldTrendBean>().apply {
            addAll(data)
        }
        if (data.isNullOrEmpty()) {
            adapter?.setNewData(emptyList())
        } else {
            // Example: three sub-trends with folded true give the adapter a one-item list holding
            // the first one, while mDataList below still keeps all three for a later unfold.
            if (folded) {
                adapter?.setNewData(mutableListOf(newList.first()))
            } else {
                adapter?.setNewData(newList)
            }
        }
        // mDataList is replaced with the copy, so after each submit it holds the full list, never
        // the folded view.
        mDataList.clear()
        mDataList.addAll(newList)
        MethodTracer.o(39388)
    }


    fun setData(data: TopFoldTrendBean) {
        MethodTracer.i(39387)
        this.foldedTrend = data
        // The bean's own folded flag decides how the list is first rendered.
        submitData(data.subTrendList, data.folded)
        MethodTracer.o(39387)
    }

}
