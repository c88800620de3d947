/*
 * Reads the app's version code from the package manager and returns 0 when the lookup fails.
 */
package com.zentezo.component.paylauncher.util

import android.content.Context
import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import zalnera.kotlin.util.PrivacyMethodProcessor

internal object PayVersionUtil {

    private const val TAG = "PayVersionUtil"
    var clientVersionCode: Int = 0

    fun getVersionCode(context: Context): Int {
        MethodTracer.i(77756)
        var code = 0
        try {
            // A null package info fails the !! check, and that exception is caught below, so the
            // result stays 0.
            code = PrivacyMethodProcessor.getPackageInfo(context.packageManager, context.packageName, 0)!!.versionCode
        } catch (e: Exception) {
            PayLauncherLog.e(TAG, "fail to get version code", e)
        }
        MethodTracer.o(77756)
        return code
    }


}
