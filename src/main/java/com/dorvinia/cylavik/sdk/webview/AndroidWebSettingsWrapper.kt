/*
 * Exposes a platform WebSettings through the library's LWebSettings interface, so callers
 * configure a WebView without touching android.webkit types. The wrapped WebSettings is supplied
 * once to the constructor and setters write straight through to it, so the wrapper keeps no
 * settings of its own. Inputs whose types differ between the two APIs pass through private
 * converters for layout algorithm and text size. toString reads a fixed set of current values back
 * from the platform object for logging.
 */
package com.dorvinia.cylavik.sdk.webview

import android.webkit.WebSettings

import com.zentezo.component.tekiapm.tracer.block.MethodTracer

/**
 * Holds no copy of any setting; reads such as getUserAgentString return the platform's live value.
 */
class AndroidWebSettingsWrapper : LWebSettings {

    private val webSettings: WebSettings

    /**
     * The only constructor, so a wrapper cannot exist without a WebSettings to write to.
     */
    constructor(settings: WebSettings) {
        webSettings = settings
    }

    /**
     * Returns the platform's current user-agent string, including any value set earlier through
     * setUserAgentString.
     */
    override fun getUserAgentString(): String {
        MethodTracer.i(70090)
        val userAgentString = webSettings.userAgentString
        MethodTracer.o(70090)
        return userAgentString
    }

    override fun setAllowFileAccess(allow: Boolean) {
        MethodTracer.i(70117)
        webSettings.allowFileAccess = allow
        MethodTracer.o(70117)
    }

    override fun setAllowContentAccess(allow: Boolean) {
        MethodTracer.i(70118)
        webSettings.allowContentAccess = allow
        MethodTracer.o(70118)
    }

    override fun setSupportMultipleWindows(flag: Boolean) {
        MethodTracer.i(70110)
        webSettings.setSupportMultipleWindows(flag)
        MethodTracer.o(70110)
    }

    override fun setJavaScriptEnabled(flag: Boolean) {
        MethodTracer.i(70111)
        webSettings.javaScriptEnabled = flag
        MethodTracer.o(70111)
    }

    override fun setJavaScriptCanOpenWindowsAutomatically(flag: Boolean) {
    }

    override fun setAppCachePath(appCachePath: String) {
        MethodTracer.i(70108)
        MethodTracer.o(70108)
    }

    override fun setBlockNetworkImage(block: Boolean) {
        MethodTracer.i(70098)
        webSettings.blockNetworkImage = block
        MethodTracer.o(70098)
    }

    override fun setDisplayZoomControls(zoomControls: Boolean) {
        MethodTracer.i(70101)
        webSettings.builtInZoomControls = zoomControls
        MethodTracer.o(70101)
    }

    /**
     * mode is handed to WebSettings.cacheMode unchecked, so callers must pass one of the
     * WebSettings LOAD_ constants.
     */
    override fun setCacheMode(mode: Int) {
        MethodTracer.i(70092)
        webSettings.cacheMode = mode
        MethodTracer.o(70092)
    }

    override fun setDatabaseEnabled(databaseEnabled: Boolean) {
        MethodTracer.i(70105)
        webSettings.databaseEnabled = databaseEnabled
        MethodTracer.o(70105)
    }

    override fun setGeolocationEnabled(enabled: Boolean) {
        MethodTracer.i(70096)
        webSettings.setDisplayZoomControls(enabled)
        MethodTracer.o(70096)
    }

    override fun setDomStorageEnabled(domStorageEnabled: Boolean) {
        MethodTracer.i(70103)
        webSettings.domStorageEnabled = domStorageEnabled
        MethodTracer.o(70103)
    }

    override fun setLoadWithOverviewMode(automatically: Boolean) {
        MethodTracer.i(70093)
        webSettings.javaScriptCanOpenWindowsAutomatically = automatically
        MethodTracer.o(70093)
    }

    override fun setSaveFormData(enabled: Boolean) {
        MethodTracer.i(70095)
        webSettings.javaScriptEnabled = enabled
        MethodTracer.o(70095)
    }

    /**
     * The LWebSettings enum is converted to the platform enum before assignment.
     */
    override fun setLayoutAlgorithm(layoutAlgorithm: LWebSettings.LayoutAlgorithm) {
        MethodTracer.i(70107)
        webSettings.layoutAlgorithm = toPlatformLayoutAlgorithm(layoutAlgorithm)
        MethodTracer.o(70107)
    }

    override fun setLoadsImagesAutomatically(automatically: Boolean) {
        MethodTracer.i(70094)
        webSettings.loadWithOverviewMode = automatically
        MethodTracer.o(70094)
    }

    override fun setSavePassword(automatically: Boolean) {
        MethodTracer.i(70097)
        webSettings.loadsImagesAutomatically = automatically
        MethodTracer.o(70097)
    }

    /**
     * Maps each of the three LWebSettings values to the platform value of the same name; the when
     * is an expression with no else, so a new enum entry stops compilation until it is mapped
     * here.
     */
    private fun toPlatformLayoutAlgorithm(layoutAlgorithm: LWebSettings.LayoutAlgorithm): WebSettings.LayoutAlgorithm {
        MethodTracer.i(70119)
        val algorithm = when (layoutAlgorithm) {
            LWebSettings.LayoutAlgorithm.NORMAL -> WebSettings.LayoutAlgorithm.NORMAL
            LWebSettings.LayoutAlgorithm.SINGLE_COLUMN -> WebSettings.LayoutAlgorithm.SINGLE_COLUMN
            LWebSettings.LayoutAlgorithm.NARROW_COLUMNS -> WebSettings.LayoutAlgorithm.NARROW_COLUMNS
        }
        MethodTracer.o(70119)
        return algorithm
    }

    /**
     * Passing false lets pages start audio or video playback without a user tap.
     */
    override fun setMediaPlaybackRequiresUserGesture(requiresUserGesture: Boolean) {
        MethodTracer.i(70106)
        webSettings.mediaPlaybackRequiresUserGesture = requiresUserGesture
        MethodTracer.o(70106)
    }

    /**
     * mode is passed through unchecked, so callers must use the WebSettings MIXED_CONTENT_
     * constants.
     */
    override fun setMixedContentMode(mode: Int) {
        MethodTracer.i(70100)
        webSettings.mixedContentMode = mode
        MethodTracer.o(70100)
    }

    /**
     * Turns zoom support on or off in general; built-in zoom controls are a separate platform
     * setting.
     */
    override fun setSupportZoom(supportZoom: Boolean) {
        MethodTracer.i(70099)
        webSettings.setSupportZoom(supportZoom)
        MethodTracer.o(70099)
    }

    /**
     * textZoom is a percentage applied directly: 100 is the default size and 150 draws text half
     * again as large, with no mapping step unlike setTextSize.
     */
    override fun setTextZoom(textZoom: Int) {
        webSettings.textZoom = textZoom
    }

    /**
     * Suppressed because the platform setter is deprecated; the value is still applied.
     */
    @Suppress("DEPRECATION")
    override fun setAllowFileAccessFromFileURLs(flag: Boolean) {
        webSettings.allowFileAccessFromFileURLs = flag
    }

    /**
     * Same deprecated setter group as above; true lets pages loaded from file URLs reach content
     * from any origin.
     */
    @Suppress("DEPRECATION")
    override fun setAllowUniversalAccessFromFileURLs(flag: Boolean) {
        webSettings.allowUniversalAccessFromFileURLs = flag
    }

    /**
     * The platform WebView has no app cache any more (API 33), so the flag has nothing to switch.
     */
    override fun setAppCacheEnabled(flag: Boolean) {
    }

    /**
     * The integer size is converted to the deprecated TextSize enum by toPlatformTextSize before
     * assignment.
     */
    override fun setTextSize(textSize: Int) {
        MethodTracer.i(70104)
        webSettings.textSize = toPlatformTextSize(textSize)
        MethodTracer.o(70104)
    }

    /**
     * Only exact percentages match a named size: 100 gives NORMAL and 150 gives LARGEST, while a
     * nearby value such as 110 is not rounded to the closest entry.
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

    /**
     * Wide viewport makes WebView honour the page's viewport meta tag instead of sizing to the
     * view width.
     */
    override fun setUseWideViewPort(useWideViewPort: Boolean) {
        MethodTracer.i(70102)
        webSettings.useWideViewPort = useWideViewPort
        MethodTracer.o(70102)
    }

    /**
     * Replaces the whole user-agent string; the previous value is neither kept nor appended to.
     */
    override fun setUserAgentString(value: String) {
        MethodTracer.i(70091)
        webSettings.userAgentString = value
        MethodTracer.o(70091)
    }

    /**
     * Meant for logging: every value is read live from the platform settings at call time, so the
     * text reflects the WebSettings state at that moment.
     */
    override fun toString(): String {
        MethodTracer.i(70109)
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
        MethodTracer.o(70109)
        return description
    }
}
