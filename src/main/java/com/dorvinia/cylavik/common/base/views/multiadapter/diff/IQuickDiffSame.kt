package com.dorvinia.cylavik.common.base.views.multiadapter.diff

import com.zentezo.component.tekiapm.tracer.block.MethodTracer

interface IQuickDiffSame{

    /**
     *  此方法被调用的条件:1.两个bean中的唯一标记符一样。2.比较一个ItemBean 和 另一个 Object内容是否相同
     *  @param other 是一个数据变更后的新的数据，和旧的数据进行比较内容是否相同
     *  @return true 内容相同，不需要进行更新item，false 内容不一样，需要更新item
     */
    fun withAreContentSame(other : Any):Boolean

    /**
     * 检测item是否相同,默认使用 equals 比较
     * @param other 新数据
     * @return true 如果你认为新的数据和当前item为同一个数据,false 不是同一个
     */
    fun withAreItemSame(other: Any):Boolean{
        MethodTracer.i(53885)
        // Uses equals, so a bean that doesn't override equals only matches the same instance.
        val same = this ==other
        MethodTracer.o(53885)
        return same
    }
}
