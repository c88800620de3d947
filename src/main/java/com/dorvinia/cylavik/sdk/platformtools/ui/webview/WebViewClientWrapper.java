/*
 * Adapts platform page callbacks to LWebViewClient, forwarding each with the wrapping LWebView and
 * turning platform request, error, response and SSL objects into L types that read the platform
 * object when asked. Interception runs the other way: toResponse turns the client's
 * LWebResourceResponse back into a platform response, and null on either side means nothing was
 * intercepted. Null platform arguments are tolerated in the adapters, which report null, 0 or -1
 * instead of throwing.
 */
package com.dorvinia.cylavik.sdk.platformtools.ui.webview;

import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslCertificate;
import android.net.http.SslError;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * Hands the platform WebView's page events to an {@link LWebViewClient}, passing the wrapping
 * {@link LWebView} instead of the platform view.
 */
class WebViewClientWrapper extends WebViewClient {
    private final LWebView webView;
    private final LWebViewClient client;

    WebViewClientWrapper(LWebView webView, LWebViewClient client) {
        this.webView = webView;
        this.client = client;
    }

    /**
     * The adapter keeps the request and reads it on every call, so a null request yields a null
     * url and method rather than failing when the adapter is built.
     */
    static LWebResourceRequest toLRequest(final WebResourceRequest request) {
        return new LWebResourceRequest() {
            @Override
            public Uri getUrl() {
                return request == null ? null : request.getUrl();
            }

            @Override
            public String getMethod() {
                return request == null ? null : request.getMethod();
            }
        };
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        client.onPageStarted(webView, url, favicon);
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        client.onPageFinished(webView, url);
    }

    @Override
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        client.onReceivedError(webView, errorCode, description, failingUrl);
    }

    @Override
    public void onReceivedError(WebView view, WebResourceRequest request, final WebResourceError error) {
        // The platform's default handling runs before the client sees the error.
        super.onReceivedError(view, request, error);
        client.onReceivedRequestError(webView, toLRequest(request), new LWebResourceError() {
            @Override
            public int getErrorCode() {
                // With no error object the client sees code 0 and a null description.
                return error == null ? 0 : error.getErrorCode();
            }

            @Override
            public CharSequence getDescription() {
                return error == null ? null : error.getDescription();
            }
        });
    }

    @Override
    public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
        // A null platform response stays null; a missing reason phrase becomes an empty string, so
        // a real response never reaches the client with a null reason.
        LWebResourceResponse response = errorResponse == null ? null : new LWebResourceResponse(
                errorResponse.getMimeType(), errorResponse.getEncoding(), errorResponse.getStatusCode(),
                errorResponse.getReasonPhrase() == null ? "" : errorResponse.getReasonPhrase(),
                errorResponse.getResponseHeaders(), errorResponse.getData());
        client.onReceivedHttpError(webView, toLRequest(request), response);
    }

    @Override
    public void onReceivedSslError(WebView view, SslErrorHandler handler, final SslError error) {
        // The client can only cancel through the handler; getPrimaryError reports -1 when there is
        // no error object.
        client.onReceivedSslError(webView, new LSslErrorHandler() {
            @Override
            public void cancel() {
                handler.cancel();
            }
        }, new LSslError() {
            @Override
            public SslCertificate getCertificate() {
                return error == null ? null : error.getCertificate();
            }

            @Override
            public int getPrimaryError() {
                return error == null ? -1 : error.getPrimaryError();
            }

            @Override
            public String getUrl() {
                return error == null ? null : error.getUrl();
            }
        });
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        // The string and request overloads go to separate client methods; true from the client
        // keeps the WebView from loading the url itself.
        return client.shouldOverrideUrl(webView, url);
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
        return client.shouldOverrideRequest(webView, toLRequest(request));
    }

    @Override
    public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
        // A null from the client becomes a null platform response, which lets the WebView fetch
        // the resource as usual.
        return toResponse(client.shouldInterceptUrl(webView, url));
    }

    @Override
    public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
        return toResponse(client.shouldInterceptRequest(webView, toLRequest(request)));
    }

    private static WebResourceResponse toResponse(LWebResourceResponse response) {
        if (response == null) {
            return null;
        }
        WebResourceResponse webResponse = new WebResourceResponse(response.getMimeType(),
                response.getEncoding(), response.getData());
        // Worked example: 404 with reason Not Found sets both values, while 302, 700 or a 404 with
        // an empty reason skip the call and keep the status the constructor gave; the check keeps
        // out values the platform setter rejects with an exception.
        int code = response.getStatusCode();
        // The platform takes only a reason with a code of 100-599 outside 3xx.
        if (response.getReasonPhrase() != null && !response.getReasonPhrase().isEmpty()
                && code >= 100 && code <= 599 && (code < 300 || code > 399)) {
            webResponse.setStatusCodeAndReasonPhrase(code, response.getReasonPhrase());
        }
        // Headers are set only when the client supplied a map; otherwise they stay as the
        // constructor left them.
        if (response.getResponseHeaders() != null) {
            webResponse.setResponseHeaders(response.getResponseHeaders());
        }
        return webResponse;
    }
}
