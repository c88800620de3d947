/*
 * Sends a blocked event's label and event id to i in place of a report.
 */
package com.dorvinia.cylavik.rds

import com.dorvinia.cylavik.rds.util.e
import com.dorvinia.cylavik.rds.util.i

private class BlockEventLabelLogC(
    private val eventId: String,
    private val label: String
) {
    suspend fun run() {
        val data = try {
            label
        } catch (e: Exception) {
            e("RDSAgent", "failed to get event body", e)
            null
        }
        // The label is placed as it is after "data: ", for example "data: open" for a label of
        // "open".
        i(
            "RDSAgent",
            "[$eventId] in event block set, skipping report, data: $data"
        )
    }
}
