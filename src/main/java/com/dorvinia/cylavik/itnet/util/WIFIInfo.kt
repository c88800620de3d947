package com.dorvinia.cylavik.itnet.util

/**
 * Desc:Wifi信息
 */
data class WIFIInfo(
    var ssid: String,
    var bssid: String
)
