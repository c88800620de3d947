/*
 * Defines integer error codes for data source failures: 1xx for HTTP and 2xx for file, cache,
 * range and not-open states. Also defines an abstract unchecked exception that carries a code.
 */
package com.zentezo.component.tekistream

const val ERR_DATASOURCE_HTTP_CONNECTION = 100
const val ERR_DATASOURCE_HTTP_CODE = 101
const val ERR_DATASOURCE_ILLEGAL_CONTENT_TYPE = 102

const val ERR_DATASOURCE_HTTP_OUT_OF_RANGE = 103
const val ERR_DATASOURCE_FILE = 200
const val ERR_DATASOURCE_CACHE_FILE_NOT_INIT = 201
const val ERR_DATASOURCE_ILLEGAL_RANGE = 202
const val ERR_DATASOURCE_NOT_OPEN = 203

abstract class TekiStreamException(
    val code: Int,
    override val message: String,
    override val cause: Throwable?
) : RuntimeException(message, cause)
