/*
 * Adapter item grouping SubTopFoldTrendBean entries under one folded flag, true by default.
 */
package com.zentezo.zalnera.trend.bean

import com.dorvinia.cylavik.common.base.views.multiadapter.ItemBean

data class TopFoldTrendBean(
    val subTrendList: MutableList<SubTopFoldTrendBean>,

    var folded: Boolean = true
) : ItemBean {
}
