/*
 * An ItemBean that carries only a title string fixed at construction.
 */
package com.zentezo.zalnera.search.bean

import com.dorvinia.cylavik.common.base.views.multiadapter.ItemBean

class SearchRecommendTitleBean(val title: String) : ItemBean
