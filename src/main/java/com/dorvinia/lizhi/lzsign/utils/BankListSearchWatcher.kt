package com.dorvinia.lizhi.lzsign.utils

import android.text.Editable
import android.text.TextWatcher
import com.dorvinia.lizhi.lzsign.databinding.PopupwindowBankListBinding
import com.dorvinia.lizhi.lzsign.network.model.BankCode
import com.dorvinia.lizhi.lzsign.views.adapter.LZSBankListAdapter
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job

/**
 * Holds the search popup's state so every keystroke reruns the same search; the Job reference is
 * shared across calls and passed through to LZSDiaLogUtils.searchBanks.
 */
class BankListSearchWatcher(
    private val binding: PopupwindowBankListBinding,
    private val scope: CoroutineScope,
    private val ref: Ref.ObjectRef<Job?>,
    private val bankList: ArrayList<BankCode>,
    private val data: ArrayList<BankCode>,
    private val adapter: LZSBankListAdapter
) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
    }

    /**
     * Runs after each edit, including deletions, and ignores the Editable.
     */
    override fun afterTextChanged(s: Editable?) {
        LZSDiaLogUtils.searchBanks(binding, scope, ref, bankList, data, adapter)
    }
}
