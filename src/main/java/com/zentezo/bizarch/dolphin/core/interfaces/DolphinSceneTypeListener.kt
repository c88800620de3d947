package com.zentezo.bizarch.dolphin.core.interfaces

import com.zentezo.bizarch.dolphin.api.enums.DolphinSceneType

/**
 * 场景类型变化回调接口
 * 当场景类型发生变化时，通知监听者
 */
interface DolphinSceneTypeListener {
    /**
     * 场景类型变化回调
     *
     * @param bizID 业务ID
     * @param sceneType 新的场景类型
     */
    fun onSceneTypeChanged(bizID: String, sceneType: DolphinSceneType)
}
