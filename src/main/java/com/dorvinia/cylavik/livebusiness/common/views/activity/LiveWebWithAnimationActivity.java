/*
 * Shows a web page and plays animated effects over it when live package events arrive. intentFor
 * builds the launch intent, and preInit reads its business extra back into businessType.
 * onLiveWebPackageEvent drops events that are stale or have the wrong reason, turns the rest into
 * a LiveWebAnimEffect, and then either plays it through showAnimEffect or hides the overlay. The
 * overlay view animWebView is created lazily and shared by the event handler, showAnimEffect and
 * closeWebView.
 */
package com.dorvinia.cylavik.livebusiness.common.views.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.zalnera.base.utils.PPLogUtil;
import com.dorvinia.cylavik.common.base.events.live.LiveWebPackageEvent;
import com.dorvinia.cylavik.common.base.models.bean.IntentBuilder;
import com.dorvinia.cylavik.common.base.models.bean.live.LiveWebAnimEffect;
import com.dorvinia.cylavik.common.base.models.bean.live.LiveWebPackage;
import com.dorvinia.cylavik.common.base.utils.TextUtils;
import com.dorvinia.cylavik.common.base.views.widget.LiveAnimWebView;
import com.dorvinia.cylavik.cdn.util.HttpRedirectUtils;
import com.dorvinia.cylavik.lzlogan.Logz;
import com.dorvinia.cylavik.page.json.WebViewActivity;

import java.util.HashMap;
import java.util.Iterator;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 基于WebViewActivity的二次修改
 */
public class LiveWebWithAnimationActivity extends WebViewActivity {


    /**
     * Builds the launch intent. The url is first rewritten by
     * HttpRedirectUtils.applyUrlReplacements, and only the result is stored. The flag extras are
     * always put. title is added only when non-null, and businessType only when neither null nor
     * empty, so reading a skipped extra back gives null.
     */
    public static Intent intentFor(Context context, long targetId, String url, boolean urlShareable, boolean isFull,
                                   boolean isLight, String title, String businessType, boolean hideTopNavButtons) {
        MethodTracer.i(1880);
        String httpUrl = HttpRedirectUtils.applyUrlReplacements(url);
        IntentBuilder intentBuilder = new IntentBuilder(context, LiveWebWithAnimationActivity.class);
        intentBuilder.withExtra("targetId", targetId);
        intentBuilder.withExtra("url", httpUrl);
        intentBuilder.withExtra("url_shareable", urlShareable);
        intentBuilder.withExtra("isFull", isFull);
        intentBuilder.withExtra("isLight", isLight);
        intentBuilder.withExtra("hideTopNavButtons", hideTopNavButtons);
        if (title != null) {
            intentBuilder.withExtra("title", title);
        }

        if (!TextUtils.isEmptyOrNull(businessType)) {
            intentBuilder.withExtra(BUSINESS, businessType);
        }
        Intent intent = intentBuilder.build();
        MethodTracer.o(1880);
        return intent;
    }

    /**
     * Extra key written by intentFor and read back in preInit, so both must use this constant.
     */
    public static final String BUSINESS = "business";

    @Override
    protected void preInit(Bundle savedInstanceState) {
        MethodTracer.i(1881);
        super.preInit(savedInstanceState);
        // Null when the intent carried no business extra; any value other than "live" makes later
        // package events hide the overlay instead of playing it.
        businessType = getIntent().getStringExtra(BUSINESS);
        MethodTracer.o(1881);
    }

    /**
     * Null until the first showAnimEffect call and never reset in this class, which is why the
     * event handler and closeWebView test it before use.
     */
    private LiveAnimWebView animWebView;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        MethodTracer.i(1882);
        super.onCreate(savedInstanceState);
        PPLogUtil.logFormatted("onCreate : mTargetId = %s,mUrl = %s, business = %s", mTargetId, mUrl, businessType);
        MethodTracer.o(1882);
    }

    /**
     * Timestamp of the last accepted event, starting at 0. An event passes only with a strictly
     * larger timestamp: after 100 is accepted, another event at 100 is dropped and one at 101 is
     * taken and stored.
     */
    private long lastEventTimestamp;
    private String businessType;
    /**
     * EventBus delivers this on the main thread, which the view changes made below require.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLiveWebPackageEvent(LiveWebPackageEvent event) {
        MethodTracer.i(1883);
        LiveWebPackage eventData = null;
        if (event != null) eventData = (LiveWebPackage) event.value;
        PPLogUtil.logFormatted("onLiveWebPackageEvent, time %d, event.data %s", lastEventTimestamp, eventData);
        // Rejects null events, any reason other than 1, and stale or repeated timestamps; the
        // early return makes its own trace exit call so the tracer calls stay paired.
        if (eventData == null || eventData.reason != 1 || eventData.timestamp <= lastEventTimestamp) {
            MethodTracer.o(1883);
            return;
        }
        LiveWebPackage packageBean = eventData;
        lastEventTimestamp = packageBean.timestamp;
        final LiveWebAnimEffect effect = new LiveWebAnimEffect();
        long id;
        // SVGA packages are identified by svgaPackageId and others by packageId; the chosen id
        // feeds effect.id and the url, and for SVGA also the config path.
        if (packageBean.isSvga()) {
            id = packageBean.svgaPackageId;
        } else {
            id = packageBean.packageId;
        }
        effect.id = id;
        effect.url = LiveWebAnimEffect.createUrl(id, "");
        effect.query = packageBean.query;
        effect.reason = packageBean.reason;
        effect.weight = Integer.MAX_VALUE;
        // Resource type is 3 for SVGA and 2 otherwise; the weight is the largest int.
        effect.giftResourceType = packageBean.isSvga() ? 3 : 2;
        effect.isLocalSend = false;
        if (packageBean.isSvga()) {
            effect.configUrl = LiveWebAnimEffect.getConfigPath(packageBean.svgaPackageId);
        }

        if ((packageBean.isSvga()) &&
                packageBean.svgaKeyImages != null) {
            // "svgaKeyImages" holds an array of objects, each mapping image keys to image urls
            try {
                // The field is itself a JSON string whose top-level object holds the array. All
                // entries go into one map, so a key repeated across entries keeps its last value,
                // and entries that are not objects are skipped.
                JSONObject object = new JSONObject(packageBean.svgaKeyImages);
                JSONArray imageJsonArray = object.optJSONArray("svgaKeyImages");
                if (imageJsonArray != null && imageJsonArray.length() > 0) {
                    // Created only when the array has at least one entry; a missing or empty array
                    // leaves the bean's svgaKeyImages as it was.
                    effect.svgaKeyImages = new HashMap<String, String>(4);
                    for (int i = 0; i < imageJsonArray.length(); i++) {
                        JSONObject imageJsonObject = imageJsonArray.optJSONObject(i);
                        if (imageJsonObject != null) {
                            Iterator<String> keyIterator = imageJsonObject.keys();
                            while (keyIterator.hasNext()) {
                                String key = keyIterator.next();
                                String value = imageJsonObject.getString(key);
                                effect.svgaKeyImages.put(key, value);
                            }
                        }
                    }
                }
            } catch (JSONException err) {
                // Parse errors are only logged; the effect still goes on, with the image map unset
                // or partly filled.
                Logz.e(err);
            }
        }


        // Only the "live" business plays the effect; any other business type hides the overlay, if
        // one exists.
        if (!"live".equals(businessType) ||
                effect.reason != 1) {
            if (animWebView != null) {
                animWebView.setShowState(false);
            }
        } else {
            showAnimEffect(effect);

        }
        MethodTracer.o(1883);
    }

    /**
     * Hides the overlay if it is showing and returns true in every case; isFinish is not read, and
     * the parent's closeWebView is not called from here.
     */
    @Override
    public boolean closeWebView(boolean isFinish) {
        MethodTracer.i(1885);
        if (animWebView != null && animWebView.isShowing()) {
            animWebView.setShowState(false);
        }
        MethodTracer.o(1885);
        return true;
    }

    /**
     * Adds the overlay to mRootLayout once, at full size. A new effect is loaded only while the
     * overlay is not showing, so an effect arriving during playback is not loaded here; the load
     * runs 300 ms later through a post on mRootLayout.
     */
    private void showAnimEffect(final LiveWebAnimEffect effect) {
        MethodTracer.i(1884);
        if (animWebView == null) {
            animWebView = new LiveAnimWebView(LiveWebWithAnimationActivity.this);
            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            mRootLayout.addView(animWebView, layoutParams);
        }
        if (!animWebView.isShowing()) {
            mRootLayout.postDelayed(new Runnable() {
                @Override
                public void run() {
                    MethodTracer.i(1879);
                    animWebView.loadAnimEffect(effect);
                    MethodTracer.o(1879);
                }
            }, 300);
        }
        MethodTracer.o(1884);
    }
}
