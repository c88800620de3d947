/*
 * Forwards statistics events to Statistic.out, which the getter looks up on each call rather than
 * caching it.
 */
package com.dorvinia.cylavik.lzlogan.utils

import com.zentezo.component.basetool.common.Statistic

object LogzStatistics {
    private val statistic: Statistic
        get() = Statistic.out

    @JvmStatic
    fun reportEvent(eventId: String, label: Map<String, Any?>?) {
        statistic.stat(eventId, label)
    }
}
