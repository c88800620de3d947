/*
 * Orders LiveGiftProduct items by ascending pValue.
 */
package com.zentezo.zalnera.live.service.roomGift.mvvm

import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.dorvinia.cylavik.common.base.models.bean.LiveGiftProduct

internal class ProductPValueAscComparator<T> : Comparator<T?> {
    override fun compare(o1: T?, o2: T?): Int {
        MethodTracer.i(14150)
        // Each argument must be a non-null LiveGiftProduct or the cast throws; pValues 3 and 5
        // give a negative result, so 3 sorts first.
        val intComparator = compareValues((o1 as LiveGiftProduct).pValue, (o2 as LiveGiftProduct).pValue)
        MethodTracer.o(14150)
        return intComparator
    }
}
