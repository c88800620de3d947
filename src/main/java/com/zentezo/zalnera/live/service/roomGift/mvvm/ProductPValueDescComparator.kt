/*
 * Orders LiveGiftProduct items by descending pValue.
 */
package com.zentezo.zalnera.live.service.roomGift.mvvm

import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.dorvinia.cylavik.common.base.models.bean.LiveGiftProduct

internal class ProductPValueDescComparator<T> : Comparator<T> {
    override fun compare(a: T, b: T): Int {
        MethodTracer.i(14151)
        // The arguments are swapped into compareValues, so pValues 5 and 3 compare as (3, 5),
        // giving a negative result that puts 5 first.
        val intComparator = compareValues((b as LiveGiftProduct).pValue, (a as LiveGiftProduct).pValue)
        MethodTracer.o(14151)
        return intComparator
    }
}
