/*
 * Boot task that clears the PPResxManager model cache and then initialises the emoji cache
 * manager, in that order, with no error handling of its own.
 */
package com.dorvinia.cylavik.app.boot.task

import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.zalnera.base.resx.PPResxManager
import com.zalnera.common.emotion.manager.EmojiCacheManager
import com.dorvinia.cylavik.app.boot.core.BootTask

class BootDownloadResxTask(vararg predecessorEvents: String) : BootTask(
    "BOOT_DOWNLOAD_RESX_TASK",
    *predecessorEvents
) {
    override suspend fun execute() {
        MethodTracer.i(265)
        PPResxManager.clearModelCache()//清除缓存
        //表情初始化
        EmojiCacheManager.instance.init()
        MethodTracer.o(265)
    }

    companion object
}
