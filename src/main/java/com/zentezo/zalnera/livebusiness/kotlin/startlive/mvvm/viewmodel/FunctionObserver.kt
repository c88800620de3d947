/*
 * Adapts a one-argument Kotlin function into a LiveData Observer, so each value passed to
 * onChanged goes straight to the wrapped function.
 */
package com.zentezo.zalnera.livebusiness.kotlin.startlive.mvvm.viewmodel

import androidx.lifecycle.Observer
import kotlin.Function
import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.FunctionAdapter

/**
 * 把 [Function1] 包装成 [androidx.lifecycle.Observer]；
 * 两个包装的同一个函数时 equals/hashCode 相等。
 */
internal class FunctionObserver(
    private val function: Function1<Any?, Unit>,
) : Observer<Any?>, FunctionAdapter {

    override fun onChanged(value: Any?) {
        function.invoke(value)
    }

    override fun getFunctionDelegate(): Function<*> = function

    /**
     * Any other observer that also exposes a function delegate counts as equal when both delegates
     * are equal, and hashCode comes from the same delegate.
     */
    override fun equals(other: Any?): Boolean = when {
        other !is Observer<*> -> false
        other !is FunctionAdapter -> false
        else -> functionDelegate == other.functionDelegate
    }

    override fun hashCode(): Int = functionDelegate.hashCode()
}
