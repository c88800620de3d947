package com.zentezo.bizarch.dolphin.api.interfaces

import com.zentezo.bizarch.dolphin.api.net.DolphinHeaderProvider

/**
 * 场景协议，约束外部底层SDK
 */
interface DolphinSceneInstanceProtocol {

    /**
     * 加载时
     *
     * [bizId] 业务id
     */
    fun didLoad(bizId: String)

    /**
     * 初始化
     */
    fun configure(headerProvider: DolphinHeaderProvider)

    /**
     * 销毁时
     */
    fun didDestroy()

    /**
     * sdk数据变更代理
     */
    var delegate: DolphinSceneInstanceDelegate?
}
