package com.dorvinia.cylavik.itnet2.utils

import java.util.AbstractQueue
import java.util.ArrayDeque

/**
 * A first-in first-out queue holding at most `capacity` elements (LongLinkTaskManager keeps its
 * task profiles in one of 64). Adding to a full queue drops the oldest element and hands it to
 * `onDrop`; the add itself always succeeds.
 */
class BoundedQueue<E>(private val capacity: Int, private val onDrop: (E) -> Unit) : AbstractQueue<E>() {

    private val items = ArrayDeque<E>()

    override val size: Int
        get() = items.size

    override fun iterator(): MutableIterator<E> = items.iterator()

    override fun offer(e: E): Boolean {
        if (items.size >= capacity) {
            onDrop(items.poll())
        }
        items.offer(e)
        return true
    }

    override fun poll(): E? = items.poll()

    override fun peek(): E? = items.peek()
}
