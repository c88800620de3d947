/*
 * Returns the device network type as a string, caching it after the first lookup that has a
 * context and keeping it current through a net-state watcher.
 */
package com.zentezo.component.tekiapm.http

import android.content.Context
import com.zentezo.component.basetool.common.NetStateWatcher
import com.zentezo.component.basetool.network.ConnectivityUtils
import com.zentezo.component.tekiapm.logger.ApmLog

class NetUtils {
    companion object {
        private const val UNKNOWN_NET_TYPE = "未知"

        internal var cachedNetworkType = UNKNOWN_NET_TYPE

        fun getNetworkType(context: Context?): String {
            if (context == null) {
                ApmLog.i("apm.NetUtils", "未执行初始化方法，无法获取网络类型")
                return UNKNOWN_NET_TYPE
            }
            // The unknown placeholder doubles as the "not loaded yet" marker, so lookup and
            // watcher registration run only while the cache holds it.
            if (cachedNetworkType == UNKNOWN_NET_TYPE) {
                ApmLog.i("apm.NetUtils", "unknown net type")
                cachedNetworkType = ConnectivityUtils.getNetworkType(context)
                NetStateWatcher.addNetStateWatcher {
                    cachedNetworkType = ConnectivityUtils.getNetworkType(context)
                }
            }
            return cachedNetworkType
        }
    }
}
