/*
 * Reports transport progress as a current size against a total size.
 */
package com.zentezo.itnet.upload.transport

interface TransportProgress {
    fun onProgress(currentSize: Long, totalSize: Long)
}
