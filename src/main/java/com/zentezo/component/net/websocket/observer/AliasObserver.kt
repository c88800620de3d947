/*
 * Callback that receives a nullable status string together with an alias result.
 */
package com.zentezo.component.net.websocket.observer

import com.zentezo.component.net.websocket.model.AliasResult

interface AliasObserver {
    fun onStatus(s: String?, result: AliasResult)
}
