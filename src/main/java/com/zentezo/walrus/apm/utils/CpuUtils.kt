/*
 * Reads Linux sysfs CPU data: getCpuCoreCount counts the cpuN directories, and sumTimeInState uses
 * that count to open each core's time_in_state table and add up its time column. Both return
 * fallback values instead of throwing.
 */
package com.zentezo.walrus.apm.utils

import java.io.File
import java.util.regex.Pattern

object CpuUtils {
    private val tag = CpuUtils::class.java.simpleName

    private fun isCpuDir(file: File): Boolean {
        // The whole name must match, so cpu0 or cpu12 pass while cpufreq and cpuidle do not.
        return Pattern.matches("cpu[0-9]+", file.name)
    }

    fun sumTimeInState(): Long {
        // -1 means no total: either no cores were counted or a read or parse failed, and one
        // missing core file discards the whole sum.
        var totalValue: Long = -1
        try {
            val cpuCount = getCpuCoreCount()
            if (cpuCount > 0) {
                val cpuParam = "cpu"
                val cpuCurrentFrequencyPath = "cpufreq/stats/time_in_state"
                val cpuCurrentFrequencies = (0 until cpuCount).map {
                    File("/sys/devices/system/cpu/${cpuParam}${it}/${cpuCurrentFrequencyPath}")
                }
                val allLines = mutableListOf<String>()
                for (freqFile in cpuCurrentFrequencies) {
                    allLines.addAll(freqFile.bufferedReader().readLines())
                }
                var sum: Long = 0
                for (line in allLines) {
                    // Each line is a frequency and a time, so "1800000 42" adds 42; a line with
                    // leading whitespace splits into three parts and is skipped.
                    val parts = line.split("\\s+".toRegex()).toTypedArray()
                    if (parts.size == 2) {
                        sum += parts[1].toLong()
                    }
                }
                totalValue = sum
            }

        } catch (e: Exception) {
            // keep the default value on failure
        }
        return totalValue
    }

    /**
     * 获取设备的CPU核数
     *
     * @return 当前设备的cpu核数
     */
    fun getCpuCoreCount(): Int {
        var coreCount = 1

        try {
            val cpuInfoDir = File("/sys/devices/system/cpu/")

            val files = cpuInfoDir.listFiles { file ->
                isCpuDir(file)
            }

            // A null listing (unreadable directory) gives 1, but zero matching entries gives 0,
            // which makes sumTimeInState return -1.
            coreCount = files?.size ?: 1
        } catch (e: Exception) {
            // keep the default value on failure
        }


        return coreCount
    }
}
