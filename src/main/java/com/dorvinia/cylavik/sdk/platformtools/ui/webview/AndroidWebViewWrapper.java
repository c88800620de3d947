/*
 * Adapts the platform WebView to the IWebView interface: one WebViewEx, built in the constructor,
 * receives almost every call, and each call is bracketed by MethodTracer enter and exit calls with
 * a matching id. WebViewEx subclasses WebView to pass scroll and over-scroll events to one
 * LWebViewScrollListener, which is installed through setOnScrollListener. Hit results, settings
 * and clients are wrapped in adapter objects on each call, so callers deal only in the
 * engine-neutral L types, while getView exposes the raw view for layout.
 */
package com.dorvinia.cylavik.sdk.platformtools.ui.webview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.webkit.ValueCallback;
import android.webkit.WebView;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;

class AndroidWebViewWrapper implements IWebView {
    /**
     * Assigned only in the constructor, so all the forwarding methods act on the same view.
     */
    private WebViewEx webView;

    /**
     * WebView
     */
    static public class WebViewEx extends WebView {

        /**
         * The wrapper passes a null AttributeSet, so the view starts with default attributes.
         */
        public WebViewEx(Context context, AttributeSet attrs) {
            super(context, attrs);
        }


        /**
         * 滚动监听
         */
        private LWebViewScrollListener scrollListener;
        /**
         * 回调
         *
         * @param l
         * @param t
         * @param oldl
         * @param oldt
         */
        void notifyScrollChanged(int l, int t, int oldl, int oldt) {
            MethodTracer.i(85513);
            // Events that arrive before a listener is set are dropped.
            if (scrollListener != null) {
                scrollListener.onScrollChanged(l, t, oldl, oldt);
            }
            MethodTracer.o(85513);
        }
        /**
         * 设置滚动监听器
         *
         * @param scrollInterface
         */
        public void setScrollListener(LWebViewScrollListener scrollInterface) {
            // Only one listener is kept: a new one replaces the old, and null stops delivery.
            this.scrollListener = scrollInterface;
        }

        @Override
        protected void onScrollChanged(int l, int t, int oldl, int oldt) {
            MethodTracer.i(85514);
            // Super runs first so the view finishes its own scroll handling before the listener
            // sees the new offsets.
            super.onScrollChanged(l, t, oldl, oldt);
            notifyScrollChanged(l, t, oldl, oldt);
            MethodTracer.o(85514);
        }

        @Override
        protected void onOverScrolled(int scrollX, int scrollY, boolean clampedX, boolean clampedY) {
            MethodTracer.i(85515);
            super.onOverScrolled(scrollX, scrollY, clampedX, clampedY);
            // Over-scroll bypasses notifyScrollChanged and has its own null check; the clamped
            // flags tell whether the scroll was held at an over-scroll boundary.
            if (scrollListener != null) {
                scrollListener.onOverScrolled(scrollX, scrollY, clampedX, clampedY);
            }
            MethodTracer.o(85515);
        }
    }

    /**
     * Built eagerly, so the wrapper holds a usable view from construction on, and the given
     * context becomes the view's context.
     */
    AndroidWebViewWrapper(Context activity) {
        this.webView = new WebViewEx(activity, null);
    }

    /**
     * Guards against a null platform result: the type then falls back to UNKNOWN_TYPE and the
     * extra to null.
     */
    static class HitTestResultWrapper extends LHitTestResult {
        WebView.HitTestResult hitTestResult;

        public HitTestResultWrapper(WebView.HitTestResult hitTestResult) {
            this.hitTestResult = hitTestResult;
        }

        @Override
        public int getType() {
            return hitTestResult == null ? WebView.HitTestResult.UNKNOWN_TYPE : hitTestResult.getType();
        }

        @Override
        public String getExtra() {
            return hitTestResult == null ? null : hitTestResult.getExtra();
        }
    }

    @Override
    public void setWebContentsDebuggingEnabled(boolean enabled) {
        MethodTracer.i(85516);
        // Static on WebView, so this toggles debugging for all WebViews in the process, not only
        // the wrapped one.
        WebView.setWebContentsDebuggingEnabled(enabled);
        MethodTracer.o(85516);
    }

    @Override
    public void evaluateJavascript(String script, ValueCallback resultCallback) {
        MethodTracer.i(85517);
        webView.evaluateJavascript(script, resultCallback);
        MethodTracer.o(85517);
    }

    @Override
    public void loadUrl(String url) {
        MethodTracer.i(85518);
        webView.loadUrl(url);
        MethodTracer.o(85518);
    }

    @Override
    public String getUrl() {
        MethodTracer.i(85519);
        String orginUrl = webView.getUrl();
        MethodTracer.o(85519);
        return orginUrl;
    }

    @Override
    public String getOriginalUrl() {
        MethodTracer.i(85520);
        String originalUrl = webView.getOriginalUrl();
        MethodTracer.o(85520);
        return originalUrl;
    }

    @Override
    public void reload() {
        MethodTracer.i(85521);
        webView.reload();
        MethodTracer.o(85521);
    }

    @Override
    public void stopLoading() {
        MethodTracer.i(85522);
        webView.stopLoading();
        MethodTracer.o(85522);
    }

    @Override
    public boolean canGoBack() {
        MethodTracer.i(85524);
        boolean canGoback = webView.canGoBack();
        MethodTracer.o(85524);
        return canGoback;
    }

    @Override
    public void goBack() {
        MethodTracer.i(85523);
        webView.goBack();
        MethodTracer.o(85523);
    }

    @Override
    public void clearFormData() {
        MethodTracer.i(85526);
        webView.clearFormData();
        MethodTracer.o(85526);
    }

    @Override
    public void clearMatches() {
        MethodTracer.i(85527);
        webView.clearMatches();
        MethodTracer.o(85527);
    }

    @Override
    public void clearSslPreferences() {
        MethodTracer.i(85528);
        webView.clearSslPreferences();
        MethodTracer.o(85528);
    }

    @Override
    public void clearDisappearingChildren() {
        MethodTracer.i(85529);
        webView.clearDisappearingChildren();
        MethodTracer.o(85529);
    }

    @Override
    public void clearCache(boolean includeDiskFiles) {
        MethodTracer.i(85530);
        webView.clearCache(includeDiskFiles);
        MethodTracer.o(85530);
    }

    @Override
    public void clearHistory() {
        MethodTracer.i(85531);
        webView.clearHistory();
        MethodTracer.o(85531);
    }

    @Override
    public void onPause() {
        MethodTracer.i(85525);
        webView.onPause();
        MethodTracer.o(85525);
    }

    @Override
    public void destroy() {
        MethodTracer.i(85532);
        // No method here should be called afterwards, since each one forwards to the destroyed
        // view.
        webView.destroy();
        MethodTracer.o(85532);
    }

    @Override
    public void freeMemory() {
        MethodTracer.i(85533);
        webView.freeMemory();
        MethodTracer.o(85533);
    }

    @Override
    public void removeAllViews() {
        MethodTracer.i(85534);
        webView.removeAllViews();
        MethodTracer.o(85534);
    }

    @Override
    public void removeJavascriptInterface(String name) {
        MethodTracer.i(85535);
        webView.removeJavascriptInterface(name);
        MethodTracer.o(85535);
    }

    @Override
    public LHitTestResult getHitTestResult() {
        MethodTracer.i(85536);
        // Makes a fresh wrapper on each call; even a null platform result yields a wrapper, not
        // null.
        HitTestResultWrapper wrapper = new HitTestResultWrapper(webView.getHitTestResult());
        MethodTracer.o(85536);
        return wrapper;
    }

    @Override
    public LWebSettings getSettings() {
        MethodTracer.i(85537);
        // Makes a new adapter around the view's WebSettings on each call, so settings changed
        // through it apply to this view.
        AndroidWebSettings androidWebSettings = new AndroidWebSettings(webView.getSettings());
        MethodTracer.o(85537);
        return androidWebSettings;
    }

    @Override
    public void setWebChromeClient(LWebView x5WebView, LWebChromeClient webChromeClient) {
        MethodTracer.i(85538);
        // A null client is ignored rather than clearing the current one; the caller's LWebView
        // goes into the wrapper along with the client.
        if (null != webChromeClient) {
            webView.setWebChromeClient(new WebChromeClientWrapper(x5WebView, webChromeClient));
        }
        MethodTracer.o(85538);
    }

    @Override
    public void setWebViewClient(LWebView x5WebView, LWebViewClient webViewClient) {
        MethodTracer.i(85539);
        // Same rule as for the chrome client: null keeps whatever client is already installed.
        if (null != webViewClient) {
            webView.setWebViewClient(new WebViewClientWrapper(x5WebView, webViewClient));
        }
        MethodTracer.o(85539);
    }

    @Override
    public void setDownloadListener(LDownloadListener listener) {
        MethodTracer.i(85540);
        // Set with no wrapper and no null check, since LDownloadListener already implements
        // DownloadListener.
        webView.setDownloadListener(listener);
        MethodTracer.o(85540);
    }

    @Override
    public void onResume() {
        MethodTracer.i(85541);
        webView.onResume();
        MethodTracer.o(85541);
    }

    @Override
    public void setOnScrollListener(LWebViewScrollListener listener) {
        MethodTracer.i(85542);
        // Goes to WebViewEx's own listener field, which onScrollChanged and onOverScrolled read.
        webView.setScrollListener(listener);
        MethodTracer.o(85542);
    }

    @Override
    public int getContentHeight() {
        MethodTracer.i(85543);
        int height = webView.getContentHeight();
        MethodTracer.o(85543);
        return height;
    }

    @Override
    public float getScale() {
        MethodTracer.i(85544);
        float scale = webView.getScale();
        MethodTracer.o(85544);
        return scale;
    }

    @Override
    public View getView() {
        // Returns the view itself, not a copy, so layout code and this wrapper share one instance.
        return webView;
    }
}
