/*
 * Applies a fetched remote config. Each module gets onConfigChange, or is stopped when the config
 * is null. The config text is then broadcast to other processes and cached in ApmPrefs under
 * remoteConfig.
 */
package com.zentezo.component.tekiapm

import android.content.Intent
import com.zentezo.component.tekiapm.utils.ApmPrefs
import org.json.JSONObject

internal object RemoteConfigSuccessListener : (JSONObject?) -> Unit {
    override fun invoke(config: JSONObject?) {
        TekiApm.moduleSet.forEach {
            if (config == null) {
                TekiApm.onStopSafely(it)
            } else {
                it.onConfigChange(config)
            }
            //通过广播把配置同步给其他进程
            val intent = Intent("com.zentezo.component.tekiapm.REMOTE_CONFIG").apply {
                // Both the broadcast and the cache write sit inside the module loop, so they run
                // once per module.
                putExtra("config", config.toString())
            }
            TekiApm.context.sendBroadcast(intent)
            //缓存远程配置
            ApmPrefs.getInstance(TekiApm.context).apply {
                putString("remoteConfig", config.toString())
                apply()
            }
        }
    }

}
