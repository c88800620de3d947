package com.zentezo.bizarch.oceandl.core.model

/**
 * 优先堆元素
 */
internal data class PriorityHeapElement<T>(
    val item: T,
    val priority: Int,
    val insertionOrder: Int
)
