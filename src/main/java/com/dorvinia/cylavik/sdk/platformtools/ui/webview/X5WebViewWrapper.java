/*
 * Implements IWebView on one WebViewEx, a subclass of the com.tencent.smtt.sdk WebView. The view
 * is created in the constructor and handed out by getView for placement in a layout. Most calls
 * are forwarded directly. Chrome and view clients are adapted through wrapper classes that also
 * receive the owning LWebView, while download and script-result callbacks are bridged with
 * lambdas. Hit-test results and settings are wrapped anew on each request. Scroll events go from
 * WebViewEx's overridden scroll hooks to the one LWebViewScrollListener set through
 * setOnScrollListener. Most methods enclose their work in MethodTracer.i and MethodTracer.o calls
 * that carry the same number.
 */
package com.dorvinia.cylavik.sdk.platformtools.ui.webview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.webkit.ValueCallback;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.tencent.smtt.sdk.WebView;

class X5WebViewWrapper implements IWebView {
    /**
     * The only view instance; every forwarding method and getView use it.
     */
    private WebViewEx webView;

    X5WebViewWrapper(Context context) {
        // No AttributeSet is passed, so the view starts with no XML attributes applied.
        webView = new WebViewEx(context, null);
    }


    @Override
    public boolean canGoBack() {
        MethodTracer.i(86906);
        boolean canGoBack = webView.canGoBack();
        MethodTracer.o(86906);
        return canGoBack;
    }

    @Override
    public void clearCache(boolean includeDiskFiles) {
        MethodTracer.i(86912);
        webView.clearCache(includeDiskFiles);
        MethodTracer.o(86912);

    }

    @Override
    public void clearDisappearingChildren() {
        MethodTracer.i(86911);
        webView.clearDisappearingChildren();
        MethodTracer.o(86911);
    }

    @Override
    public void clearFormData() {
        MethodTracer.i(86908);
        webView.clearFormData();
        MethodTracer.o(86908);
    }

    @Override
    public void clearHistory() {
        MethodTracer.i(86913);
        webView.clearHistory();
        MethodTracer.o(86913);
    }

    @Override
    public void clearMatches() {
        MethodTracer.i(86909);
        webView.clearMatches();
        MethodTracer.o(86909);
    }

    @Override
    public void clearSslPreferences() {
        MethodTracer.i(86910);
        webView.clearSslPreferences();
        MethodTracer.o(86910);
    }

    @Override
    public void destroy() {
        MethodTracer.i(86914);
        webView.destroy();
        MethodTracer.o(86914);
    }

    @Override
    public void evaluateJavascript(String script, final ValueCallback resultCallback) {
        MethodTracer.i(86899);
        // A null callback is allowed: the script still runs, and the check inside the lambda drops
        // the result. A non-null callback gets the value exactly as the view delivers it.
        webView.evaluateJavascript(script, value -> {
            MethodTracer.i(86928);
            if (resultCallback != null) {
                resultCallback.onReceiveValue(value);
            }
            MethodTracer.o(86928);
        });
        MethodTracer.o(86899);
    }

    @Override
    public void freeMemory() {
        MethodTracer.i(86915);
        webView.freeMemory();
        MethodTracer.o(86915);
    }

    @Override
    public int getContentHeight() {
        MethodTracer.i(86925);
        int contentHeight = webView.getContentHeight();
        MethodTracer.o(86925);
        return contentHeight;
    }

    @Override
    public LHitTestResult getHitTestResult() {
        MethodTracer.i(86918);
        // A new wrapper is made on each call. It handles a null result from the view by reporting
        // UNKNOWN_TYPE and a null extra.
        X5HitTestResultWrapper hitTestResultWrapper = new X5HitTestResultWrapper(webView.getHitTestResult());
        MethodTracer.o(86918);
        return hitTestResultWrapper;
    }

    @Override
    public String getOriginalUrl() {
        MethodTracer.i(86902);
        String originalUrl = webView.getOriginalUrl();
        MethodTracer.o(86902);
        return originalUrl;
    }

    @Override
    public float getScale() {
        MethodTracer.i(86926);
        float scale = webView.getScale();
        MethodTracer.o(86926);
        return scale;
    }

    @Override
    public LWebSettings getSettings() {
        MethodTracer.i(86919);
        // Each call wraps whatever getSettings returns at that moment, so callers that hold on to
        // the wrapper write to that same settings object.
        X5WebSettingsWrapper x5WebSettingsWrapper = new X5WebSettingsWrapper(webView.getSettings());
        MethodTracer.o(86919);
        return x5WebSettingsWrapper;
    }

    @Override
    public String getUrl() {
        MethodTracer.i(86901);
        String url = webView.getUrl();
        MethodTracer.o(86901);
        return url;
    }

    @Override
    public View getView() {
        // Returns the live view rather than a wrapper, and the same instance on every call;
        // callers add it to their view hierarchy.
        return webView;
    }

    @Override
    public void goBack() {
        MethodTracer.i(86905);
        webView.goBack();
        MethodTracer.o(86905);
    }

    @Override
    public void loadUrl(String url) {
        MethodTracer.i(86900);
        webView.loadUrl(url);
        MethodTracer.o(86900);
    }

    @Override
    public void onPause() {
        MethodTracer.i(86907);
        webView.onPause();
        MethodTracer.o(86907);
    }

    @Override
    public void onResume() {
        MethodTracer.i(86923);
        webView.onResume();
        MethodTracer.o(86923);
    }

    @Override
    public void reload() {
        MethodTracer.i(86903);
        webView.reload();
        MethodTracer.o(86903);
    }

    @Override
    public void removeAllViews() {
        MethodTracer.i(86916);
        webView.removeAllViews();
        MethodTracer.o(86916);
    }

    @Override
    public void removeJavascriptInterface(String name) {
        MethodTracer.i(86917);
        webView.removeJavascriptInterface(name);
        MethodTracer.o(86917);
    }

    @Override
    public void setDownloadListener(final LDownloadListener downloadListener) {
        MethodTracer.i(86922);
        // A listener is installed even when downloadListener is null, so this replaces any earlier
        // one. Downloads are then ignored, because the null check runs on each event.
        webView.setDownloadListener((url, userAgent, contentDisposition, mimetype, contentLength) -> {
            MethodTracer.i(86927);
            if (downloadListener != null) {
                downloadListener.onDownloadStart(url, userAgent, contentDisposition, mimetype, contentLength);
            }
            MethodTracer.o(86927);
        });
        MethodTracer.o(86922);
    }


    @Override
    public void setOnScrollListener(LWebViewScrollListener scrollListener) {
        MethodTracer.i(86924);
        // Replaces any earlier listener on WebViewEx. Passing null stops delivery, because both
        // scroll hooks check for null.
        webView.setScrollListener(scrollListener);
        MethodTracer.o(86924);
    }

    @Override
    public void setWebChromeClient(LWebView lWebView, LWebChromeClient lWebChromeClient) {
        MethodTracer.i(86920);
        // A null client is skipped, so any client installed earlier stays active.
        // setDownloadListener behaves differently: it always replaces.
        if (lWebChromeClient != null)
            webView.setWebChromeClient(new X5WebChromeClientWrapper(lWebView, lWebChromeClient));
        MethodTracer.o(86920);
    }

    @Override
    public void setWebContentsDebuggingEnabled(boolean isChrome) {
        MethodTracer.i(86898);
        // This is a static call on the WebView class, not on this instance, so the flag is not
        // tied to this view.
        WebView.setWebContentsDebuggingEnabled(isChrome);
        MethodTracer.o(86898);
    }

    @Override
    public void setWebViewClient(LWebView lWebView, LWebViewClient webViewClient) {
        MethodTracer.i(86921);
        // As with the chrome client, a null client leaves the previous view client in place.
        if (webViewClient != null)
            webView.setWebViewClient(new X5WebViewClientWrapper(lWebView, webViewClient));
        MethodTracer.o(86921);
    }

    @Override
    public void stopLoading() {
        MethodTracer.i(86904);
        webView.stopLoading();
        MethodTracer.o(86904);
    }

    /**
     * May hold a null result from the view, which is why each getter checks it first.
     */
    static class X5HitTestResultWrapper extends LHitTestResult {
        WebView.HitTestResult hitTestResult;

        X5HitTestResultWrapper(WebView.HitTestResult hitTestResult) {
            this.hitTestResult = hitTestResult;
        }

        @Override
        public int getType() {
            // With no result, the caller gets UNKNOWN_TYPE rather than a NullPointerException.
            return hitTestResult == null ? WebView.HitTestResult.UNKNOWN_TYPE : hitTestResult.getType();
        }

        @Override
        public String getExtra() {
            return hitTestResult == null ? null : hitTestResult.getExtra();
        }
    }

    /**
     * Adds a single scroll listener to the SDK view by overriding its two scroll hooks.
     */
    public static class WebViewEx extends WebView {

        public WebViewEx(Context context, AttributeSet attributeSet) {
            super(context, attributeSet);
        }

        /**
         * Null until setScrollListener is called, so no scroll callbacks fire before that.
         */
        private LWebViewScrollListener scrollListener;

        /**
         * Package-private, so other classes in this package can raise a scroll notification with
         * the same null-safe delivery as onScrollChanged.
         */
        void dispatchScrollChanged(int l, int t, int oldl, int oldt) {
            MethodTracer.i(86753);
            if (scrollListener != null) {
                scrollListener.onScrollChanged(l, t, oldl, oldt);
            }
            MethodTracer.o(86753);
        }

        @Override
        protected void onOverScrolled(int scrollX, int scrollY, boolean clampedX, boolean clampedY) {
            MethodTracer.i(86755);
            // The superclass handles the over-scroll first, then the listener receives the same
            // values, including the clamped flags.
            super.onOverScrolled(scrollX, scrollY, clampedX, clampedY);
            if (scrollListener != null) {
                scrollListener.onOverScrolled(scrollX, scrollY, clampedX, clampedY);
            }
            MethodTracer.o(86755);
        }

        @Override
        protected void onScrollChanged(int l, int t, int oldl, int oldt) {
            MethodTracer.i(86754);
            // The view applies its own scroll change before the listener is told, so the listener
            // sees the new position, for example t=120 with oldt=100.
            super.onScrollChanged(l, t, oldl, oldt);
            dispatchScrollChanged(l, t, oldl, oldt);
            MethodTracer.o(86754);
        }

        public void setScrollListener(LWebViewScrollListener listener) {
            scrollListener = listener;
        }
    }
}
