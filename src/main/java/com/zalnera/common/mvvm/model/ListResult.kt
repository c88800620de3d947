package com.zalnera.common.mvvm.model

class ListResult<T> constructor(
    val isLastPage: Boolean,
    val data: List<T>
) {
    /**
     * Starts false on every instance; the constructor never sets it.
     */
    var loaded = false

    /** Whether this list replaces the shown one (a refresh) rather than adding to it. */
    var isRefresh = false
}
