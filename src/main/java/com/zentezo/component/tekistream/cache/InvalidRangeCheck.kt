/*
 * Supplies a predicate object that can be passed wherever a (Range) -> Boolean is expected, such
 * as a filter.
 */
package com.zentezo.component.tekistream.cache

import com.zentezo.component.tekistream.datasource.Range
import com.zentezo.component.tekistream.datasource.getNotNullEndOrThrow
import com.zentezo.component.tekistream.utils.TekiStreamLog

/**
 * Matches ranges that lie fully inside [range] and logs each match.
 */
internal class InvalidRangeCheck(private val range: Range) : (Range) -> Boolean {
    override fun invoke(it: Range): Boolean {
        // Containment is inclusive at both ends: with range 10..20, candidates 10..20 and 12..15
        // match while 5..15 fails; because && short-circuits, the end values are read only once
        // the start check passes.
        return (it.start >= range.start && it.getNotNullEndOrThrow() <= range.getNotNullEndOrThrow()).also { res ->
            if (res) {
                TekiStreamLog.e("SimpleCache", "found invalid value $it")
            }
        }
    }
}
