/*
 * Turns byte counts and rates into short strings with 1024-based units and two decimals.
 */
package com.zentezo.bizarch.conch.util

/**
 * 格式化工具类
 */
object ConchFormatUtil {

    /**
     * 格式化字节数
     * 根据字节数大小智能选择单位(B/KB/MB/GB)
     *
     * @param bytes 字节数
     * @return 格式化后的字符串,例如: "2.50 MB"
     */
    fun formatBytes(bytes: Long): String {
        return when {
            bytes < 1024 -> "$bytes B"
            // 2621440 bytes fails the 1048576 test and prints as 2.50 MB; String.format uses the
            // default locale's decimal mark.
            bytes < 1024 * 1024 -> String.format("%.2f KB", bytes / 1024.0)
            bytes < 1024 * 1024 * 1024 -> String.format("%.2f MB", bytes / (1024.0 * 1024.0))
            else -> String.format("%.2f GB", bytes / (1024.0 * 1024.0 * 1024.0))
        }
    }

    /**
     * 格式化速度
     * 根据速度大小智能选择单位(B/s/KB/s/MB/s)
     *
     * @param bytesPerSecond 每秒字节数
     * @return 格式化后的速度字符串,例如: "2.50 MB/s"
     */
    fun formatSpeed(bytesPerSecond: Long): String {
        // Unlike formatBytes there is no GB step, so 5 GiB/s prints as 5120.00 MB/s.
        return when {
            bytesPerSecond < 1024 -> "$bytesPerSecond B/s"
            bytesPerSecond < 1024 * 1024 -> String.format("%.2f KB/s", bytesPerSecond / 1024.0)
            else -> String.format("%.2f MB/s", bytesPerSecond / (1024.0 * 1024.0))
        }
    }

}
