/*
 * Handles the reload button of the weak-network dialog: it restarts the game load, closes the
 * dialog and resets the web view's state. Setting ready to false and loadStep to 0 lets
 * WebViewRetryTask start again with silent reloads before it shows a new dialog; the request code
 * is reset to 900001.
 */
package com.misalia;

import android.app.Dialog;
import android.view.View;

import com.misalia.gamelibrary.view.webview.CFGWebView;
import com.zentezo.component.tekiapm.cobra.click.CobraClickReport;
import com.zentezo.component.tekiapm.tracer.block.MethodTracer;

public final class ReloadClickListener implements View.OnClickListener {

    public final CFGWebView webView;
    public final Dialog dialog;

    public ReloadClickListener(CFGWebView webView, Dialog dialog) {
        this.webView = webView;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        MethodTracer.i(135924);
        CobraClickReport.startTrace(v);
        webView.reloadGame();
        dialog.dismiss();
        webView.ready = false;
        webView.loadingDialog = null;
        webView.requestCode = 900001;
        webView.loadStep = 0;
        CobraClickReport.reportSafely(0);
        MethodTracer.o(135924);
    }
}
