/*
 * Runs when a web view's game load needs attention and escalates in steps: while loadStep is at
 * most 1 it shows a toast, increments loadStep and reloads the game; after that it cancels the
 * view's timer and shows a non-cancelable dialog giving the request code, with wait and reload
 * buttons. The view's ready flag is set once the dialog is shown, so repeated runs do not stack
 * dialogs until a button handler clears it.
 */
package com.misalia;

import android.app.Dialog;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.misalia.gamelibrary.view.webview.CFGWebView;
import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.zentezo.seal.luk.R;

import java.util.Timer;

public final class WebViewRetryTask implements Runnable {

    public final CFGWebView webView;

    public WebViewRetryTask(CFGWebView webView) {
        this.webView = webView;
    }

    @Override
    public final void run() {
        MethodTracer.i(135759);
        // Starting from 0, the first two runs reload silently (loadStep 0 to 1, then 1 to 2) and
        // the third run shows the dialog.
        if (webView.loadStep > 1) {
            Timer timer = webView.timer;
            if (timer != null) {
                timer.cancel();
                webView.timer = null;
            }
            // Here ready marks a dialog already on screen; the button listeners set it back to
            // false.
            if (!webView.ready) {
                Dialog dialog = new Dialog(webView.getContext(), R.style.MyDialogActivityStyleNoDim);
                dialog.setContentView(R.layout.cf_dialog_view);
                dialog.setTitle("提示");
                dialog.setCancelable(false);
                TextView msg = dialog.findViewById(R.id.dialog_message);
                msg.setText("网络状况较差，请切换至流畅的网络环境后重试。[" + webView.requestCode + "]");
                View btnWait = (Button) dialog.findViewById(R.id.btn_wait);
                View btnReload = (Button) dialog.findViewById(R.id.btn_reload);
                btnWait.setOnClickListener(new RetryClickListener(webView, dialog));
                btnReload.setOnClickListener(new ReloadClickListener(webView, dialog));
                // 显示弹窗
                dialog.show();
                webView.loadingDialog = dialog;

                webView.ready = true;
            }
        } else {
            Toast.makeText(webView.getContext(), "网络不给力，正在尝试重新加载", Toast.LENGTH_SHORT).show();
            webView.loadStep++;
            webView.reloadGame();
        }
        MethodTracer.o(135759);
    }
}
