/*
 * Keeps an optional ProgressBar in step with page loading by inserting its own client wrappers
 * between the engine and the caller's clients. setWebViewClient and setWebChromeClient store the
 * caller's client as a delegate and register a wrapper. That wrapper first updates the bar, then
 * forwards each callback to the delegate, or to the base behaviour when there is none. The bar is
 * driven only after the matching setter has been called. setProgressBar can be called at any time,
 * because the wrappers read the field on every callback. destroy is moved to a later turn of the
 * main looper.
 */
package com.dorvinia.cylavik.share.base.views;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.ProgressBar;

import com.dorvinia.cylavik.sdk.platformtools.Logger;
import com.dorvinia.cylavik.sdk.platformtools.ui.webview.LConsoleMessage;
import com.dorvinia.cylavik.sdk.platformtools.ui.webview.LJsPromptResult;
import com.dorvinia.cylavik.sdk.platformtools.ui.webview.LWebChromeClient;
import com.dorvinia.cylavik.sdk.platformtools.ui.webview.LWebResourceError;
import com.dorvinia.cylavik.sdk.platformtools.ui.webview.LWebResourceRequest;
import com.dorvinia.cylavik.sdk.platformtools.ui.webview.LWebView;
import com.dorvinia.cylavik.sdk.platformtools.ui.webview.LWebViewClient;

public class ProgressWebView extends LWebView {
    private ProgressBar progressBar;
    private LWebChromeClient chromeClientDelegate;
    private LWebViewClient viewClientDelegate;

    /**
     * Shows the bar at zero when a page starts and fills then hides it when the page finishes; the
     * other methods only forward.
     */
    private class ProgressViewClient extends LWebViewClient {
        @Override
        public void onPageStarted(LWebView webView, String s, Bitmap bitmap) {
            if (progressBar != null) {
                progressBar.setVisibility(VISIBLE);
                progressBar.setProgress(0);
                progressBar.setSecondaryProgress(0);
            }
            if (viewClientDelegate != null) {
                viewClientDelegate.onPageStarted(webView, s, bitmap);
            }
        }

        @Override
        public void onPageFinished(LWebView webView, String s) {
            if (progressBar != null) {
                progressBar.setProgress(100);
                progressBar.setSecondaryProgress(100);
                progressBar.setVisibility(GONE);
            }
            if (viewClientDelegate != null) {
                viewClientDelegate.onPageFinished(webView, s);
            }
        }

        @Override
        public boolean shouldOverrideUrl(LWebView webView, String s) {
            // Without a delegate, the base client's default decision is returned.
            return viewClientDelegate != null ?
                    viewClientDelegate.shouldOverrideUrl(webView, s) : super.shouldOverrideUrl(webView, s);
        }

        @Override
        public boolean shouldOverrideRequest(LWebView webView, LWebResourceRequest request) {
            return viewClientDelegate != null ?
                    viewClientDelegate.shouldOverrideRequest(webView, request)
                    : super.shouldOverrideRequest(webView, request);
        }

        @Override
        public void onReceivedRequestError(LWebView webView, LWebResourceRequest iRequest, LWebResourceError iError) {
            if (viewClientDelegate != null) {
                viewClientDelegate.onReceivedRequestError(webView, iRequest, iError);
            } else {
                super.onReceivedRequestError(webView, iRequest, iError);
            }
        }

        @Override
        public void onReceivedError(LWebView webView, int i, String s, String s1) {
            if (viewClientDelegate != null) {
                viewClientDelegate.onReceivedError(webView, i, s, s1);
            } else {
                super.onReceivedError(webView, i, s, s1);
            }
        }
    }


    /**
     * Copies each load percentage, 0 to 100, into both bar values before forwarding.
     */
    private class ProgressChromeClient extends LWebChromeClient {
        @Override
        public void onProgressChanged(LWebView view, int newProgress) {
            if (progressBar != null) {
                progressBar.setProgress(newProgress);
                progressBar.setSecondaryProgress(newProgress);
            }
            if (chromeClientDelegate != null) {
                chromeClientDelegate.onProgressChanged(view, newProgress);
            } else {
                super.onProgressChanged(view, newProgress);
            }
        }

        @Override
        public void onReceivedTitle(LWebView view, String title) {
            if (chromeClientDelegate != null) {
                chromeClientDelegate.onReceivedTitle(view, title);
            } else {
                super.onReceivedTitle(view, title);
            }
        }

        @Override
        public boolean onConsoleMessage(LConsoleMessage consoleMessage) {
            return chromeClientDelegate != null ?
                    chromeClientDelegate.onConsoleMessage(consoleMessage)
                    : super.onConsoleMessage(consoleMessage);
        }

        @Override
        public boolean onJsPrompt(LWebView view, String url, String message, String defaultValue, LJsPromptResult result) {
            return chromeClientDelegate != null
                    ? chromeClientDelegate.onJsPrompt(view, url, message, defaultValue, result)
                    : super.onJsPrompt(view, url, message, defaultValue, result);
        }
    }

    public ProgressWebView(Context context) {
        this(context, null);
    }

    public ProgressWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ProgressWebView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * Destroys the page one main-loop turn after the owner asked, once the callbacks already
     * queued for it have run; a failure there is only logged.
     */
    private final Runnable deferredDestroy = new Runnable() {
        @Override
        public void run() {
            try {
                ProgressWebView.super.destroy();
            } catch (Exception e) {
                Logger.e(e.getMessage());
            }
        }
    };

    @Override
    public void destroy() {
        // Returns at once; teardown runs later on the main thread, so the page is still alive when
        // this method returns.
        new Handler(Looper.getMainLooper()).post(deferredDestroy);
    }

    public void setProgressBar(ProgressBar progressBar) {
        // Can be null; each wrapper checks the field before touching the bar.
        this.progressBar = progressBar;
    }

    @Override
    public void setWebChromeClient(LWebChromeClient chromeClient) {
        // A null client still gets a wrapper, which then falls back to the base client's defaults;
        // each call replaces the previously registered wrapper.
        chromeClientDelegate = chromeClient;
        super.setWebChromeClient(new ProgressChromeClient());
    }

    @Override
    public void setWebViewClient(LWebViewClient webViewClient) {
        // Works like setWebChromeClient, for page events.
        viewClientDelegate = webViewClient;
        super.setWebViewClient(new ProgressViewClient());
    }
}
