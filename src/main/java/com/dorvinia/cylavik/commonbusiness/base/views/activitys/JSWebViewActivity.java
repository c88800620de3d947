/*
 * Hosts a web page in an LZWebView and connects its page lifecycle, custom-scheme links and
 * JavaScript bridge to the host module service. initView takes the URL from the intent extras or
 * data, swaps in a local offline package when one exists, sets up settings, user agent and session
 * cookie, installs the chrome, page and bridge listeners, and then loads the page. mFinalUrl holds
 * the last URL this class loaded or accepted; the page callbacks and checkSameSite read it to
 * decide whether a navigation stays in this WebView and whether the bridge is injected. Login and
 * logout notifications are observed from initView until onDestroy and are forwarded to the page as
 * JS events.
 */
package com.dorvinia.cylavik.commonbusiness.base.views.activitys;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.webkit.URLUtil;
import android.webkit.ValueCallback;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.TextView;

import com.zalnera.base.utils.BaseWebViewClient;
import com.zalnera.base.utils.PPDialogUtils;
import com.zalnera.base.utils.LoginUserInfoUtil;
import com.zalnera.common.disk.datastore.CommonDataStoreServiceProvider;
import com.dorvinia.cylavik.common.offlinepackage.OffLinePackageManager;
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
import com.dorvinia.cylavik.common.base.views.activitys.BaseLiveAnimActivity;
import com.dorvinia.cylavik.common.base.views.widget.LZWebView;
import com.dorvinia.cylavik.common.managers.notification.NotificationCenter;
import com.dorvinia.cylavik.common.managers.notification.NotificationObserver;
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
import com.dorvinia.cylavik.sdk.webview.jswebview.bean.JsCallbackDetail;
import com.dorvinia.cylavik.sdk.webview.jswebview.bean.JsTriggerDetail;
import com.dorvinia.cylavik.sdk.webview.jswebview.jsbridge.JsBridgeMessageListener;

import java.util.Date;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Also receives scroll callbacks from the LZWebView, which are registered in initView and ignored
 * by onScroll.
 */
public class JSWebViewActivity extends BaseLiveAnimActivity implements NotificationObserver, LZWebView.OnScrollChangedCallback {

    /**
     * Read from the TARGETID extra in initView, defaulting to 0 when the extra is absent.
     */
    protected long mTargetId;
    public static final String TARGETID = "targetId";
    public static final String WebViewTag = "WebView";
    public static final String TITLE = "title";
    public static final String URL = "url";

    private static final String SPECIAL_URL = "hostapp://";
    private static final String ZALNERA_SPECIAL_URL = "partnerapp://";

    protected LZWebView mWebView;

    protected String mUrl;
    /**
     * The URL the page is treated as being on. It is set on every load started here and in
     * onPageStarted, and checkSameSite compares incoming URLs against it.
     */
    protected String mFinalUrl;
    protected int mType;
    protected View mLoadFailLayout;
    protected TextView mLoadFailImgTV, mLoadFaillTV;
    /**
     * isReloadFinish gates the retry tap so only one reload runs at a time. It is cleared on tap
     * and set again by onPageFinished or when progress reaches 100. isLoadingFail is set by error
     * callbacks and cleared in onPageStarted.
     */
    protected boolean isReloadFinish = true, isLoadingFail;
    /**
     * Set only when initView replaced mUrl with a local offline package. setWebViewSetting reads
     * it to turn on file access.
     */
    private boolean mIsOffLinePackage;

    /**
     * Created with the activity and used to post the delayed loads from shouldOverrideUrlLoading.
     */
    private Handler mHandler = new Handler();

    @SuppressWarnings("unused")
    public void setType(int type) {
        mType = type;
    }

    public long getTargetId() {
        return mTargetId;
    }

    @SuppressWarnings("unused")
    public void setTargetId(long mTargetId) {
        this.mTargetId = mTargetId;
    }

    /**
     * Convenience overload that passes targetId 0.
     */
    public static Intent intentFor(Context context, String url, String title) {
        return intentFor(context, 0, url, false, title);
    }

    /**
     * Builds the launch intent with the TARGETID, URL and TITLE extras that initView reads back.
     */
    public static Intent intentFor(Context context, long targetId, String url, boolean fromWallet, String title) {
        IntentBuilder builder = new IntentBuilder(context, JSWebViewActivity.class);
        builder.withExtra(JSWebViewActivity.TARGETID, targetId);
        builder.withExtra(JSWebViewActivity.URL, url);
        builder.withExtra(JSWebViewActivity.TITLE, title);
        return builder.build();
    }

    protected void setLayout(int id) {
        setContentView(id);
    }

    @Override
    protected void initView() {
        super.initView();
        // These observers are removed in onDestroy with the same keys, so the strings here and
        // there must match.
        NotificationCenter.getInstance().addObserver("notifiLoginOk", this);
        NotificationCenter.getInstance().addObserver("notifiLogOutOk", this);
        mTargetId = getIntent().getLongExtra(TARGETID, 0);
        mUrl = getIntent().getStringExtra(URL);

        if (TextUtils.isNullOrEmpty(mUrl)) {
            // Fallback for a launch through a data URI instead of the URL extra.
            mUrl = getIntent().getDataString();
        }

        OffLinePackageManager offLinePackageManager = OffLinePackageManager.INSTANCE;
        // If the lookup returns a local URL, that URL is loaded instead of the remote one.
        // Otherwise the remote URL is loaded now, and a package download is started for the next
        // visit.
        String offLinePackageUrl = offLinePackageManager.getOffLinePackage(JSWebViewActivity.this, mUrl);
        // 读不到离线包或离线包不存在，进行更新动作
        if (EmptyUtils.isEmpty2(offLinePackageUrl)) {
            offLinePackageManager.downloadPackage(offLinePackageManager.findPackageByUrl(mUrl));
        } else {
            mUrl = offLinePackageUrl;
            mIsOffLinePackage = true;
        }


        Logz.tag("WebView").i("JSWebViewActivity onCreate : mTargetId = %s,mUrl = %s", mTargetId, mUrl);
        mWebView = findViewById(R.id.webview_content);
        // Without the WebView the activity cannot work, so it closes before any listener or
        // setting touches a null view.
        if (mWebView == null) {
            finish();
            return;
        }
        mWebView.setOnScrollChangedCallback(this);
        setWebViewSetting();

        mLoadFailLayout = findViewById(R.id.load_fail_layout);
        mLoadFailImgTV = (TextView) findViewById(R.id.load_fail_img);
        mLoadFaillTV = (TextView) findViewById(R.id.load_fail_tv);
        // Both the image and the text of the failure layout act as the retry button.
        mLoadFailImgTV.setOnClickListener(mLoadFailListener);
        mLoadFaillTV.setOnClickListener(mLoadFailListener);
        String userAgent = mWebView.getSettings().getUserAgentString();
        // Keeps the WebView's default agent and appends the app token after a space, e.g.
        // "Mozilla/5.0 ... " + PPConst.userAgent. If the default is empty, the token is used
        // alone.
        if (!TextUtils.isNullOrEmpty(userAgent)) {
            mWebView.getSettings().setUserAgentString(userAgent + " " + PPConst.userAgent);
            Logz.tag("WebView").i("JSWebViewActivity WebView load config getUserAgentString : " +userAgent + " " + PPConst.userAgent);
        }else {
            mWebView.getSettings().setUserAgentString(PPConst.userAgent);
            Logz.tag("WebView").i("JSWebViewActivity WebView load config getUserAgentString : " +PPConst.userAgent);
        }

        if (LoginUserInfoUtil.isLoggedIn()) {
            // The leading dot in the domain lets the cookie apply to subdomains as well. The
            // cookie is set only for logged-in users.
            setSessionCookie(".webapp.example", "sessionKey=" + LoginUserInfoUtil.getSessionToken());
            Logz.tag("WebView").i("JSWebViewActivity WebView load config setCookie : url > " +".webapp.example");
        }

        // Runs before any page loads, so no page can ever reach that interface name.
        removeSearchBoxBridge();

        mWebView.setWebChromeClient(new LWebChromeClient() {
            @Override
            public void onReceivedTitle(LWebView lWebView, String s) {
                super.onReceivedTitle(lWebView, s);
            }

            @Override
            public void onProgressChanged(LWebView view, int newProgress) {
                // The failure overlay is hidden once a retry passes 50% and no new error has been
                // reported. If it failed again, isLoadingFail keeps the overlay showing.
                if (!isLoadingFail && newProgress > 50
                        && mLoadFailLayout.getVisibility() == View.VISIBLE) {
                    mLoadFailLayout.setVisibility(View.GONE);
                }

                if (newProgress >= 100) {
                    isReloadFinish = true;
                    Logz.tag(WebViewTag).i("%s is load finish", mUrl);
                }
            }

            @Override
            public boolean onConsoleMessage(LConsoleMessage consoleMessage) {
                return super.onConsoleMessage(consoleMessage);
            }

            @Override
            public boolean onShowFileChooser(LWebView webView, ValueCallback filePathCallback, LFileChooserParams fileChooserParams) {
                // Delegates to the activity method so subclasses can supply a file picker by
                // overriding it.
                return JSWebViewActivity.this.onShowFileChooser(webView, filePathCallback, fileChooserParams);
            }

            @Override
            public boolean onJsPrompt(LWebView webView, String s, String s1, String s2, LJsPromptResult rst) {
                return super.onJsPrompt(webView, s, s1, s2, rst);
            }
        });

        mWebView.setWebViewClient(new BaseWebViewClient() {

            @Override
            protected void notifyHostRendererGone(Boolean didCrash, LWebView view) {
                Logz.tag(WebViewTag).e("JSWebViewActivity renderer gone, show fail page. didCrash=%s", didCrash);
                try {
                    if (!(isFinishing() || isDestroyed())) {
                        isLoadingFail = true;
                        if (null != mLoadFailLayout) {
                            mLoadFailLayout.setVisibility(View.VISIBLE);
                        }
                        if (null != mLoadFaillTV) {
                            mLoadFaillTV.setVisibility(View.VISIBLE);
                        }
                        if (null != mLoadFailImgTV) {
                            mLoadFailImgTV.setVisibility(View.VISIBLE);
                        }
                    }
                }catch (Throwable t){}
            }

            @Override
            public void onPageFinished(LWebView lWebView, String s) {
                // Ends the retry gate, alongside the 100% check in onProgressChanged.
                isReloadFinish = true;
            }

            @Override
            public void onPageStarted(LWebView lWebView, String s, Bitmap bitmap) {
                try {
                    // A new navigation clears the failure flag, which lets onProgressChanged hide
                    // the overlay again.
                    isLoadingFail = false;
                    // Adopts the started URL as mFinalUrl only when JSUtils reports it as matching
                    // the current one. Other URLs update mFinalUrl only through the loads made by
                    // this class.
                    if (JSUtils.isSameDomainStrings(s, mFinalUrl)) {
                        mFinalUrl = s;
                    }
                    Logz.tag(WebViewTag).i("JSWebViewActivity JSBridge onPageStarted  url = %s",s);
                } catch (Exception e) {
                    Logz.tag(WebViewTag).e("JSWebViewActivity occur exception >> %s" ,e);
                }
            }

            @Override
            public void onReceivedError(LWebView view, int errorCode, String description, String failingUrl) {
                // Shows the whole failure overlay, including the image and text that a retry tap
                // hid.
                isLoadingFail = true;
                mLoadFailLayout.setVisibility(View.VISIBLE);
                mLoadFaillTV.setVisibility(View.VISIBLE);
                mLoadFailImgTV.setVisibility(View.VISIBLE);
                super.onReceivedError(view, errorCode, description, failingUrl);
            }

            @Override
            public void onReceivedSslError(LWebView view, LSslErrorHandler handler, LSslError error) {
                // The certificate's validity window is logged only as diagnostics, and only when
                // both dates exist. The handler is cancelled whatever the error is.
                if (error != null && error.getCertificate() !=null) {
                    Date before = error.getCertificate().getValidNotBeforeDate();
                    Date after = error.getCertificate().getValidNotAfterDate();
                    Date now = new Date();
                    if (before != null && after != null) {
                        Logz.tag(WebViewTag).e("JSWebViewActivity WebView onReceivedSslError before = %s,\n after = %s, \n now = %s",before, after, now);
                    }
                }
                // certificate errors are never bypassed
                handler.cancel();
            }

            @Override
            public void onReceivedHttpError(LWebView view, LWebResourceRequest request, LWebResourceResponse errorResponse) {
                super.onReceivedHttpError(view, request, errorResponse);
            }

            @Override
            public boolean shouldOverrideUrlLoading(LWebView view, String url) {
                Logz.tag(WebViewTag).i("JSWebViewActivity shouldOverrideUrlLoading url = %s",url);

                LHitTestResult result = view.getHitTestResult();
                if (null != result) {
                    Logz.tag(WebViewTag).i("JSWebViewActivity JSBridge shouldOverrideUrlLoading hitTestResult: %s", result.getType() + ", " + result.getExtra());
                }
                try {
                    // yks特化部分
                    if (url.startsWith(SPECIAL_URL) || url.startsWith(ZALNERA_SPECIAL_URL)) {
                        // If no host service is registered, the result is 0. That falls into the
                        // final branch, so the link is still consumed and nothing is loaded.
                        IHostModuleService hostModuleService = ModuleServiceUtil.HostService.hostModuleService;
                        int handleWebUrlClickResult = hostModuleService != null
                                ? hostModuleService.handleWebUrlClick(JSWebViewActivity.this, url) : 0;
                        // Result 2 reloads the same address with the custom scheme swapped for
                        // http, and result 3 goes through the version check. Every result returns
                        // true, so the WebView never tries to load a custom-scheme URL itself.
                        if (handleWebUrlClickResult == 2) {
                            handleSpecialParamError(url);
                            Logz.tag(WebViewTag).i("JSWebViewActivity yks handleSpecialParamError: url = %s", url);
                            return true;
                        } else if (handleWebUrlClickResult == 3) {
                            handleSpecialUnSupportTypeError(url);
                            Logz.tag(WebViewTag).i("JSWebViewActivity yks handleSpecialUnSupportTypeError : url = %s", url);
                            return true;
                        } else {
                            Logz.tag(WebViewTag).i("JSWebViewActivity yks handleSuccess result = %s", handleWebUrlClickResult);
                            return true;
                        }
                    }
                    // 判断是否需要拉起三方app，如果是需要拉起三方APP，则拉起三方APP
                    else if (JSUtils.matchesConfiguredPattern(url)) {
                        Logz.tag(WebViewTag).i("JSWebViewActivity scheme to third app url=%s", url);
                        try {
                            // Starts the activity from the application context, so
                            // FLAG_ACTIVITY_NEW_TASK is required. A failure, such as no app
                            // handling the scheme, is only logged and the link is still consumed.
                            Intent intent = new Intent(Intent.ACTION_VIEW);
                            intent.setData(Uri.parse(url));
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            ApplicationContext.getAppContext().startActivity(intent);

                        } catch (Exception e) {
                            Logz.tag(WebViewTag).e("JSWebViewActivity occur exception >> %s" ,e);
                        }
                        return true;
                    }
                } catch (Exception e) {
                    Logz.tag(WebViewTag).e("JSWebViewActivity occur exception >> %s" ,e);
                }

                try {
                    // File URLs, such as pages inside an offline package, are left to the WebView
                    // to load as usual.
                    if (URLUtil.isFileUrl(url)) {
                        Logz.tag(WebViewTag).i("JSWebViewActivity url isFileUrl >  url=%s", url);
                        return false;
                    }
                    else if (URLUtil.isValidUrl(url) && !JSUtils.isSameDomainStrings(url, mFinalUrl)) {
                        // The load runs 50 ms later on the activity's Handler, after this callback
                        // has returned true. mFinalUrl is updated only when the load actually
                        // happens, and it is skipped if onDestroy already cleared mWebView.
                        getHandler(JSWebViewActivity.this).postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                if (null != mWebView) {
                                    mWebView.loadUrl(url);
                                    mFinalUrl = url;
                                    Logz.tag(WebViewTag).i("JSWebViewActivity url isValidUrl >  url=%s", url);
                                }
                            }
                        }, 50);
                        return true;
                    }
                } catch (Exception e) {
                    Logz.tag(WebViewTag).e("JSWebViewActivity occur exception >> %s" ,e);
                }
                // Also reached when a check above threw. In that case the WebView handles the URL
                // itself.
                return false;
            }

            @Override
            public boolean shouldOverrideUrlLoading(LWebView view, LWebResourceRequest request) {
                // Newer request-based callback. It takes the URL string and uses the same routing
                // as the String overload.
                return shouldOverrideUrlLoading(view,request.getUrlString());
            }

        });

        JsBridgeMessageListener jsBridgeMessageListener = new JsBridgeMessageListener() {

            @Override
            public JsCallbackDetail onJsMethodCall(String jsUrl, String method, String callbackId) {
                IHostModuleService hostModuleService = ModuleServiceUtil.HostService.hostModuleService;
                if (hostModuleService != null) {
                    try {
                        hostModuleService.invokeJSFunction(JSWebViewActivity.this, mWebView, jsUrl, method, callbackId);
                    } catch (Exception e) {
                        Logz.e(e);
                    } catch (Throwable e) {
                        Logz.tag("WebViewJsBridge").e(e,"JSWebViewActivity invokeJSFunction failed: method=%s", jsUrl);
                    }
                }
                return null;
            }
            @Override
            public boolean shouldInjectJs(LWebView view, String url) {
                // The bridge is injected only into pages whose address, without its scheme, starts
                // with the current mFinalUrl.
                return checkSameSite(url);
            }
        };
        mWebView.setJsBridgeMessageListener(jsBridgeMessageListener);
        // mFinalUrl is seeded with the first URL so that later same-site checks have a base to
        // compare against.
        if (null != mUrl) {
            mWebView.loadUrl(mUrl);
            mFinalUrl = mUrl;
        }
    }


    /**
     * Static accessor that the anonymous listeners use to reach the activity's Handler.
     */
    static Handler getHandler(JSWebViewActivity jsWebViewActivity) {
        return jsWebViewActivity.mHandler;
    }

    /**
     * Static form of the same-site check that takes the activity as an argument.
     */
    static boolean checkSameSite(JSWebViewActivity jsWebViewActivity, String url) {
        return jsWebViewActivity.checkSameSite(url);
    }

    private boolean checkSameSite(String url) {
        if (TextUtils.isBlank(mFinalUrl) || TextUtils.isBlank(url)) {
            return false;
        }
        int schemeIndex = url.indexOf("://");
        String urlWithoutSchema = url.substring(schemeIndex < 1 ? 0 : schemeIndex + 3);
        int desSchemeIndex = mFinalUrl.indexOf("://");
        String desUrlWithoutSchema = mFinalUrl.substring(desSchemeIndex < 1 ? 0 : desSchemeIndex + 3);
        boolean rst = urlWithoutSchema.startsWith(desUrlWithoutSchema);
        return rst;
    }

    private View.OnClickListener mLoadFailListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            // Ignores taps while a reload is running. The text and image are hidden at once, but
            // the layout stays visible until onProgressChanged passes 50%.
            if (isReloadFinish) {
                isReloadFinish = false;
                mWebView.reload();
                mLoadFaillTV.setVisibility(View.GONE);
                mLoadFailImgTV.setVisibility(View.GONE);
            }
        }
    };

    /**
     * The default returns false, which tells the WebView that no chooser was opened. Subclasses
     * override this to provide one.
     */
    public boolean onShowFileChooser(LWebView webView, ValueCallback<Uri[]> filePathCallback, LFileChooserParams fileChooserParams) {
        return false;
    }

    private void handleSpecialParamError(String url) {
        try {
            String httpUrl = url.replace(SPECIAL_URL, "http://").replace(ZALNERA_SPECIAL_URL, "http://");
            mWebView.loadUrl(httpUrl);
            mFinalUrl = httpUrl;
        }catch (Exception e) {
            Logz.tag(WebViewTag).e("JSWebViewActivity occur exception >> %s" ,e);
        }
    }

    private void handleSpecialUnSupportTypeError(final String url) {
        try {
            int updateType = CommonDataStoreServiceProvider.INSTANCE.getUpdateNewVersionType(0);
            // Stored update types 16 and 17 show the new-version dialog, whose confirm action
            // posts "update_version_no_dialog". Any other value loads the link over http instead.
            if (updateType == 16 || updateType == 17) {
                PPDialogUtils.createDialog(JSWebViewActivity.this,
                        getResources().getString(R.string.dialog_new_version_title),
                        getResources().getString(R.string.dialog_new_version_content),
                        getResources().getString(R.string.dialog_new_version_cancel),
                        getResources().getString(R.string.dialog_new_version_ok),
                        new Runnable() {
                            @Override
                            public void run() {
                                NotificationCenter.getInstance().postNotification("update_version_no_dialog");
                            }
                        }, null, true);
                Logz.tag(WebViewTag).i("JSWebViewActivity client is not the newest version");
            } else {
                mWebView.loadUrl(url.replace(SPECIAL_URL, "http://"));
                mFinalUrl = url.replace(SPECIAL_URL, "http://");
                Logz.tag(WebViewTag).i("JSWebViewActivity yks notSupportType error and current client is newest version");
            }
        }catch (Exception e) {
            Logz.tag(WebViewTag).e("JSWebViewActivity yks handleSpecialParamError exception" ,e);
        }
    }

    /**
     * Protected so subclasses can change the configuration. Any exception is logged and skips the
     * settings that follow it, including the media and mixed-content lines at the end.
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
            // Fixes text scaling at 100% so the page layout does not follow the system font size.
            settings.setTextZoom(100);
            // File access is granted only to a local offline package. The grant goes to whichever
            // engine view backs the LZWebView, either the platform WebView or the
            // com.tencent.smtt.sdk WebView. Any other view type gets no extra access.
            if (mUrl.startsWith("file://") && mIsOffLinePackage) {
                View view = mWebView.getWebView().getView();
                if (view instanceof WebView) {
                    WebSettings sysSetting = ((WebView) view).getSettings();
                    // for show local html css
                    sysSetting.setAllowFileAccessFromFileURLs(true);
                    sysSetting.setAllowUniversalAccessFromFileURLs(true);
                    sysSetting.setAllowContentAccess(true);
                    sysSetting.setAllowFileAccess(true);
                } else if (view instanceof com.tencent.smtt.sdk.WebView) {
                    com.tencent.smtt.sdk.WebSettings x5Setting = ((com.tencent.smtt.sdk.WebView) view).getSettings();
                    // for show local html css
                    x5Setting.setAllowFileAccessFromFileURLs(true);
                    x5Setting.setAllowUniversalAccessFromFileURLs(true);
                    x5Setting.setAllowContentAccess(true);
                    x5Setting.setAllowFileAccess(true);
                }
            }
            Logz.tag(WebViewTag).i("JSWebViewActivity WebView load config >>" +settings.toString());
            // Lets media play without a user tap and allows the WebView's compatibility handling
            // of mixed http and https content.
            settings.setMediaPlaybackRequiresUserGesture(false);
            settings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        } catch (Exception e) {
            Logz.tag(WebViewTag).e("JSWebViewActivity WebView load config occur exception >> %s" ,e);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mWebView != null) {
            try {
                mWebView.stopLoading();
                mWebView.setWebChromeClient(null);
                mWebView.setWebViewClient(null);
                ViewParent parent = mWebView.getParent();
                if (parent instanceof ViewGroup) {
                    ((ViewGroup) parent).removeView(mWebView);
                }
                mWebView.removeAllViews();
                mWebView.release();
                mWebView.destroy();
                mWebView = null;
            } catch (Exception e) {
                Logz.tag(WebViewTag).e("JSWebViewActivity occur exception >> %s" ,e);
            }
        }

        // Removes the observers registered in initView, using the same keys.
        NotificationCenter.getInstance().removeObserver("notifiLoginOk", this);
        NotificationCenter.getInstance().removeObserver("notifiLogOutOk", this);
    }

    @Override
    public Context getObserverContext() {
        return this;
    }

    @Override
    public void onNotify(String key, Object obj) {
        if ("notifiLoginOk".equals(key) && mWebView != null) {
            Logz.d("WebViewActivity.onNotify key = %s, triggerEvents('user:login').",key);
            JsTriggerDetail mJsTriggerDetail = new JsTriggerDetail("user:login");
            mWebView.dispatchJsTrigger(mJsTriggerDetail);
            Logz.tag(WebViewTag).i("JSWebViewActivity WebViewActivity.onNotify key = %s, triggerEvents('user:login').",key);

            long userId = LoginUserInfoUtil.getUserId();
            JSONObject loginjson = new JSONObject();
            try {
                // If put throws, the error is logged and the event is still sent with the empty
                // object "{}".
                loginjson.put("userId", userId);
            } catch (JSONException e) {
                Logz.e(e);
            }
            Logz.d("WebViewActivity.onNotify json=%s", loginjson.toString());
            mWebView.triggerJsEvent("user:loginStateChanged",loginjson.toString());

        } else if ("notifiLogOutOk".equals(key) && mWebView != null) {
            JSONObject loginjson = new JSONObject();
            try {
                loginjson.put("userId","");
            } catch (JSONException e) {
                Logz.e(e);
            }
            Logz.d("WebViewActivity.onNotify json=%s",loginjson.toString());

            JsTriggerDetail mJsTriggerDetail = new JsTriggerDetail("user:loginStateChanged");
            mJsTriggerDetail.putParams(loginjson.toString());
            mWebView.dispatchJsTrigger(mJsTriggerDetail);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    private void setSessionCookie(String url,  String cookies) {
        // The old session cookies are cleared before the new one is set, so a stale session cookie
        // from an earlier login is not kept. sync then writes the cookie store.
        CookieSyncManager.createInstance(this);
        CookieManager cookieManager = CookieManager.getInstance();
        cookieManager.setAcceptCookie(true);
        cookieManager.removeSessionCookie();
        cookieManager.setCookie(url, cookies);
        CookieSyncManager.getInstance().sync();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back first steps through the page history. Only when no history is left does the default
        // handling run.
        if (keyCode == KeyEvent.KEYCODE_BACK && mWebView.canGoBack()) {
            mWebView.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    private void removeSearchBoxBridge() {
        // Removes any JavaScript interface registered under this name from the WebView.
        mWebView.removeJavascriptInterface("searchBoxJavaBridge_");
    }

    @Override
    public void onScroll(int y, int yOffset) {}

    /**
     * Returns "" after onDestroy has released the WebView, and never null from this branch.
     */
    public String getUrl() {
        if (mWebView != null) {
            return mWebView.getUrl();
        }
        return "";
    }
}
