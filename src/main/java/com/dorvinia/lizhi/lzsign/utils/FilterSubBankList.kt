/*
 * Subbranch counterpart of the bank filter. It keeps the entries whose bankName contains the text,
 * or all entries when the text is empty, and then swaps them into the adapter's list on the main
 * thread.
 */
package com.dorvinia.lizhi.lzsign.utils

import com.dorvinia.lizhi.lzsign.bean.SubbankInfo
import com.dorvinia.lizhi.lzsign.views.adapter.LZSSubBankListAdapter
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.withContext

internal suspend fun CoroutineScope.filterSubBankList(
    text: String,
    bankList: ArrayList<SubbankInfo>,
    data: ArrayList<SubbankInfo>,
    adapter: LZSSubBankListAdapter
) {

    // Matching is a case-sensitive substring test, so "Road" does not match "road".
    val list = if (text.isNotEmpty()) {
        val arrays = ArrayList<SubbankInfo>()
        bankList.forEach {
            if (it.bankName.contains(text) == true) {
                arrays.add(it)
            }
        }
        arrays
    } else {
        bankList
    }
    // If the coroutine was cancelled meanwhile, it stops here before the displayed list changes.
    ensureActive()
    withContext(Dispatchers.Main) {
        data.clear()
        adapter.notifyDataSetChanged()
        data.addAll(list)
        adapter.notifyDataSetChanged()
    }
}
