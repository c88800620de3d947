/*
 * Holds the measured hardware inputs and their combined score; -1 in every field marks a failed
 * computation.
 */
package com.zentezo.component.tekiapm.utils

data class DeviceScore( val cpuFreq: Long,
                         val memSize: Long,
                         val widthPixel: Int,
                         val diskSize: Long,
                         val score: Int)
