/*
 * A fragment that shows one web page, whose address comes from its arguments, and that decides
 * what happens to each link the page opens. onCreateView inflates the root view, onViewCreated
 * reads the address and runs initWebView, which sets up the views, settings, user agent, login
 * cookie, chrome client and page client, and lazyLoad then loads the page. Links with the app's
 * own schemes go to the host module service, links matching a configured pattern open an outside
 * activity, other valid links are reloaded through a posted task, and file links are left to the
 * web view. The flags loadError and loadFinished and the field currentUrl are shared by the
 * clients, the fail layout and the retry listener. onDestroy tears down the web view and
 * unregisters the login observer whose notification onNotify turns into a page event.
 */
package com.dorvinia.cylavik.common.base.views.fragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.URLUtil;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.zentezo.component.tekiapm.cobra.click.CobraClickReport;
import com.zentezo.component.tekiapm.webview.TekiWebView;
import com.zalnera.common.disk.datastore.CommonDataStoreServiceProvider;
import com.zalnera.component.ui.dialog.DialogExtKt;
import com.tencent.smtt.sdk.CookieManager;
import com.tencent.smtt.sdk.CookieSyncManager;
import com.dorvinia.cylavik.common.R;
import com.dorvinia.cylavik.common.base.router.ModuleServiceUtil;
import com.dorvinia.cylavik.common.base.router.provider.host.IHostModuleService;
import com.dorvinia.cylavik.common.base.utils.JSUtils;
import com.dorvinia.cylavik.common.base.utils.PPConst;
import com.dorvinia.cylavik.common.base.utils.WebUrlUtils;
import com.dorvinia.cylavik.common.base.views.widget.LZWebView;
import com.dorvinia.cylavik.common.managers.notification.NotificationObserver;
import com.dorvinia.cylavik.common.managers.notification.NotificationCenter;
import com.dorvinia.cylavik.lzlogan.Logz;
import com.dorvinia.cylavik.sdk.platformtools.ApplicationContext;
import com.dorvinia.cylavik.sdk.platformtools.LogUtils;
import com.dorvinia.cylavik.sdk.platformtools.StringUtils;
import com.dorvinia.cylavik.sdk.platformtools.db.storage.session.SessionDBHelper;
import com.dorvinia.cylavik.sdk.platformtools.db.storage.session.LzSession;
import com.dorvinia.cylavik.sdk.webview.LConsoleMessage;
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
import com.dorvinia.cylavik.sdk.webview.jswebview.bean.JsTriggerDetail;

import java.util.Date;

public class WebViewFragment extends BaseLazyFragment implements LZWebView.OnScrollChangedCallback,
        NotificationObserver {
    /**
     * Set to null in onDestroy, so the posted load task and onNotify check it before use.
     */
    protected LZWebView webview;
    private View rootView;
    private ProgressBar progressBar;
    /**
     * Set by onReceivedError and cleared by onPageStarted; while it is true the progress callback
     * leaves the fail layout showing.
     */
    protected boolean loadError;
    /**
     * Within this class it is only read, for log messages.
     */
    protected boolean jsInjected;
    /**
     * Read from the arguments in onViewCreated with an empty-string default, so it stays null only
     * until then.
     */
    protected String url;
    /**
     * The last address that started loading or was loaded by this class; isSameHost compares new
     * addresses against it.
     */
    protected String currentUrl;
    protected String appInfo;

    protected View loadFailLayout;
    protected TextView loadFailImage;
    protected TextView loadFailText;
    /**
     * Starts true so the first retry tap is accepted; the retry listener sets it false and either
     * a finished page or progress of 100 sets it true again.
     */
    protected boolean loadFinished = true;
    private static final String ARGUMENT_URL = "URL";

    private static final String SCHEME_LIZHI = "cylavik://";

    private static final String SCHEME_ZALNERA = "zalnera://";
    private boolean registered;
    /**
     * Bound to the looper of the thread that constructs the fragment; link loads posted from
     * shouldOverrideUrlLoading run there.
     */
    private Handler handler = new Handler();
    /**
     * createInstance must run before CookieSyncManager.getInstance(), which the final sync call
     * uses; existing session cookies are removed first, so only the given cookie is added for this
     * domain.
     */
    private void setSessionCookie(String url, String sessionKey) {
        CookieSyncManager.createInstance(getContext());
        CookieManager instance = CookieManager.getInstance();
        instance.setAcceptCookie(true);
        instance.removeSessionCookie();
        instance.setCookie(url, sessionKey);
        CookieSyncManager.getInstance().sync();
    }
    private void initWebView() {
        // Registered here and removed in onDestroy, so login events reach onNotify only while the
        // fragment exists.
        NotificationCenter.getInstance().addObserver("notifiLoginOk", this);

        loadFailLayout = rootView.findViewById(R.id.load_fail_layout);

        loadFailImage = ((TextView) rootView.findViewById(R.id.load_fail_img));
        loadFailText = ((TextView) rootView.findViewById(R.id.load_fail_tv));

        // The image and the text both retry, and both are hidden again once a retry is accepted.
        loadFailImage.setOnClickListener(retryClickListener);
        loadFailText.setOnClickListener(retryClickListener);

        appInfo = WebUrlUtils.getAppInfo(getContext());

        webview = rootView.findViewById(R.id.webview_content);
        progressBar = rootView.findViewById(R.id.loading_progress);
        webview.setOnScrollChangedCallback(this);
        // Settings are applied before the user agent is read, so the suffix is added to the agent
        // string the configured settings report.
        configureSettings();
        final String userAgent = webview.getSettings().getUserAgentString();
        // With a non-empty default the app suffix is appended after a space; with none, the suffix
        // alone becomes the user agent.
        if (!StringUtils.isNullOrEmpty(userAgent)) {
            webview.getSettings().setUserAgentString(userAgent + " " + PPConst.userAgent);
            Logz.tag("WebView").i("JSWebViewActivity WebView load config getUserAgentString : " + userAgent + " " + PPConst.userAgent);
        } else {
            webview.getSettings().setUserAgentString(PPConst.userAgent);
            Logz.tag("WebView").i("JSWebViewActivity WebView load config getUserAgentString : " + PPConst.userAgent);
        }
        SessionDBHelper sessionDBHelper = LzSession.getUserHelper();
        // Only a logged-in session gets a cookie; its value is "sessionKey=" followed by the
        // stored value, or nothing after the "=" when that value is absent.
        if (sessionDBHelper.isLoggedIn()) {
            setSessionCookie(".webhost.example", "sessionKey=" + ((String) sessionDBHelper.getValueOrDefault(14, "")));
            Logz.tag("WebView").i("JSWebViewActivity WebView load config setCookie : url > .webhost.example || sessionKey > " + ((String)
                    sessionDBHelper.getValueOrDefault(14, "")));
        }
        webview.setProgressBar(progressBar);
        removeSearchBoxBridge();
        webview.setWebChromeClient(new LWebChromeClient() {
            @Override
            public void onReceivedTitle(LWebView view, String title) {
                super.onReceivedTitle(view, title);
            }

            @Override
            public void onProgressChanged(LWebView view, int newProgress) {
                // Hides the fail layout once a load passes 50 percent with no error since the last
                // page start; for example, a retry starts a page, onPageStarted clears loadError,
                // and progress 60 hides the layout.
                if (!loadError && newProgress > 50 && loadFailLayout.getVisibility() == View.VISIBLE) {
                    Logz.d("onProgressChanged will load successed");
                    loadFailLayout.setVisibility(View.GONE);
                }
                // Reaching 100 re-enables the retry listener, like onPageFinished does.
                if (newProgress >= 100) {
                    WebViewFragment.this.loadFinished = true;
                    Logz.tag("WebView").i("%s is load finish", WebViewFragment.this.url);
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
        });
        TekiWebView.setWebViewClient(webview, new LWebViewClient() {

            @Override
            public void onPageStarted(LWebView view, final String url, Bitmap favicon) {
                try {
                    // Resetting loadError here is what lets the progress callback hide the fail
                    // layout during a retry.
                    currentUrl = url;
                    loadError = false;
                    Logz.tag("WebView").i("JSWebViewActivity JSBridge onPageStarted mIsInjectJs = %s, url = %s", jsInjected, url);

                } catch (Exception e) {
                    Logz.tag("WebView").e("JSWebViewActivity occur exception >> %s", e);
                }
            }

            @Override
            public void onPageFinished(LWebView view, String url) {
                loadFinished = true;
            }

            @Override
            public boolean shouldOverrideUrlLoading(LWebView view, LWebResourceRequest request) {
                // Forwards to the string overload so both callback forms share one routing path.
                return shouldOverrideUrlLoading(view, request.getUrlString());
            }

            private void handleSpecialUnSupportTypeError(String pageURL) {
                try {
                    int updateType = CommonDataStoreServiceProvider.INSTANCE.getUpdateNewVersionType(0);
                    if (updateType == 16 || updateType == 17) {
                        // 不支持的（可能不是最新版本， 弹窗提示需要更新
                        DialogExtKt.showPosiNaviDialog(getBaseActivity(), getResources().getString(R.string.dialog_new_version_title), getResources().getString(R.string.dialog_new_version_content), getResources().getString(R.string.dialog_new_version_cancel), getResources().getString(R.string.dialog_new_version_ok), new Runnable() {
                            @Override
                            public void run() {
                                NotificationCenter.getInstance().postNotification("update_version_no_dialog");
                            }
                        }, null, true);
                        Logz.tag("WebView").i("JSWebViewActivity client is not the newest version");
                    } else {
                        // 最新版本， 替换scheme
                        String newUrl = pageURL.replace(SCHEME_LIZHI, "http://");
                        webview.loadUrl(newUrl);
                        currentUrl = newUrl;
                        Logz.tag("WebView").i("JSWebViewActivity yks notSupportType error and current client is newest version");
                    }

                } catch (Exception e) {
                    Logz.tag("WebView").e("JSWebViewActivity yks handleSpecialParamError exception", e);
                }
            }
            private void handleSpecialParamError(String pageURL) {
                try {
                    String newUrl = pageURL.replace(SCHEME_LIZHI, "http://");
                    webview.loadUrl(newUrl);
                    currentUrl = newUrl;
                } catch (Exception e) {
                    Logz.tag("WebView").e("JSWebViewActivity occur exception >> %s", e);
                }

            }

            @Override
            public boolean shouldOverrideUrlLoading(LWebView view, String url) {
                Logz.tag("WebView").i("JSWebViewActivity shouldOverrideUrlLoading url = %s, mIsInjectJs = %b", url, jsInjected);
                // 记录点击区域的 HitTestResult
                LHitTestResult hitTestResult = view.getHitTestResult();
                if (hitTestResult != null) {
                    Logz.tag("WebView").i("JSWebViewActivity JSBridge shouldOverrideUrlLoading hitTestResult:", (hitTestResult.getType() + ", " + hitTestResult.getExtra()));
                }
                try {
                    //CylaVik://协议
                    if (url.startsWith(SCHEME_LIZHI) || url.startsWith(SCHEME_ZALNERA)) {
                        IHostModuleService hostModuleService = ModuleServiceUtil.HostService.hostModuleService;
                        int result = 0;
                        if (hostModuleService != null) {
                            result = hostModuleService.handleWebUrlClick(getContext(), url);
                        }
                        if (result == 2) {
                            handleSpecialParamError(url);
                            Logz.tag("WebView").i("JSWebViewActivity yks handleSpecialParamError: url = %s", url);
                        } else if (result == 3) {
                            handleSpecialUnSupportTypeError(url);
                            Logz.tag("WebView").i("JSWebViewActivity yks handleSpecialUnSupportTypeError : url = %s", url);
                        } else {
                            Logz.tag("WebView").i("JSWebViewActivity yks handleSuccess result = %s", result);
                        }
                        return true;
                    } else if (JSUtils.matchesConfiguredPattern(url)) {
                        // 跳转安装程序
                        Logz.tag("WebView").i("JSWebViewActivity scheme to third app url=%s", url);
                        // Started from the application context, which is not an activity, so
                        // FLAG_ACTIVITY_NEW_TASK is required; a failed start is logged and the
                        // link is still reported as handled.
                        try {
                            Intent intent = new Intent(Intent.ACTION_VIEW);
                            intent.setData(Uri.parse(url));
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            ApplicationContext.getAppContext().startActivity(intent);
                        } catch (Exception e) {
                            Logz.tag("WebView").e("JSWebViewActivity occur exception >> %s", e);
                        }
                        return true;
                    }
                } catch (Exception e) {
                    Logz.tag("WebView").e("JSWebViewActivity occur exception >> %s", e);
                }
                try {
                    // File links return false, so the web view loads them itself.
                    if (URLUtil.isFileUrl(url)) {
                        Logz.tag("WebView").i("JSWebViewActivity url isFileUrl >  url=%s", url);
                        return false;
                    } else if (URLUtil.isValidUrl(url)) {
                        // The load is posted rather than run inside the callback, and returning
                        // true stops the web view's own navigation; the null check covers a
                        // fragment destroyed before the task runs.
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                if (webview != null) {
                                    webview.loadUrl(url);
                                }
                                currentUrl = url;
                                Logz.tag("WebView").i("JSWebViewActivity url isValidUrl >  url=%s", url);

                            }
                        });
                        return true;
                    } else {
                        return false;
                    }
                } catch (Exception e) {
                    Logz.tag("WebView").e("JSWebViewActivity occur exception >> %s", e);
                    return false;
                }
            }

            @Override
            public void onReceivedHttpError(LWebView view, LWebResourceRequest request, LWebResourceResponse errorResponse) {
                super.onReceivedHttpError(view, request, errorResponse);
            }

            @Override
            public void onReceivedError(LWebView view, int errorCode, String description, String failingUrl) {
                // Shows the fail layout with both retry views; loadError keeps the progress
                // callback from hiding them until a new page starts.
                loadError = true;
                loadFailLayout.setVisibility(View.VISIBLE);
                loadFailText.setVisibility(View.VISIBLE);
                loadFailImage.setVisibility(View.VISIBLE);
                super.onReceivedError(view, errorCode, description, failingUrl);
            }

            @Override
            public void onReceivedSslError(LWebView view, LSslErrorHandler handler, LSslError error) {
                // Logs the certificate's validity window next to the current time; the load is
                // cancelled whether or not a certificate is present.
                if (error != null && error.getCertificate() != null) {
                    Date before = error.getCertificate().getValidNotBeforeDate();
                    Date after = error.getCertificate().getValidNotAfterDate();
                    if (before != null && after != null) {
                        Date currentDate = new Date();
                        Logz.tag("WebView").e("JSWebViewActivity WebView onReceivedSslError before = %s,\n after = %s, \n now = %s", before, after, currentDate);
                    }
                }
                // 证书错误一律不放行
                handler.cancel();
            }
        });
    }

    /**
     * Removes the named JavaScript interface from the web view, so pages cannot reach an object
     * under that name.
     */
    @SuppressLint("NewApi")
    private void removeSearchBoxBridge() {
        webview.removeJavascriptInterface("searchBoxJavaBridge_");
    }

    @Override
    public Context getObserverContext() {
        return getContext();
    }

    /**
     * Loads only when url is set, that is after onViewCreated has read the arguments, and records
     * it as currentUrl.
     */
    @Override
    public void lazyLoad() {
        super.lazyLoad();
        if (url != null) {
            webview.loadUrl(url);
            currentUrl = url;
        }
    }

    public String getUrl() {
        return url;
    }

    /**
     * Subclasses may override this; any exception is logged and the settings after the failing
     * call are left unapplied.
     */
    protected void configureSettings() {
        try {
            LWebSettings settings = webview.getSettings();
            settings.setJavaScriptEnabled(true);
            settings.setLoadWithOverviewMode(true);
            settings.setSupportZoom(false);
            settings.setLayoutAlgorithm(LWebSettings.LayoutAlgorithm.NARROW_COLUMNS);
            settings.setUseWideViewPort(true);
            settings.setDomStorageEnabled(true);
            settings.setJavaScriptCanOpenWindowsAutomatically(true);
            settings.setDatabaseEnabled(true);
            settings.setAppCacheEnabled(true);
            // A text zoom of 100 renders page text at its own size.
            settings.setTextZoom(100);
            Logz.tag("WebView").i("JSWebViewActivity WebView load config >>" + settings.toString());
            // Each call below is guarded by the lowest SDK level that provides it.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                settings.setMediaPlaybackRequiresUserGesture(false);
            }
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {// 5.0以上开启混合模式加载
                settings.setMixedContentMode(2);
            }
        } catch (Exception e) {
            Logz.tag("WebView").e("JSWebViewActivity WebView load config occur exception >> %s", e);
        }
    }

    /**
     * Same layout that onCreateView inflates itself.
     */
    @Override
    protected int getLayoutId() {
        return R.layout.fragment_web_view;
    }

    /**
     * Left empty: views are looked up in initWebView, after onViewCreated.
     */
    @Override
    protected void initView(@NonNull View view) {
    }

    @Override
    protected void setupContent() {
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_web_view, container, false);
        return rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The web view's child views are removed and loading stopped before destroy; nulling the
        // field afterwards makes later posted tasks and notifications skip it.
        if (webview != null) {
            try {
                webview.removeAllViews();
                webview.stopLoading();
                webview.destroy();
                webview = null;
            } catch (Exception e) {
                Logz.tag("WebView").e("JSWebViewActivity occur exception >> %s", e);
            }
        }
        // 取消注册
        NotificationCenter.getInstance().removeObserver("notifiLoginOk", this);
    }

    @Override
    public void onNotify(String key, Object value) {
        // Acts only on the login notification and only while the web view still exists.
        if ("notifiLoginOk".equals(key) && webview != null) {
            //用js调用同步登录接口，不用进入登陆界面就登录成功
            LogUtils.d("WebViewActivity.onNotify key = %s, triggerEvents('user:login').", key);
            // Sends a "user:login" event to the page's JavaScript, so the page can update its
            // login state without showing a login screen.
            JsTriggerDetail detail = new JsTriggerDetail("user:login");
            webview.dispatchJsTrigger(detail);
            Logz.tag("WebView").i("JSWebViewActivity WebViewActivity.onNotify key = %s, triggerEvents('user:login').", key);
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Requires arguments such as those set by newInstance; an empty address is only logged and
        // setup still proceeds.
        url = getArguments().getString(ARGUMENT_URL, "");
        if (TextUtils.isEmpty(url)) {
            Logz.d("加载的Url为空!!!");
        }
        // Runs after onCreateView has set rootView, which initWebView depends on.
        initWebView();
    }

    @Override
    public void onScroll(int l, int t) {

    }
    private boolean isSameHost(String url) {
        if (com.dorvinia.cylavik.common.base.utils.TextUtils.isBlank(currentUrl) || com.dorvinia.cylavik.common.base.utils.TextUtils.isBlank(url)) return false;
        int current = url.indexOf("://");
        if (current < 1) {
            current = 0;
        } else {
            current += 3;
        }
        int last = currentUrl.indexOf("://");
        if (last < 1) {
            last = 0;
        } else {
            last += 3;
        }
        String currentHost = url.substring(current);
        String lastHost = currentUrl.substring(last);
        return currentHost.startsWith(lastHost);
    }

    /**
     * Stores the address under the argument key that onViewCreated reads back.
     */
    public static WebViewFragment newInstance(String url) {
        WebViewFragment fragment = new WebViewFragment();
        Bundle args = new Bundle();
        args.putString(ARGUMENT_URL, url);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Consumes the back key only when the web view has history to go back to; otherwise returns
     * false so the caller handles it.
     */
    public boolean handleBackKey(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && webview.canGoBack()) {
            webview.goBack();
            return true;
        }
        return false;
    }
    /**
     * Reloads the page from the fail layout and reports the tap to CobraClickReport with the time
     * spent in the handler and a 0 as the last argument.
     */
    private View.OnClickListener retryClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            long start = SystemClock.elapsedRealtime();

            // Gates repeated taps: a first tap clears loadFinished and reloads, and further taps
            // do nothing until the page finishes or reaches 100 percent.
            if (loadFinished) {
                loadFinished = false;
                webview.reload();
                loadFailText.setVisibility(View.GONE);
                loadFailImage.setVisibility(View.GONE);
            }
            CobraClickReport.report(v, SystemClock.elapsedRealtime() - start, 0);
        }
    };
}
