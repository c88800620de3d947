/*
 * Describes one tab of the search result tab bar, with a fixed default set and a converter from
 * SearchPageTab.
 */
package com.zentezo.zalnera.search.bean

import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.dordalio.protocol.home.model.SearchPageTab

/**
 * 搜索页面顶部搜索结果Tab栏
 */
data class SearchTabBean(
    /** tabId */
    val tabId: Int,
    /** tab名 */
    val tabName: String,
) {

    companion object {

        /**
         * A single shared mutable list in the order comprehensive, room, user, trend, music, using
         * ids 1 to 5.
         */
        val DEFAULT = arrayListOf(
            SearchTabBean(SearchTabType.COMPREHENSIVE, "综合"),
            SearchTabBean(SearchTabType.ROOM, "房间"),
            SearchTabBean(SearchTabType.USER, "用户"),
            SearchTabBean(SearchTabType.TREND, "动态"),
            SearchTabBean(SearchTabType.MUSIC, "音乐"),
        )

        fun from(tab: SearchPageTab): SearchTabBean {
            MethodTracer.i(35060)
            // A null tabId becomes 0, which matches no SearchTabType value, and a null name
            // becomes empty.
            val bean = SearchTabBean(tabId = tab.tabId?.toInt() ?: 0, tabName = tab.tabName ?: "")
            MethodTracer.o(35060)
            return bean
        }
    }
}
