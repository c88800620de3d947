/*
 * Adapts a java.io.OutputStream to the Sink interface. write() drains the requested bytes from the
 * head of the source buffer one segment at a time, and hands each spent segment back to
 * SegmentPool. flush() and close() pass straight through to the stream.
 */
package okio

import java.io.OutputStream

private class OutputStreamSink(
    private val out: OutputStream,
    private val timeout: Timeout
) : Sink {
    override fun write(source: Buffer, byteCount: Long) {
        var byteCount = byteCount
        checkOffsetAndCount(source.size, 0, byteCount)
        while (byteCount > 0L) {
            timeout.throwIfReached()
            val head = source.head!!
            // Each pass writes at most the head segment's readable span. For example, 10 bytes
            // left with a 4-byte head writes 4 now and 6 on later passes.
            val toCopy = minOf(byteCount, (head.limit - head.pos).toLong()).toInt()
            out.write(head.data, head.pos, toCopy)
            head.pos += toCopy
            byteCount -= toCopy.toLong()
            source.size = source.size - toCopy
            // A fully read segment is unlinked from the buffer before it goes to the pool, so the
            // buffer never points at recycled memory.
            if (head.pos == head.limit) {
                source.head = head.pop()
                SegmentPool.recycle(head)
            }
        }
    }

    override fun flush() {
        out.flush()
    }

    override fun close() {
        out.close()
    }

    override fun timeout(): Timeout = timeout

    override fun toString() = "sink($out)"
}
