/*
 * Shows a vertical, single-choice list of payment options with optional balance texts above it.
 * setData builds the adapter on its first call, decides which option starts selected, then
 * replaces the list contents. A click clears every selected row, marks the clicked one and reports
 * it through the listener from setSelectedListener. setBalance fills the balance text and shows
 * both balance views, while setBalanceVisible shows or hides them together.
 */
package com.zalnera.accompanyorder.ui.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.zalnera.accompanyorder.R
import com.zalnera.accompanyorder.bean.AccompanyOrderPayBean
import com.zalnera.accompanyorder.databinding.AccompanyOrderPayViewBinding
import com.zalnera.accompanyorder.provider.AccompanyOrderPayTypeProvider
import com.zalnera.base.ext.color
import com.zalnera.base.ext.dp
import com.zalnera.base.ext.isNull
import com.zalnera.base.ext.setGone
import com.zalnera.base.ext.setVisible
import com.dorvinia.cylavik.common.base.utils.PPResUtil
import com.dorvinia.cylavik.common.base.views.multiadapter.ItemBean
import com.dorvinia.cylavik.common.base.views.multiadapter.LzMultipleItemAdapter
import com.dorvinia.cylavik.common.base.views.multiadapter.provider.ItemProvider

class AccompanyOrderPayView @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attributeSet, defStyleAttr) {

    /**
     * Inflating with this view as root attaches the layout's children directly, and the binding
     * wraps the returned view.
     */
    private val binding: AccompanyOrderPayViewBinding = AccompanyOrderPayViewBinding.bind(LayoutInflater.from(context).inflate(R.layout.accompany_order_pay_view,this))
    /**
     * Stays null until the first setData call, when setupRecyclerView creates it, so this null
     * check is how the list is set up only once.
     */
    private var adapter: LzMultipleItemAdapter<AccompanyOrderPayBean>? = null
    private var selectionListener: ((AccompanyOrderPayBean) -> Unit)? = null

    private fun setupRecyclerView() {
        MethodTracer.i(41936)
        adapter = LzMultipleItemAdapter<AccompanyOrderPayBean>(binding.payTypeList, AccompanyOrderPayTypeProvider().apply {
            setItemClickListener(object : ItemProvider.OnItemClickListener<ItemBean> {
                override fun onClick(context: Context, view: View, item: ItemBean, position: Int) {
                    MethodTracer.i(41943)
                    val data = item as AccompanyOrderPayBean
                    // Every selected row, not just one, is cleared and redrawn before the clicked
                    // row is marked. This keeps a single selection even if the data arrived with
                    // several rows flagged.
                    this@AccompanyOrderPayView.adapter?.data?.forEachIndexed { index, accompanyOrderPayBean ->
                        if (accompanyOrderPayBean.selected) {
                            accompanyOrderPayBean.selected = false
                            this@AccompanyOrderPayView.adapter?.notifyItemChanged(index)
                        }
                    }
                    // A click on the row that is already selected clears it in the loop above and
                    // marks it again here, so the listener still fires.
                    data.selected = true
                    this@AccompanyOrderPayView.adapter?.notifyItemChanged(position)
                    selectionListener?.invoke(data)
                    MethodTracer.o(41943)
                }
            })
        }).apply {
            binding.payTypeList.adapter = this
            binding.payTypeList.layoutManager = LinearLayoutManager(binding.payTypeList.context, RecyclerView.VERTICAL, false)
            // Draws a 1dp line between rows, inset 16dp from both sides of the list.
            binding.payTypeList.addItemDecoration(AccompanyPayTypeDividerItemDecoration(1.dp, R.color.nb_black_3.color, 16.dp))
        }
        MethodTracer.o(41936)
    }

    /**
     * Reads the adapter's current data, so it must run before that data is cleared. If the old
     * selection's payType appears in the new list, every matching item is selected and reported,
     * and the first item is not touched. Otherwise the first new item is selected. For example, if
     * the old list had WeChat selected and the new list is [Alipay, WeChat], WeChat stays
     * selected. An empty list selects nothing and never calls the listener.
     */
    private fun setSelected(datas: List<AccompanyOrderPayBean>) {
        MethodTracer.i(41941)
        adapter?.data?.firstOrNull { it.selected }?.let { selected ->
            var matched = false
            datas.forEach {
                if (it.payType == selected.payType) {
                    it.selected = true
                    matched = true
                    selectionListener?.invoke(it)
                }
            }
            if (matched) {
                MethodTracer.o(41941)
                return
            }
        }
        if (datas.isNotEmpty()) {
            datas.first().let {
                it.selected = true
                selectionListener?.invoke(it)
            }
        }
        MethodTracer.o(41941)
    }

    fun setSelectedListener(selected: ((AccompanyOrderPayBean) -> Unit)?) {
        selectionListener = selected
    }

    fun setBalanceVisible(showBalance: Boolean) {
        MethodTracer.i(41939)
        if (showBalance) {
            binding.balanceText.setVisible()
            binding.balanceDescText.setVisible()
            MethodTracer.o(41939)
            return
        }
        binding.balanceText.setGone()
        binding.balanceDescText.setGone()
        MethodTracer.o(41939)
    }

    fun setBalance(coin: Int) {
        MethodTracer.i(41938)
        setBalanceVisible(true)
        // The coin count is formatted into the string resource, and the call above means the
        // balance views are always visible afterwards.
        binding.balanceText.text = PPResUtil.getString4(R.string.accompany_order_after_service_balance,coin.toString())
        MethodTracer.o(41938)
    }

    fun setData(datas: List<AccompanyOrderPayBean>) {
        MethodTracer.i(41937)
        if (adapter.isNull()) {
            setupRecyclerView()
        }
        // Must come before the clear below, because the previous selection is looked up in the
        // adapter's old data.
        setSelected(datas)
        adapter?.run {
            data.clear()
            addData(datas)
        }
        MethodTracer.o(41937)
    }
}
