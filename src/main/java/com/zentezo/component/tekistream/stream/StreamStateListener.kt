/*
 * Lifecycle callbacks for a Stream; only init, release and read receive the stream itself.
 */
package com.zentezo.component.tekistream.stream

import com.zentezo.component.tekistream.Stream

interface StreamStateListener {
    fun onStreamInit(stream: Stream)
    fun onStreamRelease(stream: Stream)
    fun onStreamOpened()
    fun onStreamRead(stream: Stream, length: Int)
    fun onStreamClosed()
}
