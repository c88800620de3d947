package com.dorvinia.cylavik.share.base.views;

import com.dorvinia.cylavik.sdk.platformtools.Logger;

/**
 * Runnable that calls the web view's deferred task. Exceptions are logged only by message, so the
 * stack trace is lost.
 */
class ProgressWebViewTask implements Runnable {
        ProgressWebView webView;

        @Override
        public void run() {
            try {
                webView.runDeferredTask();
            } catch (Exception e) {
                Logger.e(e.getMessage());
            }
        }
    }
