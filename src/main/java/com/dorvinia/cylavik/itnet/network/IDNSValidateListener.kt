/*
 * Declares one postAction callback that takes an action string; each of the three constants holds
 * its own name.
 */
package com.dorvinia.cylavik.itnet.network

import androidx.annotation.Keep

interface IDNSValidateListener {
    /**
     * 发送事件到DNS
     */
    fun postAction(action: String)

    @Keep
    companion object {
        const val NET_CONN_SUCCESS = "NET_CONN_SUCCESS"
        const val NET_CONN_FAIL = "NET_CONN_FAIL"
        const val NET_CHECK_ACTION = "NET_CHECK_ACTION"
    }
}
