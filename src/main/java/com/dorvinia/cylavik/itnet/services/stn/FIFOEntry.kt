/*
 * Wraps a value so equal-comparing entries still get a strict order, with earlier-created wrappers
 * sorting first.
 */
package com.dorvinia.cylavik.itnet.services.stn

import java.util.concurrent.atomic.AtomicLong

class FIFOEntry<E : Comparable<E>?>(val entry: E) : Comparable<FIFOEntry<E>> {
    companion object {
        internal val seq: AtomicLong = AtomicLong(0)
    }

    private val seqNum: Long = Companion.seq.getAndIncrement()

    override fun compareTo(other: FIFOEntry<E>): Int {
        // Identical entry objects compare as 0; other ties are broken by creation sequence, and a
        // null entry throws here.
        var res = entry!!.compareTo(other.entry)
        if (res == 0 && other.entry !== entry) {
            res = if (seqNum < other.seqNum) -1 else 1
        }
        return res
    }
}
