/*
 * Holds the list of past search strings as one ItemBean, and every reassignment is bracketed by
 * MethodTracer calls under id 35030.
 */
package com.zentezo.zalnera.search.bean

import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.dorvinia.cylavik.common.base.views.multiadapter.ItemBean

class SearchHistoryBean(historySearchList: List<String>) : ItemBean {

    var historySearchList: List<String> = historySearchList
        set(value) {
            MethodTracer.i(35030)
            field = value
            MethodTracer.o(35030)
        }
}
