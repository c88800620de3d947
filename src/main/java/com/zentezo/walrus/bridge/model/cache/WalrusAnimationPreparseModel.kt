/*
 * Lightweight data class that carries preparsed animation metadata along with its source resource.
 * toMetaInfoModel copies every field except resource into a WalrusAnimationMetaInfoModel.
 */
package com.zentezo.walrus.bridge.model.cache

import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.zentezo.walrus.bridge.WalrusAnimType

/**
 * 动画预解析元信息（轻量级）
 */
data class WalrusAnimationPreparseModel(
    /**
     * 动画宽度（像素）
     */
    val width: Int = 0,

    /**
     * 动画高度（像素）
     */
    val height: Int = 0,

    /**
     * 总帧数
     */
    val frameCount: Int = 0,

    /**
     * 帧率（每秒帧数）
     */
    val fps: Int = 0,

    /**
     * 动画总时长
     */
    val duration: Long = 0L,

    /**
     * 预估内存大小
     */
    val estimatedMemorySize: Long = 0L,

    /**
     * 动画类型
     */
    val animType: WalrusAnimType? = null,

    /**
     * 原始资源
     */
    val resource: String? = null
) {

    /**
     * 转换为完整元信息模型（WalrusAnimationMetaInfoModel）
     */
    fun toMetaInfoModel(): WalrusAnimationMetaInfoModel {
        MethodTracer.i(64177)
        // resource has no counterpart in the meta model and is dropped here;
        // WalrusAnimationCacheModel keeps its own separate resource field.
        val model = WalrusAnimationMetaInfoModel(
            width = width,
            height = height,
            frameCount = frameCount,
            fps = fps,
            duration = duration,
            estimatedMemorySize = estimatedMemorySize,
            animType = animType
        )
        MethodTracer.o(64177)
        // Each call builds a new instance, but data class equality makes two results with the same
        // values compare equal.
        return model
    }
}
