package com.zentezo.itnet.upload.transport

import com.zentezo.itnet.upload.model.TransportResponse

/**
 * Callback interface for request results.
 */
interface TransportListener {
    /**
     * Called when a response is received.
     */
    fun onResponse(request: IRequest, response: TransportResponse)

    /**
     * Called on request failure.
     */
    fun onFail(exception: Exception)
}
