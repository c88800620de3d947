/*
 * Holds one lazily created shared instance, reached from Java as get(), which builds a single
 * SearchBuriedPointImpl on first use.
 */
package com.zentezo.zalnera.search.common.buriedPoint

import kotlin.jvm.JvmStatic

class SearchBuriedPointServiceProvider {

    companion object {
        private val instance by lazy { SearchBuriedPointServiceProvider() }

        @JvmStatic
        @JvmName("get")
        fun getInstance(): SearchBuriedPointServiceProvider = instance
    }

    val search by lazy { SearchBuriedPointImpl() }
}
