/*
 * Records one traced method at a call depth with its total duration and merge count; mergeMore
 * truncates cost to Int. For example, depth 2, id 15, count 3 and durTime 40 print as ..15 3 40.
 */
package com.zentezo.component.tekiapm.tracer.block

import kotlin.jvm.JvmField

class MethodItem(
    @JvmField var methodId: Int,
    @JvmField var durTime: Int,
    @JvmField var depth: Int) {
    var count = 1
    fun mergeMore(cost: Long) {
        ++count
        durTime += cost.toInt()
    }

    fun print(): String {
        val sb = StringBuffer()
        for (i in 0 until depth) {
            sb.append('.')
        }
        return sb.toString() + methodId + " " + count + " " + durTime
    }

    override fun toString(): String {
        return "$depth,$methodId,$count,$durTime"
    }
}
