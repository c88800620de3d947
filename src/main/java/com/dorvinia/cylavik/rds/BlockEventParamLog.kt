/*
 * Converts a blocked event's optional param with toJson and passes it with the event id to i
 * rather than reporting it.
 */
package com.dorvinia.cylavik.rds

import com.dorvinia.cylavik.rds.util.e
import com.dorvinia.cylavik.rds.util.i
import com.dorvinia.cylavik.rds.util.toJson

private class BlockEventParamLog(
    private val eventId: String,
    private val param: RdsParam?
) {
    suspend fun run() {
        // A null param skips toJson through the safe call, and an exception goes to e, so data
        // prints as null either way.
        val data = try {
            param?.toJson()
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
