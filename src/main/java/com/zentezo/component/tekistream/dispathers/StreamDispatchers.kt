/*
 * Follows stream lifecycle callbacks to drive one shared BandwidthSampler. openCount tracks
 * streams that are open and not yet closed: the first open starts sampling and the close that
 * brings the count back to zero ends it. Every read passes its byte count to the sampler. Init
 * adds the stream to the list and release removes it. Removal also ends sampling once the list is
 * empty, so endSample can be reached from both the close path and the release path.
 */
package com.zentezo.component.tekistream.dispathers

import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.zentezo.component.tekistream.Stream
import com.zentezo.component.tekistream.analyzer.impl.BandwidthSampler
import com.zentezo.component.tekistream.stream.StreamStateListener
import com.zentezo.component.tekistream.utils.TekiStreamLog
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.atomic.AtomicInteger

class StreamDispatchers : StreamStateListener {

    companion object {
        private const val TAG = "StreamDispatchers"
    }

    /**
     * A copy-on-write list allows adds and removes from different threads without locking, and
     * addIfAbsent keeps each stream in the list only once.
     */
    private var streamList = CopyOnWriteArrayList<Stream>()

    internal val bandwidthSampler = BandwidthSampler()

    /**
     * Example: two opens and then one close leave the count at 1, so sampling continues until the
     * second close.
     */
    private val openCount = AtomicInteger(0)

    fun addStream(stream: Stream) {
        MethodTracer.i(80957)
        streamList.addIfAbsent(stream)
        MethodTracer.o(80957)
    }

    override fun onStreamClosed() {
        MethodTracer.i(80963)
        if (openCount.decrementAndGet() == 0) {
            TekiStreamLog.i(TAG, "endSample due to all stream closed")
            try {
                bandwidthSampler.endSample()
            } catch (e: Exception) {
                TekiStreamLog.e(TAG, "error when onStreamClosed to endSample()", e)
            }
        }
        MethodTracer.o(80963)
    }

    override fun onStreamInit(stream: Stream) {
        MethodTracer.i(80959)
        addStream(stream)
        MethodTracer.o(80959)
    }

    override fun onStreamOpened() {
        MethodTracer.i(80962)
        if (openCount.incrementAndGet() == 1) {
            TekiStreamLog.i(TAG, "startSample due to stream opened")
            bandwidthSampler.startSample()
        }
        MethodTracer.o(80962)
    }

    override fun onStreamRead(stream: Stream, length: Int) {
        MethodTracer.i(80961)
        bandwidthSampler.sampleData(length.toLong())
        MethodTracer.o(80961)
    }

    override fun onStreamRelease(stream: Stream) {
        MethodTracer.i(80960)
        removeStream(stream)
        MethodTracer.o(80960)
    }

    fun removeStream(stream: Stream) {
        MethodTracer.i(80958)
        streamList.remove(stream)
        if (streamList.isEmpty()) {
            // This depends only on registration, not on openCount, and runs without the try/catch
            // used in onStreamClosed.
            bandwidthSampler.endSample()
        }
        MethodTracer.o(80958)
    }
}
