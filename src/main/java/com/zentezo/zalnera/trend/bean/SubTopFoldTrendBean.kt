/*
 * Adapter item holding one sub-trend's id, type, content and count, with a folded flag that
 * defaults to true.
 */
package com.zentezo.zalnera.trend.bean

import com.dorvinia.cylavik.common.base.views.multiadapter.ItemBean

data class SubTopFoldTrendBean(
    val trendId: Long,

    val type: Int,

    val content: String,

    val count: Int,

    var folded: Boolean = true
) : ItemBean {
}
