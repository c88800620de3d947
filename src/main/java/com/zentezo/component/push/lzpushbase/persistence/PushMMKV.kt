/*
 * Reads and writes strings in one multi-process MMKV store with ID "pushkit", opened when this
 * object is first used, which requires MMKV to be initialised beforehand.
 */
package com.zentezo.component.push.lzpushbase.persistence

import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.tencent.mmkv.MMKV

object PushMMKV {

    private val mmkvInstance: MMKV = MMKV.mmkvWithID("pushkit", MMKV.MULTI_PROCESS_MODE)

    fun getString(key: String, defaultValue: String): String {
        MethodTracer.i(84197)
        val string = mmkvInstance.decodeString(key, defaultValue)
        MethodTracer.o(84197)
        return string!!
    }


    fun putString(key: String, value: String) {
        MethodTracer.i(84196)
        mmkvInstance.encode(key, value)
        MethodTracer.o(84196)
    }
}
