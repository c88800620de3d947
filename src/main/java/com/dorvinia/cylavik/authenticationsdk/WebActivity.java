/*
 * Shows a web page in its own screen. start() puts a title and a url into the launching Intent.
 * onCreate reads them back and refuses an empty url. initViews then binds the web view and title
 * view, applies the web settings and loads the url. onCreate, onStart, onRestart, onResume, onStop
 * and onKeyDown call the monitoring agent's instrumentation before or around their super call, and
 * onDestroy tears the web view down.
 */
package com.dorvinia.cylavik.authenticationsdk;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import androidx.annotation.Nullable;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebSettings;
import android.widget.TextView;

import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.dorvinia.cylavik.authentication.ui.activity.BaseAuthActivity;
import com.dorvinia.cylavik.lzlogan.Logz;
import com.dorvinia.cylavik.sdk.platformtools.Logger;
import com.dorvinia.cylavik.sdk.platformtools.ui.webview.LWebSettings;
import com.dorvinia.cylavik.sdk.platformtools.ui.webview.LWebView;

@NBSInstrumented
public class WebActivity extends BaseAuthActivity {
  public static final String TAG = "WebActivity";
  public static final String FOR_HELP_URL = "https://activitycommonstatic.cylavik.com/static/static/groot/5048530532659532415/index.html";
  public NBSTraceUnit _nbs_trace;
  private LWebView webView;
  private TextView titleView;
  private String url;
  private String title;

  /**
   * The extra keys "title" and "url" must match the ones onCreate reads, and a null or empty url
   * makes the launched screen throw in onCreate. Since the context is an Activity, no new-task
   * flag is needed to start it.
   */
  public static void start(Activity context, String title, String url) {
    Intent intent = new Intent(context, WebActivity.class);
    intent.putExtra("title", title);
    intent.putExtra("url", url);
    context.startActivity(intent);
  }

  @Override protected void onCreate(@Nullable Bundle savedInstanceState) {
    // Opens a trace under this class name; every way out of onCreate, including the throw below,
    // calls activityCreateEndIns first so the trace is closed.
    NBSTraceEngine.startTracing(getClass().getName());
    super.onCreate(savedInstanceState);
    // The layout must be in place before initViews looks up the web view and title view by id.
    setContentView(R.layout.component_authentication_activity_web);
    url = getIntent().getStringExtra("url");
    title = getIntent().getStringExtra("title");

    // TextUtils.isEmpty treats null and "" alike, so either one ends onCreate with an exception
    // and initViews never runs.
    if (TextUtils.isEmpty(url)) {
      NullPointerException mNullPointerException = new NullPointerException("url can't be null !");
      NBSAppInstrumentation.activityCreateEndIns();
      throw mNullPointerException;
    }
    Logger.log("WebActivity uri:" + url);
    initViews();
    NBSAppInstrumentation.activityCreateEndIns();
  }

  /**
   * Needs the content view set in onCreate. Settings go on before loadUrl so the first load
   * already uses them; the title is not checked and may be null.
   */
  private void initViews() {
    webView = (LWebView) findViewById(R.id.pay_web_view);
    titleView = (TextView) findViewById(R.id.pay_web_title);

    initWebSettings();
    webView.loadUrl(url);
    titleView.setText(title);
  }

  /**
   * 初始化WebView属性
   */
  protected void initWebSettings() {
    // Any exception from the calls below is logged and swallowed, so initViews still loads the url
    // with whatever settings were applied before the failure.
    try {
      LWebSettings webSettings = webView.getSettings();
      webSettings.setJavaScriptEnabled(true);
      webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
      webSettings.setSupportZoom(false);
      webSettings.setLayoutAlgorithm(LWebSettings.LayoutAlgorithm.NARROW_COLUMNS);
      webSettings.setUseWideViewPort(true);
      webSettings.setLoadWithOverviewMode(true);
      webSettings.setBuiltInZoomControls(false);
      webSettings.setDomStorageEnabled(true);
      webSettings.setDatabaseEnabled(true);
      webSettings.setAppCacheEnabled(true);
      webSettings.setTextZoom(100);
      // The logged settings string is taken before the version-gated settings below are applied,
      // so it does not reflect them.
      Logz.tag("WebView").i("JSWebViewActivity WebView load config >>" + webSettings.toString());

      // Only on KitKat and newer, media on the page may start playing without a user tap.
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
        webSettings.setMediaPlaybackRequiresUserGesture(false);
      }

      if (Build.VERSION.SDK_INT >= 21) {
        // The platform's never-allow mixed content mode, so HTTPS pages do not load HTTP
        // resources. The setting exists from API 21 on.
        webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
      }
    } catch (Exception e) {
      Logz.tag("WebView")
          .e(
              "JSWebViewActivity WebView load config occur exception >> %s", new Object[] { e });
    }
  }

  public void close(View view) {
    finish();
  }

  /**
   * Reloads whatever page the web view shows now, which after in-page navigation may no longer be
   * the url from the Intent.
   */
  public void flush(View view) {
    webView.reload();
  }

  /**
   * Child views are removed before destroy(), and the web view must not be touched after
   * destroy(). webView is only set in initViews, which runs only when onCreate got a non-empty
   * url.
   */
  @Override protected void onDestroy() {
    super.onDestroy();
    webView.removeAllViews();
    webView.destroy();
  }

  @Override public boolean onKeyDown(int keyCode, KeyEvent event) {
    NBSActionInstrumentation.onKeyDownAction(keyCode, this.getClass().getName());
    return super.onKeyDown(keyCode, event);
  }

  /**
   * The begin and end calls bracket super.onRestart so the measured span includes the superclass
   * work; onResume follows the same pattern.
   */
  @Override protected void onRestart() {
    NBSAppInstrumentation.activityRestartBeginIns(this.getClass().getName());
    super.onRestart();
    NBSAppInstrumentation.activityRestartEndIns();
  }

  @Override protected void onResume() {
    NBSAppInstrumentation.activityResumeBeginIns(this.getClass().getName());
    super.onResume();
    NBSAppInstrumentation.activityResumeEndIns();
  }

  /**
   * The state monitor hears of the start before super.onStart and the start trace is ended after
   * it; onStop reports the stop before its own super call.
   */
  @Override protected void onStart() {
    NBSApplicationStateMonitor.getInstance().activityStarted(this.getClass().getName());
    super.onStart();
    NBSAppInstrumentation.activityStartEndIns();
  }

  @Override protected void onStop() {
    NBSApplicationStateMonitor.getInstance().activityStopped(this.getClass().getName());
    super.onStop();
  }
}
