/*
 * Base data source exception, passing its numeric code, message and optional cause upward.
 */
package com.zentezo.component.tekistream.datasource.exception

import com.zentezo.component.tekistream.TekiStreamException

open class DataSourceException(code: Int, message: String, cause: Throwable? = null) :
    TekiStreamException(code, message, cause)
