/*
 * Declares the two calls a search result page accepts: running a search for a keyword and clearing
 * the shown results.
 */
package com.zentezo.zalnera.search.ui.home.fragment

interface ISearchResultContract {
    fun onSearchKeyword(keyword: String, searchSource: Int, isImmediately: Boolean)

    fun clearSearchResult()
}
