/*
 * Lazily opens the private "tekiapm" MMKV store on the first call and caches it, so later calls
 * return that same instance whatever context they pass.
 */
package com.zentezo.component.tekiapm.utils

import android.content.Context
import com.zentezo.component.mmkv.MmkvSharedPreferences
import com.tencent.mmkv.MMKV

object ApmPrefs {
    private var instance: MMKV? = null
    fun getInstance(context: Context): MMKV {
        val sp = instance
        if (sp == null) {
            val it =
                MmkvSharedPreferences.getSharedPreferences(context, "tekiapm", Context.MODE_PRIVATE)
            instance = it
            return it
        } else {
            return sp
        }
    }

}
