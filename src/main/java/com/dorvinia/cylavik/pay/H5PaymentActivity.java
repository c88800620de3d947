/*
 * Shows a payment web page in a WebView, taking its address and heading from the intent extras
 * "url" and "title". onCreate sets the layout and reads the extras, then setupWebView finds the
 * views, applies the settings from initWebSettings and turns cookie acceptance off. It then
 * installs a client that opens every navigation inside this same WebView, and loads the address.
 * close and flush end the screen and reload the page; their View argument is unused.
 */
package com.dorvinia.cylavik.pay;

import android.app.Activity;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.dorvinia.cylavik.sdk.platformtools.Logger;

public class H5PaymentActivity extends Activity {
    private String title;
    private TextView titleView;
    private String url;
    private WebView webView;

    /**
     * CookieManager is a process-wide singleton, so this stops cookie acceptance for every WebView
     * in the app, not just this one.
     */
    private void disableAcceptCookie() {
        MethodTracer.i(84217);
        CookieManager.getInstance().setAcceptCookie(false);
        MethodTracer.o(84217);
    }

    /**
     * Enables JavaScript and DOM/database storage for the page and never allows mixed
     * secure/insecure content on API 21+. Any exception is logged and swallowed so that the page
     * still loads with whatever settings were applied.
     */
    private void initWebSettings() {
        MethodTracer.i(84216);
        try {
            WebSettings settings = this.webView.getSettings();
            settings.setJavaScriptEnabled(true);
            settings.setLoadsImagesAutomatically(true);
            settings.setBlockNetworkImage(false);
            settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
            settings.setSupportZoom(true);
            settings.setBuiltInZoomControls(true);
            settings.setUseWideViewPort(true);
            settings.setDomStorageEnabled(true);
            settings.setDatabaseEnabled(true);
            settings.setSavePassword(false);
            settings.setTextSize(WebSettings.TextSize.NORMAL);
            if (Build.VERSION.SDK_INT >= 19) {
                settings.setMediaPlaybackRequiresUserGesture(false);
            }
            if (Build.VERSION.SDK_INT >= 21) {
                settings.setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
            }
        } catch (Exception e) {
            Logger.error(e);
        }
        MethodTracer.o(84216);
    }

    public void close(View view) {
        MethodTracer.i(84218);
        finish();
        MethodTracer.o(84218);
    }

    public void flush(View view) {
        MethodTracer.i(84219);
        this.webView.reload();
        MethodTracer.o(84219);
    }

    /**
     * The extras are read before setupWebView runs because that method loads this.url and shows
     * this.title. setContentView must come first so that its view lookups succeed.
     */
    @Override // android.app.Activity
    protected void onCreate(@Nullable Bundle bundle) {
        MethodTracer.i(84214);
        super.onCreate(bundle);
        setContentView(R.layout.layout_web_pay);
        this.url = getIntent().getStringExtra("url");
        this.title = getIntent().getStringExtra("title");
        Logger.debug("pay h5 uri:" + this.url, new Object[0]);
        setupWebView();
        MethodTracer.o(84214);
    }

    private void setupWebView() {
        MethodTracer.i(84215);
        this.webView = (WebView) findViewById(R.id.pay_web_view);
        this.titleView = (TextView) findViewById(R.id.pay_web_title);
        initWebSettings();
        disableAcceptCookie();
        // Error and SSL callbacks fall back to the default handling. For an SSL error, the default
        // cancels the load.
        this.webView.setWebViewClient(new WebViewClient() {
            @Override // android.webkit.WebViewClient
            public void onReceivedError(WebView webView, WebResourceRequest webResourceRequest, WebResourceError webResourceError) {
                MethodTracer.i(83754);
                super.onReceivedError(webView, webResourceRequest, webResourceError);
                MethodTracer.o(83754);
            }

            @Override // android.webkit.WebViewClient
            public void onReceivedSslError(WebView webView, SslErrorHandler sslErrorHandler, SslError sslError) {
                MethodTracer.i(83755);
                super.onReceivedSslError(webView, sslErrorHandler, sslError);
                MethodTracer.o(83755);
            }

            @Override // android.webkit.WebViewClient
            public boolean shouldOverrideUrlLoading(WebView webView, String str) {
                MethodTracer.i(83752);
                H5PaymentActivity.this.webView.loadUrl(str);
                MethodTracer.o(83752);
                return true;
            }

            @Override // android.webkit.WebViewClient
            @RequiresApi(api = 21)
            public boolean shouldOverrideUrlLoading(WebView webView, WebResourceRequest webResourceRequest) {
                MethodTracer.i(83753);
                H5PaymentActivity.this.webView.loadUrl(webResourceRequest.getUrl().toString());
                MethodTracer.o(83753);
                return true;
            }
        });
        this.webView.loadUrl(this.url);
        this.titleView.setText(this.title);
        MethodTracer.o(84215);
    }

    @Override // android.app.Activity
    public void onBackPressed() {
        MethodTracer.i(84220);
        super.onBackPressed();
        com.zentezo.component.tekiapm.cobra.click.CobraClickReport.reportOnBackPressed();
        MethodTracer.o(84220);
    }
}
