package com.dorvinia.lizhi.lzsign.utils

import com.dorvinia.lizhi.lzsign.network.model.BankCode
import com.dorvinia.lizhi.lzsign.views.adapter.OnItemClickListener

/**
 * Closes the popup before forwarding, so the wrapped listener runs with the popup already
 * dismissed.
 */
class BankListItemClickListener(private val listener: OnItemClickListener) : OnItemClickListener {
    override fun onItemClick(bankCode: BankCode) {
        LZSDiaLogUtils.dismissPopup()
        listener.onItemClick(bankCode)
    }
}
