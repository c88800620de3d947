/*
 * toCrashConfig creates this only from an enabled exception object.
 */
package com.zentezo.component.tekiapm.config

data class ExceptionConf(
    val enable: Boolean
)
