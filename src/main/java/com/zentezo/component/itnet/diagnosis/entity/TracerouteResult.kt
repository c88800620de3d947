/*
 * Holds one traceroute run for a host and renders its hops as text. Each TracerouteItem
 * contributes its hop number, IP and delay, and consecutive items from the same hop and IP share
 * one line. The response field is marked transient, so serializers that honour that flag skip it.
 */
package com.zentezo.component.itnet.diagnosis.entity

import androidx.annotation.Keep

import com.zentezo.component.tekiapm.tracer.block.MethodTracer

@Keep
data class TracerouteResult(
    val host: String,
    val targetIp: String = "*",
    @Transient val response: String? = null,
    val paths: MutableList<TracerouteItem>? = null,
) {

    fun toUIString(): String {
        MethodTracer.i(75333)
        val sb = StringBuilder()
        // Null paths give an empty string, while an empty list gives the timeout text; a delay of
        // -1 prints as '*'.
        paths?.let {
            if (it.isEmpty()) {
                MethodTracer.o(75333)
                return "traceroute timeout"
            }
            var lastHop = it[0].hop
            var lastIp: String? = it[0].ip
            sb.append(it[0].hop).append("   ").append(it[0].ip).append("   ")
                .append(if (it[0].delay == -1f) "*" else "${it[0].delay}ms").append(',')
            for (i in 1 until it.size) {
                val item: TracerouteItem = it[i]
                val hop = item.hop
                val ip = item.ip
                val delay = item.delay
                if (ip == lastIp && hop == lastHop) {
                    // Same hop answered again: only add the delay to the current line
                    sb.append(if (delay == -1f) "*" else "${delay}ms")
                } else {
                    sb.append("\n")
                        .append("$hop   $ip   ${if (delay == -1f) "*" else "${delay}ms"}")
                }

                lastIp = ip
                lastHop = hop

                // Commas follow list positions, not lines: none is added after every third item.
                // For example, replies of 10, 12 and -1 from hop 1 at A give '1   A
                // 10.0ms,12.0ms,*'.
                if ((i + 1) % 3 != 0) sb.append(",")
            }
        }
        val result = sb.toString()
        MethodTracer.o(75333)
        return result
    }
}
