/*
 * Builds java.lang.reflect.Proxy instances of an interface that either ignore every call or
 * forward calls to a delegate, absorbing missing methods and most exceptions. Both map a method's
 * return type to a fallback through defaultValue: zero or false for primitives, and null for void
 * and reference types. A null returned for a primitive return type would fail when the proxy
 * unboxes it.
 */
@file:JvmName("ExtKt")

package com.zentezo.bizarch.dolphin.vocalcore.common

import com.zentezo.bizarch.dolphin.base.utils.DLog
import java.lang.reflect.InvocationHandler
import java.lang.reflect.InvocationTargetException
import java.lang.reflect.Proxy

@PublishedApi
internal fun Class<*>.defaultValue(): Any? = when (this) {
    Boolean::class.javaPrimitiveType -> false
    Int::class.javaPrimitiveType -> 0
    Long::class.javaPrimitiveType -> 0L
    Float::class.javaPrimitiveType -> 0f
    Double::class.javaPrimitiveType -> 0.0
    Short::class.javaPrimitiveType -> 0.toShort()
    Byte::class.javaPrimitiveType -> 0.toByte()
    Char::class.javaPrimitiveType -> 0.toChar()
    Void.TYPE -> null
    else -> null
}

/**
 * Proxy of [T] whose methods do nothing and return the default value of their return type.
 */
inline fun <reified T : Any> noOpDelegate(): T {
    val javaClass = T::class.java
    val noDelegate = InvocationHandler { _, method, _ ->
        method.returnType.defaultValue()
    }
    return Proxy.newProxyInstance(
        javaClass.classLoader,
        arrayOf(javaClass),
        noDelegate
    ) as T
}

/**
 * Proxy of [T] that forwards calls to [delegate] and returns default values
 * when the delegate lacks the method or its call fails.
 */
inline fun <reified T : Any> safeDelegateProxy(delegate: T): T {
    val javaClass = T::class.java
    // toString, equals and hashCode are answered from the proxy itself, so two proxies over the
    // same delegate are not equal.
    val handler = InvocationHandler { proxy, method, args ->
        when (method.name) {
            "toString" -> javaClass.simpleName + "SafeDelegateProxy"
            "equals" -> proxy === args?.firstOrNull()
            "hashCode" -> System.identityHashCode(proxy)
            else -> method.invokeDelegateIfAvailable(delegate, args)
        }
    }
    return Proxy.newProxyInstance(
        javaClass.classLoader,
        arrayOf(javaClass),
        handler
    ) as T
}

@PublishedApi
internal fun java.lang.reflect.Method.invokeDelegateIfAvailable(
    delegate: Any,
    args: Array<out Any?>?
): Any? {
    // The lookup finds only public methods with the same name and exact parameter types; a failed
    // lookup yields null and then the default value.
    val delegateMethod = runCatching {
        delegate.javaClass.getMethod(name, *parameterTypes)
    }.getOrNull()

    // A match declared on an interface, such as an inherited default method, is not invoked.
    if (delegateMethod == null || delegateMethod.declaringClass.isInterface) {
        return returnType.defaultValue()
    }

    return try {
        delegateMethod.invoke(delegate, *(args ?: emptyArray()))
    } catch (e: InvocationTargetException) {
        // Exceptions thrown by the delegate arrive wrapped; the unwrapped cause decides between
        // returning the default for AbstractMethodError and going through handleDelegateException.
        when (val target = e.targetException) {
            is AbstractMethodError -> returnType.defaultValue()
            else -> target.handleDelegateException(this)
        }
    } catch (_: AbstractMethodError) {
        returnType.defaultValue()
    } catch (e: Throwable) {
        e.handleDelegateException(this)
    }
}

private fun Throwable.handleDelegateException(method: java.lang.reflect.Method): Any? {
    // Virtual machine errors, ThreadDeath and linkage errors propagate to the caller; every other
    // throwable is logged with the method name and replaced by the default.
    if (
        this is VirtualMachineError ||
        this is ThreadDeath ||
        this is LinkageError
    ) {
        throw this
    }

    DLog.e("DolphinSafeDelegateProxy", "delegate callback failed: ${method.name}", this)
    return method.returnType.defaultValue()
}
