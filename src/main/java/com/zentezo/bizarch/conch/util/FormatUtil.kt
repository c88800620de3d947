/*
 * Turns byte counts and byte rates into short readable strings, scaling by powers of 1024 with two
 * decimals above the plain-byte tier.
 */
package com.zentezo.bizarch.conch.util

import com.zentezo.component.tekiapm.tracer.block.MethodTracer

internal object FormatUtil {

    fun formatBytes(bytes: Long): String {
        MethodTracer.i(34735)
        val formatBytes = when {
            // Values below 1024, including zero and negative ones, print as the raw integer with
            // no decimals.
            bytes < 1024L -> "$bytes B"
            // For example, 1536 gives 1536 / 1024.0 = 1.5, printed as "1.50 KB"; the default
            // locale picks the decimal separator.
            bytes < 1024L * 1024L -> String.format("%.2f KB", bytes / 1024.0)
            bytes < 1024L * 1024L * 1024L -> String.format("%.2f MB", bytes / (1024.0 * 1024.0))
            else -> String.format("%.2f GB", bytes / (1024.0 * 1024.0 * 1024.0))
        }
        MethodTracer.o(34735)
        return formatBytes
    }

    fun formatSpeed(bytesPerSecond: Long): String {
        MethodTracer.i(34736)
        // Unlike formatBytes, this stops at MB/s, so 2147483648 bytes per second gives "2048.00
        // MB/s".
        val formatSpeed = when {
            bytesPerSecond < 1024L -> "$bytesPerSecond B/s"
            bytesPerSecond < 1024L * 1024L -> String.format("%.2f KB/s", bytesPerSecond / 1024.0)
            else -> String.format("%.2f MB/s", bytesPerSecond / (1024.0 * 1024.0))
        }
        MethodTracer.o(34736)
        return formatSpeed
    }

}
