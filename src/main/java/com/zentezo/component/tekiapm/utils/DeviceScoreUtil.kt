/*
 * Rates the device hardware as one integer built from CPU frequency, memory, disk size and screen
 * width. getDeviceScore checks the in-memory cache first and then the stored score. It measures
 * the hardware only when neither exists, then saves the inputs and the result. Any throwable
 * yields an all -1 result that is not cached, so the next call tries again.
 */
package com.zentezo.component.tekiapm.utils

import android.content.Context
import android.os.Build
import kotlin.math.roundToInt

object DeviceScoreUtil {

    /**
     * Disk tiers sit below their names, so a device whose total is just above 50,000,000,000
     * already counts in the 64GB tier.
     */
    private const val DISK_64GB = 50 * 1000 * 1000 * 1000L
    private const val DISK_128GB = 100 * 1000 * 1000 * 1000L
    private const val DISK_256GB = 200 * 1000 * 1000 * 1000L
    private const val DISK_512GB = 450 * 1000 * 1000 * 1000L
    private const val DISK_1TB = 900 * 1000 * 1000 * 1000L

    /**
     * In-memory cache that is filled after the first successful load or computation.
     */
    internal var deviceScore: DeviceScore? = null

    private fun calCpuScore(maxFreq: Long): Int {
        val freq32 =
            if (Build.SUPPORTED_64_BIT_ABIS.isNotEmpty()) 1.0f else 0.5f
        // maxFreq is divided by 1000 with integer division before the offset is taken. For
        // example, 2,800,000 gives 1800 / 2200 * 50 ≈ 40.9, which truncates to 40, or to 20
        // without any 64-bit ABI. Values under 1,000,000 give a negative score.
        return (((maxFreq / 1000 - 1000).toFloat() / 2200) * 50 * freq32).toInt()
    }

    private fun calMemoryScore(totalMem: Long): Int {
        // Float division keeps fractions: 4,000,000,000 gives 0.5 * 50 = 25, and 8,000,000,000
        // reaches 50.
        return (totalMem / (8 * 1000 * 1000 * 1000f) * 50).toInt()
    }

    /**
     * Comparisons are strict, so a total exactly equal to a threshold falls to the lower factor.
     */
    private fun calDiskFactor(totalDisk: Long): Float {
        return when {
            totalDisk > DISK_1TB -> 1.2f
            totalDisk > DISK_512GB -> 1.1f
            totalDisk > DISK_256GB -> 1.0f
            totalDisk > DISK_128GB -> 0.8f
            totalDisk > DISK_64GB -> 0.7f
            else -> 0.5f
        }
    }

    /**
     * A width of exactly 1000 gets 0.8, because each check needs a strictly larger value.
     */
    private fun calDisplayFactor(widthPixel: Int): Float {

        return when {
            widthPixel > 1400 -> 1.1f
            widthPixel > 1000 -> 1.0f
            widthPixel > 800 -> 0.8f
            else -> 0.7f
        }
    }

    private fun calDeviceScore(
            cpuScore: Int,
            memScore: Int,
            diskFactor: Float,
            displayFactor: Float
    ): Int {
        // Example: cpu 40 plus memory 25 gives 65, times disk 0.8 times display 1.0 gives 52.
        return ((cpuScore + memScore) * diskFactor * displayFactor).roundToInt()
    }

    @JvmStatic
    fun getDeviceScore(context: Context): DeviceScore {
        try {
            return deviceScore ?: kotlin.run {
                val sp = ApmPrefs.getInstance(context)
                // Int.MIN_VALUE works as a sentinel meaning no score has been stored yet.
                val savedDeviceScore = sp.getInt("device_score", Int.MIN_VALUE)
                if (savedDeviceScore == Int.MIN_VALUE) {
                    val cpuMaxFreq = CpuUtils.getBigCpuMaxFreq()
                    val totalMem = DeviceUtil.getAppMemoryInfo(context).totalMem
                    val totalDisk = DeviceUtil.getDiskTotalSpace(context)
                    val widthPixel = DeviceUtil.getWidthPixel(context)
                    val deviceScore = calDeviceScore(
                            calCpuScore(cpuMaxFreq),
                            calMemoryScore(totalMem),
                            calDiskFactor(totalDisk),
                            calDisplayFactor(widthPixel)
                    )
                    // All inputs and the score are written in one edit, so a later launch can
                    // rebuild the whole DeviceScore without measuring again.
                    sp.edit().run {
                        putLong("cpu_max_freq", cpuMaxFreq)
                        putLong("total_mem", totalMem)
                        putLong("total_disk", totalDisk)
                        putInt("width_pixel", widthPixel)
                        putInt("device_score", deviceScore)
                        apply()
                    }
                    DeviceScore(cpuMaxFreq, totalMem, widthPixel, totalDisk, deviceScore).also {
                        DeviceScoreUtil.deviceScore = it
                    }
                } else {
                    // Stored inputs fall back to -1 if a key is missing, while the score comes
                    // from the value already read.
                    DeviceScore(
                            sp.getLong("cpu_max_freq", -1),
                            sp.getLong("total_mem", -1),
                            sp.getInt("width_pixel", -1),
                            sp.getLong("total_disk", -1),
                            savedDeviceScore
                    ).also {
                        deviceScore = it
                    }
                }
            }
        } catch (e: Throwable) {
            return DeviceScore(-1, -1, -1, -1, -1)
        }
    }

}
