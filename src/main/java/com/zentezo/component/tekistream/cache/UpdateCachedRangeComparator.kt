package com.zentezo.component.tekistream.cache

import com.zentezo.component.tekistream.datasource.Range

/**
 * Orders ranges by their start position.
 */
class UpdateCachedRangeComparator : Comparator<Range> {
    override fun compare(o1: Range, o2: Range): Int {
        // Only the start is compared, so two ranges with equal starts and different ends count as
        // equal.
        return compareValues(o1.start, o2.start)
    }
}
