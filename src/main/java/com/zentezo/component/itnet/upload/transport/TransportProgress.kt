/*
 * Single-method progress callback taking bytes sent so far and a total size.
 */
package com.zentezo.component.itnet.upload.transport

public fun interface TransportProgress {
    public fun onProgress(currentSize: Long, totalSize: Long)
}
