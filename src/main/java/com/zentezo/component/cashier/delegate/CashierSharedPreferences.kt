/*
 * Keeps one string in MMKV under the cashier file MD5 key, read and written through lastMd5, so it
 * survives restarts.
 */
package com.zentezo.component.cashier.delegate

import android.content.Context
import com.zentezo.component.mmkv.MmkvSharedPreferences
import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.tencent.mmkv.MMKV

private const val KEY_CASHIER_LAST_FILE_MD5 = "cashier_file_md5"

class CashierSharedPreferences(context: Context) {
    private val mMmkv: MMKV = MmkvSharedPreferences.getSharedPreferences(context)

    var lastMd5: String
        get() {
            MethodTracer.i(67092)
            // An absent key reads as an empty string, never null.
            val str = mMmkv.getString(KEY_CASHIER_LAST_FILE_MD5, "") ?: ""
            MethodTracer.o(67092)
            return str
        }
        set(value) {
            MethodTracer.i(67093)
            // The value is written through the SharedPreferences-style editor that MMKV exposes.
            mMmkv.edit().apply {
                putString(KEY_CASHIER_LAST_FILE_MD5, value)
            }.apply()
            MethodTracer.o(67093)
        }
}
