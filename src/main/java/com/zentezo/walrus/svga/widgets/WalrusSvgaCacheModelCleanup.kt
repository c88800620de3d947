/*
 * Holds one SVGAVideoEntity and, when invoked as a no-argument function, logs and then calls that
 * entity's b method; whoever holds this object decides when that happens.
 */
package com.zentezo.walrus.svga.widgets

import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.zentezo.opensource.svgaplayer.SVGAVideoEntity
import com.zentezo.walrus.common.utils.WalrusLog
/**
 * 缓存淘汰时用于清理SVGA实体。
 */
internal class WalrusSvgaCacheModelCleanup(private val videoEntity: SVGAVideoEntity) : () -> Unit {
    /**
     * 当实体从缓存中被淘汰时调用此方法。
     */
    override fun invoke() {
        MethodTracer.i(67124)
        clearVideoEntity()
        MethodTracer.o(67124)
    }

    /**
     * 实际清理SVGA视频实体的逻辑。
     */
    private fun clearVideoEntity() {
        MethodTracer.i(67123)
        // Logged before the entity call, so the eviction shows up in the log even if that call
        // throws.
        WalrusLog.i(WalrusLog.tag, "cacheModel.cleanupOnEvict invoke:clear")
        videoEntity.b()
        MethodTracer.o(67123)
    }
}
