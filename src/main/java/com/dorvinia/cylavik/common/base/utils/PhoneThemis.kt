package com.dorvinia.cylavik.common.base.utils

import android.app.ActivityManager
import android.content.Context

/**
 * The device's class as the app's limits read it.
 */
object PhoneThemis {

    /** A low-end device: one the system reports as low on RAM. */
    @JvmStatic
    fun isLowDevice(context: Context): Boolean {
        val am = context.getSystemService(Context.ACTIVITY_SERVICE) as? ActivityManager
        return am?.isLowRamDevice ?: false
    }
}
