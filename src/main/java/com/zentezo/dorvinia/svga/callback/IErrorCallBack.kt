/*
 * Callback interface that reports a nullable error message together with an alisa string.
 */
package com.zentezo.dorvinia.svga.callback

interface IErrorCallBack {
    fun onError(errMsg: String?, alisa: String)
}
