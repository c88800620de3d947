/*
 * Computes the median of a float or int list by sorting the list in place and taking the middle
 * element, or the mean of the two middle elements when the size is even; an empty list yields
 * zero.
 */
package com.zentezo.walrus.apm.ext

import com.zentezo.component.tekiapm.tracer.block.MethodTracer

import java.util.Collections

/**
 * median, sorts the list in place
 */
fun median(list: MutableList<Float>): Float {
    MethodTracer.i(61632)
    if (list.isEmpty()) {
        MethodTracer.o(61632)
        return 0F
    }
    Collections.sort(list)
    val size = list.size
    // An even size averages the two middle entries: for [1, 2, 3, 4] the indices are 1 and 2,
    // giving 2.5.
    val middle = if (size % 2 != 1) {
        val num1 = list[size / 2 - 1]
        val num2 = list[(size / 2)]
        (num1 + num2 + 0F) / 2
    } else {
        list[(size - 1) / 2]
    }
    MethodTracer.o(61632)
    return middle
}

fun medianInt(list: MutableList<Int>): Int {
    MethodTracer.i(61633)
    if (list.isEmpty()) {
        MethodTracer.o(61633)
        return 0
    }
    Collections.sort(list)
    val size = list.size
    // Integer division truncates the mean, so [1, 2, 3, 4] gives (2 + 3) / 2 = 2.
    val middle = if (size % 2 != 1) {
        val num1 = list[size / 2 - 1]
        val num2 = list[(size / 2)]
        (num1 + num2) / 2
    } else {
        list[(size - 1) / 2]
    }
    MethodTracer.o(61633)
    return middle
}
