/*
 * Data source exception with code 203; message defaults when msg is null.
 */
package com.zentezo.component.tekistream.datasource.exception

class DataSourceNotOpenException(
    override val cause: Throwable? = null, msg: String? = null
) : DataSourceException(203, msg ?: "DataSourceNotOpenException", cause)
