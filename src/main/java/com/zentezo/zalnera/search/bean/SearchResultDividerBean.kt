/*
 * An ItemBean holding top and bottom padding, each defaulting to 20 converted by the dp extension.
 */
package com.zentezo.zalnera.search.bean

import com.zalnera.base.ext.dp
import com.dorvinia.cylavik.common.base.views.multiadapter.ItemBean

class SearchResultDividerBean(
    val topPadding: Int = 20f.dp,
    val bottomPadding: Int = 20f.dp,
) : ItemBean
