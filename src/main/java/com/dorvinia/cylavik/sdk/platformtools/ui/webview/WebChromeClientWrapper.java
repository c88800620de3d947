/*
 * Adapts platform chrome callbacks to LWebChromeClient. Each event is forwarded with the LWebView
 * given at construction in place of the platform view, and platform result and console objects are
 * wrapped in small L types whose methods call straight through to them. Whatever the client
 * returns goes back to the platform unchanged, so the client alone decides whether a dialog, file
 * chooser or console message counts as handled.
 */
package com.dorvinia.cylavik.sdk.platformtools.ui.webview;

import android.net.Uri;
import android.webkit.ConsoleMessage;
import android.webkit.JsPromptResult;
import android.webkit.JsResult;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

/**
 * Hands the platform WebView's chrome events (progress, title, JS dialogs, file chooser,
 * console) to an {@link LWebChromeClient}, passing the wrapping {@link LWebView}.
 */
class WebChromeClientWrapper extends WebChromeClient {
    private final LWebView webView;
    private final LWebChromeClient client;

    WebChromeClientWrapper(LWebView webView, LWebChromeClient client) {
        this.webView = webView;
        this.client = client;
    }

    /**
     * A fresh adapter is built for each alert or confirm and bound to that dialog's platform
     * result; when the client returns true it must answer through this adapter, since confirm and
     * cancel go straight to the platform.
     */
    private static LJsResult toLResult(final JsResult result) {
        return new LJsResult() {
            @Override
            public void confirm() {
                result.confirm();
            }

            @Override
            public void cancel() {
                result.cancel();
            }
        };
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        client.onProgressChanged(webView, newProgress);
    }

    @Override
    public void onReceivedTitle(WebView view, String title) {
        client.onReceivedTitle(webView, title);
    }

    @Override
    public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
        return client.onJsAlert(webView, url, message, toLResult(result));
    }

    @Override
    public boolean onJsConfirm(WebView view, String url, String message, JsResult result) {
        return client.onJsConfirm(webView, url, message, toLResult(result));
    }

    @Override
    public boolean onJsPrompt(WebView view, String url, String message, String defaultValue,
                              final JsPromptResult result) {
        // Prompts also need confirm with the entered text, which the plain adapter lacks, so their
        // result is wrapped inline here instead of through toLResult.
        return client.onJsPrompt(webView, url, message, defaultValue, new LJsPromptResult() {
            @Override
            public void confirm(String value) {
                result.confirm(value);
            }

            @Override
            public void confirm() {
                result.confirm();
            }

            @Override
            public void cancel() {
                result.cancel();
            }
        });
    }

    @Override
    public boolean onShowFileChooser(WebView view, ValueCallback<Uri[]> filePathCallback,
                                     FileChooserParams fileChooserParams) {
        // The platform file callback is handed over unchanged, so the client answers the chooser
        // by calling it directly.
        return client.onShowFileChooser(webView, filePathCallback, new LFileChooserParams() {
        });
    }

    @Override
    public boolean onConsoleMessage(final ConsoleMessage consoleMessage) {
        // Only the line number and message text of the console message reach the client; each
        // getter reads the platform object when it is called.
        return client.onConsoleMessage(new LConsoleMessage() {
            @Override
            public int getLineNumber() {
                return consoleMessage.lineNumber();
            }

            @Override
            public String getMessage() {
                return consoleMessage.message();
            }
        });
    }
}
