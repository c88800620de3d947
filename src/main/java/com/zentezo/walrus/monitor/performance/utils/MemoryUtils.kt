/*
 * Reports process memory in whole megabytes, as Java heap in use plus native heap allocated.
 */
package com.zentezo.walrus.monitor.performance.utils

import android.os.Debug
import com.zentezo.component.tekiapm.tracer.block.MethodTracer

object MemoryUtils {

    /**
     * 获取当前进程的已使用内存
     * @return 已使用内存数 单位M
     */
    fun getUsedMemory():Int {
        MethodTracer.i(66103)
        //已使用内存 总内存-空闲内存
        val usedMemory = Runtime.getRuntime().totalMemory() - Runtime.getRuntime().freeMemory()
        // Each part is rounded down on its own. For example, 10.9 MB Java plus 3.9 MB native gives
        // 10 + 3 = 13.
        val usedJavaMemory = usedMemory.toInt().div(1024 * 1024)
        //当前native层内存也算
        val nativeUsedMemory = Debug.getNativeHeapAllocatedSize().div(1024 * 1024)
        val totalUsedMemory = usedJavaMemory.plus(nativeUsedMemory)
        MethodTracer.o(66103)
        return totalUsedMemory.toInt()
    }

}
