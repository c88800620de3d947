/*
 * Holds one page of music works together with an optional performance id and refresh and last-page
 * flags, and compares by value. toString, hashCode and equals all read all four fields, and each
 * one calls MethodTracer.i and MethodTracer.o with the same id, calling o before every return.
 */
package com.zalnera.base.model.beans

import com.zentezo.component.tekiapm.tracer.block.MethodTracer

class MusicResultBean(
    val workList: List<MusicBean>,
    val performanceId: String? = null,
    val isRefresh: Boolean = false,
    val isLastPage: Boolean = false,
) {
    override fun toString(): String {
        MethodTracer.i(52846)
        val string = "MusicResultBean(workList=$workList, performanceId=$performanceId, isRefresh=$isRefresh, isLastPage=$isLastPage)"
        MethodTracer.o(52846)
        return string
    }

    override fun hashCode(): Int {
        MethodTracer.i(52847)
        var result = workList.hashCode()
        // The usual 31-multiplier hash; a null performanceId adds 0, so two beans that differ only
        // by null versus absent id cannot exist here.
        result = 31 * result + (performanceId?.hashCode() ?: 0)
        result = 31 * result + isRefresh.hashCode()
        result = 31 * result + isLastPage.hashCode()
        MethodTracer.o(52847)
        return result
    }

    override fun equals(other: Any?): Boolean {
        MethodTracer.i(52848)
        if (this === other) {
            MethodTracer.o(52848)
            return true
        }
        if (other !is MusicResultBean) {
            MethodTracer.o(52848)
            return false
        }

        // List equality compares sizes and then elements in order, so the same works in another
        // order are not equal.
        if (workList != other.workList) {
            MethodTracer.o(52848)
            return false
        }
        if (performanceId != other.performanceId) {
            MethodTracer.o(52848)
            return false
        }
        if (isRefresh != other.isRefresh) {
            MethodTracer.o(52848)
            return false
        }
        if (isLastPage != other.isLastPage) {
            MethodTracer.o(52848)
            return false
        }

        MethodTracer.o(52848)
        return true
    }
}
