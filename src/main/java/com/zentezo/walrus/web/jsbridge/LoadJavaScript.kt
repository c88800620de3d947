/*
 * Abstraction the bridge classes use to run JavaScript strings, with an optional callback that
 * receives a string result.
 */
package com.zentezo.walrus.web.jsbridge

import com.tencent.smtt.sdk.ValueCallback

interface LoadJavaScript {
    fun loadJavaScriptString(javascript: String?)
    fun loadJavaScriptString(javascript: String?, callback: ValueCallback<String>?)
}
