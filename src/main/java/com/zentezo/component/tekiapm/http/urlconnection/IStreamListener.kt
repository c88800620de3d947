package com.zentezo.component.tekiapm.http.urlconnection

/**
 * Told by AopInputStream and AopOutputStream when their stream starts and ends (size in bytes).
 */
interface IStreamListener {
    fun onInputStreamStart()
    fun onInputStreamComplete(size: Long)
    fun onInputStreamError(size: Long, e: Exception)
    fun onOutputStreamStart()
    fun onOutputStreamComplete(size: Long)
    fun onOutputStreamError(size: Long, e: Exception)
}
