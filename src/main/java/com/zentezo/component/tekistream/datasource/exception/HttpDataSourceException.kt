package com.zentezo.component.tekistream.datasource.exception

/**
 * desc 网络请求错误异常定义
 */
open class HttpDataSourceException(
    errorCode: Int = 100,
    message: String? = null,
    cause: Throwable? = null
) : DataSourceException(
    code = errorCode,
    message = message ?: cause?.message ?: "HttpDataSourceException",
    cause = cause
)
