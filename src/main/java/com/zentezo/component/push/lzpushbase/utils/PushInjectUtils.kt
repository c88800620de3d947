/*
 * Loads a class by name through reflection and calls its public method that takes a single
 * HashMap. Success is reported as a Boolean rather than thrown for the common reflection failures,
 * which are logged.
 */
package com.zentezo.component.push.lzpushbase.utils

import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import java.lang.reflect.InvocationTargetException
import java.lang.reflect.Method
import java.util.HashMap

internal object PushInjectUtils {
    private fun getClassByName(clsName: String?): Class<*>? {
        MethodTracer.i(84754)
        try {
            return try {
                // A missing class is logged as a warning and turned into null.
                Class.forName(clsName)
            } catch (e: ClassNotFoundException) {
                PushLogzUtil.logW("没有检测到代理：" + e.message)
                null
            }
        } finally {
            MethodTracer.o(84754)
        }
    }

    fun getMethodByName(cls: Class<*>?, methodName: String?, vararg parameterTypes: Class<*>): Method? {
        MethodTracer.i(84755)
        try {
            try {
                if (cls != null) {
                    // getMethod finds only public methods, inherited ones included, with exactly
                    // these parameter types.
                    return cls.getMethod(methodName, *parameterTypes)
                }
            } catch (e: NoSuchMethodException) {
                PushLogzUtil.logE(e)
            }
            return null
        } finally {
            MethodTracer.o(84755)
        }
    }

    fun invokeStaticMethod(clsName: String?, methodName: String?, config: HashMap<String, Any>?): Boolean {
        MethodTracer.i(84756)
        try {
            try {
                val clazz = getClassByName(clsName) ?: return false
                // The parameter type must be exactly java.util.HashMap; a method declared with Map
                // is not found.
                val method = clazz.getMethod(methodName, HashMap::class.java) ?: return false
                // An instance is always created first, so the class needs an accessible
                // no-argument constructor. This holds even when the target method is static, in
                // which case invoke ignores that instance.
                method.invoke(clazz.newInstance(), config)
                return true
            } catch (e: IllegalAccessException) {
                PushLogzUtil.logE(e)
            } catch (e: InvocationTargetException) {
                // Reached when the invoked method itself throws; the failure becomes false.
                PushLogzUtil.logE(e)
            } catch (e: NoSuchMethodException) {
                PushLogzUtil.logE(e)
            } catch (e: InstantiationException) {
                PushLogzUtil.logE(e)
            }
            return false
        } finally {
            MethodTracer.o(84756)
        }
    }

}
