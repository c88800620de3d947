/*
 * Receives connection status per app id; the ConnInfo may be null.
 */
package com.zentezo.component.itnet.push.observer

import com.zentezo.component.itnet.push.model.ConnInfo

interface ConnStatusObserver {
    fun onConnStatus(appId: String, info: ConnInfo?)
}
