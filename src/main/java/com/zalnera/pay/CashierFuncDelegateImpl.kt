/*
 * Connects the cashier web component's host hooks to the app. It supplies app and device info and
 * hands out a token that is cached in a field and fetched through PaymentCenter. It forwards
 * reported events, tagged with the source set via setSource, to the buried-report utility. Most
 * other hooks are stubs that log and return false, null or an empty map.
 */
package com.zalnera.pay

import android.os.Build

import androidx.compose.runtime.internal.StabilityInferred

import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.zentezo.component.cashier.jsbridge.bean.JsbCallbackDetail
import com.zentezo.component.cashier.jsbridge.method.CashierExtraMethodProvider
import com.zentezo.component.cashier.jsbridge.method.CashierFuncDelegate
import com.zentezo.component.cashier.utils.toJson
import com.zalnera.base.utils.DeviceIdUtil
import com.zalnera.common.buried.CommonBuriedReportUtil
import com.dorvinia.cylavik.common.base.utils.PPConst
import com.dorvinia.cylavik.common.base.utils.PPMobileUtils
import com.dorvinia.cylavik.lzlogan.Logz
import com.dorvinia.cylavik.rds.RDSAgent
import com.dorvinia.cylavik.sdk.platformtools.ApplicationContext

import org.json.JSONObject

@StabilityInferred(parameters = 0)
class CashierFuncDelegateImpl(private val provider: CashierExtraMethodProvider) :
    CashierFuncDelegate(provider) {
    private val logTag = "CashierFuncDelegateImpl"
    /**
     * Null until the first PaymentCenter.requestToken reply; getToken reuses it while it is
     * non-blank.
     */
    private var token: String? = null
    /**
     * Written into each reported event's JSON as the "source" property, and skipped when empty. It
     * defaults to "0" until setSource replaces it.
     */
    private var source = "0"

    /**
     * async 通用方法调用，仅记录日志。
     */
    override fun async(
        method: String,
        params: Map<String, String>,
        resultCallback: (JsbCallbackDetail) -> Unit
    ) {
        Logz.tag(logTag).d("async 通用方法调用 method = $method params = $params")
    }

    fun setSource(source: String) {
        this.source = source
    }

    override fun getAppInfo(): Map<String, String> {
        // version  客户端版本
        // buildVersion  客户端构建版本
        // model  手机型号
        // system  系统
        // deviceId  设备Id
        // status  状态
        return mapOf(
            "version" to PPMobileUtils.getVersionName(ApplicationContext.getAppContext()),
            "buildVersion" to PPMobileUtils.getVersionCode(ApplicationContext.getAppContext())
                .toString(),
            "model" to "${Build.MANUFACTURER} ${Build.MODEL}",
            "system" to PPConst.PLATFORM,
            "deviceId" to DeviceIdUtil.getDeviceId(),
            "status" to "success"
        )
    }

    override fun getSessionUser(): Map<String, String>? {
        return emptyMap()
    }

    override fun getToken(url: String, needRefresh: Boolean, tokenCallback: (String?) -> Unit) {
        // A fresh token is requested when the caller asks for a refresh or the cache is null or
        // blank. The cache is updated before the callback fires inside requestToken's reply.
        // Otherwise the callback runs at once with the cached value.
        if (needRefresh || token.isNullOrBlank()) {
            PaymentCenter.requestToken {
                token = it
                tokenCallback.invoke(token)
            }
        } else {
            tokenCallback.invoke(token)
        }
    }

    override fun gotoLogin(): Boolean {
        return false
    }

    @Deprecated(message = "sdk已废弃", replaceWith = ReplaceWith("CashierExtraMethodProvider.addCustomMethod(CashierJsbMethod)"))
    override fun invoke(method: String, params: Map<String, String>): JsbCallbackDetail? {
        Logz.tag(logTag).d("invoke 通用方法调用 method = $method params = $params")
        return null
    }

    override fun isSupportFunc(funcName: String): Boolean {
        return false
    }

    override fun reportEvent(eventId: String, extraData: String): Boolean {
        // Parsing happens outside runCatching, so an exception from JsonParser on this string
        // propagates to the caller instead of returning false.
        val jsonElement = JsonParser.parseString(extraData)
        // Errors in this block are swallowed and reporting continues below, for example when the
        // preorder event's payload is not an object.
        runCatching {
            Logz.tag(PaymentCenter.getTag()).w("reportEvent====> eventId:$eventId \n ${jsonElement?.toJson()}")
            var transId: String? = null
            var money: String? = null
            var obj: JsonObject? = null
            // The recharge preorder event also posts a tracking event. The amount string becomes a
            // float, so "12.5" gives 12.5f, while a missing or unparseable value gives 0f.
            if (eventId == "EVENT_PUBLIC_RECHARGE_PREORDER") {
                obj = jsonElement?.asJsonObject
                transId = obj?.get("transactionId")?.asString
                money = obj?.get("currencyAmount")?.asString
                RDSAgent.postEvent(
                    "EVENT_TRACKING_IO_ORDER",
                    mapOf(
                        "transactionId" to transId,
                        "currencyAmount" to (money?.toFloatOrNull() ?: 0f)
                    )
                )
            }
            // This mutates jsonElement in place, so the added source is part of what is serialised
            // below. For a non-object element, asJsonObject throws, and runCatching absorbs the
            // exception.
            if (source.length > 0 && jsonElement != null) {
                jsonElement.asJsonObject?.addProperty("source", source)
            }
        }
        // Re-serialised through org.json; a top-level JSON array, primitive or null cannot form a
        // JSONObject, so the event is not reported and false is returned.
        val data = runCatching { JSONObject(jsonElement.toJson()) }.getOrNull() ?: return false
        CommonBuriedReportUtil.reportBuriedEvent(eventId, data)
        return true
    }
}
