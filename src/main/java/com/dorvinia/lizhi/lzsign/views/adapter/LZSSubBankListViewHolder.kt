/*
 * Row holder for a sub-bank list on the bank-list row layout. bind writes the SubbankInfo's
 * bankName into the same bankName text view.
 */
package com.dorvinia.lizhi.lzsign.views.adapter

import androidx.recyclerview.widget.RecyclerView
import com.dorvinia.lizhi.lzsign.bean.SubbankInfo
import com.dorvinia.lizhi.lzsign.databinding.ItemviewLzsBankListBinding

/**
 * 支行列表的一行：沿用银行列表的行布局，显示支行名
 */
class LZSSubBankListViewHolder(private val binding: ItemviewLzsBankListBinding) :
    RecyclerView.ViewHolder(binding.root) {

    fun bind(subbankInfo: SubbankInfo) {
        binding.bankName.text = subbankInfo.bankName
    }
}
