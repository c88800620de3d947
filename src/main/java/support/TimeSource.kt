package support

import java.util.concurrent.atomic.AtomicLong

/**
 * Sequence numbers for socket requests: each call answers a new, larger value, which the reply
 * carries back so it can be matched to its request. Starts from the wall clock so numbers do not
 * repeat across app starts.
 */
object TimeSource {
    private val seq = AtomicLong(System.currentTimeMillis())

    fun getSeq(): Long = seq.incrementAndGet()
}
