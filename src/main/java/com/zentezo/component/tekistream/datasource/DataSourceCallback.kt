package com.zentezo.component.tekistream.datasource

/**
 * This callback is used for reporting data source error, ready-read
 *
 */
interface DataSourceCallback {


    /**
     * given the error that occurred
     */
    fun onErrorOccurred(throwable: Throwable)

    /**
     * Resource ready, can be opened
     */
    fun onReadyRead()

    /**
     * Resource encounter end, pipeline will not write data bytes after this call
     */
    fun onEndEncountered()

}
