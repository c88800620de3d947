/*
 * Dismisses the popup through LZSDiaLogUtils and then hands the chosen SubbankInfo to the wrapped
 * listener, so the wrapped listener always runs after the dismissal.
 */
package com.dorvinia.lizhi.lzsign.utils

import com.dorvinia.lizhi.lzsign.bean.SubbankInfo
import com.dorvinia.lizhi.lzsign.views.adapter.OnSubBankItemClickListener

class SubBankListItemClickListener(private val listener: OnSubBankItemClickListener) : OnSubBankItemClickListener {
    override fun onItemClick(subBank: SubbankInfo) {
        LZSDiaLogUtils.dismissPopup()
        listener.onItemClick(subBank)
    }
}
