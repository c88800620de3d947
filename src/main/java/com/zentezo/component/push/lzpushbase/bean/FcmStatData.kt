/*
 * Records eight values about one message: ttl, channel message type and id, collapse key,
 * priority, a deprioritized flag, sentTime and delay. Its equals and hashCode cover all eight in
 * one order, and toString prints them. Each method is bracketed by MethodTracer calls that share
 * one number.
 */
package com.zentezo.component.push.lzpushbase.bean

import com.zentezo.component.tekiapm.tracer.block.MethodTracer

data class FcmStatData(
		val ttl: Int,
		val channelMessageType: String?,
		val channelMessageId: String?,
		val collapseKey: String?,
		val priority: Int,
		val deprioritized: Boolean,
		val sentTime: Long,
		val delay: Long
) {
	override fun equals(other: Any?): Boolean {
		MethodTracer.i(79480)
		if (this === other){
			MethodTracer.o(79480)
			return true
		}
		if (other !is FcmStatData){
			MethodTracer.o(79480)
			return false
		}
		// Integer, Long and flag fields are compared by value. The three nullable strings match
		// only when both are null or both hold equal text.
		if (ttl != other.ttl){
			MethodTracer.o(79480)
			return false
		}
		if (channelMessageType != other.channelMessageType){
			MethodTracer.o(79480)
			return false
		}
		if (channelMessageId != other.channelMessageId){
			MethodTracer.o(79480)
			return false
		}
		if (collapseKey != other.collapseKey){
			MethodTracer.o(79480)
			return false
		}
		if (priority != other.priority){
			MethodTracer.o(79480)
			return false
		}
		if (deprioritized != other.deprioritized){
			MethodTracer.o(79480)
			return false
		}
		if (sentTime != other.sentTime){
			MethodTracer.o(79480)
			return false
		}
		if (delay != other.delay){
			MethodTracer.o(79480)
			return false
		}

		MethodTracer.o(79480)
		return true
	}

    override fun hashCode(): Int {
        MethodTracer.i(79479)
        var result = ttl
        result = 31 * result + (channelMessageType?.hashCode() ?: 0)
        result = 31 * result + (channelMessageId?.hashCode() ?: 0)
        result = 31 * result + (collapseKey?.hashCode() ?: 0)
        result = 31 * result + priority
        result = 31 * result + (if (deprioritized) 1 else 0)
        // Long.hashCode xors the high and low 32 bits. A sentTime of 5 therefore contributes 5,
        // and a value of 2^32 contributes 1.
        result = 31 * result + sentTime.hashCode()
        result = 31 * result + delay.hashCode()
        MethodTracer.o(79479)
        return result
    }

    override fun toString(): String {
        MethodTracer.i(79478)
        // String templates render null properties as the text null, so the output cannot tell a
        // null collapseKey from one that holds that word.
        val string = StringBuilder().apply {
            append("FcmStatData(ttl=$ttl, ")
            append("channelMessageType=$channelMessageType, ")
            append("channelMessageId=$channelMessageId, ")
            append("collapseKey=$collapseKey, ")
            append("priority=$priority, ")
            append("deprioritized=$deprioritized, ")
            append("sentTime=$sentTime, ")
            append("delay=$delay)")
        }.toString()
        MethodTracer.o(79478)
        return string
    }
}
