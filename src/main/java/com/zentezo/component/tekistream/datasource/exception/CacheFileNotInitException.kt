/*
 * Signals an uninitialised cache file as a DataSourceException with code 201.
 */
package com.zentezo.component.tekistream.datasource.exception

class CacheFileNotInitException : DataSourceException(201, "缓存文件未初始化")
