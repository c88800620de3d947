package com.zentezo.component.cashier.interfaces

/**
 * 用于埋点的收银台 WebView 事件监听器
 */
interface WebViewTraceEventListener {

    /**
     * 当链接重定向时
     */
    fun onNavigate(url: String)

    /**
     * 当发生网络错误
     * @param errCode 错误码
     * @param errType 错误类型
     * @param errMsg 错误消息
     * @param isForMainFrame 是否为当前 Frame 发生的错误
     */
    fun onError(
        url: String,
        errCode: Int,
        errType: Int,
        errMsg: String,
        isForMainFrame: Boolean
    )

    /**
     * 当收银台处理 scheme 链接时
     * @param url 正准备处理的 scheme 链接
     * @param success 是否成功标记
     * @param message 处理的动作
     */
    fun onSchemeHandled(url: String, success: Boolean, message: String = "")
}
