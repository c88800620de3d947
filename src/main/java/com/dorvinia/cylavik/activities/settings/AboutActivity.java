/*
 * Shows an about screen with the version line, a back button, a store-rating entry, six rule pages
 * opened in the in-app WebView screen, and an entry to the network checker reached by three quick
 * logo taps. Views and click handlers are attached by ButterKnife.bind in onCreate, which must run
 * after setContentView because the bindings look the views up in that layout. Each rule page goes
 * through openWebPage with its title from string resources.
 */
package com.dorvinia.cylavik.activities.settings;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.wbtech.ums.UmsAgent;
import com.dorvinia.cylavik.R;
import com.dorvinia.cylavik.common.base.utils.ToastUtils;
import com.dorvinia.cylavik.common.base.views.activitys.BaseActivity;
import com.dorvinia.cylavik.authentication.ui.widgets.Header;
import com.dorvinia.cylavik.network.checker.NetCheckerActivity;
import com.dorvinia.cylavik.page.json.WebViewActivity;
import com.dorvinia.cylavik.sdk.platformtools.AppContextHolder;
import com.dorvinia.cylavik.sdk.platformtools.AppHandlers;
import com.dorvinia.cylavik.sdk.platformtools.IntentBuilder;
import com.dorvinia.cylavik.sdk.platformtools.Logger;
import com.dorvinia.cylavik.common.base.utils.PPMobileUtils;
import com.dorvinia.cylavik.common.base.router.ModuleServiceUtil;
import com.dorvinia.cylavik.cdn.util.HttpRedirectUtils;

@NBSInstrumented
public class AboutActivity extends BaseActivity {
    /**
     * Each address is passed through HttpRedirectUtils.applyUrlReplacements once, when the class
     * is initialised, and that result is used for every later open.
     */
    public static final String URL_PROTOCOL = HttpRedirectUtils.applyUrlReplacements("https://www.app.example/static/rule/service_agreement.html");
    public static final String URL_PRIVACY = HttpRedirectUtils.applyUrlReplacements("https://www.app.example/static/rule/privacy.html");
    public static final String URL_IMPROVE_PLAN = HttpRedirectUtils.applyUrlReplacements("https://www.app.example/static/rule/improvement_plan.html");
    public static final String URL_COMPLAINT = HttpRedirectUtils.applyUrlReplacements("https://www.app.example/static/rule/complaints_guidelines.html");
    public static final String URL_TEENAGER = HttpRedirectUtils.applyUrlReplacements("https://www.app.example/static/rule/child_privacy.html");
    public static final String URL_OPEN_LIVE = HttpRedirectUtils.applyUrlReplacements("https://www.app.example/static/rule/liveroom-agreement.html");
    public NBSTraceUnit _nbs_trace;

    /**
     * Filled by the generated binding during ButterKnife.bind in onCreate; null before that call
     * and after unbind.
     */
    @BindView(R.id.about_header)
    Header mHeader;
    @BindView(R.id.about_tv_version)
    TextView mVersionTextView;

    /**
     * Logo taps counted toward the network checker; reset to 0 when three are reached or when 500
     * ms pass with no further tap.
     */
    int clickCount = 0;
    /**
     * Incremented on each tap that does not reach three, so a pending reset can tell whether a
     * newer tap has come since it was posted.
     */
    private int clickSeq = 0;

    public static Intent intentFor(Context context) {
        return new IntentBuilder(context, AboutActivity.class).build();
    }

    // The older base screen's form: the views are bound in onCreate after the layout is set.
    @Override
    protected void initView() {
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        NBSTraceEngine.startTracing(getClass().getName());
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about, false);
        ButterKnife.bind(this);

        // The version line is the subtitle string, the version name, the word build, the version
        // code, a colon and the commit SHA from the host bridge service.
        StringBuilder appinfor = new StringBuilder(getString(R.string.about_subtitle_01) + PPMobileUtils.getVersionName(this) + " build " + PPMobileUtils.getVersionCode(this) + " : " + ModuleServiceUtil.HostService.connectBridgeService.getGitCommitSha());
        mVersionTextView.setText(appinfor.toString());

        mHeader.setLeftButtonOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                NBSActionInstrumentation.onClickEventEnter(view, this);
                finish();
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        NBSAppInstrumentation.activityCreateEndIns();
    }

    @OnClick(R.id.about_mark)
    void onMark() {
        UmsAgent.onEvent(this, "EVENT_SETTING_SCORE");

        // Starts the store intent only when a market app is reported, and logs any exception from
        // starting it, such as no activity for the market link; without a market app a toast is
        // shown.
        if (PPMobileUtils.isMarketAvailable()) {
            try {
                startActivity(new Intent("android.intent.action.VIEW", Uri.parse("market://details?id=" + AppContextHolder.getPackageName())));

            } catch (Exception e) {
                Logger.error(e);
            }
        } else {
            ToastUtils.showToast(this, getString(R.string.device_has_no_market_app));
        }
    }

    @OnClick(R.id.about_logo)
    void onLogoClick() {
        clickCount++;

        // Opens the checker on the third tap if each tap came within 500 ms of the one before;
        // e.g. with taps at 0, 300 and 600 ms, the reset posted at 0 runs at 500 with clickSeq
        // already 2 and is skipped, so the third tap reaches 3. A gap over 500 ms lets the last
        // posted reset set the count back to 0.
        if (clickCount == 3) {
            startActivity(new Intent(this, NetCheckerActivity.class));
            clickCount = 0;
        } else {
            // The third tap posts no reset; the one left from the second tap may still run, but by
            // then the count is already 0.
            final int seq = ++clickSeq;
            AppHandlers.mainThreadPoster.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (seq == clickSeq) {
                        clickCount = 0;
                    }
                }
            }, 500);
        }
    }

    @OnClick(R.id.about_protocol)
    void onProtocol() {
        openWebPage(URL_PROTOCOL, getString(R.string.user_setting_about_agreement));
    }

    @OnClick(R.id.about_privacy)
    void onPrivacy() {
        openWebPage(URL_PRIVACY, getString(R.string.user_setting_about_privacy));
    }

    @OnClick(R.id.about_improve_plan)
    void onImprovePlan() {
        openWebPage(URL_IMPROVE_PLAN, getString(R.string.improve_plan));
    }

    @OnClick(R.id.about_complaint)
    void onComplaint() {
        openWebPage(URL_COMPLAINT, getString(R.string.complaint));
    }

    @OnClick(R.id.about_teenager)
    void onTeenager() {
        openWebPage(URL_TEENAGER, getString(R.string.about_activity_teenager_url));
    }

    @OnClick(R.id.about_open_live)
    void onOpenLive(){
        openWebPage(URL_OPEN_LIVE, getString(R.string.user_setting_about_open_live_agreement));
    }

    private void openWebPage(String url, String title){
        startActivity(WebViewActivity.intentFor(this, url, title));
    }

    /**
     * This override and the lifecycle ones below only bracket the base calls with tracing hooks.
     */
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
    protected void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(getClass().getName());
        super.onResume();
        NBSAppInstrumentation.activityResumeEndIns();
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
