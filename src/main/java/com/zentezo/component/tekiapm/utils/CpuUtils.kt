package com.zentezo.component.tekiapm.utils

import android.os.Build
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

    enum class CpuVendorType { QUALCOMM, MEDIATEK, HISILICON, UNISOC, SAMSUNG, UNKNOWN, OTHER }

    /**
     * Chip vendor from the SoC maker (API 31+) or the board's hardware name; UNKNOWN when neither
     * says anything, OTHER for a vendor not listed.
     */
    fun getCpuVendorType(): CpuVendorType {
        val soc = if (Build.VERSION.SDK_INT >= 31) Build.SOC_MANUFACTURER.orEmpty() else ""
        val name = (soc + " " + Build.HARDWARE.orEmpty() + " " + Build.BOARD.orEmpty()).lowercase()
        return when {
            name.isBlank() -> CpuVendorType.UNKNOWN
            name.contains("qcom") || name.contains("qualcomm") || name.contains("sm8") || name.contains("msm") -> CpuVendorType.QUALCOMM
            name.contains("mt6") || name.contains("mediatek") || name.contains("mt8") -> CpuVendorType.MEDIATEK
            name.contains("kirin") || name.contains("hisilicon") || name.contains("hi3") -> CpuVendorType.HISILICON
            name.contains("unisoc") || name.contains("spreadtrum") || name.contains("ums") -> CpuVendorType.UNISOC
            name.contains("exynos") || name.contains("samsung") || name.contains("s5e") -> CpuVendorType.SAMSUNG
            else -> CpuVendorType.OTHER
        }
    }
}
