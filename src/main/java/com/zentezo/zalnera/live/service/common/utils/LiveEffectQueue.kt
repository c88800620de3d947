package com.zentezo.zalnera.live.service.common.utils

import java.util.PriorityQueue

/**
 * The room's effects waiting to play, the head first by the comparator; an entry whose sort keys
 * changed while queued is put back in order by [notifyDataChanged].
 */
class LiveEffectQueue<T>(initialCapacity: Int, comparator: Comparator<in T>) :
    PriorityQueue<T>(initialCapacity, comparator) {

    constructor(comparator: Comparator<in T>) : this(DEFAULT_CAPACITY, comparator)

    fun notifyDataChanged(element: T) {
        if (remove(element)) {
            add(element)
        }
    }

    private companion object {
        const val DEFAULT_CAPACITY = 11
    }
}
