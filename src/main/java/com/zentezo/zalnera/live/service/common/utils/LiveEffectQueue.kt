package com.zentezo.zalnera.live.service.common.utils

import java.util.PriorityQueue

/**
 * The room's queue of effects waiting to play (gift animations, danmu, seat gifts), kept in the
 * order its comparator gives; the head is the next one to play.
 */
class LiveEffectQueue<T>(initialCapacity: Int, comparator: Comparator<in T>) :
    PriorityQueue<T>(initialCapacity, comparator) {

    constructor(comparator: Comparator<in T>) : this(11, comparator)

    /** Puts an element whose sort key changed back in its place, so the order follows it. */
    fun notifyDataChanged(element: T) {
        if (remove(element)) {
            add(element)
        }
    }
}
