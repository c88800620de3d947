/*
 * Handles the wait button of the weak-network dialog: it closes the dialog and resets ready,
 * loadingDialog and the request code without reloading, then refreshes progress with its current
 * value. Unlike the reload button, loadStep is kept, so a later WebViewRetryTask run goes straight
 * to the dialog instead of reloading.
 */
package com.misalia;

import android.app.Dialog;
import android.view.View;

import com.misalia.gamelibrary.view.webview.CFGWebView;
import com.zentezo.component.tekiapm.cobra.click.CobraClickReport;
import com.zentezo.component.tekiapm.tracer.block.MethodTracer;

public final class RetryClickListener implements View.OnClickListener {
    public final CFGWebView webView;
    public final Dialog dialog;

    public RetryClickListener(CFGWebView webView, Dialog dialog) {
        this.webView = webView;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        MethodTracer.i(135849);
        CobraClickReport.startTrace(v);
        dialog.dismiss();
        webView.ready = false;
        webView.loadingDialog = null;
        webView.requestCode = 900001;
        webView.updateProgress(webView.progress);
        CobraClickReport.reportSafely(0);
        MethodTracer.o(135849);
    }
}
