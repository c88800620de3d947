/*
 * Reports the device's API level as text and the host app's version code from the package manager.
 * getVersionCode reads its Context from LZAuthApplicationContext, so that object must be
 * initialised first.
 */
package com.dorvinia.cylavik.authentication.utils

import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.dorvinia.cylavik.lzlogan.Logz
import zalnera.kotlin.util.PrivacyMethodProcessor

/**
 * @description 加固后的系统信息获取接口
 */
object AuthMobileUtil {

    /**
     * Uses the numeric SDK level, not the release name, so a level-33 device gives "Android 33".
     */
    fun getAndroidVersion(): String = MethodTracer.i(84969).let {
        "Android ${Build.VERSION.SDK_INT}"
    }.also { MethodTracer.o(84969) }

    private fun queryVersionCode(context: Context): Int {
        MethodTracer.i(84971)
        var versionCode = 0
        try {
            // Flags 0 asks for no extra package details, which is enough to read the version code.
            val packageInfo = PrivacyMethodProcessor.getPackageInfo(context.packageManager, context.packageName, 0)
            // A null result or a NameNotFoundException leaves the value at 0, so a failed lookup
            // looks like version code 0.
            versionCode = packageInfo?.versionCode ?: 0
        } catch (e: PackageManager.NameNotFoundException) {
            Logz.e(e)
        }
        MethodTracer.o(84971)
        return versionCode
    }

    /**
     * Throws IllegalStateException if LZAuthApplicationContext.init has not run yet, because its
     * context is a notNull delegate.
     */
    fun getVersionCode(): Int = MethodTracer.i(84970).let {
        queryVersionCode(LZAuthApplicationContext.getContext())
    }.also { MethodTracer.o(84970) }

}
