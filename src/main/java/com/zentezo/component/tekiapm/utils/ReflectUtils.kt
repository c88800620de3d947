package com.zentezo.component.tekiapm.utils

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
}
