/*
 * Wraps a single engine view in a frame and forwards each call to it, so callers work with
 * LWebView alone. Every constructor runs initView before any other method can be called, which
 * keeps the webView field set for all later calls. The client setters pass this view along, so the
 * engine wrappers can hand it to the clients in place of the engine's own view. destroy detaches
 * the engine from the frame before tearing it down.
 */
package com.dorvinia.cylavik.sdk.platformtools.ui.webview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.webkit.ValueCallback;
import android.widget.FrameLayout;

/**
 * The app's older web view: a frame holding one engine ({@link IWebView}, the platform WebView);
 * calls go to that engine, and its clients get this view back.
 */
@Deprecated
public class LWebView extends FrameLayout {

    /**
     * Set once in initView and never replaced; every public method reaches the engine through this
     * field.
     */
    private IWebView webView;

    public LWebView(Context context) {
        super(context);
        initView(context);
    }

    public LWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public LWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        // Each LWebView gets its own engine, built from the same context the frame was given.
        webView = new AndroidWebViewWrapper(context);
        // The engine view fills the whole frame, so the frame's own size and layout decide where
        // the page shows.
        addView(webView.getView(), new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public void setWebChromeClient(LWebChromeClient webChromeClient) {
        // Passing this lets the engine's wrapper give the client this LWebView, not the engine's
        // inner view.
        webView.setWebChromeClient(this, webChromeClient);
    }

    public void setWebViewClient(LWebViewClient webViewClient) {
        webView.setWebViewClient(this, webViewClient);
    }

    public void setOnScrollListener(LWebViewScrollListener listener) {
        webView.setOnScrollListener(listener);
    }

    public void setDownloadListener(LDownloadListener listener) {
        webView.setDownloadListener(listener);
    }

    public LWebSettings getSettings() {
        return webView.getSettings();
    }

    public void loadUrl(String url) {
        webView.loadUrl(url);
    }

    /**
     * The typed callback is handed on as is; the engine interface takes an untyped ValueCallback.
     */
    public void evaluateJavascript(String script, ValueCallback<String> resultCallback) {
        webView.evaluateJavascript(script, resultCallback);
    }

    public String getUrl() {
        return webView.getUrl();
    }

    public void removeJavascriptInterface(String name) {
        webView.removeJavascriptInterface(name);
    }

    public LHitTestResult getHitTestResult() {
        return webView.getHitTestResult();
    }

    public void reload() {
        webView.reload();
    }

    public boolean canGoBack() {
        return webView.canGoBack();
    }

    public void goBack() {
        webView.goBack();
    }

    public void onPause() {
        webView.onPause();
    }

    public void onResume() {
        webView.onResume();
    }

    public void destroy() {
        // Order matters: the engine view leaves the frame first, then its children are removed,
        // and only then is the engine destroyed, so no destroyed view is left in the layout.
        removeView(webView.getView());
        webView.removeAllViews();
        webView.destroy();
    }
}
