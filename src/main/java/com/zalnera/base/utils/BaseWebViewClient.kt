/*
 * Base WebView client that takes over renderer-process death when the cloud config flag is on, and
 * defers to the parent client otherwise. On a handled death it logs the exit details and counts
 * crashes per URL host in a map shared by all instances. It then detaches and destroys the dead
 * view and calls the overridable notifyHostRendererGone hook. Failures in destroying or notifying
 * are logged and do not stop the method from returning true.
 */
package com.zalnera.base.utils

import android.net.Uri
import android.os.Build
import android.os.SystemClock
import android.view.ViewGroup
import androidx.compose.runtime.internal.StabilityInferred
import com.dorvinia.cylavik.lzlogan.Logz
import com.dorvinia.cylavik.sdk.webview.LRenderProcessGoneDetail
import com.dorvinia.cylavik.sdk.webview.LWebView
import com.dorvinia.cylavik.sdk.webview.LWebViewClient
import java.util.concurrent.ConcurrentHashMap

/**
 * WebViewClient 基类：处理 Render 进程崩溃（onRenderProcessGone）。
 *
 * 通过 onRenderProcessGone 回调感知 Renderer 死亡，
 * 移除并销毁对应的 WebView，并按 host 记录崩溃次数。
 */
@StabilityInferred(parameters = 1)
open class BaseWebViewClient : LWebViewClient() {

    /**
     * Crash tally for one host, with the elapsedRealtime of its latest crash.
     */
    private data class CrashRecord(
        val count: Int,
        val lastTimeMs: Long
    )

    companion object {
        /**
         * Shared by every BaseWebViewClient instance, so crashes from different WebViews on the
         * same host add to one count.
         */
        private val crashRecords = ConcurrentHashMap<String, CrashRecord>()
    }

    private fun extractHost(url: String?): String? {
        // Blank or null URLs, parse exceptions and URLs without a host part all give null, and no
        // crash is recorded for them.
        if (url.isNullOrBlank()) return null
        return runCatching { Uri.parse(url).host }.getOrNull()
    }

    private fun recordCrash(host: String) {
        val now = SystemClock.elapsedRealtime()
        val existing = crashRecords[host]
        // The five-minute window (300000 ms) runs from the last crash, not the first. For crashes
        // at 0, 120000 and 420000 ms the count goes 1, 2, 3, because 300000 is not greater than
        // the limit; a gap of 300001 resets the count to 1.
        crashRecords[host] = if (existing == null || now - existing.lastTimeMs > 5 * 60 * 1000) {
            CrashRecord(count = 1, lastTimeMs = now)
        } else {
            CrashRecord(count = existing.count + 1, lastTimeMs = now)
        }
    }

    /**
     * 通知宿主 WebView Renderer 已崩溃。
     * 默认实现仅打印日志，子类可覆盖。
     *
     * @param didCrash Renderer 是否因崩溃而退出（Android O 以下固定为 true）
     */
    protected open fun notifyHostRendererGone(didCrash: Boolean?, view: LWebView) {
        Logz.tag("WebViewRender").w("notifyHostRendererGone default no-op, didCrash=%s", didCrash)
    }

    /**
     * 感知 Renderer 进程死亡。
     *
     * 未开启 WebView 优化时交由父类处理；否则返回 true 表示已处理。
     *
     * 处理流程：
     * 1. 从 view.parent 移除僵尸 WebView 并 view.destroy()
     * 2. 调用 notifyHostRendererGone 通知宿主
     */
    final override fun onRenderProcessGone(
        view: LWebView,
        detail: LRenderProcessGoneDetail?
    ): Boolean {
        if (!PPCloudConfigUtils.isWebViewOptimizeEnabled()) {
            Logz.tag("WebViewRender").e("未开启WebView优化")
            return super.onRenderProcessGone(view, detail)
        }

        // From Android O onward this is detail.didCrash, which is null when detail is null; below
        // O it is always true.
        val isRecoverable = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            detail?.didCrash
        } else true
        // Used only in the log line; -1 is logged below Android O.
        val priority = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            detail?.rendererPriorityAtExit
        } else -1

        // Read before the view is destroyed, because the host is taken from this URL.
        val currentUrl = runCatching { view.url }.getOrNull()
        val host = extractHost(currentUrl)
        Logz.tag("WebViewRender").e(
            "Renderer gone, didCrash=%s, priority=%s, host=%s, url=%s",
            isRecoverable, priority, host ?: "null", currentUrl ?: "null"
        )

        host?.let { recordCrash(it) }

        // 1. 从 view.parent 移除僵尸 WebView 并 destroy
        runCatching {
            (view.parent as? ViewGroup)?.removeView(view)
            // The view is detached from its parent before destroy; if either step throws, the
            // error is logged and the host is still notified.
            view.destroy()
        }.onFailure {
            Logz.tag("WebViewRender").e(it, "destroy zombie WebView failed")
        }
        // 2. 通知宿主
        runCatching {
            // The hook receives the already-destroyed view, so overrides should not render with
            // it.
            notifyHostRendererGone(isRecoverable, view)
        }.onFailure {
            Logz.tag("WebViewRender").e(it, "notifyHostRendererGone threw")
        }
        // Reports the renderer death as handled on every path past the config check.
        return true
    }
}
