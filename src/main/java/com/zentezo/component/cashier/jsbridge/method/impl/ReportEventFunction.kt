/*
 * Passes a named event from the web page to the cashier delegate and then to CashierEventReporter.
 * invoke rejects a null or blank eventId. Otherwise the callback result follows
 * delegate.reportEvent, and stat runs after it whatever that call returned. stat parses extraData
 * as a JSON object and drops the event when parsing gives nothing or when rdsIgnore equals 1. When
 * the page is still reachable, stat adds the page id and source before reporting.
 */
package com.zentezo.component.cashier.jsbridge.method.impl

import com.google.gson.reflect.TypeToken
import com.zentezo.component.cashier.event.CashierEventReporter
import com.zentezo.component.cashier.jsbridge.bean.JsbCallbackDetail
import com.zentezo.component.cashier.jsbridge.method.CashierFuncDelegate
import com.zentezo.component.cashier.jsbridge.method.ExtraInfo
import com.zentezo.component.cashier.jsbridge.method.JsBridgeFunction
import com.zentezo.component.cashier.jsbridge.permission.JsbPermissionType
import com.zentezo.component.cashier.utils.gson
import com.zentezo.component.cashier.utils.logW
import com.zentezo.component.tekiapm.tracer.block.MethodTracer

private const val METHOD_NAME = "reportEvent"

/**
 * The value is compared as a double because Gson reads JSON numbers into Double for an Any target,
 * so 1 arrives as 1.0. A string "1" is not a Number, so it does not suppress the event.
 */
private const val PARAM_IGNORE_RDS_TRUE = 1

public class ReportEventFunction : JsBridgeFunction {

    override val methodName: String
        get() {
        return METHOD_NAME
    }

    override fun getPermissionType(): JsbPermissionType {
        MethodTracer.i(79691)
        val type = JsbPermissionType.SignType()
        MethodTracer.o(79691)
        return type
    }

    override fun invoke(
        params: Map<String, String>,
        callback: (JsbCallbackDetail) -> Unit,
        delegate: CashierFuncDelegate,
        extraInfo: ExtraInfo
    ) {
        MethodTracer.i(79693)
        val eventId = params["eventId"]
        val extraData = params["extraData"]
        if (eventId.isNullOrBlank()) {
            JsbCallbackDetail.failed(callback, "eventId is null or empty")
        } else {
            // A null extraData is passed to the delegate as an empty string.
            if (delegate.reportEvent(eventId, extraData ?: "")) {
                JsbCallbackDetail.success(callback)
            } else {
                JsbCallbackDetail.failed(callback, "business return error")
            }
            // With no extraData the empty string makes stat return without reporting, so events
            // without extra data reach only the delegate.
            stat(eventId, extraData ?: "", extraInfo)
        }
        MethodTracer.o(79693)
    }

    private fun stat(
        eventId: String,
        extraData: String?,
        extraInfo: ExtraInfo
    ) {
        MethodTracer.i(79694)

        // Both an empty string and a parse failure give null, and stat then returns without
        // sending anything to CashierEventReporter.
        val map: HashMap<String, Any>? = if (extraData.isNullOrEmpty()) {
            null
        } else {
            try {
                // The TypeToken keeps the generic HashMap<String, Any> type, so Gson builds a
                // mutable map that can take the page fields added below. JSON that is not an
                // object, such as an array, throws and is caught.
                val typeToken = object : TypeToken<HashMap<String, Any>>() {}.type
                gson.fromJson(extraData, typeToken)
            } catch (e: Exception) {
                logW("failed to parse json: $extraData")
                null
            }
        }

        if (map == null) {
            MethodTracer.o(79694)
            return
        }

        val pageRef = extraInfo.pageRef.get()

        // events flagged with rdsIgnore are not forwarded to the reporter
        if ((map["rdsIgnore"] as? Number)?.toDouble() != PARAM_IGNORE_RDS_TRUE.toDouble()) {
            if (pageRef != null) {
                // These assignments overwrite any pageTraceId or source keys sent in extraData.
                map["pageTraceId"] = pageRef.getPageId()
                map["source"] = pageRef.getPageSource()
            }
            CashierEventReporter.stat(eventId, map)
        }
        MethodTracer.o(79694)
    }

    override fun isSupported(delegate: CashierFuncDelegate): Boolean {
        MethodTracer.i(79695)
        val supported = super.isSupported(delegate)
        MethodTracer.o(79695)
        return supported
    }
}
