/*
 * Clears an activity's locked screen orientation on Android 8.0 (API 26) only. unlockOrientation
 * checks the SDK level, then resetScreenOrientation uses reflection to set screenOrientation in
 * Activity's private mActivityInfo to unspecified. Any reflection failure is swallowed silently.
 */
package com.dorvinia.cylavik.common.base.utils

import android.app.Activity
import android.content.pm.ActivityInfo
import android.os.Build
import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import java.lang.reflect.Field

object BasicAndroidOUtil {

    private fun resetScreenOrientation(activity: Activity) {
        MethodTracer.i(53692)
        try {
            val field: Field = Activity::class.java.getDeclaredField("mActivityInfo")
            field.isAccessible = true
            val info: ActivityInfo = field.get(activity) as ActivityInfo
            info.screenOrientation = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED
            field.isAccessible = false
        } catch (throwable: Throwable) {
        }
        MethodTracer.o(53692)
    }

    @JvmStatic
    fun unlockOrientation(activity: Activity) {
        MethodTracer.i(53691)
        // On every other SDK level the call does nothing.
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.O) {
            resetScreenOrientation(activity)
        }
        MethodTracer.o(53691)
    }

}
