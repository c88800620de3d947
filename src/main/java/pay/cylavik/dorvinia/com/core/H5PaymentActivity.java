/*
 * Shows a payment web page in a WebView, taking the page address and heading from the launching
 * intent's "url" and "title" extras. onCreate checks the address and then calls initWebView.
 * initWebView finds the views, applies the WebView settings, turns cookies off and installs a
 * client that keeps every navigation inside this WebView. Only after that does it load the page.
 * close and flush let the page be closed or reloaded, and onDestroy tears the WebView down.
 */
package pay.cylavik.dorvinia.com.core;

import android.app.Activity;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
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

import com.dorvinia.cylavik.pay.R;
import com.zentezo.component.tekiapm.cobra.monitor.CobraMonitor;
import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.dorvinia.cylavik.sdk.platformtools.Logger;

public class H5PaymentActivity extends Activity {

    public static final String  TAG = "H5PaymentActivity";
    /**
     * Assigned in initWebView, so it stays null until onCreate has passed the url check.
     */
    private WebView             webView;
    private TextView            titleView;
    /**
     * Comes from the "url" extra and must not be empty, or onCreate throws.
     */
    private String              url;
    private String              title;

    /**
     * 禁止cookie
     */
    private void disableCookies() {
        MethodTracer.i(4146);
        // CookieManager is shared by the whole app process, so this turns cookies off for every
        // WebView in the app, not only this one.
        CookieManager cookieManager = CookieManager.getInstance();
        cookieManager.setAcceptCookie(false);
        MethodTracer.o(4146);
    }

    private void configureWebSettings() {
        MethodTracer.i(4145);
        // All settings sit in one try, so a setter that throws skips every setting after it; the
        // error is logged and the page still loads.
        try {
            WebSettings webSettings = webView.getSettings();
            // JavaScript is on so the payment page's scripts and any pop-up windows they open can
            // run.
            webSettings.setJavaScriptEnabled(true);
            webSettings.setLoadsImagesAutomatically(true);
            webSettings.setBlockNetworkImage(false);
            webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
            webSettings.setSupportZoom(true);
            webSettings.setBuiltInZoomControls(true);
            webSettings.setUseWideViewPort(true);
            webSettings.setDomStorageEnabled(true);
            webSettings.setDatabaseEnabled(true);
            webSettings.setSavePassword(false);
            webSettings.setRenderPriority(WebSettings.RenderPriority.HIGH);
            webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
            webSettings.setAllowFileAccess(false);
            webView.setVerticalScrollbarOverlay(true);
            webSettings.setTextSize(WebSettings.TextSize.NORMAL);
            // Runs only on API 19 and later, so autoplay may still need a user gesture on older
            // devices.
            if (Build.VERSION.SDK_INT >= 19) {
                webSettings.setMediaPlaybackRequiresUserGesture(false);
            }

            if (Build.VERSION.SDK_INT >= 21) {
                // On API 21 and later, an HTTPS page may not load any HTTP subresource.
                webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
            }
        } catch (Exception e) {
            Logger.error(TAG + e.getMessage());
        }
        MethodTracer.o(4145);
    }

    public void close(View view) {
        MethodTracer.i(4148);
        finish();
        MethodTracer.o(4148);
    }

    /**
     * Reloads whatever page the WebView currently shows, which can differ from the starting url
     * after navigation.
     */
    public void flush(View view) {
        MethodTracer.i(4150);
        webView.reload();
        MethodTracer.o(4150);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        MethodTracer.i(4143);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_web_pay);
        url = getIntent().getStringExtra("url");
        title = getIntent().getStringExtra("title");
        // A missing extra and an empty string are both rejected here, so the activity fails to
        // start rather than showing a blank page.
        if (TextUtils.isEmpty(url)) {
            NullPointerException exception = new NullPointerException("url can't be null !");
            // The closing tracer call with this method's id is made before the throw, so this exit
            // path pairs it too.
            MethodTracer.o(4143);
            throw exception;
        }
        Logger.info(TAG + " pay h5 uri:" + url);
        initWebView();
        MethodTracer.o(4143);
    }

    @Override
    protected void onDestroy() {
        MethodTracer.i(4151);
        super.onDestroy();
        // Child views are removed before destroy, and super.onDestroy has already run by this
        // point.
        webView.removeAllViews();
        webView.destroy();
        MethodTracer.o(4151);
    }

    private void initWebView() {
        MethodTracer.i(4144);
        webView = (WebView) findViewById(R.id.pay_web_view);
        titleView = (TextView) findViewById(R.id.pay_web_title);
        configureWebSettings();
        // Cookies are disabled before the first loadUrl below, so the first request is sent
        // without cookies.
        disableCookies();
        webView.setWebViewClient(new WebViewClient() {

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                MethodTracer.i(3957);
                super.onReceivedError(view, request, error);
                MethodTracer.o(3957);
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                MethodTracer.i(3958);
                // Defers to the base class, whose default cancels the load, so pages with
                // certificate errors are not shown.
                super.onReceivedSslError(view, handler, error);
                MethodTracer.o(3958);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                MethodTracer.i(3955);
                Logger.info(TAG + " shouldOverrideUrlLoading url:" + url);
                // Loading the URL here and returning true keeps navigation inside this WebView, so
                // links do not hand off to an outside browser.
                webView.loadUrl(url);
                MethodTracer.o(3955);
                return true;
            }

            @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                MethodTracer.i(3956);
                // Does the same as the String variant, using the request's URL.
                webView.loadUrl(request.getUrl().toString());
                MethodTracer.o(3956);
                return true;
            }
        });
        // The load starts only after the client is set, so even the first redirect goes through
        // shouldOverrideUrlLoading.
        webView.loadUrl(url);
        titleView.setText(title);
        MethodTracer.o(4144);
    }

    @Override
    public void onBackPressed() {
        MethodTracer.i(4152);
        super.onBackPressed();
        CobraMonitor.notifyBackPressed();
        MethodTracer.o(4152);
    }
}
