/*
 * Shows a web page as a floating dialog: a transparent, full-size window with the page in an
 * aligned, resizable container and an optional close button. Callers build the intent with
 * intentFor. initView reads its extras, then positions, styles and sizes the container in that
 * order. Every call to finish posts a SocialCloseSignEvent and suppresses the exit animation, and
 * an EndLiveEvent from EventBus also closes the dialog. EventBus, the popup lifecycle observer and
 * the keyboard helper are attached while the activity lives and released in onDestroy.
 */
package com.dorvinia.cylavik.page;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.ValueCallback;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.zentezo.component.tekiapm.cobra.click.CobraClickReport;
import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.zalnera.base.dialogmanager.PopupLifecycleObserver;
import com.zalnera.base.utils.PPLogUtil;
import com.zalnera.base.widgets.webview.LtWebViewFileChooser;
import com.zalnera.common.events.EndLiveEvent;
import com.dorvinia.cylavik.R;
import com.dorvinia.cylavik.common.base.events.social.SocialCloseSignEvent;
import com.dorvinia.cylavik.common.base.models.bean.IntentBuilder;
import com.dorvinia.cylavik.common.base.utils.CommonStatusBarUtil;
import com.dorvinia.cylavik.common.base.utils.TextUtils;
import com.dorvinia.cylavik.common.base.utils.ViewUtils;
import com.dorvinia.cylavik.common.base.views.widget.RoundLayout;
import com.dorvinia.cylavik.common.base.views.widget.stateview.StateTextView;
import com.dorvinia.cylavik.commonbusiness.base.views.activitys.JSWebViewActivity;
import com.dorvinia.cylavik.lzlogan.Logz;
import com.dorvinia.cylavik.page.json.utils.WebViewFullSoftHelper;
import com.dorvinia.cylavik.sdk.webview.LFileChooserParams;
import com.dorvinia.cylavik.sdk.webview.LWebSettings;
import com.dorvinia.cylavik.sdk.webview.LWebView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

public class H5DialogWebViewActivity extends JSWebViewActivity {

    /**
     * Hidden by style bit 1. Its visibility adds 50 dp to the container height in
     * updateLayoutSize.
     */
    private StateTextView closeButton;

    // 红包webview 宽度比例
    private double widthRatio = 0.90;

    // 红包高宽的比例，用于调整webview 具体高度
    private double aspectRatio = 0.75;

    // 红包显示位置 ， 居中 居上 居下
    private int alignment = 0;

    // webview样式标识符
    private int styleFlag = 0;

    // 红包webview主体
    private RelativeLayout packetLayout;

    // webview容器
    private RoundLayout webViewContainer;

    private ValueCallback filePathCallback;

    /**
     * Created on first use by addFullSoftHelperListenter, then released and cleared in onDestroy.
     */
    private WebViewFullSoftHelper fullSoftHelper;

    /**
     * Sets only url and styleFlag, so initView falls back to width 0.90, aspect 0.75 and centered
     * alignment.
     */
    public static Intent intentFor(Context context, String url, int styleFlag) {
        MethodTracer.i(2128);
        IntentBuilder builder = new IntentBuilder(context, H5DialogWebViewActivity.class);
        builder.withExtra("url", url);
        builder.withExtra("styleFlag", styleFlag);
        Intent intent = builder.build();
        MethodTracer.o(2128);
        return intent;
    }

    /**
     * width is the share of the screen width and aspect is width divided by height. A value of
     * zero or less for either leaves the size from applyLayoutGravity in place.
     */
    public static Intent intentFor(Context context, String url, double width, double aspect, int styleFlag,
            int alignment) {
        MethodTracer.i(2129);
        IntentBuilder builder = new IntentBuilder(context, H5DialogWebViewActivity.class);
        builder.withExtra("url", url);
        builder.withExtra("width", width);
        builder.withExtra("align", alignment);
        builder.withExtra("aspect", aspect);
        builder.withExtra("styleFlag", styleFlag);
        Intent intent = builder.build();
        MethodTracer.o(2129);
        return intent;
    }

    @Override
    protected void preInit(Bundle savedInstanceState) {
        MethodTracer.i(2130);
        super.preInit(savedInstanceState);

        // Passing 0 for both animations shows the dialog with no transition; finish does the same
        // on close.
        overridePendingTransition(0, 0);
        MethodTracer.o(2130);
    }

    @Override
    protected void initView() {
        MethodTracer.i(2131);
        // The layout is chosen before super.initView runs, and the view lookups below come after
        // both.
        setLayout(R.layout.activity_live_red_packet_webview);

        super.initView();

        // Needed for onEndLiveEvent, and undone by unregister in onDestroy.
        EventBus.getDefault().register(this);

        CommonStatusBarUtil.setTransparentStatusBar(this);
        // A transparent background and a window of -1 by -1, which is match parent both ways, let
        // the page float over what lies beneath.
        getWindow().setBackgroundDrawable(new ColorDrawable(0));
        getWindow().setLayout(-1, -1);
        packetLayout = findViewById(R.id.rl_packet_aspect);
        closeButton = findViewById(R.id.close_tv);
        webViewContainer = findViewById(R.id.webview_container);

        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                MethodTracer.i(2126);
                CobraClickReport.startTrace(view);

                finish();

                CobraClickReport.reportSafely(0);
                MethodTracer.o(2126);
            }
        });

        // Extras are read only after the views are found. Style flags are applied before sizing
        // because updateLayoutSize checks whether bit 1 has hidden the close button.
        widthRatio = getIntent().getDoubleExtra("width", 0.90);
        aspectRatio = getIntent().getDoubleExtra("aspect", 0.75);
        styleFlag = getIntent().getIntExtra("styleFlag", 0);
        alignment = getIntent().getIntExtra("align", 0);
        applyLayoutGravity();
        applyStyleFlags();
        updateLayoutSize(widthRatio, aspectRatio);
        // Removed again in onDestroy.
        getLifecycle().addObserver(popupObserver);

        MethodTracer.o(2131);
    }

    private PopupLifecycleObserver popupObserver = new PopupLifecycleObserver();

    /**
     * Gives the container the full screen width and display height, plus a gravity from alignment:
     * 1 bottom, 2 top, 0 center. Any other value keeps the default gravity. updateLayoutSize later
     * replaces width and height on this same params object, so only the gravity from here remains
     * once sizing runs.
     */
    private void applyLayoutGravity() {
        MethodTracer.i(2132);
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT);
        layoutParams.width = ViewUtils.getScreenWidth(this);
        layoutParams.height = ViewUtils.getDisplayHeight(this);
        // 1：居下 2：居上 0：居中
        if (alignment == 1) {
            layoutParams.gravity = Gravity.BOTTOM | Gravity.CENTER;
        } else if (alignment == 2) {
            layoutParams.gravity = Gravity.TOP | Gravity.CENTER;
        } else if (alignment == 0) {
            layoutParams.gravity = Gravity.CENTER;
        }
        packetLayout.setLayoutParams(layoutParams);
        MethodTracer.o(2132);
    }

    /**
     * Reads styleFlag as bits and acts on each set bit on its own. Bit 1 hides the close button,
     * bit 2 closes on a tap on the container's parent, and bit 4 makes the web view and its
     * container transparent with square corners. For example, styleFlag 5 hides the button and
     * makes the view transparent but adds no outside-tap close.
     */
    private void applyStyleFlags() {
        MethodTracer.i(2133);
        if (styleFlag > 0) {
            if ((styleFlag & 1) == 1) {
                PPLogUtil.logFormatted("setStyleFlag NoCloseButton ");
                closeButton.setVisibility(View.GONE);
            }
            if ((styleFlag & 2) == 2) {
                PPLogUtil.logFormatted("setStyleFlag TouchOutSideToClose ");
                // Taps that reach the parent instead of the container close the dialog. Nothing is
                // attached when the container or its parent is missing.
                if (packetLayout != null && packetLayout.getParent() != null) {
                    ((ViewGroup) packetLayout.getParent()).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            MethodTracer.i(2127);
                            CobraClickReport.startTrace(view);

                            finish();

                            CobraClickReport.reportSafely(0);
                            MethodTracer.o(2127);
                        }
                    });
                }
            }
            if ((styleFlag & 4) == 4) {
                PPLogUtil.logFormatted("setStyleFlag WebViewTransParent ");
                mWebView.setBackgroundColor(getResources().getColor(android.R.color.transparent));
                webViewContainer.setBackgroundColor(getResources().getColor(android.R.color.transparent));
                webViewContainer.setRoundLayoutRadius(0);
                // Where a background drawable exists its alpha is also set to 0; without one, only
                // an error is logged.
                Drawable drawable = mWebView.getBackground();
                if (drawable != null) {
                    PPLogUtil.logFormatted("setStyleFlag WebViewTransParent background.setAlpha(0);");
                    drawable.setAlpha(0);
                } else {
                    Logz.tag("WebView").e("setStyleFlag WebViewTransParent background is null");
                }
            }
        }
        MethodTracer.o(2133);
    }

    /**
     * 设置红包主体高度和宽度
     *
     * @param widthRatio  控制宽度的比例
     * @param aspectRatio 控制高度的比例
     *                    根据两个比例进行设置, widthRatio==0 或 aspectRatio==0 ，则不进行设置
     *                    宽度以屏幕宽度为参考
     */
    private void updateLayoutSize(double widthRatio, double aspectRatio) {
        // Worked example: screen width 1080 and widthRatio 0.90 give widthPx 972, and aspectRatio
        // 0.75 then gives heightPx 1296. A visible close button adds dpToPx(50). If that total
        // plus the close button's measured height exceeds the screen height, the height is cut to
        // screen height minus that button height. When called from initView before layout,
        // getHeight normally still returns 0, so the cut then goes to the full screen height.
        MethodTracer.i(2134);
        if (packetLayout != null) {
            if (widthRatio > 0 && aspectRatio > 0) {
                int widthPx = (int) (ViewUtils.getScreenWidth(this) * widthRatio);
                int heightPx = (int) (widthPx / aspectRatio);
                int closeButtonHeight = closeButton.getVisibility() == View.VISIBLE ? ViewUtils.dpToPx(50) : 0;
                // The cast relies on applyLayoutGravity having set FrameLayout params; a new
                // params object is made only when none exist.
                FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) packetLayout.getLayoutParams();
                if (layoutParams == null) {
                    layoutParams = new FrameLayout.LayoutParams(widthPx, heightPx + closeButtonHeight);
                }
                layoutParams.width = widthPx;
                layoutParams.height = heightPx + closeButtonHeight;
                int screenHeight = ViewUtils.getScreenHeight(this);
                int btnHeight = closeButton.getHeight();
                if ((heightPx + closeButtonHeight + btnHeight) > screenHeight) {
                    layoutParams.height = screenHeight - btnHeight;
                }
                packetLayout.setLayoutParams(layoutParams);
            }
        }
        MethodTracer.o(2134);

    }

    @Override
    protected void setWebViewSetting() {
        MethodTracer.i(2135);
        super.setWebViewSetting();
        // These settings go on top of the superclass settings. Any exception is logged and
        // swallowed, and the settings applied before it stay in effect.
        try {
            LWebSettings settings = mWebView.getSettings();
            settings.setSaveFormData(true);
            settings.setSavePassword(true);
            settings.setBlockNetworkImage(false);
            settings.setLayoutAlgorithm(LWebSettings.LayoutAlgorithm.NARROW_COLUMNS);
            settings.setSupportZoom(true); // 支持缩放
            settings.setDisplayZoomControls(false); // 设置是否显示原生缩放按钮

            // disable scrollbars
            if (mWebView != null) {
                mWebView.setHorizontalScrollBarEnabled(false);
                mWebView.setVerticalScrollBarEnabled(false);
            }

            settings.setUseWideViewPort(true);
            settings.setDomStorageEnabled(true);
            settings.setDatabaseEnabled(true);
            settings.setMediaPlaybackRequiresUserGesture(false);
            Logz.tag("WebView").i("H5DialogWebViewActivity WebView load config >> " + settings.toString());
        } catch (Exception e) {
            Logz.tag("WebView").e("H5DialogWebViewActivity WebView load config occur exception, e=%s", e.toString());
        }

        MethodTracer.o(2135);
    }

    @Override
    public void finish() {
        MethodTracer.i(2136);
        // Posted whenever finish runs, whether from the close button, an outside tap or an
        // EndLiveEvent, before the activity finishes.
        EventBus.getDefault().post(new SocialCloseSignEvent(true));
        super.finish();
        overridePendingTransition(0, 0);
        MethodTracer.o(2136);
    }

    /**
     * Delivered on the main thread, so finish runs there.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEndLiveEvent(EndLiveEvent endLiveEvent) {
        MethodTracer.i(2137);
        finish();
        MethodTracer.o(2137);
    }

    @Override
    protected void onDestroy() {
        MethodTracer.i(2138);
        super.onDestroy();
        // Detaches the keyboard helper and drops the EventBus registration and the lifecycle
        // observer made in initView.
        removeFullSoftHelperListenter();
        EventBus.getDefault().unregister(this);
        getLifecycle().removeObserver(popupObserver);
        MethodTracer.o(2138);
    }

    /**
     * Sends a payFinish event to the page only when orderId is non-zero and udid is non-empty. For
     * example, success with order 42 sends {"status":"success","orderId":"42","udid":udid}, so the
     * order id goes as a string. Nothing is sent when the web view is null or building the JSON
     * fails.
     */
    public void triggerPayFinishJs(boolean isSuccess, long orderId, String udid) {
        MethodTracer.i(2139);
        if (orderId != 0 && !TextUtils.isEmptyOrNull(udid)) {
            JSONObject json = new JSONObject();
            try {
                json
                        .put("status", isSuccess ? "success" : "failed")
                        .put("orderId", orderId + "")
                        .put("udid", udid);
                if (mWebView != null) {
                    mWebView.triggerJsEvent("payFinish", json.toString());
                }
            } catch (JSONException e) {
                Logz.tag("WebView").e("H5DialogWebViewActivity occur exception, e=%s", e.toString());
            }
        }
        MethodTracer.o(2139);
    }

    /**
     * The first call, once packetLayout exists, creates the helper on packetLayout; later calls
     * only update its hide-keyboard flag. With no helper and no packetLayout the call does
     * nothing.
     */
    public void addFullSoftHelperListenter(boolean isHideSoftKeyBoard) {
        MethodTracer.i(2140);
        if (fullSoftHelper == null && packetLayout != null) {
            fullSoftHelper = new WebViewFullSoftHelper();
            fullSoftHelper.addHelper(this, packetLayout, false, isHideSoftKeyBoard);
        } else if (fullSoftHelper != null) {
            fullSoftHelper.setHideSoftKeyBoard(isHideSoftKeyBoard);
        }
        MethodTracer.o(2140);
    }

    private void removeFullSoftHelperListenter() {
        MethodTracer.i(2141);
        if (fullSoftHelper != null) {
            fullSoftHelper.removeHelper();
            fullSoftHelper = null;
        }
        MethodTracer.o(2141);
    }

    @Override
    public boolean onShowFileChooser(LWebView webView, ValueCallback<Uri[]> filePathCallback,
            LFileChooserParams fileChooserParams) {
        MethodTracer.i(2142);
        // Passes the request to LtWebViewFileChooser and returns true, telling the web view the
        // chooser is handled here.
        LtWebViewFileChooser.with(this).showFileChooser(filePathCallback, fileChooserParams);
        MethodTracer.o(2142);
        return true;
    }

    public void setLValueCallbackValue(Uri[] results) {
        MethodTracer.i(2143);
        // Returns with no effect while no callback is held.
        if (filePathCallback == null) {
            MethodTracer.o(2143);
            return;
        }
        filePathCallback.onReceiveValue(results);
        MethodTracer.o(2143);
    }
}
