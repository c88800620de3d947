/*
 * Turns an activity or fragment into a LivePageSource, so that each entry point resolves through
 * the one abstract with(pageSource).
 */
package com.zentezo.zalnera.live.service.common.contract

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.zentezo.zalnera.live.service.common.define.LivePageSource

/**
 * 提供标准的语义获取服务模块入口
 */

interface ILivePageSourceEntrance<T> {

    /**
     * Implementers map a page source to its result.
     */
    fun with(pageSource: LivePageSource): T

    fun with(activity: FragmentActivity): T {
        return with(LivePageSource.of(activity))
    }

    fun with(fragment: Fragment): T {
        return with(LivePageSource.of(fragment))
    }
}
