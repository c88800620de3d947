/*
 * Lazily creates one shared provider, reachable only through get() because its constructor is
 * private, and builds its search logger with the "tag_search" tag on first use.
 */
package com.zentezo.zalnera.search.common.log

import com.zalnera.common.log.BasicLogImpl
import com.zalnera.common.log.IBasicLogContract
import kotlin.jvm.JvmStatic

class SearchLogServiceProvider private constructor() {
    companion object {
        private val instance by lazy { SearchLogServiceProvider() }

        @JvmStatic
        @JvmName("get")
        fun getInstance(): SearchLogServiceProvider = instance
    }

    val searchLog: IBasicLogContract by lazy { BasicLogImpl("tag_search", true) }
}
