package com.zentezo.component.tekiapm.utils

import java.lang.reflect.Method

/**
 * Reads hidden framework fields (Looper.mLogging, Looper.mQueue...).
 */
object ReflectUtils {

    /**
     * Value of the field [name] declared by [clazz] or one of its superclasses, read on [obj]
     * (null for a static field). Throws NoSuchFieldException when no such field exists.
     */
    @JvmStatic
    fun get(clazz: Class<*>, name: String, obj: Any?): Any? {
        var type: Class<*>? = clazz
        while (type != null) {
            try {
                val field = type.getDeclaredField(name)
                field.isAccessible = true
                return field.get(obj)
            } catch (e: NoSuchFieldException) {
                type = type.superclass
            }
        }
        throw NoSuchFieldException(name)
    }

    /**
     * Value of the field [name] of [instance] (declared by its class or a superclass), or
     * [defaultValue] when the field can't be read.
     */
    @JvmStatic
    fun <T> reflectObject(instance: Any, name: String, defaultValue: T?): T? {
        return try {
            @Suppress("UNCHECKED_CAST")
            get(instance.javaClass, name, instance) as T?
        } catch (e: Exception) {
            defaultValue
        }
    }

    /**
     * The method [name] with the parameter types [argTypes], declared by the class of [instance]
     * or a superclass, made accessible; null when there is none.
     */
    @JvmStatic
    fun reflectMethod(instance: Any?, name: String, vararg argTypes: Class<*>?): Method? {
        var type: Class<*>? = instance?.javaClass
        while (type != null) {
            try {
                val method = type.getDeclaredMethod(name, *argTypes)
                method.isAccessible = true
                return method
            } catch (e: NoSuchMethodException) {
                type = type.superclass
            }
        }
        return null
    }

    /**
     * Sets the field [name] declared by [clazz] or one of its superclasses on [obj] (null for a
     * static field). Throws NoSuchFieldException when no such field exists.
     */
    @JvmStatic
    fun set(clazz: Class<*>, name: String, obj: Any?, value: Any?) {
        var type: Class<*>? = clazz
        while (type != null) {
            try {
                val field = type.getDeclaredField(name)
                field.isAccessible = true
                field.set(obj, value)
                return
            } catch (e: NoSuchFieldException) {
                type = type.superclass
            }
        }
        throw NoSuchFieldException(name)
    }

    /**
     * Calls the no-argument method [name] declared by [clazz] or a superclass on [obj] (null for
     * a static method) and answers its result.
     */
    @JvmStatic
    fun invoke(clazz: Class<*>, name: String, obj: Any?): Any? {
        var type: Class<*>? = clazz
        while (type != null) {
            try {
                val method = type.getDeclaredMethod(name)
                method.isAccessible = true
                return method.invoke(obj)
            } catch (e: NoSuchMethodException) {
                type = type.superclass
            }
        }
        throw NoSuchMethodException(name)
    }
}
