/*
 * Holds the mutable base URL for requests and builds the common parameter map from LZSConstants.
 */
package com.dorvinia.lizhi.lzsign.network

import com.dorvinia.lizhi.lzsign.LZSConstants

object Api {

    var baseUrl = "https://tradecontract.example/"
        set(value) { //重写set方法
            field = value
        }


    @JvmStatic
    fun getCommonParams(): Map<String, Any?> {
        // The tenantCode entry is filled from appKey.
        return mapOf(
            "token" to LZSConstants.token,
            "userId" to LZSConstants.userId,
            "tenantCode" to LZSConstants.appKey
        )
    }
}
