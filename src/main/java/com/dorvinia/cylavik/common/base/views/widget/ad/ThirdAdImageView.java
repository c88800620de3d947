/*
 * Shows one third-party ad as an image with a badge label, and reports its image loads, clicks and
 * exposures. setThirdAd keeps the bound ad in adData, parses its action, subscribes to the
 * notification key built from its id and 6, and sends a request scene for it. When that
 * notification arrives, onNotify replaces displayedAd with the cached copy from ThirdAdCache, or
 * falls back to adData. It then parses the action again and draws the image; renderView is called
 * only from there. reportExposed and onNotify read adData's id without a null check, so setThirdAd
 * has to run first.
 */
package com.dorvinia.cylavik.common.base.views.widget.ad;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zentezo.component.tekiapm.cobra.click.CobraClickReport;
import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.dorvinia.cylavik.common.R;
import com.dorvinia.cylavik.common.base.router.ModuleServiceUtil;
import com.dorvinia.cylavik.common.base.models.bean.action.Action;
import com.dorvinia.cylavik.common.base.models.bean.ad.ThirdAdCache;
import com.dorvinia.cylavik.common.base.models.bean.ad.ThirdAdRequester;
import com.dorvinia.cylavik.common.managers.notification.NotificationCenter;
import com.dorvinia.cylavik.common.managers.notification.NotificationObserver;
import com.dorvinia.cylavik.common.netwoker.scenes.ThirdAdReportScene;
import com.dorvinia.cylavik.common.netwoker.scenes.ThirdAdRequestScene;
import com.dorvinia.cylavik.library.ImageLoaderOptions;
import com.dorvinia.cylavik.library.LZImageLoader;
import com.dorvinia.cylavik.library.glide.listener.ImageLoadingListener;
import com.dorvinia.cylavik.model.ThirdAd;
import com.dorvinia.cylavik.sdk.platformtools.Logger;
import com.dorvinia.cylavik.sdk.platformtools.ui.ViewUtils;
import com.dorvinia.cylavik.network.LZNetCore;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class ThirdAdImageView extends RelativeLayout implements View.OnClickListener, NotificationObserver {
    public static final String TAG = "ThirdAdImageView";
    private ImageView imageView;
    private TextView tagView;
    /**
     * The ad as passed to setThirdAd. Its adId keys the cache lookups, the observer key and the
     * requests.
     */
    private ThirdAd adData;    //最原始的
    /**
     * The ad currently drawn: adData at first, then the cached copy after each notification.
     * Rendering, action parsing and the load and click reports all use this one.
     */
    private ThirdAd displayedAd;  //一些三方广告上报的处理后的正在展示的
    /**
     * Action parsed from displayedAd. It is null when the ad has no parsable action, which turns
     * off click handling and exposure counting.
     */
    private Action action;

    public ThirdAdImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    public ThirdAdImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public ThirdAdImageView(Context context) {
        super(context);
        initView();
    }

    private void initView() {
        MethodTracer.i(109157);
        // Inflates with attachToRoot true, so the layout's children become children of this view
        // and the findViewById calls below can find them.
        LayoutInflater.from(getContext()).inflate(R.layout.view_program_third_ad, this, true);
        imageView = findViewById(R.id.view_program_this_ad);
        tagView = findViewById(R.id.image_ad_tag);
        // The whole view takes clicks, not just the image.
        setOnClickListener(this);
        MethodTracer.o(109157);
    }

    private void renderView() {
        MethodTracer.i(109159);
        if (null == displayedAd || imageView == null) {
            MethodTracer.o(109159);
            return;
        }
        Logger.debug("ThirdAdImageView renderView imageUrl=%s", displayedAd.getImageUrl());
        // A null image url shows the bundled cover instead of calling the loader.
        if (null != displayedAd.getImageUrl()) {
            ImageLoaderOptions options = new ImageLoaderOptions.Builder()
                    .setRadius(ViewUtils.dpToPx(4.0F))
                    .build();
            LZImageLoader.getInstance().displayImage(displayedAd.getImageUrl(), imageView, options, new ImageLoadingListener() {
                @Override
                public void onResourceReady(String s, View view, Bitmap bitmap) {
                    MethodTracer.i(105333);
                    //改变控件高度
                    int width = bitmap.getWidth();
                    int height = bitmap.getHeight();
                    int desW = getContext().getResources().getDisplayMetrics().widthPixels;
                    // Scales the height to the screen width while keeping the bitmap's aspect
                    // ratio. It multiplies before dividing so the integer math keeps precision.
                    // For example, a 600x200 bitmap on a 1080-pixel-wide screen gives 200*1080/600
                    // = 360.
                    int desH = height * desW / width;

                    //重新设置height
                    ViewGroup.LayoutParams layoutParams = imageView.getLayoutParams();
                    layoutParams.height = desH;
                    imageView.setLayoutParams(layoutParams);
                    // Report type 1 is sent only after the image is ready. A failed load goes to
                    // the empty onException, which leaves the height as it was and sends nothing.
                    reportThirdAdData(1);

                    MethodTracer.o(105333);

                }

                @Override
                public void onException(String s, View view, Exception e) {
                }
            });
        } else {
            imageView.setImageResource(R.drawable.ic_default_radio_corner_cover);
        }
        MethodTracer.o(109159);
    }

    /**
     * 上报点击事件
     */
    private void reportClick() {
        MethodTracer.i(109163);
        Logger.debug("ThirdAdImageView reportClick-----------start------------");
        if (null != action) {
            // Looks up the cache by adData's id, not by displayedAd, and clears the cached ad's
            // refresh time before acting.
            ThirdAd thirdAd = ThirdAdCache.getInstance().getThirdAd(adData.adId);
            if (thirdAd != null) {
                thirdAd.clearRefreshTime();
            }
            // A cached ad with androidUrls goes through thirdAdAction together with the cached ad.
            // Otherwise, including on a cache miss, the plain action is run.
            if (null != thirdAd && thirdAd.androidUrls != null) {
                Logger.debug("ThirdAdImageView reportClick thirdAdAction");
                ModuleServiceUtil.HostService.actionService.thirdAdAction(action, getContext(), "", thirdAd);
            } else {
                Logger.debug("ThirdAdImageView reportClick default action");
                ModuleServiceUtil.HostService.actionService.action(action, getContext(), "");
            }
            // Click report type 4 is sent after either branch, but only when an action exists.
            reportThirdAdData(4);
        }
        Logger.debug("ThirdAdImageView reportClick-----------end------------");
        MethodTracer.o(109163);
    }

    private Action getAction() {
        MethodTracer.i(109161);
        // Parses again on every call with no caching, so each new displayedAd gets its own action.
        if (null == displayedAd) {
            MethodTracer.o(109161);
            return null;
        }
        try {
            // If parsing fails, the field is cleared, so an old action cannot outlive a new ad.
            action = Action.parseJson(new JSONObject(displayedAd.action), "");
        } catch (Exception e) {
            Logger.error(e);
            action = null;
        }
        MethodTracer.o(109161);
        return action;
    }

    public void unregisterObserver() {
        MethodTracer.i(109169);
        if (adData != null) {
            // Uses the key for the current adData, the same key that registerObserver adds for
            // that ad.
            NotificationCenter.getInstance().removeObserver(ThirdAd.notificationKey(adData.adId, 6), this);
        }
        MethodTracer.o(109169);
    }

    @Override
    public Context getObserverContext() {
        MethodTracer.i(109166);
        Context context = getContext();
        MethodTracer.o(109166);
        return context;
    }

    @Override
    public void onClick(View v) {
        MethodTracer.i(109160);
        long start = SystemClock.elapsedRealtime();
        reportClick();
        CobraClickReport.report(v, SystemClock.elapsedRealtime() - start, 0);
        MethodTracer.o(109160);
    }

    @Override
    public void onNotify(String key, Object object) {
        MethodTracer.i(109167);
        // Only the key for this ad triggers a redraw. Notifications for other ads are ignored.
        if (ThirdAd.notificationKey(adData.adId, 6).equals(key)) {
            Logger.debug("ThirdAdImageView onNotify adid=%s", adData.adId);
            //重新获取缓存中的广告
            displayedAd = ThirdAdCache.getInstance().getThirdAd(adData.adId);
            // On a cache miss, falls back to the ad given to setThirdAd.
            if (displayedAd == null) {
                Logger.debug("ThirdAdImageView onNotify use origin thirdAd");
                displayedAd = adData;
            }
            action = getAction();
            renderView();
            // Passing false means a request is sent only when an action exists and the timeout,
            // refresh-after-expose or cache-miss checks in reportExposed call for one.
            reportExposed(false);

        }
        MethodTracer.o(109167);
    }

    /**
     * 绑定三方广告数据
     */
    public void setThirdAd(ThirdAd thirdAd) {
        MethodTracer.i(109158);
        // A null ad hides the view and keeps the previously bound ad and observer.
        if (thirdAd == null) {
            setVisibility(View.GONE);
            MethodTracer.o(109158);
            return;
        }
        Logger.debug("ThirdAdImageView setThirdAd adid=%s", thirdAd.adId);
        setVisibility(View.VISIBLE);
        adData = thirdAd;
        displayedAd = thirdAd;

        action = getAction();
        // Registers under notificationKey(adId, 6); the request sent below uses the same 6.
        registerObserver();

        List<ThirdAdRequester> adList = new ArrayList<>();
        ThirdAdRequester adRequester = new ThirdAdRequester();
        adRequester.adId = adData.adId;
        // A null requestData is sent as an empty string.
        adRequester.requestData = adData.requestData != null ? adData.requestData : "";
        adList.add(adRequester);
        requestThirdAdData(adList);
        // The badge text comes from the ad passed in, and onNotify does not refresh it.
        tagView.setText(thirdAd.badgeText);
        MethodTracer.o(109158);
    }

    /**
     * 上报曝光量
     */
    public void reportExposed(boolean forcedReportData) {
        MethodTracer.i(109162);
        Logger.debug("ThirdAdImageView reportExposed -----------start------------sendScene=%s", forcedReportData);
        // 8 is View.GONE. A gone view counts nothing and sends no request.
        if (8 == getVisibility()) {
            Logger.debug("ThirdAdImageView reportExposed gone return");
            Logger.debug("ThirdAdImageView reportExposed -----------end------------");
            MethodTracer.o(109162);
            return;
        }
        Rect rc = new Rect();
        // getLocalVisibleRect returns false when no part of the view is visible on screen, which
        // also ends the method here.
        boolean flag = getLocalVisibleRect(rc);
        if (!flag) {
            Logger.debug("ThirdAdImageView reportExposed gone return flag=%s", flag);
            Logger.debug("ThirdAdImageView reportExposed -----------end------------");
            MethodTracer.o(109162);
            return;
        }

        ThirdAd thirdAd = ThirdAdCache.getInstance().getThirdAd(adData.adId);
        // The requester list for a possible refresh comes from ThirdAd.getThirdAdRequester, not
        // from the list that setThirdAd sent.
        List<ThirdAdRequester> adList = ThirdAd.getThirdAdRequester(adData.adId);

        boolean sendScene = forcedReportData;
        boolean isTimeOut = false;
        boolean needRefreshAfterExpose = false;
        if (action != null) {
            if (thirdAd != null) {
                isTimeOut = thirdAd.isTimeout();
                needRefreshAfterExpose = thirdAd.needRefreshAfterExpose();
                Logger.debug("ThirdAdImageView reportExposed isTimeout=%s,needRefreshAfterExpose=%s", isTimeOut, needRefreshAfterExpose);
            }
            // With an action, a request is sent when the cached ad has timed out, wants a refresh
            // after exposure or is missing, or when the caller forces one. Without an action, only
            // forcedReportData decides. For example, with an action set and a cache miss,
            // sendScene is true and the default countAppare path runs.
            sendScene = isTimeOut || needRefreshAfterExpose || forcedReportData || (null == thirdAd);
            Logger.debug("ThirdAdImageView reportExposed sendScene=%s", sendScene);
            if (null != thirdAd) {
                Logger.debug("ThirdAdImageView reportExposed isExposedVertical=%s,needExpose=%s,androidUrls=%s", com.dorvinia.cylavik.common.base.utils.ViewUtils.isViewVisibleHeightRatio(ThirdAdImageView.this, thirdAd.minExposePercent), thirdAd.needExpose(), thirdAd.androidUrls);
            }
            // Third-party exposure urls are counted only when the cached ad has androidUrls,
            // enough of the view's height is visible per minExposePercent, the ad has not timed
            // out and needExpose allows it. Every other case with an action falls back to
            // countAppare.
            if (null != thirdAd && null != thirdAd.androidUrls && com.dorvinia.cylavik.common.base.utils.ViewUtils.isViewVisibleHeightRatio(ThirdAdImageView.this, thirdAd.minExposePercent) && !isTimeOut && thirdAd.needExpose()) {
                Logger.debug("ThirdAdImageView reportExposed countThirdAdAppare");
                // exposeTimes is pre-incremented, so the cached ad's counter goes up first and the
                // new value is passed to updateExposeTimes.
                thirdAd.updateExposeTimes(++thirdAd.exposeTimes);
                ModuleServiceUtil.HostService.actionService.countThirdAdAppare(action, thirdAd.adId, thirdAd.androidUrls.exposeUrls, thirdAd.sdkType);
            } else {
                Logger.debug("ThirdAdImageView reportExposed default countAppare");
                ModuleServiceUtil.HostService.actionService.countAppare(action);
            }
        }
        if (sendScene) {
            requestThirdAdData(adList);
        }
        Logger.debug("ThirdAdImageView reportExposed -----------end------------");
        MethodTracer.o(109162);
    }

    /**
     * 请求三方广告数据
     */
    private void requestThirdAdData(List<ThirdAdRequester> adList) {
        MethodTracer.i(109164);
        Logger.debug("ThirdAdImageView sendRequestThirdAdDataScene adList=%s", adList);

        // A null or empty list sends nothing.
        if (adList == null || adList.size() <= 0) {
            Logger.debug("ThirdAdImageView sendRequestThirdAdDataScene return");
            MethodTracer.o(109164);
            return;
        }
        // This 6 matches the value used for the notification key in registerObserver and onNotify.
        ThirdAdRequestScene thirdAdRequestScene = new ThirdAdRequestScene(6, adList);
        LZNetCore.getQueue().send(thirdAdRequestScene);

        MethodTracer.o(109164);
    }

    /**
     * 上报广告数据
     */
    private void reportThirdAdData(int type) {
        MethodTracer.i(109165);
        Logger.debug("ThirdAdImageView sendReportThirdAdDataScene type=%s", type);

        if (null == displayedAd) {
            MethodTracer.o(109165);
            return;
        }
        // Reports the displayed ad's id and requestData, with the given type and a fixed 1.
        ThirdAdReportScene reportScene = new ThirdAdReportScene(displayedAd.adId, type, 1, displayedAd.requestData);
        LZNetCore.getQueue().send(reportScene);
        MethodTracer.o(109165);
    }

    public void registerObserver() {
        MethodTracer.i(109168);
        if (adData != null) {
            NotificationCenter.getInstance().addObserver(ThirdAd.notificationKey(adData.adId, 6), this);
        }
        MethodTracer.o(109168);
    }
}
