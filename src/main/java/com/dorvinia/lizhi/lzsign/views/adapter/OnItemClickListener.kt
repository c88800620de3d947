/*
 * Callback that receives the BankCode of a tapped bank-list row.
 */
package com.dorvinia.lizhi.lzsign.views.adapter

import com.dorvinia.lizhi.lzsign.network.model.BankCode

/**
 * 银行列表的点击回调
 */
interface OnItemClickListener {
    fun onItemClick(bankCode: BankCode)
}
