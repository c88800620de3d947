/*
 * Sends log calls to one Logger per tenant, created with Logger.newInDependLogger on first use and
 * cached.
 */
package com.zentezo.component.basetool.bridge

import com.zentezo.component.basetool.common.Logger
import java.util.concurrent.ConcurrentHashMap
import kotlin.jvm.JvmStatic

class LogBridge {

    companion object {
        private val loggersMap = ConcurrentHashMap<String, Logger>()

        @JvmStatic
        fun log(tenant: String, logLevel: Int, tag: String, message: String?) {
            var logger = loggersMap[tenant]
            if (logger == null) {
                logger = Logger.newInDependLogger(tenant)
                // If two threads create a logger for the same tenant at once, both keep the one
                // stored first.
                val oldLogger = loggersMap.putIfAbsent(tenant, logger)
                if (oldLogger != null) {
                    logger = oldLogger
                }
            }
            logger.log(logLevel, tag, message)
        }
    }
}
