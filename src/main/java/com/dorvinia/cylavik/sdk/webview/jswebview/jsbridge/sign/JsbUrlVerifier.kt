/*
 * Decides whether a URL may use the JS bridge. A URL already cached in JsbVerifiedUrls passes at
 * once. Otherwise each whitelist entry from JsBridgeConfig is compiled as a regex, which must
 * match the whole URL; a match caches the URL, and no match evicts it.
 */
package com.dorvinia.cylavik.sdk.webview.jswebview.jsbridge.sign

import com.dorvinia.cylavik.sdk.webview.jswebview.JsBridgeConfig
import com.dorvinia.cylavik.sdk.webview.utils.LogUtils

class JsbUrlVerifier {

    private fun getVerifyPatterns(): List<String> {
        return JsBridgeConfig.whiteList.map { it.toString() }
    }

    /**
     * 判断指定链接是不是可以被验证通过
     */
    fun verifyUrl(url: String): Boolean {
        if (JsbVerifiedUrls.isVerified(url)) {
            return true
        }
        getVerifyPatterns().forEach {
            try {
                if (it.toRegex().matches(url)) {
                    JsbVerifiedUrls.addUrl(url)
                    LogUtils.logDebugTagged("JsBridge", "verified passed url $url")
                    return true
                }
            } catch (e: Exception) {
                // An entry that is not a valid regex is logged and skipped, so the remaining
                // patterns are still tried.
                LogUtils.logThrowable(e)
            }
        }
        LogUtils.logErrorTagged("JsBridge", "verified error url $url")
        JsbVerifiedUrls.removeUrl(url)
        return false
    }
}
