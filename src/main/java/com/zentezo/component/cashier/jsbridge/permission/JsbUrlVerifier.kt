/*
 * Decides whether a page URL may use the bridge. It first checks the saved-permission store, then
 * accepts a URL whose host equals the entrance URL's host, then tries each whitelist regex from
 * the delegate. Accepted URLs are saved, and rejected URLs are removed from the store.
 */
package com.zentezo.component.cashier.jsbridge.permission

import com.zentezo.component.cashier.jsbridge.method.CashierFuncDelegate
import com.zentezo.component.cashier.utils.logD
import com.zentezo.component.cashier.utils.logE
import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import java.net.URI

/**
 * 本地jsb url 校验
 * 使用正则表达式的校验
 * @property entranceUrl 首次入口，使用host匹配。
 * @property delegate 自定义代理的实现地方。
 *
 */
internal class JsbUrlVerifier(
    entranceUrl: String,
    val delegate: CashierFuncDelegate,
    private val jsbPermission: JsbPermission
) {

    companion object {
        private const val TAG = "JsbUrlVerifier"
    }

    /**
     * Parsed once at construction; null if the entrance URL cannot be parsed.
     */
    private val entranceUri = entranceUrl.toUriOrNull()

    /**
     * Read from the delegate on every access, so whitelist changes apply at the next check.
     */
    private val urlPatterns: List<String> get() {
        MethodTracer.i(82701)
        val urlPatternWhiteList = delegate.getUrlPatternWhiteList()
        MethodTracer.o(82701)
        return urlPatternWhiteList
    }

    /**
     * Any parse exception, including one from a null receiver, is logged and turned into null.
     */
    private fun String?.toUriOrNull(): URI? {
        MethodTracer.i(82703)
        val uriOrNull = try {
            URI(this)
        } catch (e: Exception) {
            logE(e)
            null
        }
        MethodTracer.o(82703)
        return uriOrNull
    }

    /**
     * check url if matched.
     * match once saved
     * @param url Page url.
     * @return true matched.
     */
    fun isMatched(url: String): Boolean {
        MethodTracer.i(82702)
        if (jsbPermission.hasPermission(url)) {
            MethodTracer.o(82702)
            return true
        }

        val anotherUri = url.toUriOrNull()
        if (entranceUri?.host == anotherUri?.host) {
            jsbPermission.save(url)
            logD(TAG, "same as entrance url host, verified passed url $url")
            MethodTracer.o(82702)
            return true
        }
        urlPatterns.forEach { pattern ->
            try {
                // matches() needs the whole URL to match, not a substring; a pattern that is not a
                // valid regex is logged and skipped.
                if (pattern.toRegex().matches(url)) {
                    jsbPermission.save(url)
                    logD(TAG, "verified passed url $url")
                    MethodTracer.o(82702)
                    return true
                }
            } catch (e: Exception) {
                logE(e)
            }
        }
        logE(TAG, "verified error url $url")
        // Removes the address's normalized entry, so a rejected URL loses any permission saved
        // earlier.
        jsbPermission.remove(url)
        MethodTracer.o(82702)
        return false
    }
}
