/*
 * Callback contract that receives ResponseEvent records at connection end and at call end.
 */
package com.dorvinia.cylavik.weaknetwork.stn

interface IHttpConnListener {

    fun onConnEnd(responseEvent: ResponseEvent)
    fun onCallEnd(responseEvent: ResponseEvent)
}
