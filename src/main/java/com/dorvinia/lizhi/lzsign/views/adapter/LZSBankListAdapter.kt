/*
 * Shows a list of BankCode entries in a RecyclerView, one row per element, and passes row taps to
 * a single listener set from outside. onCreateViewHolder inflates an ItemviewLzsBankListBinding
 * row and wraps it in a holder. onBindViewHolder fills the holder and attaches a tap handler.
 * getItemCount reads the size of the list given to the constructor. Taps that arrive before a
 * listener is set are dropped.
 */
package com.dorvinia.lizhi.lzsign.views.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.zentezo.component.tekiapm.cobra.click.CobraClickReport
import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.dorvinia.lizhi.lzsign.databinding.ItemviewLzsBankListBinding
import com.dorvinia.lizhi.lzsign.network.model.BankCode
import java.util.ArrayList

/**
 * The list is kept by reference, not copied, so the row count and the bound entries follow
 * whatever the caller's list holds when RecyclerView next asks.
 */
class LZSBankListAdapter(private val bankList: ArrayList<BankCode>) : RecyclerView.Adapter<LZSBankListViewHolder>() {
    /**
     * Stays null until setOnItemClickListener runs. The tap handler reads it on each tap, not at
     * bind time, so a listener set after binding still receives taps.
     */
    private var onItemClickListener: OnItemClickListener? = null
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): LZSBankListViewHolder {
        MethodTracer.i(67658)
        // RecyclerView adds the row to parent itself, so the inflater gets parent only for layout
        // params and must not attach the row.
        val binding: ItemviewLzsBankListBinding = ItemviewLzsBankListBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        val viewHolder = LZSBankListViewHolder(binding)
        MethodTracer.o(67658)
        return viewHolder
    }

    override fun onBindViewHolder(viewHolder: LZSBankListViewHolder, position: Int) {
        MethodTracer.i(67660)
        viewHolder.bind(bankList[position])
        // Holders are recycled, so each bind replaces the row's earlier handler. The lambda
        // captures this bind's position: a row bound at position 3 reports bankList[3].
        viewHolder.itemView.setOnClickListener { view: View ->
            MethodTracer.i(67662)
            CobraClickReport.startTrace(view)
            onItemClickListener?.onItemClick(bankList[position])
            CobraClickReport.reportSafely(0)
            MethodTracer.o(67662)
        }
        MethodTracer.o(67660)
    }

    override fun getItemCount(): Int {
        MethodTracer.i(67659)
        MethodTracer.o(67659)
        return bankList.size
    }

    fun setOnItemClickListener(listener: OnItemClickListener) {
        MethodTracer.i(67661)
        this.onItemClickListener = listener
        MethodTracer.o(67661)
    }
}
