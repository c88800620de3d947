/*
 * WebViewClient for the game page that logs navigation and load errors and injects the SDK's
 * script into the page once per navigation. Injection is triggered by the first loaded resource
 * that looks like a game asset. The page-start and link-override handlers reset the injection
 * flag, and the page-start handler also resets the web view's loadFinished and progress fields.
 * SSL errors cancel the load, and http links are kept in the same view.
 */
package com.misalia;

import android.graphics.Bitmap;
import android.net.http.SslError;
import android.os.Build;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.misalia.gamelibrary.utils.CFFP;
import com.misalia.gamelibrary.utils.CFL;
import com.misalia.gamelibrary.view.webview.CFGWebView;
import com.zentezo.component.tekiapm.tracer.block.MethodTracer;

public final class GameWebViewClient extends WebViewClient {
   public GameWebViewClient(CFGWebView webView) {
      // Flag that guards injection; it is false until the first qualifying resource loads on the
      // current page.
      this.jsInjected = false;
      this.webView = webView;
   }

   @Override
   public final void onLoadResource(WebView webView, String url) {
      MethodTracer.i(96824);
      CFL.info("CFGame_CFGWebView", "onLoadResource:" + url);
      super.onLoadResource(webView, url);
      // Only the first matching resource per page injects. For example, .../main.js sets the flag
      // and injects, while .../logo.png or an empty url does nothing.
      if (!this.jsInjected) {
         CFL.info("CFGame_CFGWebView", "checkToInjectJs:" + url);
         if (CFFP.empty(url)) {
            MethodTracer.o(96824);
            return;
         }

         if (url.endsWith(".js") || url.endsWith(".css") || url.endsWith(".json") || url.endsWith(".bin") || url.endsWith(".wasm")) {
            this.jsInjected = true;
            CFGWebView.injectJs(this.webView, webView);
         }
      }

      MethodTracer.o(96824);
   }

   @Override
   public final void onPageStarted(WebView webView, String url, Bitmap favicon) {
      MethodTracer.i(96823);
      CFL.info("CFGame_CFGWebView", "onPageStarted:" + url);
      super.onPageStarted(webView, url, favicon);
      // A new page gets a fresh injection, and loadFinished goes back to false so a
      // LoadTimeoutTask sees the page as unfinished.
      this.jsInjected = false;
      this.webView.loadFinished = false;
      this.webView.progress = 0;
      MethodTracer.o(96823);
   }

   @Override
   public final void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
      MethodTracer.i(96819);
      super.onReceivedError(view, errorCode, description, failingUrl);
      CFL.debug("CFGame_CFGWebView", "onReceivedError: " + failingUrl + ", errorCode: " + errorCode + ", description: " + description);
      MethodTracer.o(96819);
   }

   @Override
   public final void onReceivedError(WebView webView, WebResourceRequest webResourceRequest, WebResourceError webResourceError) {
      MethodTracer.i(96818);
      super.onReceivedError(webView, webResourceRequest, webResourceError);
      // The error code and description accessors need API 23, so older devices call only super and
      // log nothing.
      if (Build.VERSION.SDK_INT >= 23) {
         CFL.debug("CFGame_CFGWebView", "onReceivedError: " + webResourceRequest.getUrl() + ", errorCode: " + webResourceError.getErrorCode() + ", description: " + webResourceError.getDescription());
      }

      MethodTracer.o(96818);
   }

   @Override
   public final void onReceivedHttpError(WebView webView, WebResourceRequest webResourceRequest, WebResourceResponse webResourceResponse) {
      MethodTracer.i(96820);
      // Below API 23 neither super nor the log runs.
      if (Build.VERSION.SDK_INT >= 23) {
         super.onReceivedHttpError(webView, webResourceRequest, webResourceResponse);
         CFL.debug("CFGame_CFGWebView", "onReceivedHttpError:" + webResourceResponse.getStatusCode() + " for url: " + webResourceRequest.getUrl());
      }

      MethodTracer.o(96820);
   }

   @Override
   public final void onReceivedSslError(WebView webView, SslErrorHandler handler, SslError error) {
      MethodTracer.i(96821);
      CFL.debug("WEBVIEW_SSL", "SSL error: " + error.toString());
      // Any SSL error cancels the request instead of proceeding.
      handler.cancel();
      MethodTracer.o(96821);
   }

   @Override
   public final boolean shouldOverrideUrlLoading(WebView view, String url) {
      MethodTracer.i(96822);
      CFL.info("CFGame_CFGWebView", "should url loading:" + url);
      // Any url beginning with http, including https, is loaded in this same view and reported as
      // handled; the flag reset lets the new page be injected. Other schemes fall through to the
      // default.
      if (!CFFP.empty(url) && url.startsWith("http")) {
         this.jsInjected = false;
         view.loadUrl(url);
         MethodTracer.o(96822);
         return true;
      } else {
         boolean isOverrided = super.shouldOverrideUrlLoading(view, url);
         MethodTracer.o(96822);
         return isOverrided;
      }
   }

   public boolean jsInjected;
   /**
    * The game view whose load state this client updates and which is handed to injectJs.
    */
   public final CFGWebView webView;
}
