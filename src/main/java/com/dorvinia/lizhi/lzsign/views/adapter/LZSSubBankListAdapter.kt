/*
 * Lists SubbankInfo entries in a RecyclerView and sends the tapped entry to an
 * OnSubBankItemClickListener. It reuses the ItemviewLzsBankListBinding row layout of the bank
 * list. onCreateViewHolder inflates that layout and wraps it in a holder. onBindViewHolder fills
 * the holder and sets the tap handler. getItemCount returns the current size of the constructor's
 * list.
 */
package com.dorvinia.lizhi.lzsign.views.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.zentezo.component.tekiapm.cobra.click.CobraClickReport
import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.dorvinia.lizhi.lzsign.bean.SubbankInfo
import com.dorvinia.lizhi.lzsign.databinding.ItemviewLzsBankListBinding
import java.util.ArrayList

class LZSSubBankListAdapter(private val bankList: ArrayList<SubbankInfo>) : RecyclerView.Adapter<LZSSubBankListViewHolder>() {
    /**
     * Null until setOnItemClickListener is called. Each tap checks it at that moment, so taps
     * before registration do nothing.
     */
    private var onItemClickListener: OnSubBankItemClickListener? = null
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): LZSSubBankListViewHolder {
        MethodTracer.i(68102)
        // Passing false leaves attaching the row to RecyclerView, while parent still supplies the
        // layout params.
        val binding: ItemviewLzsBankListBinding = ItemviewLzsBankListBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        val viewHolder = LZSSubBankListViewHolder(binding)
        MethodTracer.o(68102)
        return viewHolder
    }

    override fun onBindViewHolder(viewHolder: LZSSubBankListViewHolder, position: Int) {
        MethodTracer.i(68104)
        // Binding the same recycled holder again overwrites its previous content.
        viewHolder.bind(bankList[position])
        // Replacing the listener on every bind keeps a recycled row from reporting the entry it
        // showed before. The captured position indexes bankList when the tap happens.
        viewHolder.itemView.setOnClickListener { view: View ->
            MethodTracer.i(68106)
            CobraClickReport.startTrace(view)
            onItemClickListener?.onItemClick(bankList[position])
            CobraClickReport.reportSafely(0)
            MethodTracer.o(68106)
        }
        MethodTracer.o(68104)
    }

    override fun getItemCount(): Int {
        MethodTracer.i(68103)
        MethodTracer.o(68103)
        return bankList.size
    }

    fun setOnItemClickListener(listener: OnSubBankItemClickListener) {
        MethodTracer.i(68105)
        this.onItemClickListener = listener
        MethodTracer.o(68105)
    }
}
