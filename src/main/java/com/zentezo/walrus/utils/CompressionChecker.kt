/*
 * Recognises ZIP data by its local file header signature: the bytes 'P', 'K', 3, 4 at offsets 0 to
 * 3.
 */
package com.zentezo.walrus.utils

import com.zentezo.component.tekiapm.tracer.block.MethodTracer

/**
 * 压缩文件检查工具类
 */
object CompressionChecker {

    /**
     * 检查字节数组是否为 ZIP 文件
     *
     * @param compressedData 文件的字节数组
     * @return 如果是 ZIP 文件返回 true，否则返回 false
     */
    fun isZipFile(compressedData: ByteArray): Boolean {
        MethodTracer.i(64207)
        val result = when {
            // The size test needs more than four bytes, so an array holding only the four
            // signature bytes returns false. The test also guards the index reads that follow.
            compressedData.size > 4 &&
                    compressedData[0] == 'P'.code.toByte() &&
                    compressedData[1] == 'K'.code.toByte() &&
                    compressedData[2] == 3.toByte() &&
                    compressedData[3] == 4.toByte() -> true

            else -> false
        }
        MethodTracer.o(64207)
        return result
    }
}
