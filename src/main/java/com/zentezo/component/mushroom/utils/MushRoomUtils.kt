/*
 * Reads msr-related headers from an OkHttp response into an EncryptBean and derives the key index
 * from them.
 */
package com.zentezo.component.mushroom.utils

import com.zentezo.component.mushroom.model.EncryptBean
import com.zentezo.component.tekiapm.tracer.block.MethodTracer

import java.util.Locale

import okhttp3.Response

object MushRoomUtils {
    fun getEncryptBeanFromResponse(response: Response?): EncryptBean? {
        MethodTracer.i(75539)
        response?.apply {
            val headers = this.headers
            val size = headers.size
            val encryptBean = EncryptBean().apply {
                for (i in 0 until size) {
                    // Names are lowercased with Locale.ROOT so lookups such as msr-i match however
                    // the server cased them; a repeated name keeps its last value.
                    val name = headers.name(i).lowercase(Locale.ROOT)
                    val isInCommonHeader = name.contains("msr", ignoreCase = true)
                    if (isInCommonHeader) {
                        commonHeader[name] = headers.value(i)
                    }
                }
            }
            MethodTracer.o(75539)
            return encryptBean
        }
        MethodTracer.o(75539)
        return null
    }

    fun getKeyFromResponse(response: Response?): String? {
        MethodTracer.i(75540)
        getEncryptBeanFromResponse(response).run {
            // Prefers msr-i and falls back to orig-msr-i; null if the response is null or both are
            // absent.
            val keyIndex = this?.keyIndex ?: this?.origKeyIndex
            MethodTracer.o(75540)
            return keyIndex
        }
    }
}
