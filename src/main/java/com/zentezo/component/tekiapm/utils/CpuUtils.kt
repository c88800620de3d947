package com.zentezo.component.tekiapm.utils

import java.io.File

internal object CpuUtils {

    /**
     * Highest max frequency among the cores, in kHz as cpufreq reports it; 0 when unreadable.
     */
    fun getBigCpuMaxFreq(): Long {
        val cores = File("/sys/devices/system/cpu/").listFiles { file ->
            file.name.matches(Regex("cpu[0-9]+"))
        } ?: return 0L
        return cores.maxOfOrNull { core ->
            runCatching {
                File(core, "cpufreq/cpuinfo_max_freq").readText().trim().toLong()
            }.getOrDefault(0L)
        } ?: 0L
    }
}
