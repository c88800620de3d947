package com.zentezo.component.tekiapm.utils

import com.zentezo.component.tekiapm.tracer.block.MethodItem
import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import java.util.LinkedList

/**
 * Turns the raw entries copied from MethodTracer into a call tree and a report of it.
 *
 * An entry holds: bit 63 in (1) / out (0), bits 43..62 the method id, bits 0..42 the time in ms
 * since MethodTracer's base time.
 */
object TraceDataUtils {

    interface IStructuredDataFilter {
        /**
         * @param during cost of the method in ms
         * @param dtype depth of the method in the tree
         * @return true to drop the method from the stack
         */
        fun isFilter(during: Long, dtype: Int): Boolean

        fun getFilterMaxCount(): Int

        /**
         * Called when the stack still holds more than getFilterMaxCount() items after filtering.
         */
        fun fallback(stack: MutableList<MethodItem>?, size: Int)
    }

    private fun isIn(entry: Long) = entry ushr 63 == 1L

    private fun methodId(entry: Long) = ((entry ushr 43) and 0xFFFFFL).toInt()

    private fun time(entry: Long) = entry and 0x7FFFFFFFFFFL

    /**
     * Fills [result] in call order (parents before children) with one item per call. A call
     * repeated right after itself at the same depth is merged into the previous item. With
     * [isStrict] an exit that matches no open entry is dropped; otherwise it closes the nearest
     * open call. Calls still open at the end are closed at [endTime] (uptime ms), or at the last
     * entry's time when [endTime] is not after it.
     */
    fun toMethodItems(buffer: LongArray, result: MutableList<MethodItem>, isStrict: Boolean, endTime: Long) {
        val open = LinkedList<Pair<Long, MethodItem>>()
        var lastTime = 0L
        for (entry in buffer) {
            if (entry == 0L) {
                continue
            }
            val id = methodId(entry)
            val t = time(entry)
            lastTime = t
            if (id == MethodTracer.METHOD_ID_DISPATCH) {
                continue
            }
            if (isIn(entry)) {
                val item = MethodItem(id, 0, open.size)
                open.push(Pair(t, item))
                result.add(item)
                continue
            }
            val matchAt = open.indexOfFirst { it.second.methodId == id }
            if (matchAt < 0) {
                if (isStrict || open.isEmpty()) {
                    continue
                }
            }
            // Calls opened after the match never saw their exit; they end here too.
            repeat(if (matchAt < 0) 1 else matchAt + 1) {
                val (inTime, item) = open.pop()
                close(result, item, t - inTime)
            }
        }
        val end = maxOf(endTime - MethodTracer.diffTime, lastTime)
        while (open.isNotEmpty()) {
            val (inTime, item) = open.pop()
            close(result, item, end - inTime)
        }
    }

    private fun close(result: MutableList<MethodItem>, item: MethodItem, cost: Long) {
        item.durTime = cost.toInt()
        val index = result.lastIndexOf(item)
        // Merged into the item before it when that one is the same method at the same depth and
        // this item has no children yet.
        if (index == result.size - 1 && index > 0) {
            val previous = result[index - 1]
            if (previous.methodId == item.methodId && previous.depth == item.depth) {
                previous.mergeMore(cost)
                result.removeAt(index)
            }
        }
    }

    /**
     * Drops the items [filter] rejects until at most [targetCount] remain; if more than
     * filter.getFilterMaxCount() are still left, hands the stack to filter.fallback.
     */
    fun trimStack(stack: MutableList<MethodItem>, targetCount: Int, filter: IStructuredDataFilter) {
        if (stack.size <= targetCount) {
            return
        }
        val iterator = stack.listIterator(stack.size)
        while (iterator.hasPrevious() && stack.size > targetCount) {
            val item = iterator.previous()
            if (filter.isFilter(item.durTime.toLong(), item.depth)) {
                iterator.remove()
            }
        }
        if (stack.size > filter.getFilterMaxCount()) {
            filter.fallback(stack, stack.size)
        }
    }

    /**
     * Writes one line per item: "depth,methodId,count,cost" to [reportBuilder] and the indented
     * form to [logcatBuilder].
     *
     * @return the summed cost of the top-level calls
     */
    fun buildStackReport(stack: List<MethodItem>, reportBuilder: StringBuilder, logcatBuilder: StringBuilder): Long {
        var cost = 0L
        for (item in stack) {
            reportBuilder.append(item.toString()).append('\n')
            logcatBuilder.append(item.print()).append('\n')
            if (item.depth == 0) {
                cost += item.durTime
            }
        }
        return cost
    }

    /**
     * Ids of the methods that took at least 30 % of [cost], outermost first, joined by '|'; the
     * costliest method's id when none did.
     */
    fun buildStackKey(stack: List<MethodItem>, cost: Long): String {
        if (stack.isEmpty()) {
            return ""
        }
        val keys = stack.filter { cost > 0 && it.durTime >= cost * 0.3 }.map { it.methodId }.distinct()
        if (keys.isEmpty()) {
            return stack.maxByOrNull { it.durTime }!!.methodId.toString()
        }
        return keys.joinToString("|")
    }
}
