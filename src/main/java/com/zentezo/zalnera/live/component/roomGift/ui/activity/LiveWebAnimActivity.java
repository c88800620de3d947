/*
 * Shows a web animation effect taken from the static mLiveWebAnimEffect field, whose value is read
 * once when the view is built. initView loads that effect into the layout's web view if it is set,
 * and onDestroy clears the field so the effect is not kept after the activity ends. Enter and exit
 * transitions are suppressed, and closing the web view finishes the activity.
 */
package com.zentezo.zalnera.live.component.roomGift.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.dorvinia.cylavik.common.base.models.bean.IntentBuilder;
import com.dorvinia.cylavik.common.base.models.bean.live.LiveAnimEffectRes;
import com.dorvinia.cylavik.common.base.models.bean.live.LiveWebAnimEffect;
import com.dorvinia.cylavik.common.base.views.activitys.BaseLiveAnimActivity;
import com.dorvinia.cylavik.common.base.views.widget.LiveAnimWebView;
import com.dorvinia.cylavik.livebusiness.R;

public class LiveWebAnimActivity extends BaseLiveAnimActivity {
    /**
     * The intent carries no extras; the effect is passed only through mLiveWebAnimEffect.
     */
    public static Intent intentFor(Context context) {
        MethodTracer.i(18122);
        Intent intent = new IntentBuilder(context, LiveWebAnimActivity.class)
                .build();
        MethodTracer.o(18122);
        return intent;
    }
    private LiveAnimWebView webView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        MethodTracer.i(18123);
        overridePendingTransition(0, 0);
        super.onCreate(savedInstanceState);
        MethodTracer.o(18123);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {
        MethodTracer.i(18124);
        setContentView(R.layout.activity_live_web_anim);
        webView = (LiveAnimWebView) findViewById(R.id.live_web_anim);
        // If no effect is set, the web view stays empty.
        if (mLiveWebAnimEffect != null) {
            webView.loadAnimEffect(mLiveWebAnimEffect);
        }
        MethodTracer.o(18124);
    }

    /**
     * Static, so it outlives any instance; it must be set before initView runs for the effect to
     * be shown.
     */
    public static LiveWebAnimEffect mLiveWebAnimEffect;

    @Override
    public boolean closeWebView(boolean b) {
        MethodTracer.i(18126);
        finish();
        MethodTracer.o(18126);
        // Finishes at once and returns true whatever the argument.
        return true;
    }

    @Override
    public LiveAnimEffectRes getLiveAnimEffectRes(String filePath) {
        MethodTracer.i(18127);
        // Before initView has assigned webView, null is returned.
        if (webView != null) {
            LiveAnimEffectRes animEffect = webView.getAnimEffectRes(filePath);
            MethodTracer.o(18127);
            return animEffect;
        }
        MethodTracer.o(18127);
        return null;
    }

    @Override
    protected void onDestroy() {
        MethodTracer.i(18128);
        super.onDestroy();
        // The field is reset so the static reference no longer holds the effect once this activity
        // is gone.
        mLiveWebAnimEffect = null;
        MethodTracer.o(18128);
    }

    @Override
    public void finish() {
        MethodTracer.i(18125);
        super.finish();
        overridePendingTransition(0, 0);
        MethodTracer.o(18125);
    }
}
