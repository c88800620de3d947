@file:JvmName("X5WebViewManagerKt")

package com.dorvinia.sdk.webview

import com.tencent.smtt.sdk.QbSdk
import com.tencent.smtt.sdk.TbsListener
import com.dorvinia.cylavik.sdk.webview.WebViewManagerKt.WebViewManagerWithContext

/**
 * 初始化X5 WebView核心。
 * 调用此方法以在使用X5内核之前初始化环境。
 *
 * @param preInitCallback 可选的X5初始化回调。
 *                        这将在初始化过程中提供结果的回调。
 *                        详情请参考 [QbSdk.PreInitCallback]。
 * @param tbsListener 可选的TBS操作监听器。
 *                   这将通知有关TBS（X5）内核下载和安装的回调。
 *                   详情请参考 [TbsListener]。
 *
 * @see [QbSdk.PreInitCallback]
 * @see [TbsListener]
 */
fun WebViewManagerWithContext.initX5Core(
    preInitCallback: QbSdk.PreInitCallback? = null,
    tbsListener: TbsListener? = null
) {
    // Both arguments may be null; initX5 skips forwarding for whichever callback is absent.
    X5WebViewManager.initX5(context, preInitCallback, tbsListener)
}
