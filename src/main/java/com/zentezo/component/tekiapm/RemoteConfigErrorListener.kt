/*
 * Handles a failed remote-config fetch by stopping inner modules other than CrashModule and
 * telling other processes through a broadcast.
 */
package com.zentezo.component.tekiapm

import android.content.Intent
import com.zentezo.component.tekiapm.module.InnerApmModule

internal object RemoteConfigErrorListener : (Throwable?) -> Unit {
    override fun invoke(throwable: Throwable?) {
        TekiApm.moduleSet.forEach {
            if (it is InnerApmModule && it.name != "CrashModule") {
                TekiApm.onStopSafely(it)
            }
        }
        //通知其他进程配置获取失败
        val intent = Intent("com.zentezo.component.tekiapm.REMOTE_CONFIG").apply {
            // Same action and extra key that getConfigFromIntent reads in the receiving processes.
            putExtra("config", "")
        }
        TekiApm.context.sendBroadcast(intent)
    }

}
