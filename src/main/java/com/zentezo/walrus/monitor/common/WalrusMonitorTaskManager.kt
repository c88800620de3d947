/*
 * Builds task ids from a random UUID with its four hyphens stripped, leaving 32 hex characters.
 */
package com.zentezo.walrus.monitor.common

import java.util.UUID

object WalrusMonitorTaskManager {

    fun generateTaskId(): String {
        val replace = UUID.randomUUID().toString().replace("-", "")
        return replace
    }

}
