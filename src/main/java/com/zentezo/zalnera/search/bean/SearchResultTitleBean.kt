/*
 * A data class ItemBean pairing a tab id with its title, so equality compares both.
 */
package com.zentezo.zalnera.search.bean

import com.dorvinia.cylavik.common.base.views.multiadapter.ItemBean

data class SearchResultTitleBean(
    val tabId: Int,
    val title: String,
) : ItemBean
