/*
 * Turns each Tracer into one flat event map and posts it as EVENT_NET_TRACER through RDSAgent.
 * export passes the list to handle, which reports tracers one at a time. reportActual sorts a
 * tracer's spans and puts the first span's fields under start_ keys and the last span's under end_
 * keys. Any spans between them go into a JSON array string. mergeAttribute turns each span's
 * attribute map into the JSON string stored with it.
 */
package com.zentezo.component.tekitracer.export

import android.util.Log

import com.zentezo.component.basetool.common.Logger
import com.zentezo.component.basetool.common.Statistic
import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.zentezo.component.tekitracer.model.Tracer
import com.dorvinia.cylavik.rds.RDSAgent

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob

import org.json.JSONArray
import org.json.JSONObject

internal class Exporter : IExport {


    private val mScope = CoroutineScope(Dispatchers.Default + SupervisorJob())


    override fun export(tracers: List<Tracer>) {
        MethodTracer.i(97584)
        handle(tracers)
        MethodTracer.o(97584)
    }

    private fun handle(tracers: List<Tracer>) {
        MethodTracer.i(97585)
        // Each tracer is reported on its own. An exception from one is logged with its id and
        // stack trace and sent as an SDK error statistic, and the loop goes on with the next
        // tracer.
        tracers.forEach { it ->
            try {
                reportActual(it)
            } catch (ex: Exception) {
                val msg = "traceId:${it.tracerId}, msg: ${Log.getStackTraceString(ex)}"
                Logger.out.log(5, "Exporter", msg)
                Statistic.out.stat(
                    "EVENT_INFRA_SDK_ERROR", mapOf<String, Any>(
                        "name" to "tekitracer", "msg" to msg
                    )
                )
            }
        }
        MethodTracer.o(97585)
    }

    private fun reportActual(tracer: Tracer) {
        MethodTracer.i(97586)
        // Order spans by depth multiplied by the byte sum of the span id
        val spanList = tracer.spans?.filterNotNull()?.sortedBy {
            if (it.spanId == "${Int.MAX_VALUE}") {
                Int.MAX_VALUE
            } else {
                val split = it.spanId.split(".")
                split.size * it.spanId.toByteArray().sum()
            }
        }
        // A tracer whose span list is null posts nothing, while an empty list still posts an empty
        // map.
        if (spanList != null) {
            val map = mutableMapOf<String, Any>()
            if (spanList.isNotEmpty()) {
                val spanV1 = spanList[0]
                map["tracer_id"] = tracer.traceId
                map["start_node_name"] = spanV1.nodeName ?: ""
                map["start_span_time"] = spanV1.time
                map["start_span_id"] = spanV1.spanId
                map["start_parent_span_id"] = spanV1.parentSpanId
                map["start_span_operation"] = spanV1.operation ?: ""
                map["status_code"] = spanV1.statusCode
                map["status_message"] = spanV1.statusMsg ?: ""
                map["start_direction"] = spanV1.direction ?: ""
                spanV1.host?.let {
                    map["host"] = it
                }
                spanV1.path?.let {
                    map["path"] = it
                }
                map["attributes"] = mergeAttribute("", spanV1.attributes)
            }

            // With two or more spans, the last span overwrites status_code, status_message and
            // attributes from the first. Host and path are replaced only where the last span has
            // them. With one span only start_ keys are set.
            if (spanList.size > 1) {
                val spanV1 = spanList[spanList.size - 1]
                map["end_node_name"] = spanV1.nodeName ?: ""
                map["end_span_time"] = spanV1.time
                map["end_span_id"] = spanV1.spanId
                map["end_parent_span_id"] = spanV1.parentSpanId
                map["end_span_operation"] = spanV1.operation ?: ""
                map["status_code"] = spanV1.statusCode
                map["status_message"] = spanV1.statusMsg ?: ""
                map["end_direction"] = spanV1.direction ?: ""
                spanV1.host?.let {
                    map["host"] = it
                }
                spanV1.path?.let {
                    map["path"] = it
                }
                map["attributes"] = mergeAttribute("", spanV1.attributes)
            }


            // Spans at indices 1 to size-2 go into other_spans; with three spans that is only
            // index 1. Null fields such as nodeName are dropped by JSONObject.put instead of being
            // written as empty strings.
            if (spanList.size > 2) {
                val array = JSONArray()
                for (i in 1..spanList.size - 2) {
                    val span = spanList[i]
                    val jsonObject = JSONObject()
                    jsonObject.put("tracer_id", tracer.traceId)
                    jsonObject.put("node_name", span.nodeName)
                    jsonObject.put("span_id", span.spanId)
                    jsonObject.put("parent_span_id", span.parentSpanId)
                    jsonObject.put("operation", span.operation)
                    jsonObject.put("direction", span.direction)
                    jsonObject.put("time", span.time)
                    jsonObject.put("status_code", span.statusCode)
                    jsonObject.put("status_message", span.statusMsg)
                    span.host?.let {
                        jsonObject.put("host", it)
                    }
                    span.path?.let {
                        jsonObject.put("path", it)
                    }
                    jsonObject.put(
                        "attributes", mergeAttribute(
                            "",
                            span.attributes
                        )
                    )
                    array.put(jsonObject)
                }
                map["other_spans"] = array.toString()
            }

            report(map)
        }


        MethodTracer.o(97586)
    }

    /**
     * Lays newAttr over originAttr parsed as a JSON object, with newAttr keys winning. Null or
     * empty newAttr returns originAttr or an empty string, and a parse failure logs and returns an
     * empty string. Callers here always pass an empty originAttr, so the result is the attributes
     * as JSON or empty. Each return path closes its MethodTracer entry first.
     */
    private fun mergeAttribute(originAttr: String?, newAttr: Map<String, Any>?): String {
        MethodTracer.i(97587)
        if (newAttr.isNullOrEmpty()) {
            MethodTracer.o(97587)
            return originAttr ?: ""
        }

        try {
            if (originAttr.isNullOrEmpty()) {
                val b = JSONObject(newAttr!!).toString()
                MethodTracer.o(97587)
                return b
            }
            val json = JSONObject(originAttr)
            newAttr!!.forEach { (key: String, value: Any) ->
                json.put(key, value)
            }
            val b = json.toString()
            MethodTracer.o(97587)
            return b
        } catch (ex: Exception) {
            Log.e("Exporter", ex.message ?: "")
        }
        MethodTracer.o(97587)
        return ""
    }


    private fun report(map: Map<String, Any>) {
        MethodTracer.i(97588)
        RDSAgent.postEvent("EVENT_NET_TRACER", map)
        MethodTracer.o(97588)
    }
}
