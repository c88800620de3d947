package com.zentezo.zalnera.search.ui.home.adapter.provider

/**
 * 为 Provider 提供搜索关键词
 */
interface ISearchKeywordProvider {
    /**
     * 获取当前搜索关键词
     */
    fun getSearchKeyword(): String
}
