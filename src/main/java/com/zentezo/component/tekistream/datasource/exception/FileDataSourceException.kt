/*
 * Code 200 exception; message falls back to the cause's message, then a fixed name.
 */
package com.zentezo.component.tekistream.datasource.exception

class FileDataSourceException(override val cause: Throwable? = null, message: String? = null) :
    DataSourceException(200, message ?: cause?.message ?: "FileDataSourceException", cause)
