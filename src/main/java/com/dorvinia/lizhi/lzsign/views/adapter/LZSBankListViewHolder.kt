/*
 * Row holder for a bank list. bind writes the BankCode's bankName into the row, reusing the held
 * binding when RecyclerView recycles the row.
 */
package com.dorvinia.lizhi.lzsign.views.adapter

import androidx.recyclerview.widget.RecyclerView
import com.dorvinia.lizhi.lzsign.databinding.ItemviewLzsBankListBinding
import com.dorvinia.lizhi.lzsign.network.model.BankCode

/**
 * 银行列表的一行：显示银行名
 */
class LZSBankListViewHolder(private val binding: ItemviewLzsBankListBinding) :
    RecyclerView.ViewHolder(binding.root) {

    fun bind(bankCode: BankCode) {
        binding.bankName.text = bankCode.bankName
    }
}
