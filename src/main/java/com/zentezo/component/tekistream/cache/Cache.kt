/*
 * Contract for a cache that is both a DataWriter and a DataReader, is opened over an optional
 * Range and closed afterwards, and tracks total content length against bytes already available.
 */
package com.zentezo.component.tekistream.cache

import com.zentezo.component.tekistream.datasource.DataReader
import com.zentezo.component.tekistream.datasource.DataWriter
import com.zentezo.component.tekistream.datasource.Range
import java.io.File

interface Cache : DataWriter, DataReader {

    /**
     * Kotlin applies the null default here even when an implementation is called, since overriding
     * functions cannot declare their own defaults.
     */
    fun open(range: Range? = null)

    fun close()

    fun getContentLength(): Long?

    fun setContentLength(contentLength: Long)

    fun getAvailableBytesLength(): Long?

    var isOpened: Boolean

    fun deleteCache(): Boolean

    fun getNextRangeOfPos(position: Long): Range?

    fun isFullyCached(): Boolean

    fun getFile(url: String): File?
}
