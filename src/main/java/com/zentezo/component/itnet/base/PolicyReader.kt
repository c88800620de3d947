/*
 * Supplies property delegates that read per-module policy values from a PolicyTowerBridge and fall
 * back to a declared default. Subclasses declare properties with `by policyValue(...)`, and each
 * read goes through getValue, which looks the value up by module and by the explicit key or, if
 * there is none, the property name. A value of the expected type is returned as is. A Number of
 * another type is converted to Float, Double, Int or Long. A missing bridge, a null value, an
 * unconvertible type or any exception yields the default. Nothing is cached, so every property
 * access queries the bridge again.
 */
package com.zentezo.component.itnet.base

import com.zentezo.component.itnet.base.utils.LogUtils
import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import kotlin.reflect.KProperty

open class PolicyReader(
    val policyTowerBridge: PolicyTowerBridge?,
    val module: String
) {
    companion object {
        const val TAG = "PolicyReader"
    }

    /**
     * Because T is reified, its class token is captured at the call site, so the delegate can
     * check types at read time despite erasure.
     */
    protected inline fun <reified T : Any> policyValue(
        key: String? = null,
        defaultValue: T
    ): PolicyValueDelegate<T> {
        MethodTracer.i(75772)
        val policyValueDelegate = PolicyValueDelegate(policyTowerBridge, module, key, defaultValue, T::class.java)
        MethodTracer.o(75772)
        return policyValueDelegate
    }

    class PolicyValueDelegate<T>(
        val policyTowerBridge: PolicyTowerBridge?,
        val module: String,
        val key: String?,
        val defaultValue: T,
        val clazz: Class<T>
    ) {
        operator fun getValue(thisRef: Any?, prop: KProperty<*>): T {
            MethodTracer.i(75421)
            // Without a bridge, every property simply reports its default.
            if (policyTowerBridge == null) {
                MethodTracer.o(75421)
                return defaultValue
            }
            
            return try {
                val value = policyTowerBridge.get(
                    module,
                    key ?: prop.name
                )
                
                if (value == null) {
                    // This return leaves the function directly and skips the .also below, so the
                    // exit trace call has to be made here.
                    MethodTracer.o(75421)
                    return defaultValue
                } else {
                    LogUtils.debug(TAG, "get policy value for $module.${key ?: prop.name}: $value")
                    
                    // Check if the value type matches the expected class type
                    if (!clazz.isInstance(value)) {
                        // Numeric values of another type are converted to the expected one
                        if (value is Number) {
                            try {
                                LogUtils.debug(TAG, "Attempting numeric conversion for $module.${key ?: prop.name} from ${value.javaClass.simpleName} to ${clazz.simpleName}")
                                
                                @Suppress("UNCHECKED_CAST")
                                val convertedValue = when {
                                    clazz == Float::class.java || clazz == Float::class.javaPrimitiveType -> value.toFloat() as T
                                    clazz == Double::class.java || clazz == Double::class.javaPrimitiveType -> value.toDouble() as T
                                    clazz == Int::class.java || clazz == Int::class.javaPrimitiveType -> value.toInt() as T
                                    clazz == Long::class.java || clazz == Long::class.javaPrimitiveType -> value.toLong() as T
                                    else -> null as T?
                                }
                                
                                // Targets other than the four numeric types, such as String or
                                // Short, produce null above and fall back to the default.
                                if (convertedValue != null) {
                                    convertedValue
                                } else {
                                    LogUtils.warn(TAG, "Type mismatch or unsupported numeric conversion for $module.${key ?: prop.name}: expected ${clazz.simpleName} but got ${value.javaClass.simpleName}")
                                    defaultValue
                                }
                            } catch (e: Exception) {
                                LogUtils.warn(TAG, "Conversion failed for $module.${key ?: prop.name} from ${value.javaClass.simpleName} to ${clazz.simpleName}: ${e.message}")
                                defaultValue
                            }
                        } else {
                            LogUtils.warn(TAG, "Type mismatch for $module.${key ?: prop.name}: expected ${clazz.simpleName} but got ${value.javaClass.simpleName}")
                            defaultValue
                        }
                    } else {
                        @Suppress("UNCHECKED_CAST")
                        value as T
                    }
                }
            } catch (e: Exception) {
                // Any exception from the bridge lookup lands here and yields the default instead
                // of failing the property read.
                LogUtils.warn(TAG, "Failed to get policy value for $module.${key ?: prop.name}: ${e.message}")
                defaultValue
            }.also {
                // Runs once on every path that produces the try expression's result, pairing with
                // the entry trace call.
                MethodTracer.o(75421)
            }
        }
    }
}
