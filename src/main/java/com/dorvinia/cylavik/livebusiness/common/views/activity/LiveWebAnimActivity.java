/*
 * Hosts a full-screen LiveAnimWebView that plays one web animation effect. The effect is passed in
 * through the static field mLiveWebAnimEffect, which the caller sets before starting the activity
 * with the intent from intentFor. onCreate loads the effect if it is set, and onDestroy clears it.
 * A close request from the web view finishes the activity, and transitions are suppressed both on
 * entry and on exit. The lifecycle overrides wrap their super calls in NBS tracing calls.
 */
package com.dorvinia.cylavik.livebusiness.common.views.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;

import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.dorvinia.cylavik.common.base.models.bean.live.LiveAnimEffectRes;
import com.dorvinia.cylavik.common.base.models.bean.live.LiveWebAnimEffect;
import com.dorvinia.cylavik.common.base.views.activitys.BaseLiveAnimActivity;
import com.dorvinia.cylavik.common.base.views.widget.LiveAnimWebView;
import com.dorvinia.cylavik.livebusiness.R;
import com.dorvinia.cylavik.sdk.platformtools.IntentBuilder;

@NBSInstrumented
public class LiveWebAnimActivity  extends BaseLiveAnimActivity {

    /**
     * Static handoff slot shared by every instance. It is read once in onCreate and set back to
     * null by whichever instance is destroyed.
     */
    public static LiveWebAnimEffect mLiveWebAnimEffect;
    public NBSTraceUnit _nbs_trace;
    private LiveAnimWebView webView;

    /**
     * The intent carries no extras, so the effect to play has to be placed in mLiveWebAnimEffect
     * before it is started.
     */
    public static Intent intentFor(Context context) {
        Intent intent = new IntentBuilder(context, LiveWebAnimActivity.class)
                .build();
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        NBSTraceEngine.startTracing(getClass().getName());
        // Called before super.onCreate so the opening transition is suppressed.
        overridePendingTransition(0, 0);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_live_web_anim, false);
        webView = (LiveAnimWebView) findViewById(R.id.live_web_anim);
        // If nothing was assigned before launch, the web view stays empty.
        if (mLiveWebAnimEffect != null) {
            webView.loadAnimEffect(mLiveWebAnimEffect);
        }
        NBSAppInstrumentation.activityCreateEndIns();
    }

    @Override
    public void finish() {
        super.finish();
        // Called after super.finish so the closing transition is also suppressed.
        overridePendingTransition(0, 0);
    }

    @Override
    public boolean closeWebView(boolean animation) {
        // Every close request finishes the activity, whatever the animation flag says, and reports
        // true.
        finish();
        return true;
    }

    @Override
    public LiveAnimEffectRes getLiveAnimEffectRes(String str) {
        // webView is only assigned in onCreate, so before that the result is null.
        return webView != null ? webView.getAnimEffectRes(str) : null;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clearing the slot means a later launch loads nothing unless a new effect is assigned
        // first.
        mLiveWebAnimEffect = null;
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
