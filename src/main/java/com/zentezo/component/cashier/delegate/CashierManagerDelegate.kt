/*
 * Holds the cashier's process-wide settings in one eagerly built instance and turns them into page
 * URLs. loadConfigFromEnvFile seeds the pay app id and a local pay URL from the environment file.
 * It then registers a cloud-config callback that can switch the pay and purchase URLs to cloud
 * values, reset the cached JS template and turn resource pre-download on or off. getUrlWithParams
 * and getAppendPayAppIdUrl read those URLs and append the shared query parameters. preDownload
 * forwards to a lazily built download manager with throttling, so context must be assigned before
 * the first preDownload that gets past its checks.
 */
package com.zentezo.component.cashier.delegate

import android.annotation.SuppressLint
import android.content.Context
import android.net.Uri
import android.os.SystemClock
import com.google.gson.reflect.TypeToken
import com.zentezo.component.basetool.env.Environments
import com.zentezo.component.cashier.PaymentProxyProvider
import com.zentezo.component.cashier.config.BaseCommonConfig
import com.zentezo.component.cashier.config.CashierUiConfig
import com.zentezo.component.cashier.config.PayConfig
import com.zentezo.component.cashier.config.PurchaseConfig
import com.zentezo.component.cashier.delegate.bean.CashierCloudConfig
import com.zentezo.component.cashier.delegate.resource.CashierPreDownloadManager
import com.zentezo.component.cashier.interfaces.AppNotFoundAction
import com.zentezo.component.cashier.interfaces.PayResultListener
import com.zentezo.component.cashier.interfaces.PurchaseResultListener
import com.zentezo.component.cashier.utils.CashierURLUtils
import com.zentezo.component.cashier.utils.LoadJsFileUtils
import com.zentezo.component.cashier.utils.getGson
import com.zentezo.component.cashier.utils.logD
import com.zentezo.component.cashier.utils.logE
import com.zentezo.component.cashier.utils.logI
import com.zentezo.component.cashier.utils.logW
import com.zentezo.component.cloudconfig.CloudConfig
import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import java.util.concurrent.CopyOnWriteArrayList
import kotlin.math.abs

/**
 * Module name used both to read this component's section of the environment file and to register
 * for cloud config updates.
 */
const val CLOUD_CONFIG_MODULE_NAME = "cashier"

class CashierManagerDelegate private constructor() {

    /**
     * Built on first use with the current context, so context has to be set before preDownload
     * reaches the download call; reading an unassigned lateinit property throws.
     */
    private val downloadManagerDelegate: CashierPreDownloadManager by lazy {
        CashierPreDownloadManager(context, delegate = this)
    }

    companion object {
        /**
         * Marks a URL pair's value as coming from the environment file (local) or from cloud
         * config; only URL_TYPE_CLOUD with a non-blank value overrides a caller's URL.
         */
        const val URL_TYPE_LOCAL = 0
        const val URL_TYPE_CLOUD = 1
        private const val DEFAULT_URL = ""

        //收银台内地址
        const val BANK_CARDS_PATH = "/static/unified-deposit/bankcards.html"
        /**
         * These are bare paths without scheme or host, the form getAppendPayAppIdUrl expects for
         * its defaultPath argument.
         */
        const val SN_MANAGE_PATH = "/static/unified-deposit/snmanage.html"
        /**
         * Minimum gap in milliseconds between two pre-download requests that actually reach the
         * download manager.
         */
        private const val DEFAULT_PRE_DOWNLOAD_INTERVAL = 5000L

        /**
         * The single instance keeps a Context, which is what the lint suppression covers; it is
         * created when the companion is initialised, not on the first getInstance call.
         */
        @SuppressLint("StaticFieldLeak")
        private val delegateInstance = CashierManagerDelegate()

        fun getInstance(): CashierManagerDelegate {
            MethodTracer.i(65518)
            MethodTracer.o(65518)
            return delegateInstance
        }
    }

    // 初始化 CashierManagerDelegate 设定
    internal lateinit var context: Context

    // 收银台ui配置
    internal var uiConfig: CashierUiConfig? = null
    // 主模块设备号
    internal var deviceId: String = ""
        set(value) {
            MethodTracer.i(66238)
            field = value
            MethodTracer.o(66238)
        }

    // 支付内置h5 url, first url类型，second 具体值
    internal var payUrl = Pair(URL_TYPE_LOCAL, DEFAULT_URL)
        set(value) {
            MethodTracer.i(66239)
            field = value
            // Keeps urlWithoutFileName and rootPathWithoutFileName in step with the pay URL;
            // purchaseUrl has no such derived fields.
            updateUrlWithoutFileName(value.second)
            MethodTracer.o(66239)
        }

    // 充值内置h5 url, first url类型，second 具体值
    internal var purchaseUrl = Pair(URL_TYPE_LOCAL, DEFAULT_URL)
        set(value) {
            MethodTracer.i(66240)
            field = value
            MethodTracer.o(66240)
        }

    // 支付主模块额外参数，最终放到url的query中
    internal var payAppIdParam: MutableMap<String, String> = hashMapOf()
        set(value) {
            MethodTracer.i(66241)
            field = value
            MethodTracer.o(66241)
        }

    //不带文件名的链接
    internal var urlWithoutFileName = ""
        set(value) {
            MethodTracer.i(66242)
            field = value
            MethodTracer.o(66242)
        }

    //不带文件名的链接path
    internal var rootPathWithoutFileName = ""
        set(value) {
            MethodTracer.i(66243)
            field = value
            MethodTracer.o(66243)
        }

    // 是否开启加载本地文件的能力
    internal var enableNativeResourceLoading = false

    internal var appNotFoundAction: AppNotFoundAction? = DefaultAppNotFoundAction()

    /**
     * Copy-on-write lists let listeners be added or removed while another thread iterates over
     * them, without a ConcurrentModificationException.
     */
    internal var payListeners = CopyOnWriteArrayList<PayResultListener>()
        set(value) {
            MethodTracer.i(66244)
            field = value
            MethodTracer.o(66244)
        }

    internal var purchaseListeners = CopyOnWriteArrayList<PurchaseResultListener>()
        set(value) {
            MethodTracer.i(66245)
            field = value
            MethodTracer.o(66245)
        }

    /**
     * elapsedRealtime of the last pre-download that was let through; starting at 0 lets the first
     * call through once the device has been up for at least the interval.
     */
    private var lastRequestPreDownloadTimeStamp = 0L
    private var requestPreDownloadInterval = DEFAULT_PRE_DOWNLOAD_INTERVAL

    /**
     * Starts as true, so preDownload does nothing until a cloud config arrives with disableOffline
     * set to false.
     */
    private var disablePreDownload: Boolean = true

    fun getAppendPayAppIdUrl(
        url: String?,
        config: PayConfig?,
        defaultPath: String
    ): String {
        MethodTracer.i(66252)
        return if (url != null) {
            val params = HashMap(payAppIdParam).apply {
                config?.getUrlParams()?.let { putAll(it) }
            }
            CashierURLUtils.appendQuery(
                url,
                params
            ).also {
                logD("原始URL：$url, 追加payAppId后URL：$it")
            }
        } else {
            // Uri parsing and building can throw on malformed input; the catch turns that into an
            // empty result instead of failing the caller.
            try {
                val cashierUrl = getPayUrl(null, config)
                if (cashierUrl.isNotBlank()) {
                    Uri.parse(cashierUrl)
                        .buildUpon()
                        .path(defaultPath)
                        .build()
                        .toString()
                } else {
                    ""
                }
            } catch (e: Exception) {
                logE("getAppendPayAppIdUrl error: " + e.message)
                ""
            }
        }.also {
            MethodTracer.o(66252)
        }
    }

    private fun updateUrlWithoutFileName(strUrl: String) {
        MethodTracer.i(66250)
        urlWithoutFileName = CashierURLUtils.getUrlWithoutFileName(strUrl)
        rootPathWithoutFileName = CashierURLUtils.getUrlPathWithoutFileName(strUrl)
        MethodTracer.o(66250)
    }

    private fun getPayUrl(paramUrl: String?, config: PayConfig?): String {
        MethodTracer.i(66253)
        var resultStr = paramUrl
        val urlParams = config?.getUrlParams()
        if (payUrl.first == URL_TYPE_CLOUD && payUrl.second.isNotBlank()) {
            resultStr = payUrl.second
        } else {
            if (resultStr == null) {
                resultStr = payUrl.second
            }
        }
        // A fresh copy, so per-call config params never leak into the shared payAppIdParam map.
        val params = HashMap(payAppIdParam).apply { urlParams?.let { putAll(it) } }
        resultStr = CashierURLUtils.appendQuery(resultStr, params)
        MethodTracer.o(66253)
        return resultStr
    }

    /**
     * Same override rule as getPayUrl, except purchaseUrl is never used as a fallback: without a
     * cloud value, a null paramUrl becomes an empty base that only receives the query.
     */
    private fun getPurchaseUrl(paramUrl: String?, config: PurchaseConfig?): String {
        MethodTracer.i(66254)
        var resultStr = paramUrl
        val urlParams = config?.getUrlParams()
        if (purchaseUrl.first == URL_TYPE_CLOUD && purchaseUrl.second.isNotBlank()) {
            resultStr = purchaseUrl.second
        }
        val params = HashMap(payAppIdParam).apply { urlParams?.let { putAll(it) } }
        resultStr = CashierURLUtils.appendQuery(resultStr ?: "", params)
        MethodTracer.o(66254)
        return resultStr
    }

    /**
     * Dispatches on dialog kind; a config of the other kind fails the safe cast and is treated as
     * null, so only payAppIdParam gets appended.
     */
    internal fun getUrlWithParams(
        isPurchaseDialog: Boolean,
        paramUrl: String?,
        config: BaseCommonConfig?
    ): String {
        MethodTracer.i(66251)
        val result = if (!isPurchaseDialog) {
            getPayUrl(paramUrl, config as? PayConfig)
        } else
            getPurchaseUrl(paramUrl, config as? PurchaseConfig)
        MethodTracer.o(66251)
        return result
    }

    /**
     * Without an env config the listener runs at once and nothing is set. Otherwise it seeds
     * payAppId and a local payUrl, registers the cloud callback, loads the payment proxy from the
     * same config, and only then runs the listener on the calling thread.
     */
    internal fun loadConfigFromEnvFile(context: Context, onLoadCompleteListener: () -> Unit) {
        MethodTracer.i(66249)
        val envConfig = Environments.readComponentConfigSync(context, CLOUD_CONFIG_MODULE_NAME)
        if (envConfig == null) {
            logE("读取env文件失败")
            onLoadCompleteListener()
        } else {
            // A missing payAppId extra is stored as an empty string, so the key is present in
            // every later appended query.
            payAppIdParam["payAppId"] =
                envConfig.getExtra("payAppId") as String? ?: ""
            // Looks up the server entry for the current environment; a missing entry or a
            // non-string url gives an empty local URL.
            payUrl =
                Pair(URL_TYPE_LOCAL, envConfig.getServerConfigOnEnv(Environments.getEnv(context))?.get("url").let { it?:""} as? String ?: "")
                    .also { logI("本地URL ${it.second}") }
            CloudConfig.register(CLOUD_CONFIG_MODULE_NAME) { cloudStr ->
                logD(cloudStr.orEmpty())
                // A null payload is ignored; an empty or unparsable one yields a null config,
                // which leaves every setting as it was.
                cloudStr?.let {
                    val cloudConfig: CashierCloudConfig? = if (it.isNotEmpty()) {
                        try {
                            val type = object : TypeToken<CashierCloudConfig>() {}.type
                            getGson().fromJson<CashierCloudConfig>(it, type)
                        } catch (e: Exception) {
                            logW("failed to parse json: $cloudStr")
                            null
                        }
                    } else {
                        null
                    }
                    val url = cloudConfig?.url
                    val urlTransform = cloudConfig != null && url != null
                            && url.isNotBlank()
                    logD("云配内容：$cloudConfig")
                    // Only a non-blank cloud URL switches payUrl to URL_TYPE_CLOUD; going through
                    // the setter also refreshes the derived file-less URL fields.
                    if (urlTransform) {
                        cloudConfig?.url?.let { url ->
                            if (url.isNotEmpty()) {
                                logI("支付设置云配URL $url")
                                payUrl = Pair(URL_TYPE_CLOUD, url)
                            }
                        }
                    }
                    // The purchase URL is checked for emptiness only, unlike the blank check
                    // applied to the pay URL.
                    cloudConfig?.purchaseUrl?.let { url ->
                        if (url.isNotEmpty()) {
                            logI("购买设置云配URL $url")
                            purchaseUrl = Pair(URL_TYPE_CLOUD, url)
                        }
                    }

                    // 当传入js模板内容的时候重置js文件
                    if (!cloudConfig?.jsContent.isNullOrBlank()) {
                        LoadJsFileUtils.mSimplifyJsCache?.clear()
                    }

                    // Pre-download starts immediately only on a change from disabled to enabled;
                    // e.g. disablePreDownload true and disableOffline false give transform true,
                    // while a repeated false does nothing more. An absent field leaves the current
                    // state untouched.
                    cloudConfig?.disableOffline?.let { disableOffline ->
                        logD("cloud config [disableOffline] is $disableOffline")
                        // 从禁用切换为启用时触发预下载
                        val newEnable = disableOffline.not()
                        val enable = disablePreDownload.not()
                        val transform = enable.not() && newEnable
                        disablePreDownload = disableOffline
                        if (transform) {
                            preDownload()
                        }
                    }
                }
            }
            PaymentProxyProvider.loadProxy(envConfig)
            onLoadCompleteListener()
        }
        MethodTracer.o(66249)
    }

    /**
     * Does nothing while disabled; otherwise lets a request through at most once per interval.
     * With a 5000 ms interval, calls at elapsedRealtime 20000, 23000 and 25000 let through only
     * the first and third, since 23000 is just 3000 after 20000.
     */
    fun preDownload() {
        MethodTracer.i(66255)
        if (disablePreDownload) {
            logD("preDownload disabled")
            MethodTracer.o(66255)
            return
        }
        val currentTime = SystemClock.elapsedRealtime()
        if (abs(currentTime - lastRequestPreDownloadTimeStamp) >= requestPreDownloadInterval) {
            lastRequestPreDownloadTimeStamp = currentTime
            downloadManagerDelegate.preDownloadResource()
        }
        MethodTracer.o(66255)
    }
}
