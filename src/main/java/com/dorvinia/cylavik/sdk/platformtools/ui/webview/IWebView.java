package com.dorvinia.cylavik.sdk.platformtools.ui.webview;

import android.view.View;
import android.webkit.ValueCallback;

/**
 * One web engine behind {@link LWebView} (the platform WebView or X5); each call goes to the
 * engine's own view. Members are those the engine wrappers of this package implement.
 */
interface IWebView {
    void setWebContentsDebuggingEnabled(boolean enabled);

    void evaluateJavascript(String script, ValueCallback resultCallback);

    void loadUrl(String url);

    String getUrl();

    String getOriginalUrl();

    void reload();

    void stopLoading();

    boolean canGoBack();

    void goBack();

    void clearFormData();

    void clearMatches();

    void clearSslPreferences();

    void clearDisappearingChildren();

    void clearCache(boolean includeDiskFiles);

    void clearHistory();

    void onPause();

    void onResume();

    void destroy();

    void freeMemory();

    void removeAllViews();

    void removeJavascriptInterface(String name);

    LHitTestResult getHitTestResult();

    LWebSettings getSettings();

    void setWebChromeClient(LWebView webView, LWebChromeClient webChromeClient);

    void setWebViewClient(LWebView webView, LWebViewClient webViewClient);

    void setDownloadListener(LDownloadListener listener);

    void setOnScrollListener(LWebViewScrollListener listener);

    int getContentHeight();

    float getScale();

    View getView();
}
