/*
 * Sink that takes writeLength bytes of buffer starting at offset.
 */
package com.zentezo.component.tekistream.datasource

interface DataWriter {

    fun write(buffer: ByteArray, offset: Int, writeLength: Int)

}
