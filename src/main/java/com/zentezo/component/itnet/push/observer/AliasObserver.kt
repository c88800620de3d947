package com.zentezo.component.itnet.push.observer

import com.zentezo.component.itnet.push.model.AliasResult

/**
 * Receives the outcome of an alias operation for one app, identified by appId.
 */
interface AliasObserver {
    /**
     * 别名操作结果回调
     *
     * @param appId 应用程序ID
     * @param result 别名结果
     */
    fun onStatus(appId: String?, result: AliasResult)
}
