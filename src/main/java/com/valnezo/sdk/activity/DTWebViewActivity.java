/*
 * Shows a web page under a title bar in its own activity. onCreate reads the url and promotion ids
 * from intent extras and builds a RelativeLayout with the TitleBar on top and a WebView filling
 * the rest. It wires the back button to a PromotionClickListener and page events to a
 * TrackingWebViewClient, then loads the url only if it is http or https. The lifecycle methods
 * pass pause, resume and destroy on to the WebView and report each step to the instrumentation
 * agent. When the activity is finishing, it closes the WebPageLayer registered under the intent's
 * key.
 */
package com.valnezo.sdk.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.KeyEvent;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.RelativeLayout;

import com.valnezo.sdk.SdkManager;
import com.valnezo.sdk.util.IdGenerator;
import com.valnezo.sdk.util.layer.WebPageLayer;
import com.valnezo.sdk.helper.ActivityHelper;
import com.valnezo.sdk.widget.detail.TitleBar;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.networkbench.agent.impl.instrumentation.NBSWebLoadInstrument;

import java.lang.ref.WeakReference;

@NBSInstrumented
public class DTWebViewActivity extends Activity{
    public NBSTraceUnit _nbs_trace;

    private WebView webView;
    boolean loaded = false;
    private RelativeLayout rootLayout;

    TitleBar titleBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Tracing starts before super.onCreate so that all of creation is measured;
        // activityCreateEndIns at the end of the method closes the measurement.
        NBSTraceEngine.startTracing(getClass().getName());
        super.onCreate(savedInstanceState);

        ActivityHelper.attach(this);

        // Any extra may be null; a null url leaves the WebView blank, and the null promotion ids
        // are passed on to the listeners as they are.
        String url = getIntent().getStringExtra("url");
        String promotionGuid = getIntent().getStringExtra("promotion_guid");
        String promotionRootId = getIntent().getStringExtra("promotion_root_id");

        rootLayout = new RelativeLayout(this);
        titleBar = new TitleBar(this, SdkManager.getConfig());
        // The title bar needs an id before the WebView's BELOW rule can refer to it.
        int titleId = IdGenerator.next();
        titleBar.setId(titleId);
        rootLayout.addView(titleBar);

        titleBar.backButton.setOnClickListener(new PromotionClickListener(this, promotionGuid, promotionRootId));

        webView = new WebView(this);
        RelativeLayout.LayoutParams webViewParams = new RelativeLayout.LayoutParams(
            RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT
        );
        // With MATCH_PARENT height plus BELOW and ALIGN_PARENT_BOTTOM, the WebView fills exactly
        // the space between the title bar and the bottom edge.
        webViewParams.addRule(RelativeLayout.BELOW, titleId);
        webViewParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        webViewParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        webViewParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        webView.setLayoutParams(webViewParams);
        TrackingWebViewClient webViewClient = new TrackingWebViewClient(this, promotionGuid, promotionRootId, url);
        if (!(webView instanceof WebView)) {
            webView.setWebViewClient(webViewClient);
        } else {
            // The client is registered through the agent's helper, which receives both the view
            // and the client.
            NBSWebLoadInstrument.setWebViewClient(webView, webViewClient);
        }

        // Settings are applied before the first loadUrl below, so the first page already runs with
        // them.
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setAllowFileAccess(true);
        settings.setDomStorageEnabled(true);
        settings.setDatabaseEnabled(true);
        settings.setCacheMode(WebSettings.LOAD_DEFAULT);
        settings.setLoadWithOverviewMode(false);

        rootLayout.addView(webView);
        setContentView(rootLayout);

        if (url != null && url.matches("^https?://.*")) {
            webView.loadUrl(url);
        }
        NBSAppInstrumentation.activityCreateEndIns();
    }

    @Override
    protected void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(getClass().getName());
        super.onResume();

        // resumeTimers pairs with the pauseTimers call in onPause; that pair acts on WebView
        // timers process-wide, not only on this view.
        webView.resumeTimers();
        webView.onResume();
        NBSAppInstrumentation.activityResumeEndIns();
    }

    @Override
    protected void onPause() {
        webView.onPause();
        webView.pauseTimers();

        super.onPause();

        // Layer cleanup happens only on a real finish, not on a temporary pause.
        if (isFinishing()) {
            // 0 is the default when the extra is absent, so a key of 0 means no layer is linked.
            long layerKey = getIntent().getLongExtra("web_page_layer_key", 0);
            if (layerKey != 0) {
                // The registry holds weak references, so both a missing entry and a cleared
                // reference are skipped.
                WeakReference<WebPageLayer> ref = WebPageLayer.layers.get(layerKey);
                if (ref != null) {
                    WebPageLayer instance = ref.get();
                    if (instance != null) {
                        SdkManager.closeLayer(instance);
                    }
                }
            }
        }
    }

    @Override
    protected void onDestroy() {
        // The WebView is destroyed before super.onDestroy, while the activity is still intact.
        webView.destroy();

        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        NBSActionInstrumentation.onKeyDownAction(keyCode, getClass().getName());
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onRestart() {
        NBSAppInstrumentation.activityRestartBeginIns(getClass().getName());
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }

    @Override
    protected void onStart() {
        NBSApplicationStateMonitor.getInstance().activityStarted(getClass().getName());
        super.onStart();
        NBSAppInstrumentation.activityStartEndIns();
    }

    @Override
    protected void onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(getClass().getName());
        super.onStop();
    }
}
