/*
 * Chrome callbacks with empty bodies, so subclasses override only what they need; every boolean
 * hook returns false unless overridden.
 */
package com.dorvinia.cylavik.sdk.platformtools.ui.webview;

import android.webkit.ValueCallback;

@Deprecated
public abstract class LWebChromeClient {

    public void onProgressChanged(LWebView view, int newProgress) {
    }

    public void onReceivedTitle(LWebView view, String title) {

    }

    public boolean onJsConfirm(LWebView view, String url, String message, final LJsResult result) {
        return false;
    }

    public boolean onJsAlert(LWebView view, String url, String message, final LJsResult result) {
        return false;
    }

    public boolean onShowFileChooser(LWebView view, final ValueCallback filePathCallback, final LFileChooserParams fileChooserParams) {
        return false;
    }

    public boolean onJsPrompt(LWebView view, String url, String message, String defaultValue, final LJsPromptResult result) {
        return false;
    }

    /**
     * Unlike the other hooks, this one receives only the message and no view.
     */
    public boolean onConsoleMessage(LConsoleMessage consoleMessage) {
        return false;
    }
}
