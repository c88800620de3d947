/*
 * Declares an upload transport: a suspending request returning a nullable response, a callback
 * variant reporting to a listener, and per-request cancellation.
 */
package com.zentezo.component.itnet.upload.transport

import com.zentezo.component.itnet.upload.model.UploadResponse

public interface ITransport {

    public suspend fun request(request: IRequest, transportProgress: TransportProgress?): UploadResponse?

    public fun request(request: IRequest, transportListener: TransportListener, transportProgress: TransportProgress?)

    public fun cancel(request: IRequest)
}
