/*
 * Writes each lthrift request and decoded response to the network log. Every entry carries the
 * trace id and a path trimmed to start at its first slash.
 */
package com.zalnera.idl

import com.zentezo.itnet.lthrift.service.ITInterceptor
import com.zentezo.itnet.lthrift.service.ITParamEntity
import com.zentezo.itnet.lthrift.service.ITResponse
import com.zalnera.base.utils.LtGsonUtil
import com.zalnera.common.log.PPCommonLogServiceProvider
import com.dorvinia.cylavik.sdk.platformtools.ApplicationUtils

class IDLInterceptors : ITInterceptor {

    /**
     * Keeps the path from the first '/' onward, so "host/api/x" becomes "/api/x". A null path, or
     * one with no slash, is returned unchanged.
     */
    private fun trimToPath(path: String?): String? {
        val startIndex = path?.indexOf("/") ?: -1
        return if (startIndex != -1) {
            path?.substring(startIndex)
        } else path
    }

    override fun <T> onDecode(traceID: String, path: String?, result: ITResponse<T>?) {
        // The response data is serialized to JSON only when ApplicationUtils.enabled is set.
        // Otherwise only the result code is logged.
        if (ApplicationUtils.enabled) {
            PPCommonLogServiceProvider.get().netLog.i(
                "IDLInterceptors onDecode traceId=$traceID," +
                        " path=${trimToPath(path)}" +
                        " ,result=${result?.code}" +
                        ",data=${LtGsonUtil.toJson3(result?.data)}"
            )
        } else {
            PPCommonLogServiceProvider.get().netLog.i(
                "IDLInterceptors onDecode traceId=$traceID," +
                        " path=${trimToPath(path)}" +
                        " ,result=${result?.code}"
            )
        }
    }

    /**
     * Logs the request before it is sent. The params are printed through string interpolation, not
     * serialized to JSON.
     */
    override fun onPrepare(traceID: String, path: String?, params: ITParamEntity?) {
        PPCommonLogServiceProvider.get().netLog.i(
            "IDLInterceptors onPrepare traceId=$traceID," +
                    " path=${trimToPath(path)}," +
                    " params=${params?.params}"
        )
    }
}
