/*
 * Shows a single ad image whose content starts from the page JSON and can be replaced by
 * third-party ad data delivered through the notification center. parse stores each configured
 * value twice: once as an origin* default and once as the current value. It also records the ad in
 * local storage. getViewInternal inflates the view once, renders it and sends one data request.
 * onNotify swaps in the cached ThirdAd, or restores the defaults when none is cached, and
 * re-renders. Fragment visibility checks, page resumes and clicks report through ActionEngine and
 * queue network scenes keyed by adId with type 2.
 */
package com.dorvinia.cylavik.page.json.model;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;
import com.dorvinia.cylavik.AppComponents;
import com.dorvinia.cylavik.CylaVikCore;
import com.dorvinia.cylavik.R;
import com.dorvinia.cylavik.common.base.models.bean.action.Action;
import com.dorvinia.cylavik.common.base.models.bean.ad.ThirdAdCache;
import com.dorvinia.cylavik.common.base.models.bean.ad.ThirdAdRequester;
import com.dorvinia.cylavik.common.base.utils.DensityUtils;
import com.dorvinia.cylavik.common.managers.notification.NotificationObserver;
import com.dorvinia.cylavik.common.netwoker.scenes.ThirdAdDataReportScene;
import com.dorvinia.cylavik.common.netwoker.scenes.ThirdAdDataRequestScene;
import com.dorvinia.cylavik.commonbusiness.page.PageFragment;
import com.dorvinia.cylavik.commonbusiness.page.models.pagemodel.NeedCheckViewsVisibility;
import com.dorvinia.cylavik.commonbusiness.page.models.pagemodel.PageModel;
import com.dorvinia.cylavik.library.LZImageLoader;
import com.dorvinia.cylavik.library.glide.listener.ImageLoadingListener;
import com.dorvinia.cylavik.model.ThirdAd;
import com.dorvinia.cylavik.page.json.model.element.ActionEngine;
import com.dorvinia.cylavik.sdk.platformtools.StringUtils;
import com.dorvinia.cylavik.sdk.platformtools.Logger;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 通用第三方广告
 */
@NBSInstrumented
public class GeneralThirdAdModel extends PageModel implements NotificationObserver, PageFragment.OnResumeListener,
        PageFragment.OnViewAddedListener, NeedCheckViewsVisibility {
    private View generalThirdAdView;
    private ImageView image;
    /**
     * Height-to-width ratio; a value of zero or less leaves the layout params as the base class
     * sets them.
     */
    private double aspect;
    private long adId;
    private String originImageUrl;
    private String imageUrl;
    /**
     * Each origin* field keeps the value from the page JSON, while its partner holds what is
     * currently shown and is overwritten by onNotify.
     */
    private String originRequestData;
    private String requestData;
    private Action action;
    private Action originAction;
    private String badgeText;
    private String originBadgeText;
    private TextView tagText;
    /**
     * Makes only the first inflation send the initial data request.
     */
    private boolean isFirstShow = true;

    public GeneralThirdAdModel() {
        this(null);
    }

    public GeneralThirdAdModel(PageFragment context) {
        super(context);
    }

    @Override
    protected void setContentListeners(PageFragment context) {
        context.addOnResumeListener((PageFragment.OnResumeListener) this);
        context.addNeedCheckViewsVisibility((NeedCheckViewsVisibility) this);
    }

    @Override
    public void parse(JSONObject jo) throws JSONException {
        super.parse(jo);
        if (jo.has("aspect")) {
            aspect = jo.getDouble("aspect");
        }
        if (jo.has("adId")) {
            adId = jo.getLong("adId");
        }
        if (jo.has("requestData")) {
            originRequestData = jo.getString("requestData");
        }
        // The current values start from the configured ones, and stay null when their key is
        // absent.
        requestData = originRequestData;
        if (jo.has("imageUrl")) {
            originImageUrl = jo.getString("imageUrl");
        }
        imageUrl = originImageUrl;
        if (jo.has("action")) {
            // The fragment must be attached before parse, since the action is bound to its page
            // id.
            originAction = Action.parseJson(jo.getJSONObject("action"), mContext.getPageId());
        }
        action = originAction;
        // Unlike the other fields, badgeText is assigned only when its key is present.
        if (jo.has("badgeText")) {
            originBadgeText = jo.getString("badgeText");
            badgeText = originBadgeText;
        }
        // Records the configured ad in local storage under adId before any view exists.
        AppComponents.getDbStorage().getThirdAdStorage().addOrUpdateThirdAd(adId, "", imageUrl, requestData, badgeText, 2, 0, true);
    }

    @Override
    public View getViewInternal() {
        View view = null;
        if (generalThirdAdView != null) {
            view = generalThirdAdView;
        } else {
            // mContext must be non-null here; there is no fallback as there is in EntranceModel.
            generalThirdAdView = LayoutInflater.from(mContext.getActivity()).inflate(R.layout.view_general_third_ad, null);
            image = (ImageView) generalThirdAdView.findViewById(R.id.third_ad_image);
            tagText = (TextView) generalThirdAdView.findViewById(R.id.third_ad_tag);
            image.setScaleType(ImageView.ScaleType.CENTER_CROP);
            image.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    NBSActionInstrumentation.onClickEventEnter(v, this);
                    reportClick();
                    NBSActionInstrumentation.onClickEventExit();
                }
            });
            // Rendering before the request shows the configured image until fetched data arrives
            // through onNotify.
            renderView();
            // 页面展示时，需要请求一次数据
            if (isFirstShow) {
                isFirstShow = false;
                ArrayList<ThirdAdRequester> requesters = new ArrayList<ThirdAdRequester>();
                ThirdAdRequester requester = new ThirdAdRequester();
                requester.adId = adId;
                requester.requestData = requestData;
                requesters.add(requester);
                sendRequestThirdAdDataScene(requesters);
            }
            view = generalThirdAdView;
        }
        return view;
    }

    /**
     * 渲染界面
     */
    private void renderView() {
        // Subscribes to updates for this adId so onNotify can re-render with fetched data.
        CylaVikCore.getNotificationCenter().addObserver(ThirdAd.notificationKey(adId, 2), this);
        Logger.debug("renderView image=%s", imageUrl);
        // Falls back to the configured image when no current URL is set, and hides the whole model
        // view when neither URL exists. Only the current-URL path reports a display (type 1), and
        // only once the image has loaded.
        if (StringUtils.isNullOrEmpty(imageUrl)) {
            if (StringUtils.isNullOrEmpty(originImageUrl)) {
                getView().setVisibility(View.GONE);
            } else {
                LZImageLoader.getInstance().displayImage(originImageUrl, image);
            }
        } else {
            LZImageLoader.getInstance().displayImage(imageUrl, image, new ImageLoadingListener() {
                @Override
                public void onResourceReady(String imageUri, View view, Bitmap loadedImage) {
                    //上报展示
                    sendReportThirdAdDataScene(1);

                }

                @Override
                public void onException(String imageUri, View view, Exception e) {

                }
            });
        }

        if (StringUtils.isNullOrEmpty(badgeText)) {
            tagText.setVisibility(View.GONE);
        } else {
            tagText.setVisibility(View.VISIBLE);
            tagText.setText(badgeText);
        }
    }

    @Override
    public ViewGroup.MarginLayoutParams getLayoutParams(ViewGroup.MarginLayoutParams layoutParams) {
        if (aspect > 0) {
            // Width is the screen width minus both side margins converted from dp. For example, a
            // 1080 px screen with 16 dp margins at density 3 gives 1080 - 96 = 984 px; with aspect
            // 0.5 the height is 492 px.
            layoutParams.width = DensityUtils.getScreenWidth(mContext.getActivity()) - DensityUtils.dpToPx(mContext.getActivity(), marginLeft + marginRight);
            layoutParams.height = (int) (layoutParams.width * aspect);
        }
        return super.getLayoutParams(layoutParams);
    }

    @Override
    public void onModelClicked() {
        Logger.debug("onModelClicked");
    }

    @Override
    public void checkViewsVisibility() {
        Logger.debug("checkViewsVisibility");
        // image is set only after the view is built and is cleared on release, so checks outside
        // that window report nothing.
        if (image != null) {
            reportExposed(false);
        }
    }

    /**
     * 上报曝光
     */
    private void reportExposed(boolean sendScene) {
        Logger.info("GeneralThirdAdModel reportExposed sendScene=%s", sendScene);
        ThirdAd thirdAd = ThirdAdCache.getInstance().getThirdAd(adId);
        // The requester list is read before the decision, so it is available whether or not an
        // action exists; an empty list sends nothing.
        List<ThirdAdRequester> list = ThirdAd.getThirdAdRequester(adId);
        if (action != null) {
            boolean isTimeout = false;
            boolean isRefresh = false;
            if (thirdAd != null) {
                isTimeout = thirdAd.isTimeout();
                isRefresh = thirdAd.needRefreshAfterExpose();
            }

            // 时间过期，或者曝光后需要刷新时，发送请求
            if (isTimeout || isRefresh || sendScene || thirdAd == null) {
                sendScene = true;
            } else {
                sendScene = false;
            }

            // The third-party exposure is counted only when all of these hold: the ad is cached
            // and not timed out, it has Android URLs, it is shown past its minimum exposed
            // percent, it still needs exposure, and no request is going out. Every other case
            // counts a plain appearance.
            if (thirdAd != null && thirdAd.androidUrls != null && DensityUtils.isViewExposed(image, thirdAd.minExposePercent) && !isTimeout
                    && thirdAd.needExpose() && !sendScene) {
                // The pre-increment stores the new count on the cached ad before its exposure URLs
                // are reported.
                thirdAd.updateExposeTimes(++thirdAd.exposeTimes);
                ActionEngine.getInstance().countThirdAdAppare(action, thirdAd.adId, thirdAd.androidUrls.exposeUrls,
                        thirdAd.sdkType);
            } else {
                ActionEngine.getInstance().countAppare(action);
            }
        }

        if (sendScene) {
            sendRequestThirdAdDataScene(list);
        }
    }

    /**
     * 点击上报
     */
    private void reportClick() {
        if (action != null) {
            ThirdAd thirdAd = ThirdAdCache.getInstance().getThirdAd(adId);

            if (thirdAd != null) {
                // A click clears the cached ad's refresh time before the action runs.
                thirdAd.clearRefreshTime();
            }

            // 第三方广告带点击上报的url，并且不为空
            if (thirdAd != null && thirdAd.androidUrls != null) {
                // 从缓存中取（这里不实时获取）
                ActionEngine.getInstance().thirdAdAction(action, getContext().getActivity(), "", thirdAd);
                getContext().getActivity().overridePendingTransition(R.anim.scale_fade_in, R.anim.fade_out);
            } else {
                // 自己的广告，不带第三方的点击上报
                ActionEngine.getInstance().action(action, getContext().getActivity(), "");
                getContext().getActivity().overridePendingTransition(R.anim.scale_fade_in, R.anim.fade_out);
            }
            // Type 4 is sent for clicks on either path, using the current requestData.
            sendReportThirdAdDataScene(4);
        }
    }

    @Override
    public void onPageResume(PageFragment context) {
        Logger.debug("onPageResume");
        if (image != null) {
            // Passing true makes every resume request fresh data, as long as the view has been
            // built.
            reportExposed(true);
        }
    }

    @Override
    public void onViewAdded(PageFragment context, View view) {
        Logger.debug("onViewAdded");
    }

    /**
     * 发送请求第三方广告数据场景
     */
    private void sendRequestThirdAdDataScene(List<ThirdAdRequester> requests) {
        // Null or empty lists are ignored, so an adId without stored requesters triggers no
        // request.
        if (requests != null && requests.size() > 0) {
            ThirdAdDataRequestScene scene = new ThirdAdDataRequestScene(2, requests);
            CylaVikCore.getNetSceneQueue().send(scene);
        }
    }

    /**
     * 发送上报第三方广告数据场景
     */
    private void sendReportThirdAdDataScene(int type) {
        ThirdAdDataReportScene scene = new ThirdAdDataReportScene(adId, type, 1, requestData);
        CylaVikCore.getNetSceneQueue().send(scene);
    }

    @Override
    public Context getObserverContext() {
        return getContext().getActivity();
    }

    @Override
    public void onNotify(String key, Object obj) {
        if (ThirdAd.notificationKey(adId, 2).equals(key)) {
            ThirdAd thirdAd = ThirdAdCache.getInstance().getThirdAd(adId);
            // With no cached ad the page JSON values are restored and nothing is reported.
            if (thirdAd == null) {
                requestData = originRequestData;
                imageUrl = originImageUrl;
                action = originAction;
                badgeText = originBadgeText;
            } else {
                requestData = thirdAd.requestData;
                imageUrl = thirdAd.getImageUrl();
                badgeText = thirdAd.badgeText;
                try {
                    // A malformed cached action is logged, and the previous action is kept.
                    JSONObject jo = NBSJSONObjectInstrumentation.init(thirdAd.action);
                    if (jo != null) {
                        action = Action.parseJson(jo, null);
                    }
                } catch (JSONException e) {
                    Logger.error(e);
                }
                // Resetting the expose count to zero treats the new data as unexposed before
                // reportExposed counts it.
                thirdAd.updateExposeTimes(0);
                reportExposed(false);
            }
            // Re-rendering runs in both branches so the shown image and badge match the values
            // just chosen.
            renderView();
        }
    }

    @Override
    public void releaseSelf() {
        try {
            if (image != null) {
                image = null;
            }
            if (mContext != null) {
                mContext.removeOnResumeListener((PageFragment.OnResumeListener) this);
                mContext.removeNeedCheckViewsVisibility((NeedCheckViewsVisibility) this);
                mContext = null;
            }
            // The observer key is rebuilt from adId, so it matches the one registered in
            // renderView.
            CylaVikCore.getNotificationCenter().removeObserver(ThirdAd.notificationKey(adId, 2), this);
        } catch (Exception e) {
            Logger.error(e);
        }
    }
}
