/*
 * Two Boolean checks for an implementer: RTC availability and whether a bizId is active.
 */
package com.zentezo.bizarch.dolphin.api.interfaces

interface DolphinSceneInstanceDelegate {

    /**
     * 是否可以使用RTC
     */
    fun canUseRTC(): Boolean

    /**
     * 判断push是否为可以刷新的bizID
     */
    fun isActiveBizId(bizId: String): Boolean
}
