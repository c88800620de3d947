package com.zentezo.zalnera.livebusiness.kotlin.livehome.fragments

import androidx.lifecycle.Observer
import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import kotlin.Function
import kotlin.jvm.internal.FunctionAdapter

/**
 * 功能观察者实现
 *
 * 包装Kotlin函数的观察者实现,用于监听LiveData变化。
 * Equality goes by the wrapped function, so the same lambda counts as one observer when it is
 * added or removed.
 *
 * @param T LiveData的数据类型
 * @property function 数据变化时的Kotlin函数
 * @constructor 创建函数观察者实例
 */
internal class FunctionObserver<T>(private val function: Function1<T, Unit>) : Observer<T>, FunctionAdapter {

    /**
     * 获取函数代理
     *
     * @return Function 函数代理对象
     */
    override fun getFunctionDelegate(): Function<*> = function

    /**
     * 判断对象是否相等
     *
     * @param other 比较对象
     * @return Boolean 是否相等
     */
    override fun equals(other: Any?): Boolean {
        MethodTracer.i(105836);
        // 比较观察者和函数代理
         val res = when {
            other !is Observer<*> -> false
            // Only another FunctionAdapter with the same delegate can match. Any other Observer,
            // or a non-Observer, is never equal.
            other is FunctionAdapter -> functionDelegate == other.functionDelegate
            else -> false
        }
        MethodTracer.o(105836);
        return res
    }

    /**
     * 获取哈希码
     *
     * @return Int 哈希码
     */
    override fun hashCode(): Int {
        MethodTracer.i(105837);
        // Kept in step with equals, which compares the same delegate.
        val res = functionDelegate.hashCode()
        MethodTracer.o(105837);
        return res
    }

    /**
     * 处理数据变化
     *
     * @param value 新数据
     */
    override fun onChanged(t: T) {
        MethodTracer.i(105835);
        // 调用函数处理数据变化
        function.invoke(t)
        MethodTracer.o(105835);
    }
}
