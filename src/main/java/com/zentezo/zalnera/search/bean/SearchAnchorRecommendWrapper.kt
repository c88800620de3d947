package com.zentezo.zalnera.search.bean

import com.dorvinia.cylavik.common.base.views.multiadapter.ItemBean

/**
 * 搜索空白信息，主播推荐
 * */
data class SearchAnchorRecommendWrapper(var anchorDatas: List<SearchAnchorData>) : ItemBean
