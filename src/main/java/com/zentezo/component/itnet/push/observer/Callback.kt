/*
 * Two-outcome callback: onFail carries an integer code and optional message.
 */
package com.zentezo.component.itnet.push.observer

interface Callback {

    fun onFail(errorCode: Int, errorMessage: String?)

    fun onSuccess()
}
