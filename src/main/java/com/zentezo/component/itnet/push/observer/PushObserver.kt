/*
 * A fun interface, so a lambda can receive pushed data per app id.
 */
package com.zentezo.component.itnet.push.observer

import com.zentezo.component.itnet.push.model.PushData

fun interface PushObserver {
    /**
     * 推送消息回调
     */
    fun onPush(appId: String?, data: PushData?)
}
