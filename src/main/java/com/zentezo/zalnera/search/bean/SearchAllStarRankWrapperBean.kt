/*
 * Holds the hour and week rank lists as one ItemBean, and either list defaults to null.
 */
package com.zentezo.zalnera.search.bean

import com.dorvinia.cylavik.common.base.views.multiadapter.ItemBean

data class SearchAllStarRankWrapperBean(
    val hourRanks: List<SearchAllStarRankBean>? = null,
    val weekRanks: List<SearchAllStarRankBean>? = null,
) : ItemBean
