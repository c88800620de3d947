/*
 * Names one ANR's trace and info files by its timestamp.
 */
package com.zentezo.component.tekiapm.anr.signal

import java.io.File

class AnrFile(parentFile: File, anrTime: Long) {
    val traceFile: File = File(parentFile, "trace_$anrTime")
    val infoFile: File = File(parentFile, "info_$anrTime")
}
