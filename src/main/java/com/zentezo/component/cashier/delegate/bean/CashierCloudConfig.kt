/*
 * Maps the cashier cloud configuration JSON through Gson's @SerializedName keys, with @Keep
 * preserving names in shrunk builds. toString lists all four fields for logging.
 */
package com.zentezo.component.cashier.delegate.bean

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import com.zentezo.component.tekiapm.tracer.block.MethodTracer

@Keep
class CashierCloudConfig {
    @SerializedName("purchaseUrl")
    var purchaseUrl: String? = ""

    @SerializedName("url")
    var url: String? = ""

    @SerializedName("jsContent")
    var jsContent: String? = ""

    /**
     * Nullable Boolean, so null separates an unset flag from an explicit false.
     */
    @SerializedName("disableOffline")
    var disableOffline: Boolean? = null

    override fun toString(): String {
        MethodTracer.i(67492)
        val s = "CashierCloudConfig(purchaseUrl=$purchaseUrl, url=$url, jsContent=$jsContent, disableOffline=$disableOffline)"
        MethodTracer.o(67492)
        return s
    }

}
