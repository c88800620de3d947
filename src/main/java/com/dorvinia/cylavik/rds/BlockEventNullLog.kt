package com.dorvinia.cylavik.rds

import com.dorvinia.cylavik.rds.util.i

private class BlockEventNullLog(
    private val eventId: String
) {
    suspend fun run() {
        // No event body is available for this variant
        val data = null
        // The message always ends with "data: null", keeping the same format as the other block
        // logs.
        i(
            "RDSAgent",
            "[$eventId] in event block set, skipping report, data: $data"
        )
    }
}
