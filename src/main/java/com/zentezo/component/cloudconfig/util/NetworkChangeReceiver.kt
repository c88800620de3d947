/*
 * Broadcast receiver that runs the given callback on every broadcast, ignoring context and intent.
 */
package com.zentezo.component.cloudconfig.util

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

class NetworkChangeReceiver(private val action: () -> Unit) : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
        action()
    }
}
