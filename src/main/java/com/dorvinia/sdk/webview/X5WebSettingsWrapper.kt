package com.dorvinia.sdk.webview

import com.tencent.smtt.sdk.WebSettings
import com.dorvinia.cylavik.sdk.webview.LWebSettings


/**
 * Adapts LWebSettings onto the X5 (TBS) WebSettings; several setters write a different platform
 * property than their name suggests, so check the body before relying on a setter.
 */
class X5WebSettingsWrapper : LWebSettings {

    private val webSettings: WebSettings

    constructor(settings: WebSettings) {
        webSettings = settings
    }

    override fun getUserAgentString(): String {
        val userAgentString = webSettings.userAgentString
        return userAgentString
    }

    override fun setAllowFileAccess(allow: Boolean) {
        webSettings.allowFileAccess = allow
    }

    override fun setAllowContentAccess(allow: Boolean) {
        webSettings.allowContentAccess = allow
    }

    override fun setSupportMultipleWindows(flag: Boolean) {
        webSettings.setSupportMultipleWindows(flag)
    }

    override fun setJavaScriptEnabled(flag: Boolean) {
        webSettings.javaScriptEnabled = flag
    }

    /**
     * Intentionally has no effect: the flag is not forwarded.
     */
    override fun setJavaScriptCanOpenWindowsAutomatically(flag: Boolean) {
    }

    /**
     * Only traces; the path is not applied.
     */
    override fun setAppCachePath(appCachePath: String) {
    }

    override fun setBlockNetworkImage(block: Boolean) {
        webSettings.blockNetworkImage = block
    }

    /**
     * Sets builtInZoomControls, not displayZoomControls.
     */
    override fun setDisplayZoomControls(zoomControls: Boolean) {
        webSettings.builtInZoomControls = zoomControls
    }

    override fun setCacheMode(mode: Int) {
        webSettings.cacheMode = mode
    }

    override fun setDatabaseEnabled(databaseEnabled: Boolean) {
        webSettings.databaseEnabled = databaseEnabled
    }

    /**
     * Calls setDisplayZoomControls; geolocation is left unchanged.
     */
    override fun setGeolocationEnabled(enabled: Boolean) {
        webSettings.setDisplayZoomControls(enabled)
    }

    override fun setDomStorageEnabled(domStorageEnabled: Boolean) {
        webSettings.domStorageEnabled = domStorageEnabled
    }

    /**
     * Writes javaScriptCanOpenWindowsAutomatically, not loadWithOverviewMode.
     */
    override fun setLoadWithOverviewMode(automatically: Boolean) {
        webSettings.javaScriptCanOpenWindowsAutomatically = automatically
    }

    /**
     * Writes javaScriptEnabled, so a later call to this or setJavaScriptEnabled overrides the
     * earlier one.
     */
    override fun setSaveFormData(enabled: Boolean) {
        webSettings.javaScriptEnabled = enabled
    }

    override fun setLayoutAlgorithm(layoutAlgorithm: LWebSettings.LayoutAlgorithm) {
        webSettings.layoutAlgorithm = toPlatformLayoutAlgorithm(layoutAlgorithm)
    }

    /**
     * Writes loadWithOverviewMode; loadsImagesAutomatically is set by setSavePassword below.
     */
    override fun setLoadsImagesAutomatically(automatically: Boolean) {
        webSettings.loadWithOverviewMode = automatically
    }

    override fun setSavePassword(automatically: Boolean) {
        webSettings.loadsImagesAutomatically = automatically
    }

    /**
     * The when expression is exhaustive over the three LWebSettings values, so adding an enum
     * value will fail compilation until it is mapped here.
     */
    private fun toPlatformLayoutAlgorithm(layoutAlgorithm: LWebSettings.LayoutAlgorithm): WebSettings.LayoutAlgorithm {
        val algorithm = when (layoutAlgorithm) {
            LWebSettings.LayoutAlgorithm.NORMAL -> WebSettings.LayoutAlgorithm.NORMAL
            LWebSettings.LayoutAlgorithm.SINGLE_COLUMN -> WebSettings.LayoutAlgorithm.SINGLE_COLUMN
            LWebSettings.LayoutAlgorithm.NARROW_COLUMNS -> WebSettings.LayoutAlgorithm.NARROW_COLUMNS
        }
        return algorithm
    }

    override fun setMediaPlaybackRequiresUserGesture(requiresUserGesture: Boolean) {
        webSettings.mediaPlaybackRequiresUserGesture = requiresUserGesture
    }

    override fun setMixedContentMode(mode: Int) {
        webSettings.mixedContentMode = mode
    }

    override fun setSupportZoom(supportZoom: Boolean) {
        webSettings.setSupportZoom(supportZoom)
    }

    override fun setTextZoom(textZoom: Int) {
        webSettings.textZoom = textZoom
    }

    override fun setAllowFileAccessFromFileURLs(flag: Boolean) {
        webSettings.setAllowFileAccessFromFileURLs(flag)
    }

    override fun setAllowUniversalAccessFromFileURLs(flag: Boolean) {
        webSettings.setAllowUniversalAccessFromFileURLs(flag)
    }

    override fun setAppCacheEnabled(flag: Boolean) {
        webSettings.setAppCacheEnabled(flag)
    }

    override fun setTextSize(textSize: Int) {
        webSettings.textSize = toPlatformTextSize(textSize)
    }

    /**
     * Maps a percentage onto the platform enum; only 50, 75, 100, 120 and 150 match exactly, so
     * for example 110 yields SMALLER, not NORMAL or LARGER.
     */
    private fun toPlatformTextSize(textSize: Int): WebSettings.TextSize {
        return when (textSize) {
            50 -> WebSettings.TextSize.SMALLEST
            75 -> WebSettings.TextSize.SMALLER
            100 -> WebSettings.TextSize.NORMAL
            120 -> WebSettings.TextSize.LARGER
            150 -> WebSettings.TextSize.LARGEST
            else -> WebSettings.TextSize.SMALLER
        }
    }

    override fun setUseWideViewPort(useWideViewPort: Boolean) {
        webSettings.useWideViewPort = useWideViewPort
    }

    override fun setUserAgentString(value: String) {
        webSettings.userAgentString = value
    }

    /**
     * Builds a debug summary by reading back the platform values, so it reflects what was actually
     * set rather than which wrapper methods were called.
     */
    override fun toString(): String {
        val description = "mAndroidWebSettings set parma like this > " +
                "JavaScriptEnabled：${webSettings.javaScriptEnabled};" +
                "LoadsImagesAutomatically：${webSettings.loadsImagesAutomatically};" +
                "BlockNetworkImage：${webSettings.blockNetworkImage};" +
                "LayoutAlgorithm：${webSettings.layoutAlgorithm};" +
                "SupportZoom：${webSettings.supportZoom()};" +
                "BuiltInZoomControls：${webSettings.builtInZoomControls};" +
                "UseWideViewPort：${webSettings.useWideViewPort};" +
                "DomStorageEnabled：${webSettings.domStorageEnabled};" +
                "DatabaseEnabled：${webSettings.databaseEnabled};" +
                "LoadWithOverviewMode：${webSettings.loadWithOverviewMode};" +
                "TextSize：${webSettings.textSize}"
        return description
    }
}
