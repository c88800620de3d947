package com.dorvinia.itnet.check.command.net.http

/**
 * Told of an HTTP check call's connection once it is set up and of the call once it ends.
 */
interface OnHttpListener {
    fun onConnectEnd(event: HttpEvent)

    fun onCallEnd(event: HttpEvent)
}
