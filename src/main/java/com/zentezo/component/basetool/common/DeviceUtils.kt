package com.zentezo.component.basetool.common

import android.os.Build

/**
 * The device's model and maker, as the framework reports them.
 */
object DeviceUtils {

    @JvmStatic
    fun getPhoneModel(): String = Build.MODEL ?: ""

    @JvmStatic
    fun getPhoneManufacturer(): String = Build.MANUFACTURER ?: ""
}
