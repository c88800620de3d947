/*
 * Timer task that fires when a game view's load deadline passes. It cancels and clears the view's
 * timer so the deadline fires only once. If the page has not finished loading, it posts a
 * WebViewRetryTask to the main looper.
 */
package com.misalia;

import android.os.Handler;
import android.os.Looper;

import com.misalia.gamelibrary.view.webview.CFGWebView;
import com.zentezo.component.tekiapm.tracer.block.MethodTracer;

import java.util.Timer;
import java.util.TimerTask;

public final class LoadTimeoutTask extends TimerTask {
   public LoadTimeoutTask(CFGWebView webView) {
      this.webView = webView;
   }

   @Override
   public final void run() {
      MethodTracer.i(135682);
      Timer timer = this.webView.timer;
      if (timer != null) {
         timer.cancel();
         this.webView.timer = null;
      }

      if (!this.webView.loadFinished) {
         Handler safeHandler = new Handler(Looper.getMainLooper());
         safeHandler.post(new WebViewRetryTask(this.webView));
      }

      MethodTracer.o(135682);
   }

   public final CFGWebView webView;
}
