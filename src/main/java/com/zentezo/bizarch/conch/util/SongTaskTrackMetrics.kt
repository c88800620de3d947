/*
 * Holds one track task's timing, memory, encryption-mode and cache-hit figures as an immutable
 * data class whose equals, hashCode and toString are written out by hand. All three methods use
 * the same eight properties, so two equal instances always yield the same hash. hashCode and
 * toString are each bracketed by a MethodTracer.i and a MethodTracer.o call sharing one id, while
 * equals makes no such calls.
 */
package com.zentezo.bizarch.conch.util

import com.zentezo.component.tekiapm.tracer.block.MethodTracer

/** 轨道任务性能指标数据类 */
data class SongTaskTrackMetrics(
    // 网络请求耗时
    val networkDuration: Long = 0,
    // 下载耗时
    val downloadDuration: Long = 0,
    // 解密耗时
    val decryptDuration: Long = 0,
    // 加密耗时
    val encryptDuration: Long = 0,
    // 加密模式是否发生变化（true表示变化了）
    val encryptionModeChanged: Boolean = false,
    // 解密后的文件内存大小
    val decryptedMemorySize: Long = 0,
    // 加密方式
    val encryptionMode: Int = 0,
    val isCacheHit: Boolean = false,
) {
    /**
     * Compares all eight properties in declaration order and returns false at the first mismatch;
     * null or an instance of any other type is never equal.
     */
    override fun equals(other: Any?): kotlin.Boolean {
        if (this === other) {
            return true
        }
        if (other !is SongTaskTrackMetrics) {
            return false
        }
        if (networkDuration != other.networkDuration) {
            return false
        }
        if (downloadDuration != other.downloadDuration) {
            return false
        }
        if (decryptDuration != other.decryptDuration) {
            return false
        }
        if (encryptDuration != other.encryptDuration) {
            return false
        }
        if (encryptionModeChanged != other.encryptionModeChanged) {
            return false
        }
        if (decryptedMemorySize != other.decryptedMemorySize) {
            return false
        }
        if (encryptionMode != other.encryptionMode) {
            return false
        }
        if (isCacheHit != other.isCacheHit) {
            return false
        }
        return true
    }

    /**
     * Folds each property into a running Int with multiplier 31, and overflow wraps silently; with
     * all defaults the result is 0, and with only encryptionMode = 2 it is 2 * 31 = 62, since the
     * trailing isCacheHit adds 0.
     */
    override fun hashCode(): Int {
        MethodTracer.i(87331)
        var result = networkDuration.hashCode()
        result = 31 * result + downloadDuration.hashCode()
        result = 31 * result + decryptDuration.hashCode()
        result = 31 * result + encryptDuration.hashCode()
        // 布尔值按 1/0 参与计算
        result = 31 * result + (if (encryptionModeChanged) 1 else 0)
        result = 31 * result + decryptedMemorySize.hashCode()
        result = 31 * result + encryptionMode
        result = 31 * result + (if (isCacheHit) 1 else 0)
        MethodTracer.o(87331)
        return result
    }

    override fun toString(): String {
        MethodTracer.i(87330)
        val toString =
            "SongTaskTrackMetrics(networkDuration=$networkDuration, downloadDuration=$downloadDuration, decryptDuration=$decryptDuration, encryptDuration=$encryptDuration, encryptionModeChanged=$encryptionModeChanged, decryptedMemorySize=$decryptedMemorySize, encryptionMode=$encryptionMode, isCacheHit=$isCacheHit)"
        MethodTracer.o(87330)
        return toString
    }
}
