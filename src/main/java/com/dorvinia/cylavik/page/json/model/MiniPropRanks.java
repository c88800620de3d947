/*
 * Shows a sideways, auto-scrolling carousel of rank cards and action images on a page. The data
 * comes from a network scene and from a local JSON cache. getViewInternal builds the view once,
 * wires up the pager and subscribes to scene results for command id 164. It then either restores
 * the cached list on the UI thread or sends a refresh scene at once. When the scene ends, end
 * turns the protobuf wrappers into RankImageWrapper objects, swaps them into the shared
 * rankImageWrapperList, rebuilds the pager and writes the list back to the cache as JSON. A
 * main-thread Handler drives the looping animation, which starts and stops with visibility, page
 * pause and resume, and finger contact.
 */
package com.dorvinia.cylavik.page.json.model;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.makeramen.roundedimageview.RoundedImageView;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;
import com.dorvinia.cylavik.R;
import com.dorvinia.cylavik.EventReporter;
import com.dorvinia.cylavik.common.base.models.bean.action.Action;
import com.dorvinia.cylavik.common.base.models.ModelConstants;
import com.dorvinia.cylavik.common.base.utils.DensityUtils;
import com.dorvinia.cylavik.common.base.utils.MiniPropJsonCache;
import com.dorvinia.cylavik.common.base.views.widget.LZMiniViewPager;
import com.dorvinia.cylavik.commonbusiness.page.PageFragment;
import com.dorvinia.cylavik.commonbusiness.page.models.pagemodel.NeedCheckViewsVisibility;
import com.dorvinia.cylavik.commonbusiness.page.models.pagemodel.PageModel;
import com.dorvinia.cylavik.CylaVikCore;
import com.dorvinia.cylavik.library.ImageLoaderOptions;
import com.dorvinia.cylavik.library.LZImageLoader;
import com.dorvinia.cylavik.network.basecore.ITNetSceneEnd;
import com.dorvinia.cylavik.network.basecore.ITNetSceneBase;
import com.dorvinia.cylavik.network.response.MiniPropRankResponse;
import com.dorvinia.cylavik.network.scene.MiniPropRankScene;
import com.dorvinia.cylavik.page.json.model.element.ActionEngine;
import com.dorvinia.cylavik.protocol.LZModelsPtlbuf;
import com.dorvinia.cylavik.protocol.LZSocialSendMsgPtlbuf;
import com.dorvinia.cylavik.sdk.platformtools.AppContextHolder;
import com.dorvinia.cylavik.sdk.platformtools.Logger;
import com.dorvinia.cylavik.sdk.platformtools.TriggerExecutor;
import com.dorvinia.cylavik.sdk.platformtools.thread.ThreadPoolHelper;
import com.dorvinia.cylavik.sdk.platformtools.thread.TriggerExecutorRunner;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Page model that owns one carousel view and serves as its own pager listener, click handler,
 * finger listener, lifecycle listener, visibility checker and scene callback, so all of these
 * hooks share the fields below.
 */
@NBSInstrumented
public class MiniPropRanks extends PageModel implements ViewPager.OnPageChangeListener, View.OnClickListener, LZMiniViewPager.onFingerChangedListner, PageFragment.OnPauseListener, PageFragment.OnResumeListener, NeedCheckViewsVisibility, ITNetSceneEnd {
    private static final String TAG = "MiniPropRanks";

    /**
     * Static, so it is shared by every instance; it is rebuilt each time a view is inflated, and
     * action images use the options of the most recent inflation.
     */
    private static ImageLoaderOptions RadioDisplayImageOptions;
    /**
     * Compared with aspect to tell whether JSON supplied a ratio; an aspect left at 0 means
     * setlayoutParams leaves the layout untouched.
     */
    private static final double ZERO = 0d;
    /**
     * Fixed size of each avatar cell inside a rank card, converted from dp once when the class
     * loads.
     */
    private static final int MINI_CHILD_ROUNDED_IMAGEVIEW_WIDTH = DensityUtils.dpToPx(46);
    private static final int MINI_CHILD_ROUNDED_IMAGEVIEW_HEIGHT = DensityUtils.dpToPx(42);

    private static final int MINI_CHILD_ROUNDED_IMAGEVIEW_SINGLE_MARGIN_RIGHT = DensityUtils.dpToPx(23);

    /**
     * The 16dp value is subtracted on both sides of the screen width when sizing the pager; the
     * 8dp value becomes a negative right margin so that avatars overlap.
     */
    private static final int VIEW_PAGER_LEFT_RIGHT_MARGIN_16 = DensityUtils.dpToPx(16);
    private static final int VIEW_PAGER_LEFT_RIGHT_MARGIN_8 = DensityUtils.dpToPx(8);

    private View mRadioPropRankView;
    private LZMiniViewPager viewPagerContainer;

    private MiniPagerAdapter pagerAdapter;
    /**
     * Height-to-width ratio read from JSON; 0 means no ratio was given.
     */
    private double aspect;

    private FrameLayout miniViewPagerContainer;

    private TextView mTitleTv;

    /**
     * Milliseconds between automatic page turns, read as seconds from JSON and raised to at least
     * 1000 at the end of parse.
     */
    private int mAnimatorInterval;
    /**
     * Request string from JSON, passed unchanged into each new MiniPropRankScene; it stays null
     * when the key is absent.
     */
    private String mReqData;
    private static final int ANIM_DURATION = 400;
    private static final int ANIM_DELAY = 80;
    /**
     * Whether the carousel keeps turning after one automatic step; defaults to true when JSON
     * omits the key.
     */
    private boolean mLoop;
    /**
     * Guard so startAnim posts only when no loop is marked pending; the runnable clears it itself
     * when looping ends.
     */
    private boolean mLoopAnimRunning;
    /**
     * Refresh period in milliseconds; 0 or less makes handleCheckUpdateData fall back to five
     * minutes.
     */
    private int mRefreshInterval;
    private MiniPropRankScene mPropRadioRankScene;
    /**
     * Time of the last response with rcode 0, used to throttle refreshes; it starts at 0.
     */
    private long mPageModelStamp;
    /**
     * Live list read by the runnable, fillViewPager and the adapter. end clears and refills it in
     * place. The cache path instead assigns a new list, which fillViewPager then hands to the
     * adapter.
     */
    private List<RankImageWrapper> rankImageWrapperList = new ArrayList<RankImageWrapper>();
    /**
     * True while a scene is in flight; it blocks duplicate sendRefreshScene calls until end
     * receives the matching scene or releaseSelf runs.
     */
    private boolean isLoading = false;
    /**
     * Bound to the main looper, so the loop runnable moves the pager on the UI thread whichever
     * thread built the model.
     */
    private Handler mHandler;

    public MiniPropRanks(PageFragment mContext) {
        super(mContext);

        mHandler = new Handler(Looper.getMainLooper());
    }

    /**
     * Passes a null fragment to the base class; getViewInternal calls mContext.getActivity(), so a
     * fragment must be in place before the view is requested.
     */
    public MiniPropRanks() {
        super(null);
        mHandler = new Handler(Looper.getMainLooper());
    }

    /**
     * Horizontal margins are fixed at 16, the same dp amount setlayoutParams subtracts on each
     * side.
     */
    @Override
    public int getMarginLeft() {
        return 16;
    }

    @Override
    public int getMarginRight() {
        return 16;
    }

    @Override
    public int getMarginTop() {
        // The top margin comes from the base class field, while the bottom margin is always 0.
        return marginTop;
    }

    @Override
    public int getMarginBottom() {
        return 0;
    }

    @Override
    protected void setContentListeners(PageFragment context) {
        // These registrations make the fragment call checkViewsVisibility, onPagePause and
        // onPageResume on this model.
        context.addNeedCheckViewsVisibility(this);
        context.addOnPauseListener(this);
        context.addOnResumeListener(this);
    }

    @Override
    public void parse(JSONObject json) throws JSONException {
        // Base parsing runs first, then the carousel keys are read; each of them is optional.
        super.parse(json);

        Logger.w("dev miniPropRanks parse  json = %s ", json.toString());
        if (json.has("interval")) {
            // interval is given in seconds, so 3 becomes 3000 ms. A missing key keeps the previous
            // value, which starts at 0 and is then raised to 1000 below.
            mAnimatorInterval = json.getInt("interval") * 1000;
        }
        if (json.has("loop")) {
            mLoop = json.getBoolean("loop");
        } else {
            mLoop = true;
        }
        if (json.has("refreshInterval")) {
            // Also in seconds, so 600 becomes 600000 ms. It stays 0 when absent, which makes
            // handleCheckUpdateData use its default.
            mRefreshInterval = json.getInt("refreshInterval") * 1000;
        }
        if (json.has("reqData")) {
            mReqData = json.getString("reqData");
        }
        if (json.has("aspect")) {
            aspect = json.getDouble("aspect");
        }

        // If the views are not inflated yet, the null checks in setlayoutParams skip them, and
        // getViewInternal repeats the call after inflation.
        setlayoutParams();
        if (mAnimatorInterval < 1000) {//最低动画间隔设置为1000毫秒
            mAnimatorInterval = 1000;
        }
    }

    @Override
    protected View getViewInternal() {
        // The view is built once and reused; later calls return it without registering listeners
        // again.
        if (mRadioPropRankView != null) {
            return mRadioPropRankView;
        }

        Logger.w("dev MiniPropRanks parse  json = %s ");
        mRadioPropRankView = LayoutInflater.from(mContext.getActivity()).inflate(R.layout.view_page_mini_rank_image_model_container, null);
        viewPagerContainer = (LZMiniViewPager) mRadioPropRankView.findViewById(R.id.miniViewPager);

        miniViewPagerContainer = (FrameLayout) mRadioPropRankView.findViewById(R.id.miniViewPagerContainer);

        viewPagerContainer.setDisallowParentInterceptTouchEvent(true);
        // Finger changes reach onFingerChanged, which pauses the loop while the pager is touched
        // and restarts it three seconds after release.
        viewPagerContainer.setOnFingerChangedListener(this);
        viewPagerContainer.addOnPageChangeListener(this);
        pagerAdapter = new MiniPagerAdapter();
        viewPagerContainer.setAdapter(pagerAdapter);

        // Options for action images: RGB_565 decoding, disk caching, 8dp rounded corners, and one
        // drawable used for both placeholder and error.
        RadioDisplayImageOptions = new ImageLoaderOptions.Builder()
                .setDecodeFormat(ImageLoaderOptions.DecodeFormat.RGB_565)
                .cacheOnDisk()
                .setRadius(DensityUtils.dpToPx(8))
                .setPlaceholderRes(R.drawable.ic_default_radio_corner_cover_shape_formini)
                .setErrorRes(R.drawable.ic_default_radio_corner_cover_shape_formini).build();
        // Second sizing call, made now that miniViewPagerContainer and viewPagerContainer exist.
        setlayoutParams();
        // Subscribes to scene results for command id 164, the id end switches on; releaseSelf
        // removes this same subscription.
        CylaVikCore.getNetSceneQueue().addSceneEndListener(164, this);

        // Shows cached data if there is any, then triggers the network refresh.
        showLocalJsonView();

        return mRadioPropRankView;
    }

    /**
     * Cache availability is checked here and again on the worker thread. The cached array is read
     * on a ThreadPoolHelper thread, then posted to the root view, so Gson parsing and pager
     * updates run on the UI thread. Whether or not the cached data was usable, a refresh scene is
     * sent afterwards.
     */
    private void showLocalJsonView() {
        if (MiniPropJsonCache.isCacheAvailable()) {

            TriggerExecutorRunner.run(new TriggerExecutor() {
                @Override
                public boolean execute() {
                    if (!MiniPropJsonCache.isCacheAvailable()) {
                        return false;
                    }

                    // Reads the field once. releaseSelf nulls mRadioPropRankView, so a released
                    // model skips the post, and in that case no refresh is sent either.
                    final View rootView = mRadioPropRankView;
                    if (rootView == null) {
                        return false;
                    }
                    final JSONArray miniJSONArrayString = MiniPropJsonCache.getCachedArray();
                    rootView.post(new Runnable() {
                        @Override
                        public void run() {
                            if (miniJSONArrayString != null && miniJSONArrayString.length() > 0) {
                                Logger.d("showLocalJsonView miniJSONArrayString = %s", miniJSONArrayString.toString());
                                try {
                                    Gson gson = new GsonBuilder().create();
                                    // Replaces the field with a new list built from the cache.
                                    // Gson matches the JSON keys to the field names of
                                    // RankImageWrapper and its nested classes, as written by
                                    // saveMiniPropJsonString.
                                    rankImageWrapperList = gson.fromJson(miniJSONArrayString.toString(), new TypeToken<List<RankImageWrapper>>() {
                                    }.getType());
                                    if (!rankImageWrapperList.isEmpty()) {
                                        // Stop, refill, restart: stopAnim clears the running flag,
                                        // so startAnim can schedule a fresh loop 3000 ms later
                                        // instead of being ignored.
                                        stopAnim();
                                        fillViewPager();
                                        startAnim(3000);
                                    } else {
                                        Logger.w("rankImageWrapperList is empty!");
                                    }
                                } catch (Exception e) {
                                    Logger.e(e);
                                }
                            }
                            Logger.d("showLocalJsonView sendRefreshScene");
                            // Runs even when the cache was empty or failed to parse, so network
                            // data can replace what the cache showed.
                            sendRefreshScene();
                        }
                    });

                    return false;
                }
            }, ThreadPoolHelper.getExecutor());

        } else {
            Logger.d("showLocalJsonView sendRefreshScene");
            sendRefreshScene();
        }


    }

    /**
     * Sizes the pager to the screen width minus 16dp on each side, with height equal to width
     * times aspect. For example, if dpToPx(16) is 48 on a 1080 px screen, w = 1080 - 96 = 984, and
     * aspect 0.3 gives h = (int) 295.2 = 295. One FrameLayout params object is set on both the
     * outer container and the pager.
     */
    private void setlayoutParams() {
        if (aspect != ZERO) {
            int w = DensityUtils.getScreenWidth(getContext().getContext()) - VIEW_PAGER_LEFT_RIGHT_MARGIN_16 * 2;
            int h = (int) (w * aspect);
            ViewGroup.LayoutParams layoutParams = null;

            layoutParams = new FrameLayout.LayoutParams(w, h);

            if (miniViewPagerContainer != null) {
                miniViewPagerContainer.setLayoutParams(layoutParams);
            }

            if (viewPagerContainer != null) {
                viewPagerContainer.setLayoutParams(layoutParams);
            }
        }
    }

    @Override
    public void onModelClicked() {


    }

    /**
     * Schedules the loop runnable only if none is marked running, and removes any pending copy
     * first so at most one is queued. A call while the loop is running does nothing, which is why
     * callers wanting a new delay call stopAnim first.
     */
    private void startAnim(long delay) {
        if (!mLoopAnimRunning) {
            mLoopAnimRunning = true;
            if (mHandler != null) {
                mHandler.removeCallbacks(mLoopAnimRunnable);
                mHandler.postDelayed(mLoopAnimRunnable, delay);
            }
        }
    }

    /**
     * Clears the flag before removing callbacks, so a runnable that is already executing sees
     * false and does not post itself again.
     */
    private void stopAnim() {
        mLoopAnimRunning = false;
        if (mHandler != null) {
            mHandler.removeCallbacks(mLoopAnimRunnable);
        }
    }

    /**
     * Keeps at most one scene in flight: isLoading is reset only when end receives the matching
     * scene or when releaseSelf runs. A scene still referenced here is cancelled before a new one
     * replaces it.
     */
    private void sendRefreshScene() {
        if (isLoading) {
            return;
        }
        isLoading = true;
        Logger.d("MiniPropRanks sendRefreshScene ");
        if (mPropRadioRankScene != null) {
            CylaVikCore.getNetSceneQueue().cancelScene(mPropRadioRankScene);
        }
        Logger.i("mReqData = " + mReqData);
        mPropRadioRankScene = new MiniPropRankScene(mReqData);
        CylaVikCore.getNetSceneQueue().doScene(mPropRadioRankScene);
    }

    /**
     * Refreshes when the last successful response is older than the interval. mPageModelStamp
     * starts at 0, so before any success the difference is huge and a refresh is tried; isLoading
     * still suppresses duplicates.
     */
    private void handleCheckUpdateData() {
        Logger.d(" MiniPropRanks handleCheckUpdateData ");


        // Default of 300000 ms, used unless refreshInterval gave a positive value.
        long interval = 5 * 60 * 1000L;

        if (mRefreshInterval > 0) {
            interval = mRefreshInterval;
        }
        if (System.currentTimeMillis() - mPageModelStamp > interval) {
            sendRefreshScene();
        }
    }

    /**
     * Each run advances the pager one page with smooth scrolling unless a finger is down. It then
     * posts itself again while looping is enabled, still flagged as running and backed by at least
     * two items. The repost delay is mAnimatorInterval + 800 + 400, so with the minimum interval
     * of 1000 a page turns every 2200 ms.
     */
    private Runnable mLoopAnimRunnable = new Runnable() {

        @Override
        public void run() {
            try {
                // With no data the loop ends, and clearing the flag lets a later startAnim post
                // again.
                if (rankImageWrapperList.isEmpty()) {
                    mLoopAnimRunning = false;
                } else {
                    if (!viewPagerContainer.isFingerDown) {
                        int curItem = viewPagerContainer.getCurrentItem();
                        // The adapter reports Integer.MAX_VALUE pages, so the increment never
                        // reaches an end; the adapter maps the position back onto the list with
                        // modulo.
                        curItem++;
                        viewPagerContainer.setCurrentItem(curItem, true);
                    }
                    if (mLoop && mLoopAnimRunning && rankImageWrapperList.size() > 1) {
                        mHandler.postDelayed(this, mAnimatorInterval + 800 + ANIM_DURATION);
                    } else {
                        mLoopAnimRunning = false;
                    }
                }
            } catch (Exception e) {
                Logger.e(e);
            }
        }
    };

    @Override
    public void checkViewsVisibility() {
        if (DensityUtils.isViewVisible(mRadioPropRankView)) {
            startAnim(0);
            handleCheckUpdateData();
            EventReporter.reportEvent(mContext.getActivity(),"EVENT_FINDER_MODULE_EXPOSURE",mContext.getPageId(), getType(),"", 0, -1, "", getRow(), 1, 1);
        } else {
            stopAnim();
        }
    }

    @Override
    public void onPageResume(PageFragment pageFragment) {
        // After a resume, the first automatic page turn waits 1000 ms.
        startAnim(1 * 1000);
    }

    @Override
    public void onPagePause(PageFragment pageFragment) {
        stopAnim();
    }

    @Override
    public void end(int errType, int errCode, String errMsg, ITNetSceneBase scene) {


        if (scene == null) {
            return;
        }


        switch (scene.getCmdId()) {
            case 164:
                if (scene == mPropRadioRankScene) {
                    isLoading = false;
                    mPropRadioRankScene = null;
                    // Only errType 0 or 4 with errCode below 246 is treated as usable; anything
                    // else leaves the current list and timestamp unchanged.
                    if ((errType == 0 || errType == 4) && errCode < 246) {
                        LZSocialSendMsgPtlbuf.ResponseMiniPropRanks response = ((MiniPropRankResponse) ((MiniPropRankScene) scene).reqResp.getResponse()).pbResp;

                        if (response != null && response.hasRcode()) {
                            switch (response.getRcode()) {
                                case 0:
                                    // The stamp is set for rcode 0 even if no wrapper converts, so
                                    // the next refresh waits a full interval.
                                    mPageModelStamp = System.currentTimeMillis();
                                    Logger.i("协议数据返回");
                                    // A local list that shadows the field collects the converted
                                    // items, so the displayed list is touched only when at least
                                    // one item converts.
                                    List<RankImageWrapper> rankImageWrapperList = new LinkedList<>();

                                    List<LZModelsPtlbuf.rankImageWrapper> wrappersList = response.getWrappersList();

                                    if (wrappersList != null && wrappersList.size() > 0) {
                                        for (LZModelsPtlbuf.rankImageWrapper rankImageWrapper : wrappersList) {

                                            int type = rankImageWrapper.getType();
                                            RankImageWrapper wrapper = new RankImageWrapper();
                                            wrapper.type = type;

                                            // Type 0 becomes a rank card, kept only if parseProbuf
                                            // finds at least one item; every other type is read as
                                            // an action image.
                                            if (type == RankImageWrapper.RankImageContentType.miniPropRank) {
                                                LZModelsPtlbuf.miniPropRank miniRankBuf = rankImageWrapper.getMiniRank();

                                                wrapper.miniPropRank = new RankImageWrapper.MiniPropRank();
                                                if (wrapper.miniPropRank.parseProbuf(miniRankBuf)) {
                                                    rankImageWrapperList.add(wrapper);
                                                }

                                            } else {

                                                LZModelsPtlbuf.actionImage actionImageBuf = rankImageWrapper.getActionImage();
                                                // An action image is kept whenever its buffer object
                                                // is non-null.
                                                if (actionImageBuf != null) {
                                                    wrapper.actionImage = new RankImageWrapper.ActionImage();
                                                    wrapper.actionImage.parseBuf(actionImageBuf);
                                                    rankImageWrapperList.add(wrapper);
                                                }
                                            }
                                        }
                                    }

                                    // An empty result keeps the previous list instead of clearing
                                    // it, so the carousel goes on showing older data.
                                    if (rankImageWrapperList != null && rankImageWrapperList.size() > 0) {
                                        if (this.rankImageWrapperList != null) {
                                            // Refilled in place, because after fillViewPager the
                                            // adapter holds this same list object.
                                            this.rankImageWrapperList.clear();
                                        } else {
                                            this.rankImageWrapperList = new ArrayList<>();
                                        }
                                        this.rankImageWrapperList.addAll(rankImageWrapperList);
                                    }

                                    // Same stop, refill, restart sequence as the cache path,
                                    // followed by a background write of the new list to the cache.
                                    if (!this.rankImageWrapperList.isEmpty()) {
                                        stopAnim();
                                        fillViewPager();
                                        startAnim(3000);
                                        saveMiniPropJsonString(this.rankImageWrapperList);
                                    } else {
                                        Logger.w("rankImageWrapperList is empty!");
                                    }

                                    break;
                            }
                        }
                    }
                }
                break;
        }
    }

    /**
     * Serializes the list to a JSON array with Gson on a pool thread and stores it in
     * MiniPropJsonCache, which showLocalJsonView reads on a later inflation. The list passed in is
     * the live field, so it is written as it stands when the task runs.
     */
    private void saveMiniPropJsonString(final List<RankImageWrapper> rankImageWrapperList) {
        TriggerExecutorRunner.run(new TriggerExecutor() {
            @Override
            public boolean execute() {
                Gson gson = new GsonBuilder().create();
                String miniPropJsonString = gson.toJson(rankImageWrapperList, new TypeToken<List<RankImageWrapper>>() {
                }.getType());

                Logger.i("miniPropJsonString = %s", miniPropJsonString);
                MiniPropJsonCache.saveCache(miniPropJsonString);
                return false;
            }
        }, ThreadPoolHelper.getExecutor());
    }

    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        try {
            RankImageWrapper rankImageWrapper = (RankImageWrapper) v.getTag();
            if (rankImageWrapper != null) {
                if (rankImageWrapper.type == 0) {
                    if (rankImageWrapper.miniPropRank != null) {
                        rankImageWrapper.miniPropRank.action(v.getContext());
                        EventReporter.reportEvent(AppContextHolder.getContext(),mContext.getPageId(), getType(), getRow(), 1);
                    }
                } else {
                    if (rankImageWrapper.actionImage != null) {
                        rankImageWrapper.actionImage.action(v.getContext());
                        EventReporter.reportEvent(AppContextHolder.getContext(),mContext.getPageId(), getType(), getRow(), 1);
                    }
                }
            }
        } catch (Exception e) {
            Logger.e(e);
        }

        NBSActionInstrumentation.onClickEventExit();
    }

    /**
     * Presents the list as an endless pager: getCount returns Integer.MAX_VALUE when there is
     * data, and instantiateItem shows item position % size. A new view is inflated for every page
     * instantiated. POSITION_NONE makes notifyDataSetChanged rebuild all pages.
     */
    private class MiniPagerAdapter extends PagerAdapter {

        List<RankImageWrapper> rankImageWrapperList = new LinkedList<>();

        public List<RankImageWrapper> getRankImageWrapperList() {
            return rankImageWrapperList;
        }

        public void setRankImageWrapperList(List<RankImageWrapper> miniPropRankImageList) {
            this.rankImageWrapperList = miniPropRankImageList;
        }

        @Override
        public int getCount() {
            // 0 when empty, so the pager shows nothing; otherwise Integer.MAX_VALUE, which allows
            // endless swiping.
            return rankImageWrapperList != null && rankImageWrapperList.size() != 0 ? Integer.MAX_VALUE : 0;
        }

        @Override
        public boolean isViewFromObject(View arg0, Object arg1) {
            return arg0 == arg1;
        }

        @Override
        public int getItemPosition(Object object) {
            return POSITION_NONE;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {

            View child = null;
            if (rankImageWrapperList.size() != 0) {
                // With 3 items, position 6 shows item 0 and position 7 shows item 1.
                RankImageWrapper wrapper = rankImageWrapperList.get(position % rankImageWrapperList.size());
                if (wrapper != null) {
                    child = instanceViewPagerChild(wrapper);
                }
                if (child != null) {
                    // Detaches the child from any former parent, since addView throws
                    // IllegalStateException for a view that already has a parent.
                    ViewGroup parent = (ViewGroup) child.getParent();
                    if (parent != null) {
                        parent.removeView(child);
                    }
                    child.setVisibility(View.VISIBLE);
                    container.addView(child);
                } else {
                    Logger.w("instantiateItem - > child is null");
                }

            } else {
                Logger.w("instantiateItem - > rankImageWrapperList is empty");
            }

            // May return null when the list is empty or the child could not be built.
            return child;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Removes only when the container has children. The click listener is cleared first,
            // so the detached view no longer refers to this model.
            if (container.getChildCount() > 0) {
                View view = (View) object;
                if (view != null) {
                    view.setOnClickListener(null);
                }
                container.removeView(view);
            }
        }
    }

    @Override
    public void onPageSelected(int position) {
        // Only logs the position between the instrumentation enter and exit calls; the loop does
        // not depend on page selection.
        NBSActionInstrumentation.onPageSelectedEnter(position, this);
        Logger.i("currentItemPosition = " + position);

        NBSActionInstrumentation.onPageSelectedExit();
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void onFingerChanged(boolean isFingerDown) {
        if (isFingerDown) {
            stopAnim();
        } else {
            startAnim(3000);
        }
    }

    @Override
    public void onPageScrolled(int arg0, float arg1, int arg2) {

    }

    /**
     * Hands the current list to the adapter and rebuilds the pages. If the pager is at position 0,
     * it jumps without animation to size * 2. With 3 items that is position 6, which shows item 0
     * and leaves pages to swipe back into. Any other position is kept, so a refresh does not move
     * the user.
     */
    private void fillViewPager() {
        Logger.i("fillViewPager() called");

        if (viewPagerContainer != null) {
            pagerAdapter.setRankImageWrapperList(rankImageWrapperList);
            pagerAdapter.notifyDataSetChanged();

            int currentItemPosition = viewPagerContainer.getCurrentItem();

            if (currentItemPosition == 0) {
                currentItemPosition = rankImageWrapperList.size() * 2;
            }

            Logger.i("currentItemPosition = " + currentItemPosition);
            viewPagerContainer.setCurrentItem(currentItemPosition, false);
        }
    }

    /**
     * Inflates a new child on each call. Type 0 builds a title plus a row of avatars; any other
     * type builds one image loaded with RadioDisplayImageOptions. Both kinds get the wrapper as
     * tag and this model as click listener, which onClick relies on. mTitleTv is overwritten each
     * time, so it refers to the latest rank card built.
     */
    private View instanceViewPagerChild(RankImageWrapper singleMiniPropRankImage) {
        View child = null;
        if (singleMiniPropRankImage.type == RankImageWrapper.RankImageContentType.miniPropRank) {
            child = getContext().getLayoutInflater().inflate(R.layout.view_page_mini_rank, null);
            if (child != null) {
                LinearLayout container = (LinearLayout) child.findViewById(R.id.container);

                mTitleTv = (TextView) child.findViewById(R.id.txt_title_name);
                if (singleMiniPropRankImage.miniPropRank != null) {
                    mTitleTv.setText(singleMiniPropRankImage.miniPropRank.pTitle);
                }
                fillMiniChild(container, singleMiniPropRankImage);
                child.setTag(singleMiniPropRankImage);
                child.setVisibility(View.VISIBLE);
                child.setOnClickListener(this);
            }
        } else {
            child = getContext().getLayoutInflater().inflate(R.layout.view_page_mini_action_image, null);
            if (child != null) {
                ImageView miniActionImageView = (ImageView) child.findViewById(R.id.miniActionImageView);
                if (singleMiniPropRankImage.actionImage != null) {
                    LZImageLoader.getInstance().displayImage(singleMiniPropRankImage.actionImage.image, miniActionImageView, RadioDisplayImageOptions);
                }
                child.setTag(singleMiniPropRankImage);
                child.setVisibility(View.VISIBLE);
                child.setOnClickListener(this);
            }
        }

        return child;

    }

    private void fillMiniChild(LinearLayout container, RankImageWrapper singleMiniPropRankImage) {
        // Adds one avatar view per item, in list order. The first item shows the crown and an
        // accent border; the rest get a white border and no crown. Each cell is 46 by 42 dp with a
        // -8dp right margin, so neighbours overlap by 8dp.
        if (singleMiniPropRankImage.miniPropRank != null && singleMiniPropRankImage.miniPropRank.pMiniItemList != null && singleMiniPropRankImage.miniPropRank.pMiniItemList.size() > 0) {
            int itemCount = singleMiniPropRankImage.miniPropRank.pMiniItemList.size();
            RankImageWrapper.MiniPropRank.MiniItem miniItem = null;
            for (int i = 0; i < itemCount; i++) {
                miniItem = singleMiniPropRankImage.miniPropRank.pMiniItemList.get(i);
                View miniChild = getContext().getLayoutInflater().inflate(R.layout.view_page_mini_rank_item, null);
                RoundedImageView coverRoundImg = (RoundedImageView) miniChild.findViewById(R.id.cover_roundimg);
                ImageView crownImg = (ImageView) miniChild.findViewById(R.id.crown_img);

                // The default cover shows until the image loader replaces it with pImgCover.
                coverRoundImg.setImageResource(R.drawable.default_user_cover);
                coverRoundImg.setBorderWidth(R.dimen.general_border_1dp);
                crownImg.setImageResource(R.drawable.ico_mini_crown);

                LZImageLoader.getInstance().displayImage(miniItem.pImgCover, coverRoundImg, ModelConstants.ImageOptions.DEFAULT_COVER);

                if (i == 0) {
                    crownImg.setVisibility(View.VISIBLE);
                    coverRoundImg.setBorderColor(getContext().getResources().getColor(R.color.color_ffc341));
                } else {
                    crownImg.setVisibility(View.GONE);
                    coverRoundImg.setBorderColor(getContext().getResources().getColor(R.color.white));
                }
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                        MINI_CHILD_ROUNDED_IMAGEVIEW_WIDTH,
                        MINI_CHILD_ROUNDED_IMAGEVIEW_HEIGHT);

                layoutParams.rightMargin = -VIEW_PAGER_LEFT_RIGHT_MARGIN_8;

                container.addView(miniChild, layoutParams);
            }
        }
    }

    @Override
    protected void releaseSelf() {
        stopAnim();
        CylaVikCore.getNetSceneQueue().removeSceneEndListener(164, this);
        if (mContext != null) {
            mContext.removeNeedCheckViewsVisibility(this);
        }
        mRadioPropRankView = null;
        mContext = null;
        isLoading = false;
    }

    /**
     * Data for one pager page; type selects whether miniPropRank or actionImage is used. Instances
     * are built from protobuf in end and from JSON in showLocalJsonView. Gson uses these field
     * names as JSON keys, so renaming a field stops older cached data from being read.
     */
    public static class RankImageWrapper {
        @NBSInstrumented
        public static class MiniPropRank {

            public static class MiniItem {
                @Override
                public String toString() {
                    return "MiniItem{" +
                            "pName='" + pName + '\'' +
                            ", pImgCover='" + pImgCover + '\'' +
                            ", hasCrown=" + hasCrown +
                            '}';
                }

                public String pName;
                public String pImgCover;
                public boolean hasCrown;

                public MiniItem(int index, String pName, String pImgCover) {
                    // Only index 0 gets the crown flag.
                    this.hasCrown = index == 0;
                    this.pName = pName;
                    this.pImgCover = pImgCover;
                }
            }

            @Override
            public String toString() {
                return "{\"pTitle\":\"" + pTitle + "\",\"pStrAction\":\"" + pStrAction + "\",\"pMiniItemList\":" + pMiniItemList + '}';
            }

            public List<MiniItem> pMiniItemList = new ArrayList<>();
            public String pTitle;
            public String pStrAction;

            public MiniPropRank() {
                // Fixed default title, replaced by parseProbuf when it is given a buffer.
                pTitle = "热门榜";
            }

            /**
             * Copies the title and action, then rebuilds the item list with index-based crown
             * flags. It returns true only if at least one item exists. For a fresh instance, a
             * null buffer or zero items returns false, and end then drops the wrapper.
             */
            public boolean parseProbuf(LZModelsPtlbuf.miniPropRank miniRankBuf) {
                if (miniRankBuf != null) {
                    pTitle = miniRankBuf.getTitle();
                    pStrAction = miniRankBuf.getAction();
                    if (miniRankBuf.getItemsCount() > 0) {
                        pMiniItemList.clear();
                        List<LZModelsPtlbuf.titleCover> itemsList = miniRankBuf.getItemsList();
                        if (itemsList != null && !itemsList.isEmpty()) {
                            int size = itemsList.size();
                            for (int i = 0; i < size; i++) {
                                LZModelsPtlbuf.titleCover titleCover = itemsList.get(i);
                                MiniPropRank.MiniItem miniItem = new MiniPropRank.MiniItem(i, titleCover.getTitle(), titleCover.getCover());
                                pMiniItemList.add(miniItem);
                            }
                        }

                    }
                }

                return pMiniItemList.size() > 0;
            }

            /**
             * Parses pStrAction as JSON into an Action and starts the intent that ActionEngine
             * builds. A JSON error is printed and nothing opens; a null action or intent also
             * opens nothing.
             */
            public void action(Context context) {
                try {
                    Logger.d("miniPropRank pTitle = " + pTitle);
                    Action action = Action.parseJson(NBSJSONObjectInstrumentation.init(pStrAction), "");
                    Intent i;
                    if (action != null) {
                        i = ActionEngine.getInstance().getActionIntent(action, context, "", 0, 0);
                        if (i != null) {
                            context.startActivity(i);
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }


        }

        @Override
        public String toString() {
            return "\"RankImageWrapper\":{" +
                    "\"type\":" + type +
                    ",\"miniPropRank\":" + (miniPropRank != null ? miniPropRank.toString() : "") +
                    ",\"actionImage\":" + (actionImage != null ? actionImage.toString() : "") +
                    '}';
        }

        /**
         * Limited in source to the RankImageContentType values; onClick compares it with 0
         * directly.
         */
        @RankImageContentType
        int type;

        MiniPropRank miniPropRank;
        ActionImage actionImage;

        @NBSInstrumented
        public static class ActionImage {
            public String straction;
            public String image;

            @Override
            public String toString() {
                return "\"ActionImage\":{\"image\":" + image + ",\"straction\":" + straction + '}';
            }

            /**
             * Copies the action string and the image string from the buffer; end calls this only
             * with a non-null buffer.
             */
            public void parseBuf(LZModelsPtlbuf.actionImage hotPostBuf) {
                straction = hotPostBuf.getAction();
                image = hotPostBuf.getImage();
            }

            /**
             * Same flow as MiniPropRank.action, but using straction.
             */
            public void action(Context context) {
                try {
                    Logger.d("ActionImage ");
                    Action action = Action.parseJson(NBSJSONObjectInstrumentation.init(straction), "");
                    Intent i;
                    if (action != null) {
                        i = ActionEngine.getInstance().getActionIntent(action, context, "", 0, 0);
                        if (i != null) {
                            context.startActivity(i);
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }

        /**
         * Source-only constants, 0 for a rank card and 1 for an action image; the rest of this
         * file treats every non-zero type as an action image.
         */
        @Retention(RetentionPolicy.SOURCE)
        public @interface RankImageContentType {
            int miniPropRank = 0;
            int actionImage = 1;
        }
    }
}
