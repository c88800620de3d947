/*
 * Adapts the X5 WebView to the IWebView interface, so code written against IWebView can drive it.
 * Almost every method forwards to the one WebViewEx built in the constructor. A few methods wrap
 * arguments or results in adapter types (hit-test result, settings, chrome and view client
 * proxies, download listener), so callers never handle X5 types. WebViewEx adds a single scroll
 * listener slot that its scroll hooks feed, and that is how setOnScrollListener reaches scroll
 * events.
 */
package com.dorvinia.cylavik.sdk.webview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.webkit.ValueCallback;

import com.dorvinia.sdk.webview.X5WebChromeClientProxy;
import com.dorvinia.sdk.webview.X5WebSettingsWrapper;
import com.dorvinia.sdk.webview.X5WebViewClientProxy;
import com.tencent.smtt.sdk.WebView;

import java.util.Map;

class X5WebViewWrapper implements IWebView {

    /**
     * All calls are forwarded to this view. It is created once and returned by getView, so that
     * same instance must be placed in a layout for loaded content to appear.
     */
    private WebViewEx webView;

    X5WebViewWrapper(Context context) {
        // Attributes are null, as for a view built in code rather than inflated from XML.
        webView = new WebViewEx(context, null);
    }

    @Override
    public View getView() {
        return webView;
    }

    @Override
    public void setWebContentsDebuggingEnabled(boolean enable) {
        // This is a static call on the X5 WebView class, so the setting is not tied to this
        // instance.
        WebView.setWebContentsDebuggingEnabled(enable);
    }

    @Override
    public void evaluateJavascript(String jsName, ValueCallback<String> callback) {
        // The result goes through a lambda so that a null callback is allowed; in that case the
        // result is simply dropped.
        webView.evaluateJavascript(jsName, s -> {
            if (callback != null) {
                callback.onReceiveValue(s);
            }
        });
    }

    @Override
    public boolean isX5WebView() {
        // Lets code holding an IWebView tell this implementation apart from others.
        return true;
    }

    @Override
    public void addJavascriptInterface(Object obj, String interfaceName) {
        webView.addJavascriptInterface(obj, interfaceName);
    }

    @Override
    public void loadUrl(String url) {
        webView.loadUrl(url);
    }

    @Override
    public void loadUrl(String url, Map<String, String> additionalHttpHeaders) {
        webView.loadUrl(url, additionalHttpHeaders);
    }

    @Override
    public void loadData(String data, String mimeType, String encoding) {
        webView.loadData(data, mimeType, encoding);
    }

    @Override
    public void postUrl(String url, byte[] postData) {
        webView.postUrl(url, postData);
    }

    @Override
    public String getUrl() {
        return webView.getUrl();
    }

    @Override
    public String getOriginalUrl() {
        return webView.getOriginalUrl();
    }

    @Override
    public void reload() {
        webView.reload();
    }

    @Override
    public void stopLoading() {
        webView.stopLoading();
    }

    @Override
    public void goBack() {
        webView.goBack();
    }

    @Override
    public boolean canGoBack() {
        return webView.canGoBack();
    }

    @Override
    public void onPause() {
        webView.onPause();
    }

    @Override
    public void clearFormData() {
        webView.clearFormData();
    }

    @Override
    public void clearMatches() {
        webView.clearMatches();
    }

    @Override
    public void clearSslPreferences() {
        webView.clearSslPreferences();
    }

    @Override
    public void clearDisappearingChildren() {
        webView.clearDisappearingChildren();
    }

    @Override
    public void clearCache(boolean includeDiskFiles) {
        webView.clearCache(includeDiskFiles);
    }

    @Override
    public void clearHistory() {
        webView.clearHistory();
    }

    @Override
    public void destroy() {
        webView.destroy();

    }

    @Override
    public void freeMemory() {
        webView.freeMemory();
    }

    @Override
    public void removeAllViews() {
        webView.removeAllViews();
    }

    @Override
    public void removeJavascriptInterface(String interfaceName) {
        webView.removeJavascriptInterface(interfaceName);
    }

    @Override
    public LHitTestResult getHitTestResult() {
        // A new wrapper is built on each call. It keeps the X5 result even when that is null, and
        // resolveType handles that case.
        return new HitTestResultWrapper(webView.getHitTestResult());
    }

    @Override
    public LWebSettings getSettings() {
        // Each call returns a fresh settings wrapper around the current X5 settings object.
        return new X5WebSettingsWrapper(webView.getSettings());
    }

    @Override
    public void setWebChromeClient(LWebView view, LWebChromeClient chromeClient) {
        // A null client is ignored, so the chrome client already installed stays in place rather
        // than being cleared.
        if (chromeClient != null) {
            webView.setWebChromeClient(new X5WebChromeClientProxy(view, chromeClient));
        }
    }

    @Override
    public void setWebViewClient(LWebView view, LWebViewClient viewClient) {
        // Same rule as the chrome client: null leaves the current view client untouched.
        if (viewClient != null){
            webView.setWebViewClient(new X5WebViewClientProxy(view, viewClient));
        }
    }

    @Override
    public void setDownloadListener(LDownloadListener listener) {
        // A listener is installed even when the argument is null. It replaces any earlier one and
        // then drops download events, because the null check runs only when a download starts.
        webView.setDownloadListener((url, userAgent, contentDisposition, mimetype, contentLength) -> {
            if (listener != null) {
                listener.onDownloadStart(url, userAgent, contentDisposition, mimetype, contentLength);
            }
        });
    }

    @Override
    public void onResume() {
        webView.onResume();
    }

    @Override
    public void setOnScrollListener(LWebViewScrollListener listener) {
        // Stored on WebViewEx, which forwards both ordinary scroll changes and over-scroll events
        // to it; passing null turns the forwarding off.
        webView.setScrollListener(listener);
    }

    @Override
    public int getContentHeight() {
        return webView.getContentHeight();
    }

    @Override
    public float getScale() {
        return webView.getScale();
    }

    public static class WebViewEx extends WebView {

        /**
         * A single listener slot; setting a new listener replaces the old one.
         */
        private LWebViewScrollListener scrollListener;

        public WebViewEx(Context context, AttributeSet attrs) {
            super(context, attrs);
        }

        public void setScrollListener(LWebViewScrollListener scrollListener) {
            this.scrollListener = scrollListener;
        }

        void dispatchScrollChanged(int x, int y, int oldX, int oldY) {
            if (scrollListener != null) {
                scrollListener.onScrollChanged(x, y, oldX, oldY);
            }
        }

        @Override
        protected void onScrollChanged(int x, int y, int oldX, int oldY) {
            // Super runs first, so the view's own scroll handling is done before the listener
            // hears of the change.
            super.onScrollChanged(x, y, oldX, oldY);
            dispatchScrollChanged(x, y, oldX, oldY);
        }

        @Override
        protected void onOverScrolled(int scrollX, int scrollY, boolean clampedX, boolean clampedY) {
            // Over-scroll events go straight to the listener rather than through
            // dispatchScrollChanged, after the superclass has handled them.
            super.onOverScrolled(scrollX, scrollY, clampedX, clampedY);
            if (scrollListener != null) {
                scrollListener.onOverScrolled(scrollX, scrollY, clampedX, clampedY);
            }
        }
    }

    static class HitTestResultWrapper extends LHitTestResult {

        WebView.HitTestResult hitTestResult;

        HitTestResultWrapper(WebView.HitTestResult result) {
            hitTestResult = result;
        }

        @Override
        public int resolveType() {
            // Returns 0 when the X5 view gave no result; otherwise the X5 type code is passed
            // through unchanged.
            return hitTestResult == null ? 0 : hitTestResult.getType();
        }
    }
}
