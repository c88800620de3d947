package com.dorvinia.cylavik.itnet.util

import com.dorvinia.cylavik.sdk.platformtools.ApplicationContext

/**
 * The network state the itnet2 task manager reports with the first reply on a new connection:
 * whether there is a network, its type (NetStatusUtil.getNetInfo: -1 none, 1 wifi, 2 mobile,
 * 3 other), and a flag that the network info was already reported.
 */
object NetworkStatusUtil {

    @Volatile
    private var reported = false

    @JvmStatic
    fun currentNetType(): Int = NetStatusUtil.getNetInfo(ApplicationContext.getAppContext())

    @JvmStatic
    fun isConnected(): Boolean = currentNetType() != NetStatusUtil.NO_NET

    @JvmStatic
    fun isReported(): Boolean = reported

    @JvmStatic
    fun setFlag(reported: Boolean) {
        this.reported = reported
    }
}
