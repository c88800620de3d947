package com.zentezo.component.tekistream.datasource

import java.io.IOException

interface DataReader {

    /**
     * Reads into a byte-array, size [readLength], from a given [offset]
     *
     *
     * @param buffer The byte-array to be inflated in
     * @param offset the offset the buffer will be inflated from, 0 to default
     * @param readLength the byte count the buffer can expand in size, buffer.count() to default
     * @return If the read is executed successfully, [READ_END_OF_INPUT] if read to end
     *
     * @throws IOException If an IO-error signals
     */
    @Throws(IOException::class)
    fun read(buffer: ByteArray, offset: Int, readLength: Int): Int


    /**
     * Both codes are negative, so any non-negative return value can stand for a byte count.
     */
    companion object {
        const val READ_END_OF_INPUT = -1
        /**
         * Kept apart from READ_END_OF_INPUT so that a failed read is not taken for a normal end of
         * data.
         */
        const val READ_ERROR = -2
    }

}
