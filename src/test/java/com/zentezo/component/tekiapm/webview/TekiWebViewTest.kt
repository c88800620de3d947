/*
 * Checks web page monitoring with a recording report channel swapped into ApmReporter.
 * WebViewModule's config turns monitoring on or off, and TekiWebView.setWebViewClient then either
 * wraps the client in a WebClientProxy or sets it unchanged. The proxy's callbacks reach the
 * wrapped client, and an error is reported as well. The report channel and WebViewConfig.enable
 * are process-wide, so the finally block restores both whatever the assertions do.
 */
package com.zentezo.component.tekiapm.webview

import android.app.Application
import android.graphics.Bitmap
import com.dorvinia.cylavik.sdk.webview.LWebView
import com.dorvinia.cylavik.sdk.webview.LWebViewClient
import com.zentezo.component.tekiapm.report.ApmReporter
import com.zentezo.component.tekiapm.report.ReportChannel
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/**
 * Web page monitoring: the APM config switches it on, the page's client is wrapped once and still
 * called, and a page error is reported with its host and code.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class TekiWebViewTest {

    @Test
    fun monitoringWrapsTheClientOnceAndReportsPageErrors() {
        val reports = mutableListOf<Pair<String, Map<String, Any?>>>()
        // The current channel is read by reflection from the static field onUseChannel (get(null)
        // reads static state), so the finally block can put it back.
        val channelField = ApmReporter::class.java.getDeclaredField("onUseChannel").apply { isAccessible = true }
        val previousChannel = channelField.get(null) as ReportChannel
        ApmReporter.setReportChannel(object : ReportChannel {
            override fun report(eventId: String, content: Map<String, Any?>) {
                reports.add(eventId to content)
            }

            // Both report paths record, so the single-report count below holds whichever path the
            // proxy uses for the error.
            override fun reportRealtime(eventId: String, content: Map<String, Any?>): Boolean {
                reports.add(eventId to content)
                return true
            }
        })
        val view = LWebView(RuntimeEnvironment.getApplication())
        var started: String? = null
        var failed: String? = null
        val client = object : LWebViewClient() {
            override fun onPageStarted(view: LWebView, url: String, favicon: Bitmap?) {
                started = url
            }

            override fun onReceivedError(view: LWebView, errorCode: Int, description: String?, failingUrl: String?) {
                failed = failingUrl
            }
        }
        try {
            WebViewModule().onConfigChange(JSONObject("""{"webview":{"pageRequest":{"enable":true}}}"""))
            TekiWebView.setWebViewClient(view, client)
            // With monitoring on, the view's client is now the wrapper, not the client passed in.
            val proxy = view.webViewClient
            assertTrue(proxy is WebClientProxy)
            // Setting the proxy again keeps it: no proxy around a proxy.
            TekiWebView.setWebViewClient(view, proxy)
            assertSame(proxy, view.webViewClient)

            // The proxy forwards onPageStarted to the wrapped client, which records the URL.
            proxy!!.onPageStarted(view, "https://page.example/a", null)
            assertEquals("https://page.example/a", started)
            proxy.onReceivedError(view, -2, "net::ERR_NAME_NOT_RESOLVED", "https://page.example/a")
            assertEquals("https://page.example/a", failed)
            // The started page produced no report; the error produced exactly one.
            assertEquals(1, reports.size)
            assertEquals("EVENT_INFRA_TEKI_APM_WEBVIEW_PERFORMANCE", reports[0].first)
            // The host is the failing URL's host without scheme or path, and statusCode is the
            // error code -2 as passed.
            assertEquals("page.example", reports[0].second["host"])
            assertEquals(-2, reports[0].second["statusCode"])

            // A config without a pageRequest block turns monitoring off: the client goes in as is.
            WebViewModule().onConfigChange(JSONObject("""{"webview":{}}"""))
            TekiWebView.setWebViewClient(view, client)
            assertSame(client, view.webViewClient)
        } finally {
            ApmReporter.setReportChannel(previousChannel)
            // The last config switched monitoring off; it is set back on so later tests start with
            // it enabled.
            WebViewConfig.enable = true
        }
    }
}
