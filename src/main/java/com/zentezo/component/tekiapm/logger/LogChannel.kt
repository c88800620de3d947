/*
 * Sinks for leveled, tagged log messages, optionally carrying a throwable.
 */
package com.zentezo.component.tekiapm.logger

internal interface LogChannel {
    fun log(level: Int, tag: String, msg: String?)
    fun log(level: Int, tag: String, msg: String? = null, error: Throwable?)
}
