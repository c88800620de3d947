package com.zentezo.component.cashier.event

import android.net.Uri
import com.zentezo.component.basetool.common.Statistic
import com.zentezo.component.cashier.utils.logE

/**
 * 埋点上报类
 */
object CashierEventReporter {
    const val PAGE_TYPE_ACTIVITY = "activity"
    const val PAGE_TYPE_DIALOG = "dialog"
    /**
     * These are the errType values for reportCashierPageLoadError.
     */
    const val ERROR_TYPE_LOCAL = 0
    const val ERROR_TYPE_HTTP = 1
    const val ERROR_TYPE_SSL = 2

    // 收银台通用事件
    private const val EVENT_PUBLIC_RECHARGE_PAGE_START =
        "EVENT_PUBLIC_RECHARGE_PAGE_START"
    private const val EVENT_PUBLIC_RECHARGE_PAGE_EXIT =
        "EVENT_PUBLIC_RECHARGE_PAGE_EXIT"
    private const val EVENT_PUBLIC_RECHARGE_PAGE_LOAD_ERROR =
        "EVENT_PUBLIC_RECHARGE_PAGE_LOAD_ERROR"
    private const val EVENT_PUBLIC_RECHARGE_OPEN_SCHEME =
        "EVENT_PUBLIC_RECHARGE_OPEN_SCHEME"
    private const val EVENT_PUBLIC_RECHARGE_NAVIGATION_ACTION = "EVENT_PUBLIC_RECHARGE_NAVIGATION_ACTION"

    // 内部事件
    private const val EVENT_SUPPORT_CASHIER_WEBVIEW_LOADED =
        "EVENT_SUPPORT_CASHIER_WEBVIEW_LOADED"
    private const val EVENT_SUPPORT_CASHIER_OFFLINE_UPDATE_RESULT =
        "EVENT_SUPPORT_CASHIER_OFFLINE_UPDATE_RESULT"
    private const val EVENT_SUPPORT_CASHIER_OFFLINE_NOT_MATCH =
        "EVENT_SUPPORT_CASHIER_OFFLINE_NOT_MATCH"

    /**
     * 打点上传，非空 label 会补充 cashierVer / paylauncherVer 公共字段
     *
     * @param eventId 事件 ID
     * @param label   事件参数
     */
    fun stat(eventId: String, label: Map<String, Any?>?) {
        // A null label stays null, so no common fields are added; a non-null label is copied
        // before the defaults go in, so the caller's map is left untouched.
        val labelWithCommon = label?.toMutableMap()?.apply {
            // Defaults are added only where the key is missing, so a caller's own cashierVer or
            // paylauncherVer is kept.
            if (!containsKey("cashierVer")) {
                put("cashierVer", "0.10.4")
            }
            if (!containsKey("paylauncherVer")) {
                put("paylauncherVer", "0.6.1")
            }
        }
        Statistic.out.stat(
            eventId = eventId,
            label = labelWithCommon
        )
    }

    /**
     * 收银台页面开始访问事件
     *
     * @param pageTraceId Page log ID
     * @param source      Entry source
     * @param url         Start page url
     * @param pageType    Page type
     */
    fun reportCashierPageStart(
        pageTraceId: String,
        source: String,
        url: String?,
        pageType: String
    ) {
        stat(
            EVENT_PUBLIC_RECHARGE_PAGE_START,
            mapOf(
                "pageTraceId" to pageTraceId,
                "source" to source,
                "url" to url,
                "pageType" to pageType
            )
        )
    }

    /**
     * 收银台页面退出事件
     *
     * @param pageTraceId Page log ID
     * @param source      Entry source
     */
    fun reportCashierPageExit(pageTraceId: String, source: String) {
        stat(
            EVENT_PUBLIC_RECHARGE_PAGE_EXIT,
            mapOf("pageTraceId" to pageTraceId, "source" to source)
        )
    }

    /**
     * 收银台页面加载错误
     *
     * @param pageTraceId  Page log ID
     * @param source       Entry source
     * @param isForMainFrame
     * @param url          error url string
     * @param errCode      error code
     * @param errType      error type：0 LOCAL，1 HTTP，2 SSL
     * @param errMsg       error message
     */
    fun reportCashierPageLoadError(
        pageTraceId: String,
        source: String,
        isForMainFrame: Boolean,
        url: String,
        errCode: Int,
        errType: Int,
        errMsg: String
    ) {
        try {
            // Only the host and path of the URL are reported, never the query. Any exception from
            // parsing or reporting is logged rather than thrown, so a reporting failure cannot
            // break the error handling of the page load.
            val uri = Uri.parse(url)
            stat(
                EVENT_PUBLIC_RECHARGE_PAGE_LOAD_ERROR,
                mapOf(
                    "pageTraceId" to pageTraceId,
                    "source" to source,
                    "isForMainFrame" to isForMainFrame,
                    "host" to uri.host,
                    "path" to uri.path,
                    "errCode" to errCode,
                    "errType" to errType,
                    "errMsg" to errMsg
                )
            )
        } catch (e: Exception) {
            logE(e)
        }
    }

    /**
     * 收银台支持 scheme 跳转三方应用
     *
     * @param pageTraceId Page log ID
     * @param source      Entry source
     * @param url         scheme string
     */
    fun reportCashierSchemeHandleEvent(
        pageTraceId: String,
        source: String,
        url: String,
        success: Boolean,
        message: String
    ) {
        // The outer catch logs a failure from stat itself, so a failed report never reaches the
        // caller.
        try {
            // If the scheme cannot be parsed, it is logged and reported as null, and the event is
            // still sent with the full url.
            val scheme = try {
                Uri.parse(url).scheme
            } catch (e: Exception) {
                logE(e)
                null
            }
            stat(
                EVENT_PUBLIC_RECHARGE_OPEN_SCHEME,
                mapOf(
                    "pageTraceId" to pageTraceId,
                    "source" to source,
                    "url" to url,
                    "success" to success,
                    "message" to message,
                    "scheme" to scheme
                )
            )
        } catch (e: Exception) {
            logE(e)
        }
    }

    /**
     * 用户操作事件
     * @param pageTraceId Page log ID
     * @param source Entry source
     * @param url Page url string
     */
    fun reportCashierNavigationAction(pageTraceId: String, source: String, url: String?) {
        // Reporting failures are logged and swallowed, so navigation is never interrupted by a
        // reporting error.
        try {
            stat(
                EVENT_PUBLIC_RECHARGE_NAVIGATION_ACTION,
                mapOf(
                    "pageTraceId" to pageTraceId,
                    "source" to source,
                    "url" to url
                )
            )
        } catch (e: Exception) {
            logE(e)
        }
    }

    //***************内部事件********************

    /**
     * WebView 加载完成事件
     *
     * @param duration 加载耗时
     * @param type     加载类型
     */
    fun reportCashierWebViewLoaded(duration: Int, type: CashierWebViewLoadedType) {
        // The enum's value field is reported, not its name, so renaming an enum constant does not
        // change the data sent.
        stat(
            EVENT_SUPPORT_CASHIER_WEBVIEW_LOADED,
            mapOf("duration" to duration, "type" to type.value)
        )
    }

    /**
     * 收银台离线包更新结果上报事件
     *
     * @param result 更新结果
     * @param url    更新 url
     * @param errMsg 错误信息
     */
    fun reportCashierOfflineUpdateResult(
        result: CashierOfflineUpdateResult,
        url: String? = null,
        errMsg: String? = null
    ) {
        stat(
            EVENT_SUPPORT_CASHIER_OFFLINE_UPDATE_RESULT,
            mapOf(
                "result" to result.value,
                "url" to url,
                "errMsg" to errMsg
            )
        )
    }

    /**
     * 收银台离线包未匹配上报事件
     *
     * @param path 当前正在访问的离线包路径
     * @param case 未匹配离线包时的原因
     */
    fun reportCashierOfflineNotMatch(path: String, case: CashierOfflineNotMatchType) {
        stat(
            EVENT_SUPPORT_CASHIER_OFFLINE_NOT_MATCH,
            mapOf("path" to path, "case" to case.value)
        )
    }

    // sdk 接口异常打点
    fun reportUnExpectedResult(module: String, func: String, msg: String, extraCode: Int = -2) {
        // The label is never null, so stat always adds cashierVer and paylauncherVer alongside
        // sdk_v.
        val label = mutableMapOf<String, Any>()
        label["sdk_v"] = "0.10.4"
        label["name"] = "Cashier"
        label["module"] = module
        label["func"] = func
        label["msg"] = msg
        // -2 is the default and means no extra code was given; with it, extra_int is left out. A
        // caller passing -2 on purpose cannot get it reported.
        if (extraCode != -2) {
            label["extra_int"] = extraCode
        }
        // This event ID is not among the constants above. It is the shared SDK error event, so the
        // name "Cashier" identifies this module.
        stat("EVENT_INFRA_SDK_ERROR", label)
    }
}
