/*
 * Shows a web page inside an activity. It reads the URL from the intent, swaps in a local offline
 * package path when one exists, configures the web view, attaches the session cookie and loads the
 * page. A web view client routes each navigation: custom-scheme links go to the host module
 * service, configured third-party schemes open an external activity, and valid URLs on another
 * domain are reloaded after a short delay. mFinalUrl tracks the last page loaded on purpose and
 * decides which URLs get the JS bridge injected. Login and logout notifications reach the page as
 * JS events, and a failure layout lets the user retry, with isReloadFinish stopping retries from
 * overlapping.
 */
package com.dorvinia.cylavik.common.base.views.activitys;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.URLUtil;
import android.webkit.ValueCallback;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.TextView;

import com.zentezo.component.tekiapm.cobra.click.CobraClickReport;
import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.zentezo.component.tekiapm.webview.TekiWebView;
import com.zalnera.base.utils.LoginUserInfoUtil;
import com.zalnera.component.ui.dialog.DialogExtKt;
import com.tencent.smtt.sdk.CookieManager;
import com.tencent.smtt.sdk.CookieSyncManager;
import com.dorvinia.cylavik.common.R;
import com.dorvinia.cylavik.common.base.models.bean.IntentBuilder;
import com.dorvinia.cylavik.common.base.router.ModuleServiceUtil;
import com.dorvinia.cylavik.common.base.router.provider.host.IHostModuleService;
import com.dorvinia.cylavik.common.base.utils.EmptyUtils;
import com.dorvinia.cylavik.common.base.utils.JSUtils;
import com.dorvinia.cylavik.common.base.utils.PPConst;
import com.dorvinia.cylavik.common.base.utils.TextUtils;
import com.dorvinia.cylavik.common.base.views.widget.LZWebView;
import com.dorvinia.cylavik.common.managers.notification.NotificationCenter;
import com.dorvinia.cylavik.common.managers.notification.NotificationObserver;
import com.dorvinia.cylavik.common.offlinepackage.OffLinePackageData;
import com.dorvinia.cylavik.common.offlinepackage.OffLinePackageManager;
import com.dorvinia.cylavik.lzlogan.Logz;
import com.dorvinia.cylavik.sdk.platformtools.ApplicationContext;
import com.dorvinia.cylavik.sdk.webview.LConsoleMessage;
import com.dorvinia.cylavik.sdk.webview.LFileChooserParams;
import com.dorvinia.cylavik.sdk.webview.LHitTestResult;
import com.dorvinia.cylavik.sdk.webview.LJsPromptResult;
import com.dorvinia.cylavik.sdk.webview.LSslError;
import com.dorvinia.cylavik.sdk.webview.LSslErrorHandler;
import com.dorvinia.cylavik.sdk.webview.LWebChromeClient;
import com.dorvinia.cylavik.sdk.webview.LWebResourceRequest;
import com.dorvinia.cylavik.sdk.webview.LWebResourceResponse;
import com.dorvinia.cylavik.sdk.webview.LWebSettings;
import com.dorvinia.cylavik.sdk.webview.LWebView;
import com.dorvinia.cylavik.sdk.webview.LWebViewClient;
import com.dorvinia.cylavik.sdk.webview.jswebview.bean.JsCallbackDetail;
import com.dorvinia.cylavik.sdk.webview.jswebview.bean.JsTriggerDetail;
import com.dorvinia.cylavik.sdk.webview.jswebview.jsbridge.JsBridgeMessageListener;

import java.util.Date;

import org.jetbrains.annotations.NotNull;
import org.json.JSONException;
import org.json.JSONObject;

public class JSWebViewActivity extends BaseLiveAnimActivity implements NotificationObserver, LZWebView.OnScrollChangedCallback {

    public static final String TITLE = "title";
    public static final String URL = "url";
    private static final String SPECIAL_URL = "cylavik://";
    private static final String ZALNERA_SPECIAL_URL = "zalnera://";
    public static final String TARGETID = "targetId";
    public static final String WebViewTag = "WebView";
    protected long mTargetId;

    protected LZWebView mWebView;
    protected String mUrl;
    protected String mFinalUrl;
    protected int mType;
    protected boolean isLoadingFail;
    protected View mLoadFailLayout;
    protected TextView mLoadFailImgTV;
    protected TextView mLoadFaillTV;

    protected boolean isReloadFinish = true;

    private boolean finalUrlCheck(String loadUrl) {
        if (!TextUtils.isBlank(mFinalUrl) && !TextUtils.isBlank(loadUrl)) {
            int finalUrlIndex = mFinalUrl.indexOf("://");
            int loadUrlIndex = loadUrl.indexOf("://");
            int startIndex = loadUrlIndex > 0 ? loadUrlIndex + 3 : 0;
            String loadUrlFixed = loadUrl.substring(startIndex);
            int fixedIndex = finalUrlIndex > 0 ? finalUrlIndex + 3 : 0;
            String finalUrlFixed = mFinalUrl.substring(fixedIndex);

            return loadUrlFixed.startsWith(finalUrlFixed);

        }
        return false;
    }

    /**
     * Delegates to the full builder with target id 0 and isLive false, passing filepath as the
     * URL.
     */
    public static Intent intentFor(Context context, String filepath, String fileName){
        return intentFor(context, 0, filepath, false, fileName);
    }

    /**
     * Stores type under TARGETID and url under URL, which are the two extras onCreate reads back.
     */
    public static Intent intentFor(Context context, long type, String url, boolean isLive, String title) {
        IntentBuilder builder = new IntentBuilder(context, JSWebViewActivity.class);
        builder.withExtra(TARGETID, type);
        builder.withExtra(URL, url);
        return builder.build();
    }


    /**
     * Any layout set here needs the webview_content and load-fail view ids, because onCreate looks
     * them up and finishes the activity when the web view is missing.
     */
    protected void setLayout(int layout) {
        setContentView(layout);
    }

    /**
     * Every setter runs inside one try block, so the first exception skips the settings after it.
     * Because mUrl is read here, this must run after onCreate has resolved the URL. A null mUrl
     * throws at the file check, which leaves the media and mixed-content settings unapplied.
     */
    protected void setWebViewSetting() {
        try {
            LWebSettings settings = mWebView.getSettings();
            settings.setSaveFormData(true);
            settings.setSavePassword(true);
            settings.setBlockNetworkImage(false);
            settings.setLayoutAlgorithm(LWebSettings.LayoutAlgorithm.NARROW_COLUMNS);
            settings.setSupportZoom(true);
            settings.setDisplayZoomControls(true);
            settings.setUseWideViewPort(true);
            settings.setDomStorageEnabled(true);
            settings.setDatabaseEnabled(true);
            settings.setTextZoom(100);
            // local offline pages need file access on the underlying WebView
            if (mUrl.startsWith("file://")) {
                // The wrapped view can be either the platform WebView or the smtt SDK WebView, and
                // each has its own settings class, so the file-access flags are set separately per
                // type. Any other view type gets none of them.
                View webView = mWebView.getWebView().getView();
                if (webView instanceof WebView) {
                    WebSettings webSettings = ((WebView) webView).getSettings();
                    webSettings.setAllowFileAccessFromFileURLs(true);
                    webSettings.setAllowUniversalAccessFromFileURLs(true);
                    webSettings.setAllowContentAccess(true);
                    webSettings.setAllowFileAccess(true);
                } else if (webView instanceof com.tencent.smtt.sdk.WebView) {
                    com.tencent.smtt.sdk.WebSettings webSettings = ((com.tencent.smtt.sdk.WebView) webView).getSettings();
                    webSettings.setAllowFileAccessFromFileURLs(true);
                    webSettings.setAllowUniversalAccessFromFileURLs(true);
                    webSettings.setAllowContentAccess(true);
                    webSettings.setAllowFileAccess(true);
                }
            }
            // This logs the settings before the media-gesture and mixed-content settings below are
            // applied.
            Logz.tag(WebViewTag).i("JSWebViewActivity WebView load config >>" + settings.toString());
            settings.setMediaPlaybackRequiresUserGesture(false);
            settings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        } catch (Exception e) {
            Logz.tag(WebViewTag).e("JSWebViewActivity WebView load config occur exception >> %s", e);
        }
    }

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Assigned before super.onCreate, so the flag is already false while the base class runs
        // its own creation.
        isShowPlayerView = false;
        super.onCreate(savedInstanceState);
        // The two observers are removed in onDestroy, which still runs if the activity finishes
        // early below.
        NotificationCenter.getInstance().addObserver("notifiLoginOk", this);
        NotificationCenter.getInstance().addObserver("notifiLogOutOk", this);
        mTargetId = getIntent().getLongExtra(TARGETID, 0);
        mUrl = getIntent().getStringExtra(URL);
        // With no URL extra, such as when the activity is opened from a link, the intent's data
        // string becomes the URL.
        if (TextUtils.isNullOrEmpty(mUrl)) {
            mUrl = getIntent().getDataString();
        }
        OffLinePackageManager manager = OffLinePackageManager.INSTANCE;
        String offlineFilePath = manager.getOffLinePackage(this, mUrl);
        if (!EmptyUtils.isEmpty2(offlineFilePath)) {
            mUrl = offlineFilePath;
        } else {
            OffLinePackageData offlineUrlKey = manager.findPackageByUrl(mUrl);
            manager.downloadPackage(offlineUrlKey);
        }
        Logz.tag(WebViewTag).i("JSWebViewActivity onCreate : mTargetId = %s,mUrl = %s", mTargetId, mUrl);
        hideBottomPlayerView();
        mWebView = (LZWebView) findViewById(R.id.webview_content);
        // Without the web view nothing below can work, so the activity closes, and the return
        // prevents null dereferences in the setup that follows.
        if (mWebView == null) {
            this.finish();
            return;
        }
        mWebView.setOnScrollChangedCallback(this);
        setWebViewSetting();
        mLoadFailLayout = findViewById(R.id.load_fail_layout);
        mLoadFailImgTV = (TextView) findViewById(R.id.load_fail_img);
        mLoadFaillTV = (TextView) findViewById(R.id.load_fail_tv);
        mLoadFailImgTV.setOnClickListener(mLoadFailListener);
        mLoadFaillTV.setOnClickListener(mLoadFailListener);
        // The app token is appended to the default user agent after a space. If the default is
        // empty, the token is used on its own.
        String userAgent = mWebView.getSettings().getUserAgentString();
        if (!TextUtils.isNullOrEmpty(userAgent)) {
            userAgent = userAgent + " " + PPConst.userAgent;
            mWebView.getSettings().setUserAgentString(userAgent);
            Logz.tag(WebViewTag).i("JSWebViewActivity WebView load config getUserAgentString : " + userAgent);
        } else {
            userAgent = PPConst.userAgent;
            mWebView.getSettings().setUserAgentString(userAgent);
            Logz.tag(WebViewTag).i("JSWebViewActivity WebView load config getUserAgentString : " + userAgent);
        }

        // The session cookie is only set when logged in, and it is set before the first loadUrl so
        // the first request already carries it.
        if (LoginUserInfoUtil.isLoggedIn()) {
            setCookie(".lizhi.fm", "sessionKey=" + LoginUserInfoUtil.getSessionToken());
            Logz.tag(WebViewTag).i("JSWebViewActivity WebView load config setCookie : url > .lizhi.fm");
        }
        // The interface is removed before any client is attached or any page loads.
        removeJsObject();

        mWebView.setWebChromeClient(new LWebChromeClient() {

            @Override
            public void onReceivedTitle(LWebView webView, String s) {
                super.onReceivedTitle(webView, s);
            }

            @Override
            public void onProgressChanged(LWebView webView, int progress) {
                // Progress above 50 with no error recorded hides a failure layout left from an
                // earlier attempt. onReceivedError sets isLoadingFail, and onPageStarted clears
                // it.
                if (!isLoadingFail && progress > 50) {
                    if (mLoadFailLayout.getVisibility() == View.VISIBLE) {
                        mLoadFailLayout.setVisibility(View.GONE);
                    }
                }

                // Reaching 100 re-enables the retry click handler, which sets isReloadFinish to
                // false while a reload runs.
                if (progress >= 100) {
                    isReloadFinish = true;
                    Logz.tag(WebViewTag).i("%s is load finish", mUrl);
                }
            }

            @Override
            public boolean onConsoleMessage(LConsoleMessage consoleMessage) {
                return super.onConsoleMessage(consoleMessage);
            }

            @Override
            public boolean onJsPrompt(LWebView view, String url, String message, String defaultValue, LJsPromptResult result) {
                return super.onJsPrompt(view, url, message, defaultValue, result);
            }

            @Override
            public boolean onShowFileChooser(LWebView webView, ValueCallback<Uri[]> filePathCallback, LFileChooserParams fileChooserParams) {
                // Forwards to the activity's overridable method, which returns false here, so no
                // chooser is handled unless a subclass overrides it.
                return JSWebViewActivity.this.onShowFileChooser(webView, filePathCallback, fileChooserParams);
            }
        });

        TekiWebView.setWebViewClient(mWebView, new LWebViewClient() {

            @Override
            public boolean shouldOverrideUrlLoading(LWebView view, LWebResourceRequest request) {
                // The request-based variant reuses the string variant, so both callback forms
                // share the same routing.
                return shouldOverrideUrlLoading(view, request.getUrlString());
            }

            @Override
            public void onReceivedError(LWebView webView, int errorCode, String description, String failingUrl) {
                // Shows the failure layout and both retry views. The flag keeps onProgressChanged
                // from hiding them again until the next page start.
                isLoadingFail = true;
                mLoadFailLayout.setVisibility(View.VISIBLE);
                mLoadFaillTV.setVisibility(View.VISIBLE);
                mLoadFailImgTV.setVisibility(View.VISIBLE);
                super.onReceivedError(webView, errorCode, description, failingUrl);
            }

            @Override
            public void onPageFinished(LWebView webView, String s) {
                // Also clears the retry lock, in case progress never reports 100.
                isReloadFinish = true;
            }

            @Override
            public boolean shouldOverrideUrlLoading(LWebView view, String url) {
                // Returning true means the web view does not load the URL itself. Returning false
                // lets it navigate normally.
                Logz.tag(WebViewTag).i("JSWebViewActivity shouldOverrideUrlLoading url = %s", url);
                LHitTestResult result = view.getHitTestResult();
                if (result != null) {
                    Logz.tag(WebViewTag).i("JSWebViewActivity JSBridge shouldOverrideUrlLoading hitTestResult: %s", result.getType() + ", " + result.getExtra());
                }
                try {
                    if (url.startsWith(SPECIAL_URL) || url.startsWith(ZALNERA_SPECIAL_URL)) {
                        int checkResult;
                        // With no host service the result stays 0, which takes the success branch
                        // below, and the URL is still consumed.
                        IHostModuleService service = ModuleServiceUtil.HostService.hostModuleService;
                        if (service != null) {
                            checkResult = service.handleWebUrlClick(JSWebViewActivity.this, url);
                        } else {
                            checkResult = 0;
                        }
                        // A result of 2 means a parameter error.
                        if (checkResult == 2) {
                            // 参数错误;
                            handlerSpecialParamError(url);
                            Logz.tag(WebViewTag).i("JSWebViewActivity yks handleSpecialParamError: url = %s", url);
                        } else if (checkResult == 3) {
                            // 不支持的类型
                            handlerSpecialUnSupportTypeError(url);
                            Logz.tag(WebViewTag).i("JSWebViewActivity yks handleSpecialUnSupportTypeError : url = %s", url);
                        } else {
                            Logz.tag(WebViewTag).i("JSWebViewActivity yks handleSuccess result = %s", checkResult);
                        }
                        // Custom-scheme URLs are always consumed, whatever the service returned.
                        return true;
                    } else if (JSUtils.matchesConfiguredPattern(url)) {
                        Logz.tag(WebViewTag).i("JSWebViewActivity scheme to third app url=%s", url);
                        try {
                            Intent intent = new Intent(Intent.ACTION_VIEW);
                            intent.setData(Uri.parse(url));
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            ApplicationContext.getAppContext().startActivity(intent);
                        } catch (Exception e) {
                            Logz.tag(WebViewTag).e("JSWebViewActivity occur exception >> %s", e);
                        }
                        return true;
                    }
                } catch (Exception e) {
                    Logz.tag(WebViewTag).e("JSWebViewActivity occur exception >> %s", e);
                }

                try {
                    // File URLs, such as pages from an offline package, load in place.
                    if (URLUtil.isFileUrl(url)) {
                        Logz.tag(WebViewTag).i("JSWebViewActivity url isFileUrl >  url=%s", url);
                        return false;
                    } else if (URLUtil.isValidUrl(url)) {
                        // A valid URL on a different domain from mFinalUrl is cancelled and then
                        // loaded explicitly 50 ms later, with mFinalUrl updated so finalUrlCheck
                        // accepts it for JS injection. Same-domain URLs load normally, and
                        // onPageStarted updates mFinalUrl for them.
                        if (!JSUtils.isSameDomainStrings(url, mFinalUrl)) {
                            mHandler.postDelayed(new Runnable() {

                                @Override
                                public void run() {
                                    // onDestroy sets mWebView to null, and this check stops a
                                    // delayed load from running after the activity is gone.
                                    if (mWebView != null) {
                                        mWebView.loadUrl(url);
                                        mFinalUrl = url;
                                        Logz.tag(WebViewTag).i("JSWebViewActivity url isValidUrl >  url=%s", url);
                                    }
                                }
                            }, 50);
                            return true;

                        } else {
                            return false;
                        }
                    } else {
                        return false;
                    }

                } catch (Exception e) {
                    Logz.tag(WebViewTag).e("JSWebViewActivity occur exception >> %s", e);
                    return false;
                }
            }


            @Override
            public void onPageStarted(LWebView view, String url, Bitmap favicon) {
                try {
                    // A new load clears the failure flag. mFinalUrl follows the new URL only when
                    // it shares the current domain, so navigations that this class did not start
                    // itself do not move it to another site.
                    isLoadingFail = false;
                    if (JSUtils.isSameDomainStrings(url, mFinalUrl)) {
                        mFinalUrl = url;
                    }
                    Logz.tag(WebViewTag).i("JSWebViewActivity JSBridge onPageStarted  url = %s", url);

                } catch (Exception e) {
                    Logz.tag(WebViewTag).e("JSWebViewActivity occur exception >> %s", e);
                }
            }

            private void handlerSpecialParamError(String url) {
                try {
                    url = url.replace(SPECIAL_URL, "http://").replace(ZALNERA_SPECIAL_URL, "http://");
                    mWebView.loadUrl(url);
                    mFinalUrl = url;
                } catch (Exception e) {
                    Logz.tag(WebViewTag).e("JSWebViewActivity occur exception >> %s", e);
                }
            }

            private void handlerSpecialUnSupportTypeError(final String url) {
                try {
                    if (LoginUserInfoUtil.isSessionActive()) {
                        String title = getResources().getString(R.string.dialog_new_version_title);
                        String content =
                                getResources().getString(R.string.dialog_new_version_content);
                        String negativeText =
                                getResources().getString(R.string.dialog_new_version_cancel);
                        String positiveText =
                                getResources().getString(R.string.dialog_new_version_ok);
                        DialogExtKt.showPosiNaviDialog(JSWebViewActivity.this, title, content, negativeText, positiveText,
                                new Runnable() {

                                    @Override
                                    public void run() {
                                        // 启动新版本下载
                                        NotificationCenter.getInstance().postNotification("update_version_no_dialog");
                                    }
                                }, null, true);
                        Logz.tag(WebViewTag).i("JSWebViewActivity client is not the newest version");
                    } else {
                        String replaceParamUrl = url.replace(SPECIAL_URL, "http://");
                        mWebView.loadUrl(replaceParamUrl);
                        mFinalUrl = replaceParamUrl;
                        Logz.tag(WebViewTag).i("JSWebViewActivity yks notSupportType error and current client is newest version");
                    }
                } catch (Exception e) {
                    Logz.tag(WebViewTag).e("JSWebViewActivity yks handleSpecialParamError exception", e);
                }
            } // end handlerSpecialUnSupportTypeError

            @Override
            public void onReceivedSslError(LWebView view, LSslErrorHandler handler, LSslError error) {
                // The certificate's validity window is logged next to the current time to help
                // diagnose clock or expiry problems. This only happens when both dates are
                // present.
                if (error != null && error.getCertificate() != null) {
                    Date validNotBeforeDate = error.getCertificate().getValidNotBeforeDate();
                    Date validNotAfterDate = error.getCertificate().getValidNotAfterDate();
                    if (validNotBeforeDate != null && validNotAfterDate != null) {
                        Date now = new Date();
                        Logz.tag(WebViewTag).e("JSWebViewActivity WebView onReceivedSslError before = %s,\n after = %s, \n now = %s",
                                validNotBeforeDate, validNotAfterDate, now);
                    }
                }
                // 默认处理方式，WebView变成空白页
                handler.cancel();
            }

            @Override
            public void onReceivedHttpError(LWebView view, LWebResourceRequest request, LWebResourceResponse errorResponse) {
                super.onReceivedHttpError(view, request, errorResponse);
            }
        });

        JsBridgeMessageListener jsBridgeMessageListener = new JsBridgeMessageListener() {
            @Override
            public JsCallbackDetail onJsMethodCall(@NotNull String callTargetName, @NotNull String eventName, @NotNull String params) {
                // The JS call is forwarded to the host service along with this activity and the
                // web view, and failures are only logged. Returning null means the bridge gets no
                // callback detail from this listener.
                IHostModuleService service = ModuleServiceUtil.HostService.hostModuleService;
                if (service != null) {
                    try {
                        service.invokeJSFunction(JSWebViewActivity.this, mWebView, callTargetName, eventName, params);
                    } catch (Exception e) {
                        Logz.e(e);
                    }
                }
                return null;
            }

            @Override
            public boolean shouldInjectJs(@NotNull LWebView view, @NotNull String url) {
                // The bridge is injected only into URLs under the current mFinalUrl, as checked by
                // finalUrlCheck.
                return finalUrlCheck(url);
            }
        };
        mWebView.setJsBridgeMessageListener(jsBridgeMessageListener);

        // A null URL loads nothing and leaves mFinalUrl unset. Otherwise mFinalUrl starts as the
        // initial URL, or the offline path when one replaced it.
        if (mUrl != null) {
            mWebView.loadUrl(mUrl);
            mFinalUrl = mUrl;
        }
    }

    /**
     * Created when the activity is constructed, which happens on the main thread, so the delayed
     * loads posted from the client run on that thread.
     */
    private Handler mHandler = new Handler();

    private View.OnClickListener mLoadFailListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // The guard allows only one reload at a time. It is reset when progress reaches 100 or
            // onPageFinished fires. The retry views hide at once, while the layout itself hides
            // only once progress passes 50 without an error.
            if (isReloadFinish) {
                isReloadFinish = false;

                mWebView.reload();
                mLoadFaillTV.setVisibility(View.GONE);
                mLoadFailImgTV.setVisibility(View.GONE);
            }
        }
    };

    @SuppressLint("NewApi")
    private void removeJsObject() {

        // Removes the "searchBoxJavaBridge_" interface from the web view before any page loads.
        mWebView.removeJavascriptInterface("searchBoxJavaBridge_");
    }

    // 同步一下cookie
    private void setCookie(String url, String value) {
        // createInstance must run before getInstance is used. Session cookies are cleared first,
        // so only the freshly set value remains, and sync flushes the result to storage.
        CookieSyncManager.createInstance(this);
        CookieManager cookieManager = CookieManager.getInstance();
        cookieManager.setAcceptCookie(true);
        cookieManager.removeSessionCookie();
        cookieManager.setCookie(url, value);
        CookieSyncManager.getInstance().sync();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // The back press is reported after the normal back handling has run.
        CobraClickReport.reportOnBackPressed();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back first steps through the page's history and only leaves the activity when there is
        // nothing left to go back to.
        if (keyCode == KeyEvent.KEYCODE_BACK && mWebView.canGoBack()) {
            mWebView.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        // The view is released and then set to null, so the delayed loads and notification
        // handlers that check for null skip their work. An exception is logged, so the observers
        // below are still removed.
        super.onDestroy();
        if (mWebView != null) {
            try {
                mWebView.removeAllViews();
                mWebView.release();
                mWebView.destroy();
                mWebView = null;
            } catch (Exception e) {
                Logz.tag(WebViewTag).e("JSWebViewActivity occur exception >> %s", e);
            }
        }
        NotificationCenter.getInstance().removeObserver("notifiLoginOk", this);
        NotificationCenter.getInstance().removeObserver("notifiLogOutOk", this);
    }

    @Override
    public void onNotify(String key, Object obj) {
        // On login, the page receives a "user:login" trigger and then a "user:loginStateChanged"
        // event with {"userId": id}. On logout, only the state-change trigger is sent, carrying an
        // empty userId.
        if ("notifiLoginOk".equals(key) && mWebView != null) {
            Logz.d("WebViewActivity.onNotify key = %s, triggerEvents('user:login').", key);
            JsTriggerDetail callBack = new JsTriggerDetail("user:login");
            mWebView.dispatchJsTrigger(callBack);
            Logz.tag(WebViewTag).i("JSWebViewActivity WebViewActivity.onNotify key = %s, triggerEvents('user:login').", key);
            long userId = LoginUserInfoUtil.getUserId();
            JSONObject json = new JSONObject();
            try {
                json.put("userId", userId);
            } catch (JSONException e) {
                Logz.e(e);
            }
            Logz.d("WebViewActivity.onNotify json=%s", json.toString());
            mWebView.triggerJsEvent("user:loginStateChanged", json.toString());
        }else if ("notifiLogOutOk".equals(key) && mWebView != null) {
            JSONObject json = new JSONObject();
            try {
                json.put("userId", "");
            } catch (JSONException e) {
                Logz.e(e);
            }
            Logz.d("WebViewActivity.onNotify json=%s", json.toString());
            JsTriggerDetail callback = new JsTriggerDetail("user:loginStateChanged");
            callback.putParams(json.toString());
            mWebView.dispatchJsTrigger(callback);
        }
    }

    @Override
    public Context getObserverContext() {
        return this;
    }

    @Override
    public void hideBottomPlayerView() {
        super.hideBottomPlayerView();

    }

    @Override
    public void onStart() {
        super.onStart();
    }

    public void setTargetId(long id) {
        mTargetId = id;
    }

    public long getTargetId() {
        return mTargetId;
    }

    public void setType(int type) { mType = type; }

    public String getUrl() {
        // Returns an empty string, not null, once the view has been destroyed.
        return mWebView != null ? mWebView.getUrl() : "";
    }

    @Override
    public void onScroll(int x, int y) {

    }

    /**
     * A hook for subclasses. Returning false tells the web view that no file chooser was shown.
     */
    public boolean onShowFileChooser(LWebView webView, ValueCallback<Uri[]> filePathCallback, LFileChooserParams fileChooserParams) {
        return false;
    }

}
