/*
 * Shows one ad card in the trend feed, with a title, a rounded image and a badge. Its content
 * comes from a third-party ad fetched over the network or, if none is cached for the id, from the
 * ThirdAdWrapper's own fields. bindAd and onExplore both call requestAd, which registers the view
 * for scene-end callbacks and queues a ThirdAdNetScene. end then picks out this view's own scene,
 * looks the ad up in ThirdAdCache and binds it. Whichever source was bound last decides
 * currentThirdAd, which performAction and reportAppare use to choose the action JSON and the
 * counting calls.
 */
package com.dorvinia.cylavik.activebusiness.trend.views.provider;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;
import com.dorvinia.cylavik.CylaVikCore;
import com.dorvinia.cylavik.EventReporter;
import com.dorvinia.cylavik.R;
import com.dorvinia.cylavik.activebusiness.trend.base.cobubs.IExploreItem;
import com.dorvinia.cylavik.common.base.models.bean.action.Action;
import com.dorvinia.cylavik.common.base.models.bean.ad.ThirdAdCache;
import com.dorvinia.cylavik.common.base.models.bean.ad.ThirdAdRequester;
import com.dorvinia.cylavik.common.base.models.bean.ad.ThirdAdWrapper;
import com.dorvinia.cylavik.common.base.utils.DensityUtils;
import com.dorvinia.cylavik.common.base.views.widget.emoji.view.EmojiTextView;
import com.dorvinia.cylavik.common.netwoker.requests.ThirdAdRequest;
import com.dorvinia.cylavik.common.netwoker.scenes.ThirdAdNetScene;
import com.dorvinia.cylavik.common.netwoker.responses.ThirdAdResponse;
import com.dorvinia.cylavik.library.ImageLoaderOptions;
import com.dorvinia.cylavik.library.LZImageLoader;
import com.dorvinia.cylavik.model.ThirdAd;
import com.dorvinia.cylavik.network.basecore.ITNetSceneEnd;
import com.dorvinia.cylavik.network.basecore.ITNetSceneBase;
import com.dorvinia.cylavik.page.json.model.element.ActionEngine;
import com.dorvinia.cylavik.protocol.LZAdPtlbuf;
import com.dorvinia.cylavik.sdk.platformtools.AppContextHolder;
import com.dorvinia.cylavik.sdk.platformtools.Logger;
import com.dorvinia.cylavik.sdk.platformtools.StringUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements IExploreItem so the feed can call onExplore, and ITNetSceneEnd so the scene queue can
 * deliver finished requests to end.
 */
public class TrendCardAdView extends RelativeLayout implements IExploreItem, ITNetSceneEnd {
    @BindView(R.id.trend_card_ad_content)
    EmojiTextView mContent;
    @BindView(R.id.trend_card_ad_image)
    ImageView mImageView;
    @BindView(R.id.trend_card_ad_tag)
    TextView mTag;

    private TrendCardAdViewListener listener;
    /**
     * Only bindAd sets this, and only to a non-null value; requestAd, performAction, reportAppare
     * and both click handlers read its adId or action, so they expect bindAd to have run first.
     */
    private ThirdAdWrapper thirdAdWrapper;
    /**
     * Non-null only while a fetched ThirdAd is on screen; bindWrapperView resets it, so clicks and
     * exposure counting fall back to the wrapper's action.
     */
    private ThirdAd currentThirdAd;
    /**
     * The last scene this view sent. end compares by identity, so results of an older request from
     * this view, or of another card's request, are ignored.
     */
    private ThirdAdNetScene adScene;
    /**
     * bindAd clears this flag and onExplore sets it; end passes it to bindThirdAd as the
     * reportAppare argument.
     */
    private boolean fromExplore;//是否来自于预加载，预加载的广告得到内容后才进行广告的记录
    private int position;
    private int cobubTab;

    /**
     * True while this view is registered with the scene queue for command 387, so registerScene
     * adds the listener once even when both attach and requestAd call it.
     */
    private boolean attached = false;

    private static final int imageMaxWidth;
    private static final int imageMaxHeight;
    private static final int imageMinSize;

    static {
        // Sizes are fixed once from the screen width when the class loads: for a 1080 px screen,
        // max height = 1080 × 196 / 360 = 588, max width is also 588, and the minimum size is 540.
        int screenWidth = DensityUtils.getScreenWidth(AppContextHolder.getContext());
        imageMaxHeight = (int) (screenWidth * 196f / 360f);
        imageMaxWidth = imageMaxHeight;
        imageMinSize = (int) (screenWidth / 2f);
    }

    /**
     * Called only from the card-wide clickListener, with the currently bound wrapper.
     */
    public interface TrendCardAdViewListener {
        void onItemClick(ThirdAdWrapper thirdAdWrapper);
    }

    public TrendCardAdView(Context context) {
        this(context, null);
    }

    public TrendCardAdView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TrendCardAdView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    public void setTrendCardAdViewListener(TrendCardAdViewListener listener) {
        this.listener = listener;
    }

    /**
     * The image's own click handler consumes taps on the image instead of the card-wide
     * clickListener, so these taps run the action and report the click without notifying
     * TrendCardAdViewListener.
     */
    @OnClick(R.id.trend_card_ad_image)
    void onClick(ImageView imageView) {
        performAction();
        EventReporter.reportEvent(getContext(), "EVENT_MOMENT_AD_CLICK", thirdAdWrapper.adId);
    }


    /**
     * Handles taps anywhere else on the card: the listener is told first, then the same action and
     * click event as the image handler run.
     */
    private OnClickListener clickListener = v -> {
        if (listener != null) {
            listener.onItemClick(thirdAdWrapper);
        }
        performAction();
        EventReporter.reportEvent(getContext(), "EVENT_MOMENT_AD_CLICK", thirdAdWrapper.adId);
    };

    private void initView() {
        // Inflates into this layout itself, so the bound views become direct descendants of this
        // RelativeLayout.
        inflate(getContext(), R.layout.view_trend_card_ad, this);

        // Gives the view full-width, content-height params when it has none; a parent that adds it
        // with its own params replaces these.
        if (getLayoutParams() == null) {
            setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        setBackgroundColor(getResources().getColor(R.color.color_ffffff));
        setOnClickListener(clickListener);
        // Binding must come before layoutImage, which reads mImageView's layout params; until bind
        // the field is null.
        ButterKnife.bind(this);
        layoutImage();
    }

    /**
     * A null wrapper is ignored and the previous ad stays on screen. Otherwise fromExplore is
     * cleared, so the ad this request fetches is shown without counting an exposure.
     */
    public void bindAd(int position, ThirdAdWrapper wrapper) {
        if (wrapper != null) {
            this.position = position;
            thirdAdWrapper = wrapper;
            fromExplore = false;
            requestAd();
        }
    }

    public void setCobubTab(int tab) {
        cobubTab = tab;
    }

    /**
     * Fallback display built from the wrapper, used when the cache has no ThirdAd for the
     * requested id. An empty title or badge hides its view, while an empty image URL leaves
     * whatever image was shown before.
     */
    private void bindWrapperView() {
        if (thirdAdWrapper != null) {
            if (!StringUtils.isEmpty(thirdAdWrapper.title)) {
                mContent.setVisibility(View.VISIBLE);
                mContent.setText(thirdAdWrapper.title);
            } else {
                mContent.setVisibility(View.GONE);
            }

            if (!StringUtils.isEmpty(thirdAdWrapper.imageUrl)) {
                ImageLoaderOptions imageOptions = new ImageLoaderOptions.ImageLoaderOptionsBuilder()
                        .centerCrop()
                        .cornerRadius(DensityUtils.dpToPx(4.0f))
                        .placeholder(R.drawable.ic_default_radio_corner_cover_shape)
                        .build();
                LZImageLoader.getInstance().displayImage(thirdAdWrapper.imageUrl, mImageView, imageOptions);
            }

            if (!StringUtils.isEmpty(thirdAdWrapper.badgeText)) {
                mTag.setVisibility(View.VISIBLE);
                mTag.setText(thirdAdWrapper.badgeText);
            } else {
                mTag.setVisibility(View.GONE);
            }

            // With currentThirdAd cleared, performAction and reportAppare use the wrapper's action
            // from now on.
            currentThirdAd = null;
        }
    }

    /**
     * Same layout as bindWrapperView, but fed from a fetched ThirdAd; the image URL is read
     * through androidUrls. The exposure is counted only when reportAppare is true.
     */
    private void bindThirdAd(ThirdAd thirdAd, boolean reportAppare) {
        if (thirdAd != null) {
            // Set before reportAppare runs, because reportAppare chooses the third-ad counting
            // path from this field.
            currentThirdAd = thirdAd;

            if (!StringUtils.isEmpty(thirdAd.title)) {
                mContent.setVisibility(View.VISIBLE);
                mContent.setText(thirdAd.title);
            } else {
                mContent.setVisibility(View.GONE);
            }

            if (!StringUtils.isEmpty(thirdAd.androidUrls.imageUrl)) {
                ImageLoaderOptions imageOptions = new ImageLoaderOptions.ImageLoaderOptionsBuilder()
                        .centerCrop()
                        .placeholder(R.drawable.ic_default_radio_corner_cover_shape)
                        .cornerRadius(DensityUtils.dpToPx(4.0f))
                        .build();
                LZImageLoader.getInstance().displayImage(thirdAd.androidUrls.imageUrl, mImageView, imageOptions);
            }

            if (!StringUtils.isEmpty(thirdAd.badgeText)) {
                mTag.setVisibility(View.VISIBLE);
                mTag.setText(thirdAd.badgeText);
            } else {
                mTag.setVisibility(View.GONE);
            }

            if (reportAppare) {
                reportAppare();
            }
        }
    }

    /**
     * Registers first so the result is delivered even if the view is not attached yet, then sends
     * a single-entry request built from the wrapper's adId and requestData.
     */
    private void requestAd() {
        registerScene();
        ThirdAdRequester thirdAdRequester = new ThirdAdRequester();
        thirdAdRequester.adId = thirdAdWrapper.adId;
        thirdAdRequester.requestData = thirdAdWrapper.requestData;
        List<ThirdAdRequester> adRequesterList = new ArrayList<>(1);
        adRequesterList.add(thirdAdRequester);
        sendRequest(adRequesterList);
    }

    /**
     * With ratio 0.75 and the 588 px max from the example above, computeSize returns 588 wide by
     * 441 high; the max and min bounds are also set on the ImageView.
     */
    private void layoutImage() {
        AdSize size = computeSize(3f / 4, imageMaxWidth);
        mImageView.getLayoutParams().width = size.width;
        mImageView.getLayoutParams().height = size.height;
        mImageView.setMaxWidth(imageMaxWidth);
        mImageView.setMaxHeight(imageMaxHeight);
        mImageView.setMinimumWidth(imageMinSize);
        mImageView.setMinimumHeight(imageMinSize);
    }

    /**
     * A null or empty list sends nothing and leaves adScene unchanged. Otherwise adScene is
     * replaced before queuing, so end can recognise this scene.
     */
    private void sendRequest(List<ThirdAdRequester> adRequesterList) {
        if (adRequesterList != null && adRequesterList.size() > 0) {
            adScene = new ThirdAdNetScene(2, adRequesterList);
            CylaVikCore.getNetSceneQueue().doScene(adScene);
        }
    }

    /**
     * 计算尺寸
     *
     * @param ratio h/w
     * @param scale 长宽中的大边
     */
    private AdSize computeSize(float ratio, int scale) {
        // The larger side gets scale, and the other side gets scale × ratio or scale / ratio but
        // never less than half of scale. For scale 588: ratio 1.5 gives 392 × 588, ratio 3 gives
        // 294 × 588, and ratio 0.3 gives 588 × 294.
        AdSize adSize = new AdSize();

        boolean longRect = false;
        if (ratio - 1 > 0) {
            longRect = true;
        }

        // A ratio of 0 and a ratio of 1 both yield a square of side scale.
        if (ratio == 0 || ratio == 1) {
            adSize.width = scale;
            adSize.height = scale;
        } else if (longRect) {
            if (ratio > 2) {
                adSize.width = (int) (scale / 2f);
            } else {
                adSize.width = (int) (scale / ratio);
            }
            adSize.height = scale;
        } else {
            if (ratio < 0.5f) {
                adSize.height = (int) (scale * 0.5f);
            } else {
                adSize.height = (int) (scale * ratio);
            }
            adSize.width = scale;
        }
        adSize.width = Math.min(adSize.width, scale);
        adSize.height = Math.min(adSize.height, scale);
        return adSize;
    }

    /**
     * Registered only for command 387 through registerScene. The switch handles that id, and the
     * identity check below keeps only results meant for this view.
     */
    @Override
    public void end(int errType, int errCode, String errMsg, final ITNetSceneBase scene) {
        Logger.d("TrendCardAdView errType=%s,errCode=%s,scene=%s", errType, errCode, scene);
        switch (scene.getCmdId()) {
            case 387:
                if (adScene == scene) {
                    ThirdAdNetScene thirdAdNetScene = (ThirdAdNetScene) scene;
                    // Accepted outcomes are errType 0 or 4 with errCode below 246. Any other
                    // outcome skips binding but still reaches the window-token check below.
                    if ((errType == 0 || errType == 4) && errCode < 246) {
                        LZAdPtlbuf.ResponseThirdAdData responseThirdAdData = ((ThirdAdResponse) thirdAdNetScene.sceneData.getResponse()).data;
                        ThirdAdRequest request = (ThirdAdRequest) thirdAdNetScene.sceneData.getRequest();
                        // Only rcode 0 binds content; a missing rcode or any other value leaves
                        // the card as it was.
                        if (responseThirdAdData != null && responseThirdAdData.hasRcode()) {
                            switch (responseThirdAdData.getRcode()) {
                                case 0:
                                    // Each requested ad is looked up in ThirdAdCache by id rather
                                    // than read from the response; with the single requester built
                                    // by requestAd, this binds once.
                                    List<ThirdAdRequester> requesterList = request.requesters;
                                    if (requesterList != null) {
                                        for (ThirdAdRequester requester : requesterList) {
                                            ThirdAd thirdAd = ThirdAdCache.getInstance().getThirdAd(requester.adId);
                                            if (thirdAd != null) {
                                                bindThirdAd(thirdAd, fromExplore);
                                            } else {
                                                bindWrapperView();
                                            }
                                        }
                                    }
                                    break;
                                default:
                                    break;
                            }
                        }
                    }
                    // A card that got its result without being on screen stops listening here;
                    // the next attach or request registers it again.
                    if (getWindowToken() == null) {
                        attached = false;
                        CylaVikCore.getNetSceneQueue().removeSceneEndListener(387, this);
                    }
                }
                break;
        }
    }

    /**
     * Registers again on attach, so a card that comes back on screen receives results again.
     */
    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        registerScene();
    }

    private void registerScene() {
        if (!attached) {
            attached = true;
            CylaVikCore.getNetSceneQueue().addSceneEndListener(387, this);
        }
    }

    /**
     * Unregisters and clears attached on every detach, so results arriving later are not delivered
     * here until an attach or requestAd registers the view again.
     */
    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        attached = false;
        CylaVikCore.getNetSceneQueue().removeSceneEndListener(387, this);
    }

    /**
     * Takes the action JSON from currentThirdAd when one is shown, otherwise from the wrapper. A
     * third-party action goes through thirdAdAction together with the ad; a wrapper action is
     * counted as a click and then run. An empty action does nothing, and malformed JSON only
     * prints a stack trace.
     */
    private void performAction() {
        String actionContent;
        boolean isThirdAd = false;
        if (currentThirdAd != null) {
            actionContent = currentThirdAd.action;
            isThirdAd = true;
        } else {
            actionContent = thirdAdWrapper.action;
        }

        if (!StringUtils.isEmpty(actionContent)) {
            JSONObject jsonAction = null;
            try {
                jsonAction = NBSJSONObjectInstrumentation.init(actionContent);
                if (jsonAction != null) {
                    Action actionJson = Action.parseJson(jsonAction, null);
                    // If parseJson returns null, the tap runs nothing.
                    if (actionJson != null) {
                        if (isThirdAd) {
                            ActionEngine.getInstance().thirdAdAction(actionJson, getContext(), "", currentThirdAd);
                        } else {
                            ActionEngine.getInstance().countClick(actionJson);
                            ActionEngine.getInstance().action(actionJson, getContext(), "");
                        }
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Asks for the ad again with fromExplore set, so the exposure is counted once the fetched ad
     * is bound.
     */
    @Override
    public void onExplore(ViewGroup parent, int position) {
        Logger.d("TrendCardAdView onExplore position=%s", position);
        fromExplore = true;
        requestAd();
    }

    @Override
    public void onExploreForSwitcher(ViewGroup parent, int position) {

    }

    /**
     * Chooses the action the same way performAction does. A third-party exposure also passes the
     * wrapper's adId, the ad's expose URLs and its sdkType.
     */
    private void reportAppare() {
        boolean isThirdAd = false;
        Logger.d("TrendCardAdView onAdAppare ");
        String content = null;
        if (currentThirdAd != null) {
            content = currentThirdAd.action;
            isThirdAd = true;
        } else {
            content = thirdAdWrapper.action;
        }

        if (!StringUtils.isEmpty(content)) {
            JSONObject action = null;
            try {
                action = NBSJSONObjectInstrumentation.init(content);
                if (action != null) {
                    Action actionJson = Action.parseJson(action, null);
                    if (isThirdAd) {
                        ActionEngine.getInstance().countThirdAdAppare(actionJson, thirdAdWrapper.adId, currentThirdAd.androidUrls.exposeUrls, currentThirdAd.sdkType);
                    } else {
                        ActionEngine.getInstance().countAppare(actionJson);
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Width and height pair in pixels, returned by computeSize.
     */
    private static class AdSize {
        public int width;
        public int height;
    }
}
