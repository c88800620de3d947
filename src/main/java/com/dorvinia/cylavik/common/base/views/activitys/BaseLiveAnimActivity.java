/*
 * Gives activities one reusable web view for live animation effects. addWebView creates it on
 * first use and attaches it over the content root, and closeWebView detaches it.
 * getLiveAnimEffectRes only answers while the view is attached. onDestroy releases the view and
 * clears the field, so a later addWebView builds a fresh one.
 */
package com.dorvinia.cylavik.common.base.views.activitys;

import android.view.View;
import android.view.ViewGroup;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.dorvinia.cylavik.common.base.listeners.WebAnimEffect;
import com.dorvinia.cylavik.common.base.models.bean.live.LiveAnimEffectRes;
import com.dorvinia.cylavik.common.base.models.bean.live.LiveWebAnimEffect;
import com.dorvinia.cylavik.common.base.views.widget.LiveAnimWebView;

/**
 * 适应于直播动效的activity基类
 */
public abstract class BaseLiveAnimActivity extends NeedLoginOrRegisterActivity implements WebAnimEffect {
    /**
     * Kept across close calls; null before the first addWebView and after onDestroy.
     */
    protected LiveAnimWebView mLiveAnimWebView;

    @Override
    public LiveAnimWebView addWebView(LiveWebAnimEffect liveWebAnimEffect) {
        MethodTracer.i(56109);
        if (mLiveAnimWebView == null) {
            mLiveAnimWebView = new LiveAnimWebView(this);
        }
        // The parent check stops a second add on repeated calls; after closeWebView removed the
        // view, the next call attaches it again.
        if (mLiveAnimWebView.getParent() == null) {
            ((ViewGroup) findViewById(android.R.id.content)).addView(mLiveAnimWebView);
        }
        // A null effect still attaches and returns the view but loads nothing.
        if (liveWebAnimEffect != null) {
            mLiveAnimWebView.loadAnimEffect(liveWebAnimEffect);
        }
        LiveAnimWebView liveAnimWebView = mLiveAnimWebView;
        MethodTracer.o(56109);
        return liveAnimWebView;
    }

    @Override
    public boolean closeWebView(boolean isNeedCheckFinish) {
        MethodTracer.i(56110);
        boolean isClose = false;
        View liveAnimWebView = mLiveAnimWebView;
        // True only when the view was attached and is now hidden and removed; a second call in a
        // row returns false.
        if (liveAnimWebView != null && liveAnimWebView.getParent() != null) {
            mLiveAnimWebView.setShowState(false);
            ((ViewGroup) mLiveAnimWebView.getParent()).removeView(mLiveAnimWebView);
            isClose=true;
        }
        MethodTracer.o(56110);
        return isClose;
    }

    @Override
    public LiveAnimEffectRes getLiveAnimEffectRes(String path) {
        MethodTracer.i(56111);
        LiveAnimEffectRes liveEffect = null;
        View liveAnimWebView = mLiveAnimWebView;
        // Null when the view was never created or is currently detached.
        if (liveAnimWebView != null && liveAnimWebView.getParent() != null) {
            liveEffect = mLiveAnimWebView.getAnimEffectRes(path);
        }
        MethodTracer.o(56111);
        return liveEffect;
    }

    @Override
    protected void onDestroy() {
        MethodTracer.i(56112);
        super.onDestroy();
        if (mLiveAnimWebView != null) {
            mLiveAnimWebView.release();
            mLiveAnimWebView = null;
        }
        MethodTracer.o(56112);
    }
}
