/*
 * Turns a raw response into onData or onError callbacks. onSuccess casts the payload to String and
 * passes it to parseResponse, which reads code, message and data from the JSON.
 */
package com.dorvinia.lizhi.lzsign.network

import com.zentezo.component.basetool.common.Logger
import com.dorvinia.lizhi.sdk.network.http.rx.RxResponseListener
import org.json.JSONObject

abstract class BaseRxResponseListener(private val codeNonZeroAsError: Boolean = true) : RxResponseListener {

    abstract fun onData(code: Int, message: String?, result: String)

    open fun parseResponse(s: String?) {
        Logger.out.log(3, "LZSign", "onSuccess() s = $s")
        if (s.isNullOrEmpty()) {
            onError(-1, "response empty")
            return
        }

        try {
            val json = JSONObject(s)
            // optInt and optString give 0 and "" for missing keys, so a body without code counts
            // as code 0.
            val code = json.optInt("code")
            val message = json.optString("message")
            val data = json.optString("data")
            // 出错
            if (codeNonZeroAsError) {
                // Example: {"code":0,"data":""} goes to onError(0, message) because data is empty.
                if (code == 0 && data?.isNotEmpty() == true) {
                    onData(code, message, data)
                } else {
                    onError(code, message)
                }
            } else {
                onData(code, message, data)
            }
        } catch (ex: Exception) {
            // Unparseable JSON reports code -1, with the raw string as the message.
            onError(-1, s)
        }
    }

    override fun onSuccess(p0: Any?) {
        parseResponse(p0 as String?)
    }

}
