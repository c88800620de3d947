/*
 * Data source contract: read bytes, open at a range or position, close, and expose length, headers
 * and callbacks.
 */
package com.zentezo.component.tekistream.datasource

import android.net.Uri

interface DataSource : DataReader {

    fun getUrl(): String

    fun updateDataSourceCallback(dataSourceCallback: DataSourceCallback)

    /**
     * Defaults to Range(0); the position overload below also delegates here.
     */
    fun open(range: Range = Range(0)): Boolean

    fun close()

    val replacedCdnHost: String?

    fun getContentLength(): Long?

    fun getResponseHeaders(): Map<String, List<String>>?

    fun open(position: Long): Boolean = open(range = Range(position))


    interface Factory {

        fun create(uri: Uri): DataSource

    }

}
