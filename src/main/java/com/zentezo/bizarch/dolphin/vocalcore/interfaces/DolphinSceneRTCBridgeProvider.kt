package com.zentezo.bizarch.dolphin.vocalcore.interfaces

/**
 * RTC bridge 提供者
 * 用于向 service 层提供 RTC 回调桥接能力
 */
interface DolphinSceneRTCBridgeProvider {
    /**
     * 获取 RTC 回调，用于向 service 层转发回调
     * 可能返回 null
     */
    val rtcCallback: DolphinVocalPlayCallback?
}
