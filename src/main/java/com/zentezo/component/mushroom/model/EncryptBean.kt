/*
 * Carries an encrypted request body plus the msr-related header map that travels with it. Callers
 * fill commonHeader, for example through MushRoomUtils from a response, and the read-only
 * properties then look up single entries by fixed lowercase keys, returning null when an entry is
 * absent. The get…Header methods return those same key strings so callers can write headers under
 * matching names.
 */
package com.zentezo.component.mushroom.model

import com.zentezo.component.tekiapm.tracer.block.MethodTracer

class EncryptBean(var code: Int = 0, var errMsg: String? = null) {
    /**
     * 请求 body 的密文内容
     */
    var encryptedData: ByteArray? = null

    /**
     *  header {msr-y, msr-v, msr-s, msr-t, msr-i, orig-msr-i}
     */
    var commonHeader: MutableMap<String, String> = mutableMapOf()
        set(value) {
            MethodTracer.i(74647)
            field = value
            MethodTracer.o(74647)
        }

    val sign: String?
        get() {
            MethodTracer.i(74648)
            val value = commonHeader["msr-s"]
            MethodTracer.o(74648)
            return value
        }

    val keyIndex: String?
        get() {
            MethodTracer.i(74649)
            val value = commonHeader["msr-i"]
            MethodTracer.o(74649)
            return value
        }

    val origKeyIndex: String?
        get() {
            MethodTracer.i(74650)
            val value = commonHeader["orig-msr-i"]
            MethodTracer.o(74650)
            return value
        }

    val version: String?
        get() {
            MethodTracer.i(74651)
            val value = commonHeader["msr-v"]
            MethodTracer.o(74651)
            return value
        }

    val saltInfo: String?
        get() {
            MethodTracer.i(74652)
            val value = commonHeader["msr-y"]
            MethodTracer.o(74652)
            return value
        }

    val timestamp: Long
        get() {
            MethodTracer.i(74653)
            // A missing msr-t yields 0; a present but non-numeric value makes toLong throw
            // NumberFormatException.
            val value = commonHeader["msr-t"]?.toLong() ?: 0
            MethodTracer.o(74653)
            return value
        }

    fun getSignHeader(): String {
        return "msr-s"
    }

    fun getKeyIndexHeader(): String {
        return "msr-i"
    }

    fun getVersionHeader(): String {
        return "msr-v"
    }

    fun getSaltInfoHeader(): String {
        return "msr-y"
    }

    override fun toString(): String {
        MethodTracer.i(74654)
        // Null body bytes print as an empty string.
        val res = "IncreaseBean(commonHeader=$commonHeader, IncreaseData=${String(encryptedData ?: "".toByteArray())})"
        MethodTracer.o(74654)
        return res
    }
}
