package com.zentezo.component.itnet.base

import com.zentezo.component.itnet.base.utils.LogUtils
import com.zentezo.component.tekiapm.tracer.block.MethodTracer

/**
 * 从 [ITNet.properties] 中读取 [PolicyTowerBridge] 实例，用于 Host 侧类型安全读取 ITNet 策略；
 * 不存在、类型不符或读取失败时返回 null。
 */
fun ITNet.getPolicyTowerBridge(): PolicyTowerBridge? {
    MethodTracer.i(76471)
    val result = kotlin.runCatching {
        properties["policyTowerBridge"] as? PolicyTowerBridge
    }.getOrNull()
    MethodTracer.o(76471)
    return result
}

/**
 * Despite the name, this does not build a range; it pairs a module with a key so a call can read
 * as "module" rangeTo "key".
 */
inline infix fun String.rangeTo(key: String): Pair<String, String> {
    MethodTracer.i(76468)
    val result = Pair(this, key)
    MethodTracer.o(76468)
    return result
}

/**
 * [T] 为期望类型；若实际类型不是 [T] 则返回 null。
 */
inline fun <reified T : Any> ITNet.policyValue(keyPath: Pair<String, String>): T? {
    MethodTracer.i(76469)
    val result = kotlin.runCatching {
        // Only a missing bridge yields null without a log. A value of the wrong class throws
        // ClassCastException, which runCatching turns into null.
        val bridge = properties["policyTowerBridge"]
        bridge?.let { policyBridge ->
            val value = (policyBridge as PolicyTowerBridge).get(keyPath.first, keyPath.second)
            // 类型安全的值提取，type mismatch 时返回 null
            when {
                value == null -> null
                // With no numeric conversion here, an Int stored for a Long request is logged and
                // returned as null.
                value is T -> value
                else -> {
                    LogUtils.debug(
                        tag = "PolicyTowerBridge",
                        message = "Type mismatch: ${keyPath.first}.${keyPath.second} " +
                                "expected ${T::class.java.simpleName} but got ${value::class.java.simpleName}",
                    )
                    null
                }
            }
        }
    }.getOrNull()
    MethodTracer.o(76469)
    return result
}

/**
 * [T] 为期望类型；若实际类型不是 [T] 则返回 null。
 */
inline fun <reified T : Any> ITNet.policyValue(module: String, key: String): T? {
    MethodTracer.i(76470)
    val result = kotlin.runCatching {
        val bridge = getPolicyTowerBridge()
        bridge?.let { policyBridge ->
            val value = policyBridge.get(module, key)
            when {
                value == null -> null
                value is T -> value
                else -> {
                    // 尝试类型转换
                    val converted = tryNumericConversion(value, T::class.java, module, key)
                    converted ?: run {
                        LogUtils.warn(
                            tag = "PolicyTowerBridge",
                            message = "Type mismatch (ITNet.policyValue): $module.$key " +
                                    "expected ${T::class.java.simpleName} but got ${value::class.java.simpleName}",
                        )
                        null
                    } as T?
                }
            }
        }
    }.onFailure { e ->
        LogUtils.warn(
            tag = "PolicyTowerBridge",
            message = "policyValue error: $module.$key - ${e.message}",
        )
    }.getOrNull()
    MethodTracer.o(76470)
    return result
}

/**
 * 尝试数值类型转换。
 */
fun <T : Any> tryNumericConversion(
    value: Any,
    targetClass: Class<T>,
    module: String,
    key: String,
): T? {
    MethodTracer.i(76473)
    // 数值类型转换
    if (value !is Number) {
        MethodTracer.o(76473)
        return null
    }
    val result = try {
        when {
            // Both the primitive and the boxed class are checked, because T::class.java may give
            // either form for the same Kotlin type.
            targetClass == Float::class.javaPrimitiveType || targetClass == Float::class.javaObjectType ->
                value.toFloat() as T?
            targetClass == Double::class.javaPrimitiveType || targetClass == Double::class.javaObjectType ->
                value.toDouble() as T?
            targetClass == Int::class.javaPrimitiveType || targetClass == Int::class.javaObjectType ->
                value.toInt() as T?
            targetClass == Long::class.javaPrimitiveType || targetClass == Long::class.javaObjectType ->
                value.toLong() as T?
            else -> null
        }
    } catch (e: Exception) {
        LogUtils.warn(
            tag = "PolicyTowerBridge",
            message = "Numeric conversion failed for $module.$key " +
                    "from ${value::class.java.simpleName} to ${targetClass.simpleName}: ${e.message}",
        )
        null
    }
    MethodTracer.o(76473)
    return result
}

/**
 * This behaves the same as the ITNet overload, but any failure is swallowed without a log.
 */
inline fun <reified T : Any> PolicyTowerBridge.policyValue(module: String, key: String): T? {
    MethodTracer.i(76472)
    val result = runCatching {
        val value = get(module, key)
        when {
            value == null -> null
            value is T -> value
            else -> {
                val converted = tryNumericConversion(value, T::class.java, module, key)
                converted ?: run {
                    LogUtils.warn(
                        tag = "PolicyTowerBridge",
                        message = "Type mismatch (PolicyTowerBridge.policyValue): $module.$key " +
                                "expected ${T::class.java.simpleName} but got ${value::class.java.simpleName}",
                    )
                    null
                } as T?
            }
        }
    }.getOrNull()
    MethodTracer.o(76472)
    return result
}
