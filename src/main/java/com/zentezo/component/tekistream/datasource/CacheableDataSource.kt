/*
 * Data source that can report cached positions and delete its cache.
 */
package com.zentezo.component.tekistream.datasource

interface CacheableDataSource : DataSource {

    fun hasCacheOnPosition(position: Long): Boolean

    fun deleteCache(): Boolean

}
