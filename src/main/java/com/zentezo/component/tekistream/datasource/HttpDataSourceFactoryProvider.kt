/*
 * Holds a replaceable builder for the HTTP data source factory; set swaps it for later get calls.
 */
package com.zentezo.component.tekistream.datasource

import com.zentezo.component.tekistream.datasource.impl.DefaultHttpDataSource

object HttpDataSourceFactoryProvider {

    private const val TAG = "HttpDataSourceProvider"

    private var buildFactory: () -> BaseDataSource.BaseFactory =
        { DefaultHttpDataSource.DefaultHttpDataSourceFactory() }

    /**
     * With the default lambda, every call builds a new DefaultHttpDataSourceFactory.
     */
    fun get(): BaseDataSource.BaseFactory = buildFactory.invoke()

    fun set(factory: () -> BaseDataSource.BaseFactory) {
        buildFactory = factory
    }

}
