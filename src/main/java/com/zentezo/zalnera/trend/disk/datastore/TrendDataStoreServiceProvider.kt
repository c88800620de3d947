/*
 * Lazily creates a data store named "trend" on first access.
 */
package com.zentezo.zalnera.trend.disk.datastore

import com.zalnera.base.datastore.BaseDataStoreImpl

object TrendDataStoreServiceProvider {
    private val trendLazy: Lazy<BaseDataStoreImpl> = lazy {
        BaseDataStoreImpl("trend")
    }
}
