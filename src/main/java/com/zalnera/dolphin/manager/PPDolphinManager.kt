/*
 * Keeps process-wide Dolphin state in one object: init configures the engine with the shared
 * header provider and logs success, and the started and active flags change only through their
 * setters or are cleared together by reset. Neither init nor reset touches the header token;
 * releaseHeader clears it separately.
 */
package com.zalnera.dolphin.manager

import com.zentezo.bizarch.dolphin.core.DolphinEngine
import com.zentezo.bizarch.dolphin.core.config.DolphinConfig
import com.zalnera.common.log.IBasicLogContract
import com.zalnera.dolphin.config.PPDolphinHeaderProvider
import com.zalnera.dolphin.log.PPDolphinLogServiceProvider

object PPDolphinManager {
    var isStarted = false
        private set

    var isActive = false
        private set

    /**
     * Writes go to the round PK channel, not the general Dolphin one.
     */
    private val log: IBasicLogContract = PPDolphinLogServiceProvider.get().getRoundPk()

    /**
     * 配置 Dolphin 引擎，线程安全。
     */
    @Synchronized
    fun init() {
        DolphinEngine.configure(DolphinConfig(PPDolphinHeaderProvider.get()))
        log.i("initDolphin succeed")
    }

    /**
     * 重置本地 Dolphin 状态标志位（不涉及引擎释放）。
     */
    fun reset() {
        isActive = false
        isStarted = false
    }

    fun releaseHeader() {
        PPDolphinHeaderProvider.get().clearToken()
    }

    fun setStarted(started: Boolean) {
        isStarted = started
    }

    fun setActive(active: Boolean) {
        isActive = active
    }
}
