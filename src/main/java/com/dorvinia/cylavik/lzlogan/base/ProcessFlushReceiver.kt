package com.dorvinia.cylavik.lzlogan.base

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.dianping.logan.Logan

/**
 * Receives "lizhi.logz.flush" (Logz.flushAllProcess) and puts this process's buffered lines on disk.
 */
class ProcessFlushReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context?, intent: Intent?) {
        Logan.f()
    }
}
