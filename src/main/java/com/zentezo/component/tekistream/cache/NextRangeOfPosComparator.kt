package com.zentezo.component.tekistream.cache

import com.zentezo.component.tekistream.datasource.Range

/**
 * Orders ranges by their start position.
 */
class NextRangeOfPosComparator : Comparator<Range> {
    override fun compare(o1: Range, o2: Range): Int {
        // Ties on start compare equal, so ends never affect the order.
        return compareValues(o1.start, o2.start)
    }
}
