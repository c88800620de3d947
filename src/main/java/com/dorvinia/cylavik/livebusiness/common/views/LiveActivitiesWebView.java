/*
 * JavaScript-bridge web view for a live room's activity page. It starts hidden and transparent,
 * adjusts settings and the user agent, routes bridge method calls to the host module service, and
 * listens on EventBus for room type events. Events whose liveId matches the one set through
 * setLiveId trigger a nativeLayoutChanged event in the page. Half a second after the bridge script
 * loads, it tells the page whether the activity is visible, using the flag from setActivityState.
 * EventBus registration happens during construction and is undone only in destroy; release tears
 * down the page but stays registered.
 */
package com.dorvinia.cylavik.livebusiness.common.views;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.webkit.URLUtil;
import android.webkit.ValueCallback;

import com.google.gson.Gson;
import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.zentezo.component.tekiapm.webview.TekiWebView;
import com.dorvinia.cylavik.common.base.router.ModuleServiceUtil;
import com.dorvinia.cylavik.common.base.router.provider.host.IHostModuleService;
import com.dorvinia.cylavik.common.base.utils.PPConst;
import com.dorvinia.cylavik.common.base.utils.TextUtils;
import com.dorvinia.cylavik.common.base.views.activitys.BaseActivity;
import com.dorvinia.cylavik.livebusiness.common.base.events.LiveRoomTypeEvent;
import com.dorvinia.cylavik.lzlogan.Logz;
import com.dorvinia.cylavik.sdk.platformtools.ApplicationUtils;
import com.dorvinia.cylavik.sdk.webview.LHitTestResult;
import com.dorvinia.cylavik.sdk.webview.LWebChromeClient;
import com.dorvinia.cylavik.sdk.webview.LWebResourceRequest;
import com.dorvinia.cylavik.sdk.webview.LWebSettings;
import com.dorvinia.cylavik.sdk.webview.LWebView;
import com.dorvinia.cylavik.sdk.webview.LWebViewClient;
import com.dorvinia.cylavik.sdk.webview.jswebview.LJavaScriptWebView;
import com.dorvinia.cylavik.sdk.webview.jswebview.bean.JsCallbackDetail;
import com.dorvinia.cylavik.sdk.webview.jswebview.bean.JsTriggerDetail;
import com.dorvinia.cylavik.sdk.webview.jswebview.jsbridge.JsBridgeMessageListener;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.jetbrains.annotations.NotNull;
import org.json.JSONException;
import org.json.JSONObject;

public class LiveActivitiesWebView extends LJavaScriptWebView {
    private final String TAG = LiveActivitiesWebView.class.getSimpleName();
    /**
     * Set by the host through setActivityState; sendVisibleState reports its negation as visible.
     */
    private boolean activityPaused;

    /**
     * Room this page belongs to; it is 0 until setLiveId is called, and onRoomTypeEvent ignores
     * events for any other room.
     */
    private long liveId;
    /**
     * Kept as a field so that the same instance can be removed in onDetachedFromWindow.
     */
    private final Runnable visibleStateRunnable = new Runnable() {
        @Override
        public void run() {
            MethodTracer.i(112343);
            sendVisibleState();
            MethodTracer.o(112343);
        }
    };

    public LiveActivitiesWebView(Context context) {
        super(context);
        initWebView();
    }

    /**
     * Sets up the look, settings, clients, bridge listener and EventBus registration. All three
     * constructors call it, and the isRegistered check keeps a repeated call from registering
     * twice.
     */
    @SuppressLint("SetJavaScriptEnabled")
    private void initWebView() {
        MethodTracer.i(112344);

        setScrollBarStyle(SCROLLBARS_INSIDE_OVERLAY);
        setHorizontalScrollBarEnabled(false);
        setVerticalScrollBarEnabled(false);
        // Starts hidden; destroy and release hide it again.
        setVisibility(GONE);
        setBackgroundColor(getResources().getColor(android.R.color.transparent));
        // Failures while applying settings are logged and swallowed, so the client and bridge
        // setup below still runs.
        try {
            LWebSettings localWebSettings = getSettings();
            localWebSettings.setSaveFormData(true);
            localWebSettings.setCacheMode(2);
            localWebSettings.setDomStorageEnabled(false);
            localWebSettings.setSupportZoom(true);
            localWebSettings.setUseWideViewPort(true);
            localWebSettings.setGeolocationEnabled(true);
            localWebSettings.setDatabaseEnabled(false);
            Logz.tag("WebView").i("LiveActivitiesWebView WebView load config >> " + localWebSettings.toString());
            String userAgentString = getSettings().getUserAgentString();
            // Appends the app's agent token to the default string, or uses the token alone when
            // the default is null or empty.
            if (!TextUtils.isNullOrEmpty(userAgentString)) {
                getSettings().setUserAgentString(userAgentString + " " + PPConst.userAgent);
                Logz.tag("WebView").i("LiveActivitiesWebView WebView load config setUserAgentString : " + userAgentString + " " + PPConst.userAgent);

            } else {
                getSettings().setUserAgentString(PPConst.userAgent);
                Logz.tag("WebView").i("LiveActivitiesWebView WebView load config setUserAgentString : " + PPConst.userAgent);
            }
            // Remote debugging of web contents is enabled only when the app is debuggable.
            if ((getContext().getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0) {
                setWebContentsDebuggingEnabled(true);
                Logz.tag("WebView").i("LiveActivitiesWebView WebView load config setWebContentsDebuggingEnabled(true)");
            }
        } catch (Exception e) {
            Logz.tag("WebView").e(e);
        }

        // Removes the JavaScript interface registered under that name from the page context.
        removeJavascriptInterface("searchBoxJavaBridge_");

        TekiWebView.setWebViewClient(this, new LWebViewClient() {

            @Override
            public void onPageFinished(LWebView webView, String url) {
            }

            @Override
            public void onPageStarted(LWebView webView, String url, Bitmap facIcon) {
            }

            @Override
            public boolean shouldOverrideUrlLoading(LWebView webView, LWebResourceRequest request) {
                MethodTracer.i(112340);
                boolean hasShouldOverride = shouldOverrideUrlLoading(webView, request.getUrlString());
                MethodTracer.o(112340);
                return hasShouldOverride;
            }

            @Override
            public boolean shouldOverrideUrlLoading(LWebView view, String url) {
                MethodTracer.i(112339);
                LHitTestResult hitTestResult = view.getHitTestResult();
                if (URLUtil.isFileUrl(url)) {
                    Logz.tag("WebView").i("LiveActivitiesWebView url isFileUrl");
                    MethodTracer.o(112339);
                    return false;
                }
                if (hitTestResult != null && hitTestResult.getType() != hitTestResult.resolveType() && URLUtil.isValidUrl(url) && !url.equals("about:blank")) {
                    view.loadUrl(url);
                    MethodTracer.o(112339);
                    return true;
                } else {
                    MethodTracer.o(112339);
                    return false;
                }
            }
        });
        setWebChromeClient(new LWebChromeClient() {

            @Override
            public void onProgressChanged(LWebView view, int newProgress) {

            }

            @Override
            public void onReceivedTitle(LWebView webView, String title) {
                MethodTracer.i(112341);
                super.onReceivedTitle(webView, title);
                MethodTracer.o(112341);

            }
        });
        setJsBridgeMessageListener(new JsBridgeMessageListener() {
            @Override
            public JsCallbackDetail onJsMethodCall(@NotNull String s, @NotNull String s1, @NotNull String s2) {
                MethodTracer.i(112342);
                IHostModuleService hostModuleService = ModuleServiceUtil.HostService.hostModuleService;
                if (hostModuleService != null) {
                    try {
                        if (getContext() instanceof BaseActivity) {
                            hostModuleService.invokeJSFunction((BaseActivity) getContext(), LiveActivitiesWebView.this, s, s1, s2);
                        }
                    } catch (JSONException e) {
                        Logz.e(e);
                    }
                }
                MethodTracer.o(112342);
                return null;
            }

            @Override
            public boolean shouldInjectJs(@NotNull LWebView lWebView, @NotNull String s) {
                // The bridge script is injected for every URL.
                return true;
            }
        });
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        MethodTracer.o(112344);
    }

    /**
     * @see #notifyLayoutChanged
     */
    private void onRoomTypeChanged(LiveRoomTypeEvent event) {
        MethodTracer.i(112352);
        // A null event is ignored; otherwise the page is told that the native layout changed.
        if (event != null) {
            notifyLayoutChanged();
        }
        MethodTracer.o(112352);
    }

    private void unregisterEventBus() {
        MethodTracer.i(112355);
        // The isRegistered guard makes repeated calls no-ops.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        MethodTracer.o(112355);
    }

    @Override
    public void loadJavascriptCallBack() {
        MethodTracer.i(112345);
        // Delays the visibility report by 500 ms after the bridge script loads;
        // onDetachedFromWindow removes it if the view detaches first.
        postDelayed(visibleStateRunnable, 500);

        MethodTracer.o(112345);
    }

    public void sendVisibleState() {
        MethodTracer.i(112346);
        try {
            JSONObject info = new JSONObject();
            // visible is true while the activity isn't paused, so the page receives, for example,
            // {"visible":true} with a "visible" trigger.
            info.put("visible", !activityPaused);
            JsTriggerDetail triggerDetail = new JsTriggerDetail("visible");
            triggerDetail.putParams(info.toString());
            dispatchJsTrigger(triggerDetail);
        } catch (JSONException e) {
            Logz.tag("WebView").e("LiveActivitiesWebView occur exception, e=%s", e.toString());
        }
        MethodTracer.o(112346);
    }

    public void notifyLayoutChanged() {
        MethodTracer.i(112353);
        // The payload is an empty JSON object, so the event carries no data.
        JSONObject info = new JSONObject();
        try {

            triggerJsEvent("nativeLayoutChanged", info.toString());
            Logz.tag("WebView").i("LiveActivitiesWebView nativeLayoutChanged " + info);
        } catch (Exception e) {
            Logz.tag("WebView").e("LiveActivitiesWebView nativeLayoutChanged %s", e);
        }

        MethodTracer.o(112353);
    }

    /**
     * Full teardown: it unregisters from EventBus, stops and blanks the page, detaches from its
     * parent, destroys the web view, and clears the host's live container JS listener. Any
     * exception is logged and skips the steps after it.
     */
    public void destroy() {
        MethodTracer.i(112347);
        try {
            unregisterEventBus();
            stopLoading();
            onPause();
            // Loading about:blank replaces the current page content.
            loadUrl("about:blank");
            getSettings().setDisplayZoomControls(true);
            setVisibility(GONE);
            ViewParent regParent = getParent();
            // The parent is cast to ViewGroup; a different parent type throws here, is caught
            // below, and super.destroy is skipped.
            if (regParent != null) {
                ((ViewGroup) regParent).removeView(this);
            }
            super.destroy();
            IHostModuleService hostModuleService = ModuleServiceUtil.HostService.hostModuleService;
            if (hostModuleService != null) {
                hostModuleService.removeLiveWebContainerJsListener();
            }
        } catch (Exception e) {
            Logz.tag("WebView").e("LiveActivitiesWebView occur exception, e=%s", e.toString());
        }
        MethodTracer.o(112347);
    }

    /**
     * Same page teardown as destroy, but it keeps the EventBus registration, doesn't call
     * super.destroy and leaves the host listener in place.
     */
    public void release() {
        MethodTracer.i(112348);
        try {
            stopLoading();
            onPause();
            loadUrl("about:blank");
            getSettings().setDisplayZoomControls(true);
            setVisibility(GONE);
            ViewParent regParent = getParent();
            if (regParent != null) {
                ((ViewGroup) regParent).removeView(this);
            }
        } catch (Exception e) {
            Logz.tag("WebView").e("LiveActivitiesWebView occur exception, e=%s", e.toString());
        }
        MethodTracer.o(112348);
    }

    public long getLiveId() {
        return liveId;
    }

    @Override
    public void loadJavaScriptString(String script) {
        MethodTracer.i(112350);
        // Evaluates the script without a result callback.
        loadJavaScriptString(script, null);
        MethodTracer.o(112350);
    }

    /**
     * @param javaScriptStr js语句
     * @param jsCallback    js的返回值回调，可为null
     */
    @Override
    public void loadJavaScriptString(String javaScriptStr, ValueCallback jsCallback) {
        MethodTracer.i(112349);
        try {
            // Exceptions thrown by evaluateJavascript are logged and swallowed.
            evaluateJavascript(javaScriptStr, jsCallback);
        } catch (Exception e) {
            Logz.tag("WebView").e("LiveActivitiesWebView occur exception, e=%s", e.toString());
        }
        MethodTracer.o(112349);

    }

    @Override
    protected void onDetachedFromWindow() {
        MethodTracer.i(112354);
        super.onDetachedFromWindow();
        // Drops main-handler callbacks and messages posted with this view as their token, plus the
        // pending visibility report, so none of them runs after detach.
        ApplicationUtils.mainHandler.removeCallbacksAndMessages(this);
        removeCallbacks(visibleStateRunnable);
        MethodTracer.o(112354);
    }

    /**
     * Delivered on the main thread; events for other rooms are ignored, and a matching event is
     * logged as JSON and forwarded.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRoomTypeEvent(LiveRoomTypeEvent event) {
        MethodTracer.i(112351);
        if (event.liveId == liveId) {
            Logz.tag("WebView").i("LiveActivitiesWebView onRoomTypeEvent " + new Gson().toJson(event));
            onRoomTypeChanged(event);
        }
        MethodTracer.o(112351);
    }

    /**
     * Only updates the flag; the page learns of it at the next sendVisibleState.
     */
    public void setActivityState(boolean activityPaused) {
        this.activityPaused = activityPaused;
    }

    public void setLiveId(long liveId) {
        this.liveId = liveId;
    }

    public LiveActivitiesWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initWebView();
    }

    public LiveActivitiesWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initWebView();
    }
}
