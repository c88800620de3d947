/*
 * Checks heap use against the runtime's maximum. Above 80%, it trims Glide's memory, asks the host
 * module service to clear its SVGA cache and requests garbage collection. In every case it logs
 * the figures and the elapsed time through PPLogUtil.logTagged, so those lines appear only when
 * ApplicationUtils.enabled is true.
 */
package com.zalnera.base.utils

import com.bumptech.glide.Glide
import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.dorvinia.cylavik.common.base.router.ModuleServiceUtil
import com.dorvinia.cylavik.lzlogan.Logz
import com.dorvinia.cylavik.sdk.platformtools.ApplicationContext

object PPMemoryUtils {
    
    /**
     * 检查内存是否不足
     */
    fun checkAndReleaseMemory() {
        MethodTracer.i(53210)
        val beginTime = System.currentTimeMillis()
        val runtime: Runtime = Runtime.getRuntime()

        // 获取当前应用的最大可用内存
        val maxMemory: Long = Runtime.getRuntime().maxMemory()

        // 计算当前已使用的内存
        val usedMemory: Long = runtime.totalMemory() - runtime.freeMemory()
        // Example: a maxMemory of 512 MB gives a threshold of 409.6 MB, so 410 MB in use triggers
        // the release.
        if (usedMemory >= maxMemory * 0.8) { // 如果内存使用率超过80%
            // 释放Glide内存并清除svga缓存
            Glide.get(ApplicationContext.getAppContext())
                .trimMemory(40)
            
            ModuleServiceUtil.HostService.hostModuleService?.clearSvgaCache()
            Logz.tag("PPMemoryUtils").i(" 清除Svga缓存")
            
            System.gc() // 手动触发垃圾回收
        }
        PPLogUtil.logTagged("PPMemoryUtils", "runtime  totalMemory=${runtime.totalMemory()} ,freeMemory=${runtime.freeMemory()}, usedMemory=$usedMemory maxMemory=${maxMemory}")
        PPLogUtil.logTagged("PPMemoryUtils", "costTime=${System.currentTimeMillis() - beginTime}ms")
        MethodTracer.o(53210)
    }
}
