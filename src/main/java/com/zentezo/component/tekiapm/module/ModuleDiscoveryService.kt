package com.zentezo.component.tekiapm.module

import android.app.Service
import android.content.Intent
import android.os.IBinder

/**
 * Never started: its manifest entry only carries the meta-data that ModuleDiscovery reads to find
 * the APM modules.
 */
class ModuleDiscoveryService : Service() {
    override fun onBind(intent: Intent?): IBinder? = null
}
