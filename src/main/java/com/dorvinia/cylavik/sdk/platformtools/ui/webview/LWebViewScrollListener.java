package com.dorvinia.cylavik.sdk.platformtools.ui.webview;

/**
 * Scroll and over-scroll of the page inside an {@link LWebView}.
 */
public interface LWebViewScrollListener {
    void onScrollChanged(int l, int t, int oldl, int oldt);

    void onOverScrolled(int scrollX, int scrollY, boolean clampedX, boolean clampedY);
}
