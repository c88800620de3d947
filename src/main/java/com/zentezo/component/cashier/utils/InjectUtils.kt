/*
 * Loads a class by name and, through reflection, calls a public no-argument method on a new
 * instance made with the class's no-argument constructor.
 */
package com.zentezo.component.cashier.utils

import com.zentezo.component.tekiapm.tracer.block.MethodTracer

object InjectUtils {

    private fun getClassByName(clsName: String): Class<*>? {
        MethodTracer.i(68338)
        return try {
            Class.forName(clsName).apply {
                MethodTracer.o(68338)
            }
        } catch (exception: ClassNotFoundException) {
            // A missing class is logged as a warning and returns null, which makes
            // invokeStaticMethod return quietly.
            logW("找不到类：${exception.message}")
            MethodTracer.o(68338)
            null
        }
    }

    fun invokeStaticMethod(clsName: String, methodName: String) {
        MethodTracer.i(68339)
        try {
            val clazz = getClassByName(clsName) ?: run {
                MethodTracer.o(68339)
                return
            }
            val method = clazz.getMethod(methodName)
            val any = clazz.newInstance()
            method.invoke(any)
        } catch (exception: Exception) {
            logE(exception)
        }
        MethodTracer.o(68339)
    }

}
