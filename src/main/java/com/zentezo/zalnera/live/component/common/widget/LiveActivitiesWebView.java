/*
 * Hosts a transparent, initially hidden web layer for live-room activities and links it to the
 * host app. init configures the view and installs a page client, a chrome client and a JS bridge
 * listener that passes page calls to the host module service. It also registers the view with
 * EventBus. Room-type events for the matching liveId send the page a nativeLayoutChanged event,
 * and loadJavascriptCallBack schedules a visible trigger computed from activityState. stopAndHide
 * blanks and detaches the view, while release also unregisters EventBus, destroys the view and
 * removes the host JS listener; the renderer-gone handler does a similar cleanup without
 * destroying the view.
 */
package com.zentezo.zalnera.live.component.common.widget;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.graphics.Bitmap;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.webkit.URLUtil;
import android.webkit.ValueCallback;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.google.gson.Gson;
import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.zentezo.component.tekiapm.webview.TekiWebView;
import com.zentezo.zalnera.live.service.common.event.LiveRoomTypeEvent;
import com.zalnera.base.utils.BaseWebViewClient;
import com.zalnera.base.utils.PPCloudConfigUtils;
import com.dorvinia.cylavik.common.base.router.ModuleServiceUtil;
import com.dorvinia.cylavik.common.base.router.provider.host.IHostModuleService;
import com.dorvinia.cylavik.common.base.utils.PPConst;
import com.dorvinia.cylavik.common.base.utils.TextUtils;
import com.dorvinia.cylavik.common.base.views.activitys.BaseActivity;
import com.dorvinia.cylavik.lzlogan.Logz;
import com.dorvinia.cylavik.sdk.webview.LHitTestResult;
import com.dorvinia.cylavik.sdk.webview.LWebChromeClient;
import com.dorvinia.cylavik.sdk.webview.LWebResourceRequest;
import com.dorvinia.cylavik.sdk.webview.LWebSettings;
import com.dorvinia.cylavik.sdk.webview.LWebView;
import com.dorvinia.cylavik.sdk.webview.jswebview.LJavaScriptWebView;
import com.dorvinia.cylavik.sdk.webview.jswebview.bean.JsCallbackDetail;
import com.dorvinia.cylavik.sdk.webview.jswebview.bean.JsTriggerDetail;
import com.dorvinia.cylavik.sdk.webview.jswebview.jsbridge.JsBridgeMessageListener;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * @Description 直播间活动图层
 */
public class LiveActivitiesWebView extends LJavaScriptWebView {
    private final String tag = LiveActivitiesWebView.class.getSimpleName();
    /**
     * Room this layer belongs to; onRoomTypeEvent ignores events whose liveId differs. Stays 0
     * until setLiveId is called.
     */
    private long liveId;
    /**
     * When true, sendVisibleState reports the page as not visible.
     */
    private boolean activityState;
    /**
     * Held in a field so the same instance can be cancelled with removeCallbacks in release and
     * onDetachedFromWindow.
     */
    private final Runnable visibleStateRunnable = new Runnable() {
        @Override
        public void run() {
            MethodTracer.i(17594);
            sendVisibleState();
            MethodTracer.o(17594);
        }
    };

    public LiveActivitiesWebView(Context context) {
        super(context);
        init();
    }

    public LiveActivitiesWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public LiveActivitiesWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * Called by every constructor, so each instance starts GONE with a transparent background, its
     * settings applied, its clients installed and EventBus registered.
     */
    private void init() {
        MethodTracer.i(17595);
        setScrollBarStyle(SCROLLBARS_INSIDE_OVERLAY);
        setHorizontalScrollBarEnabled(false);
        setVerticalScrollBarEnabled(false);

        // Stays hidden until a caller shows it; the renderer-gone handler, stopAndHide and release
        // set it back to GONE.
        setVisibility(View.GONE);
        setBackgroundColor(getResources().getColor(android.R.color.transparent));
        // The inner view returned by getWebView may carry its own background, so its alpha is set
        // to zero to keep the layer see-through.
        View webView = getWebView().getView();
        if (webView != null && webView.getBackground() != null) {
            webView.getBackground().setAlpha(0);
        }

        // Failures in settings are only logged, so construction continues with whatever settings
        // were applied before the exception.
        try {
            LWebSettings settings = getSettings();
            settings.setSaveFormData(true);

            // Every load bypasses the HTTP cache.
            settings.setCacheMode(WebSettings.LOAD_NO_CACHE);

            settings.setDomStorageEnabled(false);
            settings.setSupportZoom(true);
            settings.setUseWideViewPort(true); //设置此属性，可任意比例缩放
            settings.setGeolocationEnabled(true); //启用地理定位
            settings.setDatabaseEnabled(false);

            Logz.tag("WebView").i("LiveActivitiesWebView WebView load config >> " + settings.toString());
            // The app token is appended to the existing agent after a space, or used alone when
            // the existing agent is null or empty.
            String userAgentString = getSettings().getUserAgentString();
            if (!TextUtils.isNullOrEmpty(userAgentString)) {
                userAgentString += " " + PPConst.userAgent;
                getSettings().setUserAgentString(userAgentString);
                Logz.tag("WebView").i("LiveActivitiesWebView WebView load config setUserAgentString : " + userAgentString);
            } else {
                userAgentString = PPConst.userAgent;
                getSettings().setUserAgentString(userAgentString);
                Logz.tag("WebView").i("LiveActivitiesWebView WebView load config setUserAgentString : " + userAgentString);
            }
            // Build版本不是Release版本才开启webView调试
            if ((getContext().getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0) {
                setWebContentsDebuggingEnabled(true);
                Logz.tag("WebView").i("LiveActivitiesWebView WebView load config setWebContentsDebuggingEnabled(true)");
            }
        } catch (Exception e) {
            Logz.tag("WebView").e(e);
        }
        // Removes the interface named searchBoxJavaBridge_ so it is not exposed to page scripts.
        removeJavascriptInterface("searchBoxJavaBridge_");

        //android版本>=8.0，支持设置Renderer进程优先级
        setRendererPriority();

        TekiWebView.setWebViewClient(this, new BaseWebViewClient() {
            // When the renderer process is gone, the widget hides, detaches from its parent,
            // leaves EventBus and removes the host's live web container listener. Any throwable is
            // swallowed so this callback cannot crash, and the view is not destroyed here.
            @Override
            protected void notifyHostRendererGone(Boolean didCrash, LWebView view) {
                MethodTracer.i(17589);
                Logz.tag("WebView").e("LiveActivitiesWebView renderer gone, hide widget. didCrash=%s", didCrash);
                try {
                    LiveActivitiesWebView.this.setVisibility(View.GONE);
                    ViewParent parent = LiveActivitiesWebView.this.getParent();
                    if (parent instanceof ViewGroup) {
                        ((ViewGroup) parent).removeView(LiveActivitiesWebView.this);
                    }
                    unregisterSelf(LiveActivitiesWebView.this);
                    IHostModuleService hostModuleService = ModuleServiceUtil.HostService.hostModuleService;
                    if (hostModuleService != null) {
                        hostModuleService.removeLiveWebContainerJsListener();
                    }
                } catch (Throwable e) {
                }
                MethodTracer.o(17589);
            }

            @Override
            public void onPageStarted(LWebView view, String url, Bitmap favicon) {
            }

            @Override
            public void onPageFinished(LWebView view, String url) {
            }

            // Passes the request URL to the string overload below so both callbacks share one
            // decision.
            @Override
            public boolean shouldOverrideUrlLoading(LWebView view, LWebResourceRequest request) {
                MethodTracer.i(17591);
                boolean shouldOverride = shouldOverrideUrlLoading(view, request.getUrlString());
                MethodTracer.o(17591);
                return shouldOverride;
            }

            // Returns false for file URLs, leaving loading to the view. Otherwise, if a hit test
            // result exists whose getType differs from resolveType, and the URL is valid and not
            // about:blank, the view loads the URL itself and returns true. Every other case
            // returns false.
            @Override
            public boolean shouldOverrideUrlLoading(LWebView webview, String url) {
                MethodTracer.i(17590);
                LHitTestResult hitTestResult = webview.getHitTestResult();
                if (URLUtil.isFileUrl(url)) {
                    Logz.tag("WebView").i("LiveActivitiesWebView url isFileUrl");
                    MethodTracer.o(17590);
                    return false;
                } else if (hitTestResult != null && hitTestResult.getType() != hitTestResult.resolveType() && URLUtil.isValidUrl(url)
                        && !url.equals("about:blank")) {
                    webview.loadUrl(url);
                    MethodTracer.o(17590);
                    return true;
                }
                MethodTracer.o(17590);
                return false;
            }
        });
        // Progress is ignored, and titles only go to the default handling.
        setWebChromeClient(new LWebChromeClient() {
            @Override
            public void onProgressChanged(LWebView view, int newProgress) {
            }

            @Override
            public void onReceivedTitle(LWebView view, String title) {
                MethodTracer.i(17592);
                super.onReceivedTitle(view, title);
                MethodTracer.o(17592);
            }
        });
        setJsBridgeMessageListener(new JsBridgeMessageListener() {

            // Script injection is requested for every URL.
            @Override
            public boolean shouldInjectJs(LWebView view, String url) {
                return true;
            }

            // Page calls reach the host module service only when that service exists and the
            // context is a BaseActivity; otherwise they are dropped. Exceptions are logged, and
            // null is returned in every case, so no callback detail goes back to the page.
            @Override
            public JsCallbackDetail onJsMethodCall(String module, String methodName, String methodArgs) {
                MethodTracer.i(17593);
                IHostModuleService hostModuleService = ModuleServiceUtil.HostService.hostModuleService;
                if (hostModuleService != null) {
                    try {
                        if (getContext() instanceof BaseActivity) {
                            hostModuleService.invokeJSFunction((BaseActivity) getContext(), LiveActivitiesWebView.this, module, methodName, methodArgs);
                        }
                    } catch (JSONException e) {
                        Logz.e(e);
                    } catch (Throwable e) {
                        Logz.tag("WebViewJsBridge").e(e, "LiveActivitiesWebView invokeJSFunction failed: method=%s", module);
                    }
                }
                MethodTracer.o(17593);
                return null;
            }

        });
        // The isRegistered check prevents a second registration, which EventBus would reject with
        // an exception.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        MethodTracer.o(17595);
    }


    /**
     * Any non-null event triggers the same nativeLayoutChanged notification; the event's content
     * is not read here.
     */
    private void handleRoomTypeEvent(LiveRoomTypeEvent event) {
        MethodTracer.i(17603);
        if (event != null) {
            notifyNativeLayoutChanged();
        }
        MethodTracer.o(17603);
    }

    /**
     * 设置Renderer进程的优先级为
     * {@link android.webkit.WebView#RENDERER_PRIORITY_BOUND}
     */
    private void setRendererPriority() {
        MethodTracer.i(17607);
        // The priority policy exists only from API 26, so earlier versions return early.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            //只有android版本>=8.0，支持此方法
            MethodTracer.o(17607);
            return;
        }
        try {
            View webView = getWebView().getView();
            // Applies only when the inner view is a platform WebView and the cloud config switch
            // for web view optimisation is on. With waivedWhenNotVisible set to true, the bound
            // priority is dropped while the view is not visible.
            if (webView instanceof WebView) {
                if (PPCloudConfigUtils.INSTANCE.isWebViewOptimizeEnabled()) {
                    ((WebView) webView).setRendererPriorityPolicy(WebView.RENDERER_PRIORITY_BOUND, true);
                }
            }
        } catch (Throwable e) {
            Logz.tag("WebView").w(e, "LiveActivitiesWebView setRendererPriorityPolicy failed");
        }
        MethodTracer.o(17607);
    }


    private void unregisterEventBus() {
        MethodTracer.i(17606);
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        MethodTracer.o(17606);
    }


    public long getLiveId() {
        return liveId;
    }

    public void setLiveId(long liveId) {
        this.liveId = liveId;
    }


    /**
     * Waits 500 ms after the script load callback before telling the page its visibility.
     */
    @Override
    public void loadJavascriptCallBack() {
        MethodTracer.i(17596);
        postDelayed(visibleStateRunnable, 500);
        MethodTracer.o(17596);
    }

    /**
     * Sends a visible trigger whose parameter is the JSON object with visible set to the inverse
     * of activityState; for example, activityState true yields {"visible":false}.
     */
    public void sendVisibleState() {
        MethodTracer.i(17597);
        try {
            JSONObject object = new JSONObject();
            object.put("visible", !activityState);
            JsTriggerDetail jsTriggerDetail = new JsTriggerDetail("visible");
            jsTriggerDetail.putParams(object.toString());
            dispatchJsTrigger(jsTriggerDetail);
        } catch (JSONException e) {
            Logz.tag("WebView").e("LiveActivitiesWebView occur exception, e=%s", e.toString());
        }
        MethodTracer.o(17597);
    }

    /**
     * Only stores the flag; the page learns of it on the next sendVisibleState.
     */
    public void setActivityState(boolean activityState) {
        this.activityState = activityState;
    }

    /**
     * Sends nativeLayoutChanged with an empty JSON object as its payload; failures are logged and
     * not rethrown.
     */
    public void notifyNativeLayoutChanged() {
        MethodTracer.i(17604);
        JSONObject object = new JSONObject();
        try {
            triggerJsEvent("nativeLayoutChanged", object.toString());
            Logz.tag("WebView").i("LiveActivitiesWebView nativeLayoutChanged " + object);
        } catch (Exception e) {
            Logz.tag("WebView").e("LiveActivitiesWebView nativeLayoutChanged %s", e);
        }
        MethodTracer.o(17604);
    }

    /**
     * Full teardown. The pending visibility send is dropped and EventBus is unregistered first, so
     * neither reaches a destroyed view, and the page is blanked before the view is detached and
     * destroyed. Do not use the instance afterwards.
     */
    public void release() {
        MethodTracer.i(17598);
        try {
            removeCallbacks(visibleStateRunnable);
            unregisterEventBus();
            stopLoading();
            onPause();
            loadUrl("about:blank");
            getSettings().setDisplayZoomControls(true);
            setVisibility(View.GONE);
            ViewParent parent = getParent();
            if (parent != null) {
                ((ViewGroup) parent).removeView(this);
            }
            destroy();
            // After destroy, the host's live web container listener is removed, as in the
            // renderer-gone handler.
            IHostModuleService hostModuleService = ModuleServiceUtil.HostService.hostModuleService;
            if (hostModuleService != null) {
                hostModuleService.removeLiveWebContainerJsListener();
            }
        } catch (Exception e) {
            Logz.tag("WebView").e("LiveActivitiesWebView occur exception, e=%s", e.toString());
        }
        MethodTracer.o(17598);
    }

    /**
     * 停掉当前js中的所有功能，并且隐藏该webview
     */
    public void stopAndHide() {
        MethodTracer.i(17599);
        try {
            // Unlike release, this keeps the EventBus registration and the pending visibility
            // runnable and does not destroy the view, so room-type events can still reach it.
            stopLoading();
            onPause();
            loadUrl("about:blank");
            getSettings().setDisplayZoomControls(true);
            setVisibility(View.GONE);
            ViewParent parent = getParent();
            if (parent != null) {
                ((ViewGroup) parent).removeView(this);
            }
        } catch (Exception e) {
            Logz.tag("WebView").e("LiveActivitiesWebView occur exception, e=%s", e.toString());
        }
        MethodTracer.o(17599);
    }


    /**
     * The overload without a callback passes null.
     */
    @Override
    public void loadJavaScriptString(String javascript) {
        MethodTracer.i(17601);
        loadJavaScriptString(javascript, null);
        MethodTracer.o(17601);
    }

    @Override
    public void loadJavaScriptString(String javascript, ValueCallback callback) {
        MethodTracer.i(17600);
        // Runs the script through evaluateJavascript; exceptions are logged rather than thrown to
        // the caller.
        try {
            evaluateJavascript(javascript, callback);
        } catch (Exception e) {
            Logz.tag("WebView").e("LiveActivitiesWebView occur exception, e=%s", e.toString());
        }
        MethodTracer.o(17600);
    }

    @Override
    protected void onDetachedFromWindow() {
        MethodTracer.i(17605);
        super.onDetachedFromWindow();
        // Only the pending visibility send is cancelled on detach; the EventBus registration stays
        // in place.
        try {
            //确保不要抛异常，减少一个crash
            removeCallbacks(visibleStateRunnable);
        } catch (Throwable e) {
        }
        MethodTracer.o(17605);
    }

    /**
     * Delivered on the main thread. Only events for this instance's liveId are handled, and each
     * one is serialised with Gson for the log.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRoomTypeEvent(LiveRoomTypeEvent event) {
        MethodTracer.i(17602);
        if (event.liveId == liveId) {
            Logz.tag("WebView").i("LiveActivitiesWebView onRoomTypeEvent " + new Gson().toJson(event));
            handleRoomTypeEvent(event);
        }
        MethodTracer.o(17602);
    }

    /**
     * Static helper that lets the anonymous page client reach the private unregistration.
     */
    static void unregisterSelf(LiveActivitiesWebView liveActivitiesWebView) {
        liveActivitiesWebView.unregisterEventBus();
    }
}
