package com.dorvinia.cylavik.common.base.views.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.webkit.URLUtil;

import com.tencent.smtt.sdk.CookieManager;
import com.tencent.smtt.sdk.CookieSyncManager;
import com.tencent.smtt.sdk.ValueCallback;
import com.dorvinia.cylavik.common.R;
import com.dorvinia.cylavik.common.base.models.js.JSFunctionDispatcher;
import com.dorvinia.cylavik.common.base.models.js.LoadJavaScript;
import com.dorvinia.cylavik.common.base.router.ModuleServiceUtil;
import com.dorvinia.cylavik.common.base.router.provider.host.IHostModuleService;
import com.dorvinia.cylavik.common.base.utils.JSUtils;
import com.dorvinia.cylavik.common.base.utils.PPConst;
import com.dorvinia.cylavik.common.base.views.activitys.BaseActivity;
import com.dorvinia.cylavik.common.managers.notification.NotificationCenter;
import com.dorvinia.cylavik.lzlogan.Logz;
import com.dorvinia.cylavik.sdk.platformtools.AppContextHolder;
import com.dorvinia.cylavik.sdk.platformtools.AppHandlers;
import com.dorvinia.cylavik.sdk.platformtools.StringUtils;
import com.dorvinia.cylavik.sdk.platformtools.db.storage.session.SessionDBHelper;
import com.dorvinia.cylavik.sdk.platformtools.db.storage.session.LzSession;
import com.dorvinia.cylavik.sdk.platformtools.ui.webview.LSslError;
import com.dorvinia.cylavik.sdk.platformtools.ui.webview.LSslErrorHandler;
import com.dorvinia.cylavik.sdk.platformtools.ui.webview.LWebChromeClient;
import com.dorvinia.cylavik.sdk.platformtools.ui.webview.LHitTestResult;
import com.dorvinia.cylavik.sdk.platformtools.ui.webview.LWebResourceRequest;
import com.dorvinia.cylavik.sdk.platformtools.ui.webview.LWebResourceResponse;
import com.dorvinia.cylavik.sdk.platformtools.ui.webview.LWebSettings;
import com.dorvinia.cylavik.sdk.platformtools.ui.webview.LWebView;
import com.dorvinia.cylavik.sdk.platformtools.ui.webview.LWebViewClient;
import com.dorvinia.cylavik.sdk.webview.jswebview.utils.LoadJsFileUtils;
import com.zalnera.base.utils.LoginUserInfoUtil;
import com.zalnera.component.ui.dialog.DialogExtKt;

import java.net.URI;
import java.util.Date;

public class LZJSWebView extends LWebView implements LoadJavaScript {
    private Context context;
    private String injectScript;
    /**
     * 标识webView是否执行过js注入
     */
    private boolean jsInjected;
    /**
     * The injected script has not yet been told to run the events the page queued.
     */
    private boolean pendingTriggerEvents;

    public LZJSWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setupWebView(context);
    }

    public LZJSWebView(Context context, AttributeSet attrs, int defStyle){
        super(context, attrs, defStyle);
        setupWebView(context);
    }
    
    @SuppressLint({"SetJavaScriptEnabled", "NewApi"})
    private void setupWebView(Context context) {
        this.context = context;
        setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
        setHorizontalScrollBarEnabled(false);
        setVerticalScrollBarEnabled(false);
        try {
            LWebSettings settings = getSettings();
            settings.setJavaScriptEnabled(true);
            settings.setDomStorageEnabled(true);
            settings.setSupportZoom(false);
            settings.setLayoutAlgorithm(LWebSettings.LayoutAlgorithm.NARROW_COLUMNS);
            settings.setUseWideViewPort(true);
            settings.setLoadWithOverviewMode(true);
            settings.setAllowFileAccess(true);
            settings.setDatabaseEnabled(true);
            settings.setAppCacheEnabled(true);
            settings.setTextZoom(100);
            Logz.tag("WebView").i("LZJSWebView WebView load config>>" + settings.toString());

            if (Build.VERSION.SDK_INT >= 19) {
                settings.setMediaPlaybackRequiresUserGesture(false);
            }
            if (Build.VERSION.SDK_INT >= 21) {
                settings.setMixedContentMode(android.webkit.WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
            }
            // Appends PPConst.userAgent to the default agent, or uses it alone when the default is
            // empty, so the app's token is in the agent string either way.
            String userAgentString = settings.getUserAgentString();
            if (!StringUtils.isEmpty(userAgentString)) {
                String userAgent = userAgentString + " " + PPConst.userAgent;
                settings.setUserAgentString(userAgent);
                Logz.tag("WebView").i("LZJSWebView WebView load config setWebViewSetting : setUserAgentString >> %s", userAgent);
            } else {
                settings.setUserAgentString(PPConst.userAgent);
                Logz.tag("WebView").i("LZJSWebView WebView load config setWebViewSetting : setUserAgentString >> %s", PPConst.userAgent);
            }
            // Only a logged-in user gets a sessionKey cookie, whose value comes from the session
            // store and defaults to an empty string; the log masks the value.
            SessionDBHelper helper = LzSession.getUserHelper();
            if (helper.isLoggedIn()) {
                String cookieDomain = ".audio-app.example";
                syncCookie(cookieDomain, "sessionKey=" + (String) helper.getValueOrDefault(14, ""));
                Logz.tag("WebView").i("LZJSWebView WebView load config setCookie url=%s, cookie=%s", cookieDomain, "sessionKey=***");
            }
        } catch (Exception e) {
            Logz.tag("WebView").e("LZJSWebView WebView load config occur exception >> %s", e);
        }
        removeJavascriptInterface("searchBoxJavaBridge_");

        // Loaded once here and reused for every page; an empty script turns off injection in
        // onPageFinished.
        injectScript = LoadJsFileUtils.INSTANCE.getLizhiJs(this.context);

        setWebViewClient(new LWebViewClient() {
            private void handleSpecialParam(String url) {
                try {
                    String httpUrl = url.replace("cylavik://", "http://");
                    LZJSWebView.this.loadUrl(httpUrl);
                } catch (Exception e) {
                    Logz.tag("WebView").i("LZJSWebView yks handleSpecialParamError exception", e);
                }
            }

            private void handleSpecialUnsupportType(String url) {
                try {
                    if (LoginUserInfoUtil.isLoggedIn() && context instanceof BaseActivity) {
                        DialogExtKt.showPosiNaviDialog((BaseActivity) context,
                                LZJSWebView.this.getResources().getString(R.string.dialog_new_version_title),
                                LZJSWebView.this.getResources().getString(R.string.dialog_new_version_content),
                                LZJSWebView.this.getResources().getString(R.string.dialog_new_version_cancel),
                                LZJSWebView.this.getResources().getString(R.string.dialog_new_version_ok),
                                new Runnable() {
                                    @Override
                                    public void run() {
                                        NotificationCenter.getInstance().postNotification("update_version_no_dialog");
                                    }
                                }, null, true);
                    } else {
                        String httpUrl = url.replace("cylavik://", "http://");
                        LZJSWebView.this.loadUrl(httpUrl);
                    }
                } catch (Exception e) {
                    Logz.tag("WebView").e("LZJSWebView yks handleSpecialParamError exception", e);
                }
            }

            @Override
            public boolean shouldOverrideUrl(LWebView view, String url) {
                LHitTestResult hit = view.getHitTestResult();
                if (hit != null) {
                    Logz.tag("WebView").i("LZJSWebView JSBridge shouldOverrideUrlLoading url = %s, hitType = %s", url, hit.getType() + ", " + hit.getExtra());
                }
                try {
                    if (url.startsWith("cylavik://")) {
                        int result = 0;
                        IHostModuleService service = ModuleServiceUtil.HostService.hostModuleService;
                        if (service != null) {
                            result = service.handleWebUrlClick(context, url);
                        }
                        if (result == 2) {
                            handleSpecialParam(url);
                            Logz.tag("WebView").i("LZJSWebView yks handleSpecialParamError");
                        } else if (result == 3) {
                            handleSpecialUnsupportType(url);
                            Logz.tag("WebView").i("LZJSWebView yks handleSpecialUnSupportTypeError");
                        } else {
                            Logz.tag("WebView").i("LZJSWebView yks handleSuccess result = %s", result);
                        }
                        return true;
                    }
                    if (JSUtils.matchesConfiguredPattern(url)) {
                        Logz.tag("WebView").i("LZJSWebView scheme to third app url=%s", url);
                        try {
                            // Opens the URL in whichever app handles it. NEW_TASK is needed
                            // because the activity is started from the application context, and
                            // the URL is consumed even when starting fails.
                            Intent intent = new Intent(Intent.ACTION_VIEW);
                            intent.setData(Uri.parse(url));
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            AppContextHolder.getContext().startActivity(intent);
                            return true;
                        } catch (Exception e) {
                            Logz.tag("WebView").e("LZJSWebView occur exception >> %s", e);
                            return true;
                        }
                    } else if ("lizhi".equals(URI.create(url).getScheme()) && context instanceof BaseActivity) {
                        JSFunctionDispatcher.dispatch((BaseActivity) context, LZJSWebView.this, LZJSWebView.this, url);
                        return true;
                    }
                } catch (Exception e) {
                    Logz.tag("WebView").e("LZJSWebView occur exception >> %s", e);
                }
                try {
                    if (URLUtil.isFileUrl(url)) {
                        Logz.tag("WebView").i("LZJSWebView url isFileUrl >  url=%s", url);
                        return false;
                    } else if (URLUtil.isValidUrl(url)) {
                        // Valid URLs are loaded in this view and consumed; a URL that is neither a
                        // file URL nor valid returns false.
                        view.loadUrl(url);
                        Logz.tag("WebView").i("LZJSWebView url isValidUrl >  url=%s", url);
                        return true;
                    }
                } catch (Exception e) {
                    Logz.tag("WebView").e("LZJSWebView occur exception >> %s", e);
                }
                return false;
            }

            @Override
            public boolean shouldOverrideRequest(LWebView view, LWebResourceRequest request) {
                return shouldOverrideUrl(view, request.getUrl().toString());
            }

            @Override
            public void onPageStarted(LWebView view, String url, Bitmap favicon) {
                try {
                    // lizhi: loads are bridge calls, not new pages, so they leave jsInjected as it
                    // is; any other start marks the page as not yet injected.
                    String scheme = URI.create(url).getScheme();
                    if (!"lizhi".equals(scheme)) {
                        jsInjected = false;
                    }
                    Logz.tag("WebView").i("LZJSWebView JSBridge onPageStarted mIsInjectJs = %s, url = %s", jsInjected, url);
                } catch (Exception e) {
                    Logz.tag("WebView").i("LZJSWebView occur exception >> %s", e);
                }
            }
            
            @Override
            public void onPageFinished(LWebView view, String url) {
                Logz.tag("WebView").i("LZJSWebView WebView finish request url : %s", url);
                try {
                    // Injects only once per page, never into lizhi: URLs, and only when a script
                    // was loaded. The trigger then runs from the evaluation callback or from
                    // triggerEventsTask after 500 ms, whichever comes first: a callback at 200 ms
                    // removes the task and fires the trigger, while with no callback the task
                    // fires at 500 ms and a late callback finds the flag already cleared.
                    if (!jsInjected && !"lizhi".equals(URI.create(url).getScheme()) && !StringUtils.isEmpty(injectScript)) {
                        Logz.tag("WebView").i("onPageFinished, InjectJs. url:%s", url);
                        pendingTriggerEvents = true;
                        loadJavaScriptString(injectScript, new ValueCallback<String>() {
                            @Override
                            public void onReceiveValue(String value) {
                                Logz.tag("WebView").i("LZJSWebView onPageFinished onReceiveValue %s", value);
                                AppHandlers.mainThreadPoster.removeCallbacks(triggerEventsTask);
                                if (pendingTriggerEvents) {
                                    pendingTriggerEvents = false;
                                    loadJavaScriptString("javascript:LizhiJSBridge._triggerEvents()");
                                }
                            }

                        });
                        AppHandlers.mainThreadPoster.postDelayed(triggerEventsTask, 500);
                        // Set after the timeout is posted, so a repeated finish for the same page
                        // skips injection until the next non-lizhi start.
                        jsInjected = true;
                    } else {
                        Logz.tag("WebView").e("onPageFinished, URL WARN! Can't InjectJs. loadUrl=%s", url);
                    }
                } catch (Exception e) {
                    Logz.tag("WebView").e("LZJSWebView occur exception >> %s", e);
                }
            }
            
            @Override
            public void onReceivedError(LWebView view, int errorCode, String description, String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);
            }

            @Override
            public void onReceivedSslError(LWebView view, LSslErrorHandler handler, LSslError error) {
                if (error != null && error.getCertificate() != null) {
                    Date before = error.getCertificate().getValidNotBeforeDate();
                    Date after = error.getCertificate().getValidNotAfterDate();
                    if (before != null && after != null) {
                        Date now = new Date();
                        Logz.tag("WebView").e("LZJSWebView WebView onReceivedSslError before = %s,\n after = %s, \n now = %s", before, after, now);
                    }
                }
                // a certificate error is never bypassed, whatever the certificate's dates
                handler.cancel();
            }

            @Override
            public void onReceivedHttpError(LWebView view, LWebResourceRequest request, LWebResourceResponse errorResponse) {
                super.onReceivedHttpError(view, request, errorResponse);
            }
        });
        setWebChromeClient(new LWebChromeClient() {

            @Override
            public void onReceivedTitle(LWebView view, String title) {
                super.onReceivedTitle(view, title);
            }

            @Override
            public void onProgressChanged(LWebView view, int newProgress) {
                // Runs only below API 19, and the jsInjected check keeps the bridge from being
                // called before the script is in the page.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
                  //加载完后再次发一遍事件
                    if (newProgress == 100 && jsInjected) {
                        loadJavaScriptString("javascript:LizhiJSBridge._triggerEvents()");
                    }
                }
            }
        });
    }

    /**
     * Timeout fallback posted on the main thread 500 ms after injection; it does nothing if the
     * evaluation callback has already fired the trigger.
     */
    private Runnable triggerEventsTask = new Runnable() {
        @Override
        public void run() {
            if (pendingTriggerEvents) {
                pendingTriggerEvents = false;
                loadJavaScriptString("javascript:LizhiJSBridge._triggerEvents()");
            }
        }
    };


    @Override
    public void loadJavaScriptString (String js, ValueCallback<String> callback) {
        try {
            evaluateJavascript(js, callback);
        } catch (Exception e) {
            Logz.tag("WebView").e("LZJSWebView loadJavaScriptString exception >> %s", e.getMessage());
        }
    }
    
    @Override
    public void loadJavaScriptString (String js) {
        loadJavaScriptString(js, null);
    }

    /**
     * Clears the existing session cookies before setting the given one, then syncs; the first
     * argument is a cookie domain rather than a full URL.
     */
    private void syncCookie(String url, String value) {
        CookieSyncManager.createInstance(context);
        CookieManager cookieManager = CookieManager.getInstance();
        cookieManager.setAcceptCookie(true);
        cookieManager.removeSessionCookie();
        cookieManager.setCookie(url, value);
        CookieSyncManager.getInstance().sync();
    }
}
