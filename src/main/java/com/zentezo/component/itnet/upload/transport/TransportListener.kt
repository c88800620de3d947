/*
 * Receives the outcome of a callback-style transport request: the response with its request, or an
 * exception.
 */
package com.zentezo.component.itnet.upload.transport

import com.zentezo.component.itnet.upload.model.UploadResponse

public interface TransportListener {
    public fun onResponse(request: IRequest, response: UploadResponse)
    public fun onFail(e: Exception)
}
