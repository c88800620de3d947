/*
 * Crash sections, each null when absent or disabled in the JSON.
 */
package com.zentezo.component.tekiapm.config

data class Crash(
    val normal: Normal?,
    val signalAnr: SignalAnr?,
    val blockAnr: BlockAnr?,
    val exception: ExceptionConf?
)
