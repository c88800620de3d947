/*
 * Carries app and device identifiers, filling platform, version and OS fields with defaults.
 */
package com.zentezo.component.net.websocket.model

import android.os.Build
import com.dorvinia.cylavik.itnet.util.Const

data class DeviceData(
    var appId: String,
    val deviceId: String,
    var hostApp: String,
    var platform: String = "android",
    var appkey: String = "YOUR_APP_KEY",
    var pushVersion: String = "2.0.0",
    var osVersion: Int = Build.VERSION.SDK_INT,
    var verName: String = Const.VersionName,
    var sdkVersion: String = "5.7.3"
)
