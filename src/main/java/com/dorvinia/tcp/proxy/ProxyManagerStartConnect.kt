/*
 * Suspending inline step that only triggers MyIpUtils.reportMyip.
 */
package com.dorvinia.tcp.proxy

import com.dorvinia.myip.MyIpUtils

@Suppress("NOTHING_TO_INLINE")
internal suspend inline fun proxyManagerStartConnect() {
    MyIpUtils.reportMyip()
}
