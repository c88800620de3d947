package com.zentezo.component.tekiapm.utils

import android.content.Context
import android.os.Build
import com.zentezo.component.tekiapm.logger.ApmLog

/**
 * Lifts the hidden-API restrictions (Android 9 and later) for this process, so the hooks that read
 * hidden framework fields (ActivityThread.mH and its callback) may do so. Written from its caller
 * (HandlerHooker).
 */
object Reflection {

    private const val TAG = "Reflection"

    /**
     * Exempts every hidden API ("L", the prefix of all class signatures) through
     * VMRuntime.setHiddenApiExemptions, reached by reflection on reflection. Answers 0 when done
     * or not needed (before Android 9), -1 when it failed.
     */
    @JvmStatic
    fun unseal(context: Context?): Int {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {
            return 0
        }
        return try {
            val forName = Class::class.java.getDeclaredMethod("forName", String::class.java)
            val getDeclaredMethod = Class::class.java.getDeclaredMethod(
                "getDeclaredMethod", String::class.java, arrayOf<Class<*>>()::class.java
            )
            val vmRuntimeClass = forName.invoke(null, "dalvik.system.VMRuntime") as Class<*>
            val getRuntime = getDeclaredMethod.invoke(vmRuntimeClass, "getRuntime", null) as java.lang.reflect.Method
            val setHiddenApiExemptions = getDeclaredMethod.invoke(
                vmRuntimeClass, "setHiddenApiExemptions", arrayOf<Class<*>>(Array<String>::class.java)
            ) as java.lang.reflect.Method
            val runtime = getRuntime.invoke(null)
            setHiddenApiExemptions.invoke(runtime, arrayOf("L") as Any)
            0
        } catch (e: Throwable) {
            ApmLog.w(TAG, "unseal failed: $e")
            -1
        }
    }
}
