/*
 * Adapts the Statistic interface onto RDSAgent: both stat overloads go through postEvent, while
 * statRealtime goes through postRealTimeEventSync and returns its Boolean result.
 */
package com.dorvinia.cylavik.rds.impl

import com.zentezo.component.basetool.common.Statistic
import com.dorvinia.cylavik.rds.RDSAgent

class RDSStatistic private constructor() : Statistic {

    override fun stat(eventId: String, label: String?) =
        RDSAgent.postEvent(eventId, label)


    override fun statRealtime(eventId: String, label: Map<String, Any?>?): Boolean =
        RDSAgent.postRealTimeEventSync(eventId, label)


    override fun stat(eventId: String, label: Map<String, Any?>?) =
        RDSAgent.postEvent(eventId, label)

    companion object {
        // Single lazily built instance, since the constructor is private.
        internal val instance by lazy { RDSStatistic() }
    }
}
