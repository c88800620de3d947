/*
 * Fetches a blocked event's body through the callback and toJson, then passes it with the event id
 * to i instead of reporting it.
 */
package com.dorvinia.cylavik.rds

import com.dorvinia.cylavik.rds.util.e
import com.dorvinia.cylavik.rds.util.i
import com.dorvinia.cylavik.rds.util.toJson

private class BlockEventCallbackLog(
    private val eventId: String,
    private val callback: RdsAgent.RdsParamCallback
) {
    suspend fun run() {
        // An exception from get() or toJson goes to e, and data becomes null.
        val data = try {
            callback.get().toJson()
        } catch (e: Exception) {
            e("RDSAgent", "failed to get event body", e)
            null
        }
        i(
            "RDSAgent",
            "[$eventId] in event block set, skipping report, data: $data"
        )
    }
}
