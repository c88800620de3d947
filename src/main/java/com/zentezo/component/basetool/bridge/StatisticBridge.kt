/*
 * Gives Java callers a static stat that passes the event id and optional label to Statistic.out.
 */
package com.zentezo.component.basetool.bridge

import com.zentezo.component.basetool.common.Statistic
import kotlin.jvm.JvmStatic

class StatisticBridge {

    companion object {

        @JvmStatic
        fun stat(eventId: String, label: String?) {
            Statistic.out.stat(eventId, label)
        }
    }
}
