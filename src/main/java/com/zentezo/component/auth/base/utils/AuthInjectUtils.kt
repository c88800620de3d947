package com.zentezo.component.auth.base.utils

/**
 * Calls a sign-in platform module's inject(String) by class name, on a new instance made through
 * its no-argument constructor (as the push SDK does), so that only the modules present at run time
 * are needed; a missing class or method is logged and skipped.
 */
internal object AuthInjectUtils {
    private const val TAG = "AuthInjectUtils"

    fun invokeStaticMethod(className: String, methodName: String, extraJsonString: String) {
        val clazz = try {
            Class.forName(className)
        } catch (e: ClassNotFoundException) {
            AuthLogzUtil.logW(TAG, "no platform module: $className")
            return
        }
        try {
            clazz.getMethod(methodName, String::class.java)
                .invoke(clazz.getDeclaredConstructor().newInstance(), extraJsonString)
        } catch (e: ReflectiveOperationException) {
            AuthLogzUtil.logE(TAG, e)
        }
    }
}
