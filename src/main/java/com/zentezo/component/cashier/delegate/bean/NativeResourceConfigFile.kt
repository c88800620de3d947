/*
 * Models the "latest" entry of a native resource config JSON and works out where that resource
 * lives. getRealFullPath prefers an explicit fullPath and otherwise joins path onto the directory
 * of the config JSON's URL.
 */
package com.zentezo.component.cashier.delegate.bean

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import com.zentezo.component.cashier.utils.CashierURLUtils
import com.zentezo.component.cashier.utils.logI
import com.zentezo.component.tekiapm.tracer.block.MethodTracer

@Keep
class NativeResourceConfigFile {

    @SerializedName("latest")
    var config: Config? = null

    @Keep
    class Config {
        @SerializedName("path")
        var path: String? = ""

        @SerializedName("hash")
        var hash: String? = ""

        @SerializedName("fullPath")
        var fullPath: String? = ""

        fun getRealFullPath(configJsonUrl: String): String {
            MethodTracer.i(67675)
            // isNullOrBlank treats a null, empty or whitespace-only fullPath the same way and
            // falls back to path. A null path is passed to appendUrl as an empty suffix.
            if (fullPath.isNullOrBlank()) {
                logI("using path = $path")
                val prefix = CashierURLUtils.getUrlWithoutFileName(configJsonUrl)
                val suffix = path ?: ""
                val normalized = CashierURLUtils.appendUrl(prefix, suffix)
                MethodTracer.o(67675)
                return normalized
            }
            logI("using fullPath = $fullPath")
            // The ?: only satisfies nullability, because fullPath is known to be non-blank here.
            val value = fullPath ?: ""
            MethodTracer.o(67675)
            return value
        }
    }

}
