/*
 * Connects edits in the bank list popup to the subbranch search. The stored binding, scope, Job
 * holder, full list, displayed list and adapter are passed unchanged on every edit, so each search
 * starts from the same full list.
 */
package com.dorvinia.lizhi.lzsign.utils

import android.text.Editable
import android.text.TextWatcher
import com.dorvinia.lizhi.lzsign.bean.SubbankInfo
import com.dorvinia.lizhi.lzsign.databinding.PopupwindowBankListBinding
import com.dorvinia.lizhi.lzsign.views.adapter.LZSSubBankListAdapter
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job

/**
 * Subbranch counterpart of the bank search watcher; each edit reruns the search with the shared
 * Job reference through LZSDiaLogUtils.searchSubBanks.
 */
class SubBankListSearchWatcher(
    private val binding: PopupwindowBankListBinding,
    private val scope: CoroutineScope,
    private val ref: Ref.ObjectRef<Job?>,
    private val bankList: ArrayList<SubbankInfo>,
    private val data: ArrayList<SubbankInfo>,
    private val adapter: LZSSubBankListAdapter
) : TextWatcher {
    /**
     * Only the settled text matters, so this callback and onTextChanged do nothing.
     */
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
    }

    /**
     * Runs after every change, including one that clears the field. The Editable is not passed on;
     * only the stored fields are.
     */
    override fun afterTextChanged(s: Editable?) {
        LZSDiaLogUtils.searchSubBanks(binding, scope, ref, bankList, data, adapter)
    }

}
