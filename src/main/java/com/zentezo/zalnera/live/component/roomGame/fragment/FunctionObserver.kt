/*
 * Adapts a plain function to an Observer, so that two wrappers of the same function compare as
 * equal.
 */
package com.zentezo.zalnera.live.component.roomGame.fragment

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

/**
 * 将函数包装为Observer,数据变化时转发给该函数
 * 相等性与哈希值均以被包装的函数为准
 */
internal class FunctionObserver(private val function: (Any?) -> Unit) : Observer<Any?>,
    FunctionAdapter {
    override fun onChanged(value: Any?) {
        function.invoke(value)
    }

    override fun getFunctionDelegate(): Function<*> {
        return function
    }

    /**
     * Matches any Observer that is also a FunctionAdapter with an equal delegate, so a fresh
     * wrapper of the same function counts as this observer.
     */
    override fun equals(other: Any?): Boolean {
        return other is Observer<*> &&
                other is FunctionAdapter && functionDelegate == other.functionDelegate
    }

    override fun hashCode(): Int {
        return functionDelegate.hashCode()
    }
}
