package com.zentezo.zalnera.livebusiness.kotlin.livehome.fragments

import androidx.lifecycle.Observer

import kotlin.Function
import kotlin.jvm.internal.FunctionAdapter

/**
 * 功能观察者实现
 *
 * 包装Kotlin函数的观察者实现,用于监听LiveData变化。
 *
 * @param T LiveData的数据类型
 * @property function 数据变化时的Kotlin函数
 * @constructor 创建函数观察者实例
 */
internal class FunctionObserver<T>(private val function: (T) -> Unit) : Observer<T>, FunctionAdapter {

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
        // 比较观察者和函数代理
        return other is Observer<*> && other is FunctionAdapter
                && getFunctionDelegate() == other.getFunctionDelegate()
    }

    /**
     * 获取哈希码
     *
     * @return Int 哈希码
     */
    override fun hashCode(): Int = getFunctionDelegate().hashCode()

    /**
     * 处理数据变化
     *
     * @param value 新数据
     */
    override fun onChanged(value: T) {
        // 调用函数处理数据变化
        function.invoke(value)
    }
}
