/*
 * Adds httpReporter and ip to Task, stored in the task's property map under fixed keys and cast
 * back when read.
 */
package com.zentezo.component.itnet.transport.interfaces

// region Task
/** HTTP上报回调 */
var Task.httpReporter: ((Task, Throwable?) -> Unit)?
    get() = getProperty(PROPERTIES_HTTP_REPORTER) as ((Task, Throwable?) -> Unit)?
    set(value) {
        // Assigning null does nothing, so once a value is set it cannot be cleared through this
        // setter.
        if (value != null) {
            addProperty(PROPERTIES_HTTP_REPORTER, value)
        }
    }

/** IP */
var Task.ip: String?
    get() = getProperty(PROPERTIES_IP) as String?
    set(value) {
        if (value != null) {
            addProperty(PROPERTIES_IP, value)
        }
    }

internal const val PROPERTIES_HTTP_REPORTER = "httpReporter"
internal const val PROPERTIES_IP = "ip"
// endregion
