package com.zentezo.itnet.upload.transport

import com.zentezo.itnet.upload.model.TransportResponse

/**
 * HTTP transport interface for sending and canceling requests.
 */
interface ITransport {

    /**
     * Blocking variant returning the response directly; the other overload reports through a
     * listener.
     */
    fun request(request: IRequest, progress: TransportProgress?): TransportResponse


    /**
     * Sends an HTTP request, reporting the result to the listener.
     */
    fun request(request: IRequest, callback: TransportListener, progress: TransportProgress?)

    /**
     * Cancels a request.
     */
    fun cancel(request: IRequest)
}
