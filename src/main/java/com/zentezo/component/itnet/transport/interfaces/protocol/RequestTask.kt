package com.zentezo.component.itnet.transport.interfaces.protocol

/**
 * A running request: the request it was created with and the one the chains hand on now.
 */
interface RequestTask {
    val originalRequest: Request
    var currentRequest: Request
}
