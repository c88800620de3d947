package com.dorvinia.cylavik.common.base.views.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.webkit.WebView;

import com.dorvinia.cylavik.common.base.models.bean.live.LiveAnimEffectRes;
import com.dorvinia.cylavik.common.base.models.bean.live.LiveWebAnimEffect;

/**
 * Transparent web view laid over a screen to play a web animation effect; it keeps the effect's
 * resources so the page can ask for them by key.
 */
public class LiveAnimWebView extends WebView {

    private LiveWebAnimEffect effect;
    private boolean showing;

    public LiveAnimWebView(Context context) {
        this(context, null);
    }

    /** The constructor a layout inflates it with. */
    @SuppressLint("SetJavaScriptEnabled")
    public LiveAnimWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(Color.TRANSPARENT);
        getSettings().setJavaScriptEnabled(true);
    }

    /** Shows the view and loads the effect's page. */
    public void loadAnimEffect(LiveWebAnimEffect liveWebAnimEffect) {
        effect = liveWebAnimEffect;
        setShowState(true);
        if (liveWebAnimEffect.url != null) {
            loadUrl(liveWebAnimEffect.url);
        }
    }

    public void setShowState(boolean show) {
        showing = show;
        setVisibility(show ? VISIBLE : GONE);
    }

    /** Whether an effect is on show: set by loadAnimEffect, cleared by setShowState(false). */
    public boolean isShowing() {
        return showing;
    }

    /** The resource of the current effect stored under this key, or null. */
    public LiveAnimEffectRes getAnimEffectRes(String key) {
        if (effect == null || effect.mLiveAnimEffectResList == null) {
            return null;
        }
        return effect.mLiveAnimEffectResList.get(key);
    }

    /** Drops the effect and frees the web view; the view is not used afterwards. */
    public void release() {
        effect = null;
        stopLoading();
        destroy();
    }
}
