package com.dorvinia.socket.network.task

import java.util.concurrent.PriorityBlockingQueue

/**
 * A priority queue (smallest first by [comparator]) that holds at most [capacity] elements: an
 * element offered (or added, or put) while it is full is refused, the offer answers false.
 */
class BoundedPriorityBlockingQueue<E>(
    private val capacity: Int,
    comparator: Comparator<in E>
) : PriorityBlockingQueue<E>(capacity, comparator) {

    override fun offer(e: E): Boolean {
        synchronized(this) {
            if (size >= capacity) return false
            return super.offer(e)
        }
    }
}
