/*
 * Reports the preload outcome: success, or a failure code and message.
 */
package com.zentezo.seal.preload

interface SealPreLoadGameListener {
    fun onSuccess()
    fun onFail(code: Int, errMsg: String)
}
