package com.zentezo.bizarch.dolphin.core.interfaces

import com.zentezo.bizarch.dolphin.api.enums.DolphinSceneType
import com.zentezo.bizarch.dolphin.api.net.DolphinHeaderProvider

/**
 * 场景状态提供接口
 */
interface IDolphinSceneStatusProvider {
    /**
     * 按 bizID 获取当前场景类型
     */
    suspend fun getSceneStatus(
        provider: DolphinHeaderProvider,
        bizID: String,
        traceID: String,
        fetchSource: String
    ): DolphinSceneType?
}
