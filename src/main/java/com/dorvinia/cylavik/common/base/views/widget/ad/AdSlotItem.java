/*
 * Shows one third-party ad slot as a cover image with an optional badge, reports ad events, and
 * runs the ad's action when tapped. setData stores the slot, registers this view for a
 * notification key built from the ad id, and renders. onNotify later swaps in the ad held by
 * ThirdAdCache for that id and renders again. A tap runs reportClick, which parses the ad's action
 * JSON, checks the cached ad's timeout and expose URLs, sends events through reportAdEvent, and
 * hands the action to the host action service. The render, click and report paths all read the
 * shared thirdAdSlot field and stop early when the slot or its ad is null.
 */
package com.dorvinia.cylavik.common.base.views.widget.ad;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zentezo.component.tekiapm.cobra.click.CobraClickReport;
import com.zentezo.component.tekiapm.tracer.block.BlockTracer;
import com.zalnera.base.utils.PPLogUtil;
import com.dorvinia.cylavik.common.R;
import com.dorvinia.cylavik.common.base.router.ModuleServiceUtil;
import com.dorvinia.cylavik.common.base.models.bean.action.Action;
import com.dorvinia.cylavik.common.base.models.bean.ad.ThirdAdCache;
import com.dorvinia.cylavik.common.base.models.bean.ad.ThirdAdSlot;
import com.dorvinia.cylavik.common.base.utils.DensityUtils;
import com.dorvinia.cylavik.common.managers.notification.NotificationObserver;
import com.dorvinia.cylavik.common.managers.notification.NotificationCenter;
import com.dorvinia.cylavik.common.netwoker.scenes.ThirdAdReportScene;
import com.dorvinia.cylavik.library.ImageLoaderOptions;
import com.dorvinia.cylavik.library.LZImageLoader;
import com.dorvinia.cylavik.library.glide.listener.ImageLoadingListener;
import com.dorvinia.cylavik.lzlogan.Logz;
import com.dorvinia.cylavik.model.ThirdAd;
import com.dorvinia.cylavik.network.LZNetCore;
import com.dorvinia.cylavik.sdk.platformtools.StringUtils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 第三方ad填充位
 */
public class AdSlotItem extends RelativeLayout implements NotificationObserver {

    private ImageView coverImage;
    private TextView tagView;
    /**
     * Replaced as a whole by setData; onNotify replaces only its thirdAd with the cached copy.
     */
    private ThirdAdSlot thirdAdSlot;

    public AdSlotItem(Context context) {
        this(context, null);
    }

    public AdSlotItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        RelativeLayout.inflate(context, R.layout.view_ad_slot_item, this);
        initView();
    }

    private void initView() {
        MethodTracer.i(94112);
        coverImage = findViewById(R.id.ad_slot_image);
        tagView = findViewById(R.id.ad_slot_tag);
        RelativeLayout.LayoutParams params = (LayoutParams) coverImage.getLayoutParams();
        // The cover spans the screen width minus 16dp at a 4:1 ratio. For example, a 1080px screen
        // at density 3 gives a width of 1080 - 48 = 1032px and a height of 258px.
        params.width = DensityUtils.getScreenWidth(getContext()) - DensityUtils.dpToPx(getContext(), 16.f)
        ;
        params.height = (int) (params.width * 0.25);
        params.bottomMargin = DensityUtils.dpToPx(getContext(), 8.f);
        coverImage.setLayoutParams(params);
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                MethodTracer.i(85143);
                // Times reportClick and passes the elapsed milliseconds to the click report.
                long s = SystemClock.elapsedRealtime();
                reportClick();
                CobraClickReport.reportSafely(v, SystemClock.elapsedRealtime() - s, 0);
                MethodTracer.o(85143);
            }
        });
        MethodTracer.o(94112);
    }

    public static boolean isValidUrl(String url) {
        MethodTracer.i(94116);
        if (url == null) {
            MethodTracer.o(94116);
            return false;
        }
        Pattern pattern = Pattern.compile("^((http|https)://)?([\\w-]+\\.)+[\\w-]+(/[\\w-./?%&=]*)?$");
        Matcher matcher = pattern.matcher(url);
        boolean matches = matcher.matches();
        MethodTracer.o(94116);
        return matches;
    }

    private void reportClick() {
        MethodTracer.i(94114);
        if (thirdAdSlot == null || thirdAdSlot.thirdAd == null) {
            MethodTracer.o(94114);
            return;
        }
        Action action = null;
        try {
            if (!StringUtils.isNullOrEmpty(thirdAdSlot.thirdAd.action)) {
                // A null or empty action string, or JSON that fails to parse, leaves action null,
                // and the tap does nothing further.
                action = Action.parseJson(new JSONObject(thirdAdSlot.thirdAd.action), null);
            }
        } catch (JSONException e) {
            Logz.e(e);
        }
        if (action == null) {
            MethodTracer.o(94114);
            return;
        }

        // The reporting path is decided by the cached copy keyed by adId, not by the slot's own ad
        // object.
        ThirdAd ad = ThirdAdCache.getInstance().getThirdAd(thirdAdSlot.thirdAd.adId);
        boolean isTimeOut = false;
        if (null != ad) {
            // The timeout is read before clearRefreshTime runs, so it reflects the cached ad as it
            // was at the moment of the tap.
            isTimeOut = ad.isTimeout();
            ad.clearRefreshTime();
        }
        PPLogUtil.logFormatted(" reportClick isTimeout=%s,thirdAd=%s", isTimeOut, ad);
        // With no cached ad, no URL set, or a timed-out ad, no event is reported and only the
        // plain action service runs.
        if (null != ad && null != ad.androidUrls && !isTimeOut) {
            // Both the null check and the size check are on exposeUrls. Event 3 is sent
            // once for each valid expose URL, so several valid URLs send several reports.
            if (null != ad.androidUrls.exposeUrls && ad.androidUrls.exposeUrls.size() > 0) {//校验连接是否合法
                // If every expose URL fails isValidUrl, no event is sent, yet thirdAdAction still
                // runs.
                for (String url : ad.androidUrls.exposeUrls) {
                    if (isValidUrl(url)) {
                        reportAdEvent(3);
                    }
                }
            } else {
                reportAdEvent(4);
            }
            // Both cached-ad cases end here, passing the cached ad along with the parsed action.
            ModuleServiceUtil.HostService.actionService.thirdAdAction(action, getContext(), "", ad);
        } else {
            ModuleServiceUtil.HostService.actionService.action(action, getContext(), "");
        }
        MethodTracer.o(94114);
    }


    @Override
    public Context getObserverContext() {
        MethodTracer.i(94120);
        Context context = getContext();
        MethodTracer.o(94120);
        return context;
    }

    @Override
    public void onNotify(String key, Object obj) {
        MethodTracer.i(94121);
        PPLogUtil.logFormatted("key=%s,obj", key, obj);
        // Only the key built from the current ad's id counts, so notifications for an ad this view
        // showed earlier are ignored.
        if (thirdAdSlot != null && thirdAdSlot.thirdAd != null && key != null && key.equals(ThirdAd.notificationKey(thirdAdSlot.thirdAd.adId, 5))) {
            // The cache may return null for this id; renderView then returns early, and the old
            // image and badge stay on screen.
            thirdAdSlot.thirdAd = ThirdAdCache.getInstance().getThirdAd(thirdAdSlot.thirdAd.adId);
            renderView(false);
        }
        MethodTracer.o(94121);
    }

    public void setData(ThirdAdSlot thirdAdSlot) {
        MethodTracer.i(94122);
        if (thirdAdSlot != null && thirdAdSlot.thirdAd != null) {
            // Registration happens only for a non-null ad, but the slot is stored and rendered
            // either way; a null slot leaves the previous image and badge shown.
            NotificationCenter.getInstance().addObserver(ThirdAd.notificationKey(thirdAdSlot.thirdAd.adId, 5), this);
        }
        this.thirdAdSlot = thirdAdSlot;
        renderView(true);
        MethodTracer.o(94122);
    }

    private void renderView(boolean needUpdateView) {
        MethodTracer.i(94118);
        if (thirdAdSlot == null || thirdAdSlot.thirdAd == null) {
            MethodTracer.o(94118);
            return;
        }
        String coverUrl = thirdAdSlot.thirdAd.getImageUrl();
        PPLogUtil.logFormatted("renderView coverUrl=%s", coverUrl);
        // The listener's callbacks are empty, so load results trigger nothing here; the default
        // cover is set only when the URL is null or empty.
        if (!StringUtils.isNullOrEmpty(coverUrl)) {
            ImageLoaderOptions imageLoadOptions = new ImageLoaderOptions.Builder()
                    .centerCrop()
                    .setRadius(DensityUtils.dpToPx(4.f))
                    .build();
            LZImageLoader.getInstance().displayImage(coverUrl, coverImage, imageLoadOptions, new ImageLoadingListener() {
                @Override
                public void onResourceReady(String uri, View view, Bitmap loadedImage) {

                }

                @Override
                public void onException(String uri, View view, Exception e) {

                }
            });
        } else {
            coverImage.setImageResource(R.drawable.ic_default_radio_cover_shape);
        }

        // A null or empty badge hides the tag view; otherwise the view is shown with that text.
        if (StringUtils.isNullOrEmpty(thirdAdSlot.thirdAd.badgeText)) {
            tagView.setVisibility(GONE);
        } else {
            tagView.setVisibility(VISIBLE);
            tagView.setText(thirdAdSlot.thirdAd.badgeText);
        }
        MethodTracer.o(94118);
    }

    /**
     * 上报广告统计事件
     */
    public void reportAdEvent(int eventType) {
        MethodTracer.i(94119);
        // Only slots of type 5 send reports; for any other type, every event is dropped, including
        // those from reportClick.
        if (thirdAdSlot != null && thirdAdSlot.thirdAd != null && thirdAdSlot.type == 5) {
            // The request carries the ad id, the event type, a constant 1 and the ad's
            // requestData, and is handed to the shared network queue.
            ThirdAdReportScene reqResp = new ThirdAdReportScene(thirdAdSlot.thirdAd.adId, eventType, 1, thirdAdSlot.thirdAd.requestData);
            LZNetCore.getQueue().send(reqResp);
        }
        MethodTracer.o(94119);
    }
}
