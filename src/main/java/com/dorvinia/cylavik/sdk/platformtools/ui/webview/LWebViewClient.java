/*
 * Page-load and request callbacks with empty or neutral defaults, so subclasses override only the
 * ones they need.
 */
package com.dorvinia.cylavik.sdk.platformtools.ui.webview;

import android.graphics.Bitmap;

@Deprecated
public abstract class LWebViewClient {

    public void onPageStarted(LWebView webView, String url, Bitmap icon) {

    }

    public void onPageFinished(LWebView webView, String url) {

    }

    public void onReceivedError(LWebView webView, int errorCode, String description, String failingUrl) {

    }

    public void onReceivedHttpError(LWebView view, LWebResourceRequest request, LWebResourceResponse errorResponse) {

    }

    public void onReceivedRequestError(LWebView view, LWebResourceRequest request, LWebResourceError error) {

    }

    public void onReceivedSslError(LWebView webView, LSslErrorHandler errorHandler, LSslError error) {

    }

    /**
     * Defaults to false; both override hooks decline unless a subclass returns true.
     */
    public boolean shouldOverrideUrl(LWebView webView, String url) {
        return false;
    }

    public boolean shouldOverrideRequest(LWebView webView, LWebResourceRequest request) {
        return false;
    }

    /**
     * A null default supplies no substitute response; shouldInterceptRequest does the same but
     * takes a request object instead of a bare URL.
     */
    public LWebResourceResponse shouldInterceptUrl(LWebView webView, String url) {
        return null;
    }

    public LWebResourceResponse shouldInterceptRequest(LWebView webView, LWebResourceRequest request) {
        return null;
    }
}
