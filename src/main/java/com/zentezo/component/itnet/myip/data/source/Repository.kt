/*
 * Fetches a LocationBean for a URL from the remote source. Each non-null result is stored in a
 * per-URL cache before the callback runs. A null remote result falls back to that cache, so
 * callers get fresh data, else the last cached value for the same URL, else null. getIp returns
 * before the callback fires, and resetIp empties the cache so later remote failures yield null.
 */
package com.zentezo.component.itnet.myip.data.source

import com.zentezo.component.itnet.base.ext.toJson
import com.zentezo.component.itnet.base.utils.LogUtils
import com.zentezo.component.itnet.myip.common.getTag
import com.zentezo.component.itnet.myip.data.LocationBean
import com.zentezo.component.itnet.myip.data.source.impl.CacheDataSource
import com.zentezo.component.itnet.myip.data.source.impl.RemoteDataSource
import com.zentezo.component.tekiapm.tracer.block.MethodTracer

internal class Repository {
    companion object {
        private val TAG = "${getTag()}:Repository"
    }

    private val cacheDataSource = CacheDataSource()
    private val remoteDataSource = RemoteDataSource()

    fun getIp(url: String, callBack: (LocationBean?) -> Unit) {
        MethodTracer.i(81270)
        remoteDataSource.getIp(url) {
            MethodTracer.i(81079)
            if (it != null) {
                cacheDataSource.cacheIp(url, it)
                callBack(it)
                LogUtils.debug(TAG, "get ip from remote:ip=${it.toJson()}")
            } else {
                // Null when this URL never succeeded or the cache was reset since.
                val ip = cacheDataSource.getIp(url)
                callBack(ip)
                LogUtils.debug(TAG, "get ip from cache ip=${ip.toJson()}")
            }
            MethodTracer.o(81079)
        }
        MethodTracer.o(81270)
    }

    fun resetIp() {
        MethodTracer.i(81271)
        cacheDataSource.resetIp()
        MethodTracer.o(81271)
    }
}
