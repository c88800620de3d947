/*
 * Implements the cashier WebView's JavaScript-bridge delegate. It answers environment and token
 * queries, forwards generic sync and async calls and support checks to CashierJsBridge, and passes
 * page events on to the buried-point reporter. The token is cached on the instance: getToken fills
 * it from PaymentCenter, and later calls reuse it until a refresh is requested. The source value
 * set through setSource is added to each JSON-object event payload in reportEvent. If setSource
 * was never called, a null source is added instead. The recharge pre-order event is also posted to
 * RDSAgent before the general report.
 */
package com.zalnera.common.pay

import android.os.Build
import com.google.gson.JsonParser
import com.zentezo.component.cashier.jsbridge.bean.JsbCallbackDetail
import com.zentezo.component.cashier.jsbridge.method.CashierExtraMethodProvider
import com.zentezo.component.cashier.jsbridge.method.CashierFuncDelegate
import com.zentezo.component.cashier.utils.toJson
import com.zalnera.base.utils.DeviceIdUtil
import com.zalnera.common.buried.CommonBuriedReportUtil
import com.zalnera.common.pay.js.cashier.CashierJsBridge
import com.zalnera.pay.PaymentCenter
import com.dorvinia.cylavik.common.base.utils.PPConst
import com.dorvinia.cylavik.common.base.utils.PPMobileUtils
import com.dorvinia.cylavik.lzlogan.Logz
import com.dorvinia.cylavik.rds.RDSAgent
import com.dorvinia.cylavik.sdk.platformtools.ApplicationContext
import org.json.JSONObject

/**
 * 仅限于支付收银台 Webview 注入的 JavaScriptBridge 方法的实现类
 */
class CashierFuncDelegateImpl(private val provider: CashierExtraMethodProvider) : CashierFuncDelegate(
    provider
) {

    /**
     * This tag labels the debug logs of the generic calls; reportEvent logs under PaymentCenter's
     * tag instead.
     */
    private val logTag = "CashierFuncDelegateImpl"

    //账号 token
    private var token: String? = null
    //app 渠道信息
    private var source: String? = null

    //通用方法调用（异步） sdk已废弃
    @Deprecated(replaceWith = ReplaceWith("CashierExtraMethodProvider.addCustomMethod(CashierJsbMethod)"),message = "sdk已废弃")
    override fun async(
        method: String,
        params: Map<String, String>,
        resultCallback: (JsbCallbackDetail) -> Unit
    ) {
        Logz.tag(logTag).d("async 通用方法调用 method = $method params = $params")
        CashierJsBridge.callAsync(method, params, resultCallback)
    }

    //环境信息
    override fun getAppInfo(): MutableMap<String, String> {
        return mutableMapOf(
            "version" to PPMobileUtils.getVersionName(ApplicationContext.getAppContext()),
            "buildVersion" to PPMobileUtils.getVersionCode(ApplicationContext.getAppContext()).toString(),
            "model" to "${Build.MANUFACTURER} ${Build.MODEL}",
            "system" to PPConst.PLATFORM,
            "deviceId" to DeviceIdUtil.getDeviceId(),
            "status" to "success"
        )
    }

    //支付渠道，不需要，所以返回空
    override fun getSessionUser(): Map<String, String> {
        return emptyMap()
    }

    //获取账号 token，需要刷新或缓存为空时重新获取
    override fun getToken(
        url: String,
        needRefresh: Boolean,
        tokenCallback: (String?) -> Unit
    ) {
        // For example, a cached "abc" with needRefresh false is handed back at once, while a blank
        // "  " counts as missing and triggers a request. Whatever requestToken delivers is stored,
        // so a null result makes the next call request again.
        if (needRefresh || token.isNullOrBlank()) {
            PaymentCenter.requestToken {
                token = it
                tokenCallback(token)
            }
        } else {
            tokenCallback(token)
        }


    }

    /**
     * Nothing here starts a login, and the answer is always false.
     */
    override fun gotoLogin(): Boolean {
        return false
    }

    //通用方法调用（同步） sdk已废弃
    @Deprecated(replaceWith = ReplaceWith("CashierExtraMethodProvider.addCustomMethod(CashierJsbMethod)"),message = "sdk已废弃")
    override fun invoke(
        method: String,
        params: Map<String, String>
    ): JsbCallbackDetail? {
        Logz.tag(logTag).d("invoke 通用方法调用 method = $method params = $params")
        return CashierJsBridge.invokeSync(method, params)
    }

    //事件上报
    override fun reportEvent(eventId: String, extraData: String): Boolean {
        val jsonElement = JsonParser.parseString(extraData)
        try {
            val tag = Logz.tag(PaymentCenter.getTag())
            tag.w("reportEvent====> eventId:$eventId \n ${jsonElement?.toJson()}")
            // Only the pre-order event is also posted to RDSAgent, under the name
            // EVENT_TRACKING_IO_ORDER.
            if (eventId == "EVENT_PUBLIC_RECHARGE_PREORDER"){
                val transId = jsonElement?.asJsonObject?.get("transactionId")?.asString
                // For example, "12.5" gives 12.5f, while a missing or non-numeric amount such as
                // "abc" gives 0.0f. transactionId stays null if the key is absent.
                val currencyAmt = jsonElement?.asJsonObject?.get("currencyAmount")?.asString?.toFloatOrNull()?:0.00f
                RDSAgent.postEvent(
                    "EVENT_TRACKING_IO_ORDER",
                    mutableMapOf("transactionId" to transId, "currencyAmount" to currencyAmt)
                )
            }
            // addProperty changes the parsed tree itself, so the source is carried into the
            // JSONObject built below. If the payload is not a JSON object, asJsonObject throws and
            // the catch below swallows the error.
            jsonElement?.asJsonObject?.addProperty("source", source)
        }catch (e:Throwable){

        }

        // Runs even when the block above failed, so the event is still reported, just without
        // source. A top-level JSON array, primitive or null cannot form a JSONObject, so the event
        // is not reported and false is returned.
        val data = runCatching { JSONObject(jsonElement.toJson()) }.getOrNull() ?: return false
        CommonBuriedReportUtil.reportBuriedEvent(eventId, data)
        return true
    }

    //支持性检查（同步） sdk已废弃
    @Deprecated(replaceWith = ReplaceWith("CashierExtraMethodProvider.addCustomMethod(CashierJsbMethod)"),message = "sdk已废弃")
    override fun isSupportFunc(funcName: String): Boolean {
        // A null answer, meaning the name is registered in neither map, is treated as unsupported.
        return CashierJsBridge.isSupported(funcName) ?: false
    }

    /**
     * This must be called before reportEvent for the source to appear in the payloads.
     */
    fun setSource(source: String?) {
        this.source = source
    }
}
