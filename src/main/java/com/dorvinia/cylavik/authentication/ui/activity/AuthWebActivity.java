/*
 * Shows a web page in a WebView under a title bar; the page address and title come from the intent
 * that start builds. onCreate reads both, rejects a missing address, then initView finds the
 * views, applies the WebView settings and loads the page. When no title was passed, the page's own
 * title fills the bar. The back key moves back through the WebView's history before it leaves the
 * activity.
 */
package com.dorvinia.cylavik.authentication.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.dorvinia.cylavik.authentication.R;
import com.dorvinia.cylavik.lzlogan.Logz;

public class AuthWebActivity extends BaseAuthActivity {
    public static final String TAG = "WebActivity";
    public static final String FOR_HELP_URL = "https://static.example/help/index.html";
    private String url;
    private WebView webView;
    private TextView titleView;
    private String title;

    /**
     * Needs setContentView and the url and title fields set first, as onCreate does.
     */
    private void initView() {
        MethodTracer.i(65070);

        webView = (WebView) findViewById(R.id.pay_web_view);
        titleView = (TextView) findViewById(R.id.pay_web_title);

        // Settings and clients are applied before loadUrl, so the first page load uses them and
        // its title reaches the chrome client.
        setWebViewSetting();
        webView.loadUrl(url);
        titleView.setText(title);

        MethodTracer.o(65070);
    }

    /**
     * The extra keys "title" and "url" must match the ones onCreate reads.
     */
    public static void start(Context context, String title, String url) {
        MethodTracer.i(65068);
        Intent intent = new Intent(context, AuthWebActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("url", url);
        context.startActivity(intent);
        MethodTracer.o(65068);
    }

    /**
     * Takes a View so it fits a click-handler signature; the argument is ignored.
     */
    public void close(View v) {
        MethodTracer.i(65072);

        finish();

        MethodTracer.o(65072);
    }

    public void flush(View v) {
        MethodTracer.i(65074);

        webView.reload();

        MethodTracer.o(65074);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        MethodTracer.i(65069);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.authentication_activity_auth_web);
        url = getIntent().getStringExtra("url");
        title = getIntent().getStringExtra("title");
        // A null or empty url ends onCreate with a NullPointerException.
        if (TextUtils.isEmpty(url)) {
            NullPointerException exception = new NullPointerException("url can't be null !");
            // The trace exit is recorded before the throw so every trace entry is matched by an
            // exit.
            MethodTracer.o(65069);
            throw exception;
        }
        Logz.d("WebActivity uri:" + url);
        initView();

        MethodTracer.o(65069);
    }

    @Override
    protected void onDestroy() {
        MethodTracer.i(65076);

        super.onDestroy();
        // Child views are removed before destroy releases the WebView.
        webView.removeAllViews();
        webView.destroy();

        MethodTracer.o(65076);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        MethodTracer.i(65075);
        // Consumes the back key while there is page history; otherwise the default back handling
        // runs.
        if (keyCode == KeyEvent.KEYCODE_BACK && webView.canGoBack()) {
            webView.goBack();
            MethodTracer.o(65075);
            return true;
        }
        boolean rtn = super.onKeyDown(keyCode, event);
        MethodTracer.o(65075);
        return rtn;
    }

    protected void setWebViewSetting() {
        MethodTracer.i(65071);

        // Any exception during setup is logged and swallowed, so the page still loads with
        // whatever settings were applied before it.
        try {
            WebSettings settings = this.webView.getSettings();
            settings.setJavaScriptEnabled(true);
            settings.setLoadsImagesAutomatically(true);
            settings.setBlockNetworkImage(false);
            settings.setLayoutAlgorithm(android.webkit.WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
            settings.setSupportZoom(true);
            settings.setBuiltInZoomControls(true);
            settings.setDisplayZoomControls(false);
            settings.setUseWideViewPort(true);
            settings.setDomStorageEnabled(true);
            settings.setDatabaseEnabled(true);
            settings.setTextSize(android.webkit.WebSettings.TextSize.NORMAL);
            Logz.tag("WebView").i("JSWebViewActivity WebView load config >>%s", settings.toString());
            // Media may start playing without a user tap.
            settings.setMediaPlaybackRequiresUserGesture(false);
            // An https page may not load http sub-resources.
            settings.setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);

            // With a WebViewClient set, links open inside this WebView instead of being passed to
            // another app.
            this.webView.setWebViewClient(new WebViewClient());
            this.webView.setWebChromeClient(new WebChromeClient() {
                @Override
                public void onReceivedTitle(WebView view, String title) {
                    MethodTracer.i(64960);
                    super.onReceivedTitle(view, title);
                    // Page titles replace the bar text only when the intent gave a null or empty
                    // title.
                    if (TextUtils.isEmpty(AuthWebActivity.this.title)) {
                        titleView.setText(title);
                    }

                    MethodTracer.o(64960);
                }
            });
        } catch (Exception e) {
            Logz.tag("WebView").e("JSWebViewActivity WebView load config occur exception >> %s", e);
        }

        MethodTracer.o(65071);
    }
}
