/*
 * Wrapper whose crash is null when the JSON has no crash object.
 */
package com.zentezo.component.tekiapm.config

data class CrashConfig(
    val crash: Crash?
)
