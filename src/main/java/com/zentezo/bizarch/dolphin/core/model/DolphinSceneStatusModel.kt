/*
 * Wraps a SceneStatusData response. fromIDL converts each status entry in list order, and
 * getCurrentSceneType takes the first effective item from that list.
 */
package com.zentezo.bizarch.dolphin.core.model

import com.zentezo.bizarch.dolphin.api.enums.DolphinSceneType
import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import fm.lizhi.ocean.dolphin.protocol.response.SceneStatusData

/**
 * 场景状态响应数据模型。
 * 用于存储服务端返回的场景状态信息。
 */
data class DolphinSceneStatusModel(
    val bizID: String,
    val items: List<DolphinSceneStatusItem>
) {
    /**
     * 从所有仍可生效的场景记录中挑出当前场景。
     * 一旦某条记录进入 ENDED，就视为该场景已经无效，不再作为当前场景返回。
     */
    fun getCurrentSceneType(): DolphinSceneType {
        MethodTracer.i(64005)
        // The first effective item wins, so order matters. For items [ROUND/ENDED, ROUND/ACTIVE]
        // the result is ROUND, taken from the second item. An empty list, or one with no effective
        // item, gives UNKNOWN.
        val value = items.firstOrNull { item ->
            item.isEffective
        }?.sceneType ?: DolphinSceneType.UNKNOWN
        MethodTracer.o(64005)
        return value
    }

    companion object{
        /**
         * 将 SceneStatusData 及其 status 列表一次性转换为制定的强类型 model。
         */
        fun fromIDL(data: SceneStatusData): DolphinSceneStatusModel {
            MethodTracer.i(63932)
            val value = DolphinSceneStatusModel(
                bizID = data.bizId.orEmpty(),
                items = data.status.orEmpty().map { DolphinSceneStatusItem.fromIDL(it) }
            )
            MethodTracer.o(63932)
            return value
        }
    }
}
