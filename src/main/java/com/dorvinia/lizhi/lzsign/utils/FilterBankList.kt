/*
 * Filters the full bank list by the search text, then replaces the adapter's backing list with the
 * matches on the main thread. A search whose coroutine has been cancelled stops before it changes
 * the list.
 */
package com.dorvinia.lizhi.lzsign.utils

import com.dorvinia.lizhi.lzsign.network.model.BankCode
import com.dorvinia.lizhi.lzsign.views.adapter.LZSBankListAdapter
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.withContext

internal suspend fun CoroutineScope.filterBankList(text: String, bankList: ArrayList<BankCode>, data: ArrayList<BankCode>, adapter: LZSBankListAdapter) {

    // Empty text keeps every bank. Otherwise an entry is kept only when its bankName contains the
    // text, case-sensitively, and a null name never matches.
    val list = if (text.isNotEmpty()) {
        val arrays = ArrayList<BankCode>()
        bankList.forEach {
            if (it.bankName?.contains(text) == true) {
                arrays.add(it)
            }
        }
        arrays
    } else {
        bankList
    }
    // Throws if cancelled, so a stale search never rewrites data.
    ensureActive()
    withContext(Dispatchers.Main) {
        data.clear()
        adapter.notifyDataSetChanged()
        data.addAll(list)
        adapter.notifyDataSetChanged()
    }
}
