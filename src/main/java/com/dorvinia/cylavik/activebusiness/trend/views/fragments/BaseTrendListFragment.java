/*
 * Shows a scrollable feed of trend cards, fills it from local storage and from a paged timeline
 * request, and handles likes, comments, forwards and deletes on the cards. Each request goes out
 * as a scene on the shared net scene queue. Results come back through end(), which onInitData
 * registers per command id and onDestroyView removes, and end() then rewrites trendItems and
 * notifies the adapter. trendItems is the same list object the adapter draws from, and lock guards
 * it because live exposure reporting reads it on a pool thread. When a scroll settles, a delayed
 * pass reports exposures and syncs counts for the visible trends. The comment editor is inflated
 * from a ViewStub and follows the soft keyboard through a global layout listener.
 */
package com.dorvinia.cylavik.activebusiness.trend.views.fragments;

import android.app.Activity;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.os.Build;
import android.os.Bundle;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewStub;
import android.view.ViewTreeObserver;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.BindViews;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.protobuf.ByteString;
import com.trello.rxlifecycle2.android.FragmentEvent;
import com.dorvinia.cylavik.AppComponents;
import com.dorvinia.cylavik.sdk.platformtools.db.storage.session.LzSession;
import com.dorvinia.cylavik.CylaVikCore;
import com.dorvinia.cylavik.EventReporter;
import com.dorvinia.cylavik.R;
import com.dorvinia.cylavik.activebusiness.trend.base.cobubs.IExploreItem;
import com.dorvinia.cylavik.activebusiness.trend.base.events.TrendLikeEvent;
import com.dorvinia.cylavik.activebusiness.trend.base.events.TrendLiveUserInfoEffectEvent;
import com.dorvinia.cylavik.activebusiness.trend.base.managers.ConversationManager;
import com.dorvinia.cylavik.activebusiness.trend.base.managers.TrendSession;
import com.dorvinia.cylavik.activebusiness.trend.base.managers.TrendTimestampHelper;
import com.dorvinia.cylavik.activebusiness.trend.live.LiveFollowUserManager;
import com.dorvinia.cylavik.activebusiness.trend.models.bean.TrendListItemBean;
import com.dorvinia.cylavik.activebusiness.trend.models.network.requests.DeleteTrendRequest;
import com.dorvinia.cylavik.activebusiness.trend.models.network.requests.LikeTrendRequest;
import com.dorvinia.cylavik.activebusiness.trend.models.network.requests.SendTrendMsgRequest;
import com.dorvinia.cylavik.activebusiness.trend.models.network.responses.DeleteTrendResponse;
import com.dorvinia.cylavik.activebusiness.trend.models.network.responses.LikeTrendResponse;
import com.dorvinia.cylavik.activebusiness.trend.models.network.responses.SendTrendMsgResponse;
import com.dorvinia.cylavik.activebusiness.trend.models.network.responses.SyncTrendsResponse;
import com.dorvinia.cylavik.activebusiness.trend.models.network.responses.TrendTimelineResponse;
import com.dorvinia.cylavik.activebusiness.trend.models.network.scenes.DeleteTrendScene;
import com.dorvinia.cylavik.activebusiness.trend.models.network.scenes.LikeTrendScene;
import com.dorvinia.cylavik.activebusiness.trend.models.network.scenes.SendTrendMsgScene;
import com.dorvinia.cylavik.activebusiness.trend.models.network.scenes.SyncTrendsScene;
import com.dorvinia.cylavik.activebusiness.trend.models.network.scenes.TrendTimelineScene;
import com.dorvinia.cylavik.activebusiness.trend.models.utils.TrendFeedChecker;
import com.dorvinia.cylavik.activebusiness.trend.views.activitys.ForwardTrendActivity;
import com.dorvinia.cylavik.activebusiness.trend.views.activitys.PubTrendActivity;
import com.dorvinia.cylavik.activebusiness.trend.views.activitys.TrendInfoActivity;
import com.dorvinia.cylavik.activebusiness.trend.views.activitys.TrendMsgListActivity;
import com.dorvinia.cylavik.activebusiness.trend.views.adapters.TrendListAdapter;
import com.dorvinia.cylavik.activebusiness.trend.views.items.BaseTrendCardItem;
import com.dorvinia.cylavik.activebusiness.trend.views.items.TrendCardItemFooter;
import com.dorvinia.cylavik.activebusiness.trend.views.items.TrendCardMsgItem;
import com.dorvinia.cylavik.activebusiness.trend.views.provider.TrendCardAdView;
import com.dorvinia.cylavik.activebusiness.trend.views.provider.TrendEditorBarView;
import com.dorvinia.cylavik.activebusiness.trend.views.provider.TrendEmojiMsgEditor;
import com.dorvinia.cylavik.activebusiness.trend.views.provider.TrendFollowTopBarView;
import com.dorvinia.cylavik.activities.fm.NavBarActivity;
import com.dorvinia.cylavik.activities.settings.accountsecurity.AccountSecurity;
import com.dorvinia.cylavik.common.base.models.bean.DetailImage;
import com.dorvinia.cylavik.common.base.models.bean.LiveFollowUser;
import com.dorvinia.cylavik.common.base.models.bean.PhotoUpload;
import com.dorvinia.cylavik.common.base.models.bean.ad.ThirdAdWrapper;
import com.dorvinia.cylavik.common.base.models.bean.trend.TrendMessageUpdate;
import com.dorvinia.cylavik.common.base.utils.DensityUtils;
import com.dorvinia.cylavik.authentication.utils.PromptUtil;
import com.dorvinia.cylavik.common.base.utils.ToastUtils;
import com.dorvinia.cylavik.common.base.views.widget.ShadowLayout;
import com.dorvinia.cylavik.common.base.views.widget.emoji.view.EmojiMsgEditor;
import com.dorvinia.cylavik.common.base.views.widget.swipeviews.EmptyTextView;
import com.dorvinia.cylavik.common.base.views.widget.swipeviews.RefreshLoadRecyclerLayout;
import com.dorvinia.cylavik.common.base.views.widget.swipeviews.SwipeRecyclerView;
import com.dorvinia.cylavik.common.managers.ActivityStackManager;
import com.dorvinia.cylavik.commonbusiness.base.views.fragment.BaseWrapperFragment;
import com.dorvinia.cylavik.commonbusiness.login.navigation.router.LoginIntentFactory;
import com.dorvinia.cylavik.core.model.trend.TrendCacheItem;
import com.dorvinia.cylavik.core.model.trend.TrendFeedData;
import com.dorvinia.cylavik.core.model.trend.TrendProperty;
import com.dorvinia.cylavik.eventbus.events.AccountChangedEvent;
import com.dorvinia.cylavik.network.basecore.ITNetSceneEnd;
import com.dorvinia.cylavik.network.basecore.ITNetSceneBase;
import com.dorvinia.cylavik.protocol.LZCommonBusinessPtlbuf;
import com.dorvinia.cylavik.protocol.LZModelsPtlbuf;
import com.dorvinia.cylavik.sdk.platformtools.AppContextHolder;
import com.dorvinia.cylavik.sdk.platformtools.Logger;
import com.dorvinia.cylavik.sdk.platformtools.StringUtils;
import com.dorvinia.cylavik.sdk.platformtools.TriggerExecutor;
import com.dorvinia.cylavik.sdk.platformtools.config.AppConfig;
import com.dorvinia.cylavik.sdk.platformtools.db.util.RxDB;
import com.dorvinia.cylavik.sdk.platformtools.executor.ThreadPoolHelper;
import com.dorvinia.cylavik.sdk.platformtools.executor.TriggerExecutorRunner;
import com.dorvinia.cylavik.sdk.platformtools.handler.MainThreadPoster;
import com.dorvinia.cylavik.uploadlibrary.UploadManager;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements the card, footer, message-row and ad listener interfaces so that the adapter reports
 * taps back here (wired in bindAdapterListeners), and ITNetSceneEnd so that the net scene queue
 * hands each finished request to end().
 */
public class BaseTrendListFragment extends BaseWrapperFragment implements BaseTrendCardItem.TrendCardItemHeaderListener,
        BaseTrendCardItem.TrendCardItemListener, TrendCardItemFooter.TrendCardItemFooterListener, TrendCardMsgItem
        .TrendCardMsgItemListener, TrendCardAdView.TrendCardAdViewListener, ITNetSceneEnd {
    /**
     * Taken from the refresh layout in initRecyclerView rather than bound by ButterKnife, so it is
     * null until then; scrollToTop checks for that.
     */
    SwipeRecyclerView recyclerView;
    /**
     * Rows shown by the adapter. The adapter is built on this same list object, so every add,
     * remove or clear here must be followed by a matching notify call. Writes and the pool-thread
     * read in reportLiveExposure hold lock.
     */
    private List<TrendListItemBean> trendItems;
    private TrendListAdapter adapter;
    private ScaledLinearLayoutManager layoutManager;
    /**
     * Trend targeted by the last comment tap or like tap. onSend posts the comment to its id, and
     * syncCurrentTrend refreshes only this trend after a comment succeeds.
     */
    private TrendCacheItem currentTrend;
    /**
     * Ids already reported as exposed. Only onInitData replaces it, so each trend is reported at
     * most once per data init, however often it scrolls back into view.
     */
    private List<Long> exposedTrendIds;
    /**
     * Last scene sent of each kind. end() compares a finished comment, like or delete scene with
     * these by identity, so a response to a request of the same command id that these fields do
     * not hold is skipped. syncScene is cancelled before a new sync is sent.
     */
    private SyncTrendsScene syncScene;
    private LikeTrendScene likeScene;
    private SendTrendMsgScene sendCommentScene;
    private DeleteTrendScene deleteScene;
    /**
     * Read once when the fragment is constructed; loadCachedTrends keeps reading the cache for
     * this uid even if the session changes later.
     */
    protected long uid = LzSession.getUserHelper().getSessionUid();
    private boolean isFriend;
    private TrendEmojiMsgEditor emojiMsgEditor;

    /**
     * Guards trendItems and exposedLiveUserIds between the main thread and the pool thread that
     * runs reportLiveExposure.
     */
    private final Object lock = new Object();
    /**
     * isLoading and isRefreshing stop duplicate load-more and refresh requests. A timeline
     * response of any outcome clears both in end(), and onRefreshTimeout clears isRefreshing after
     * 4 seconds. The refresh layout reads isLastPage through its listener to stop asking for more
     * pages.
     */
    private boolean isLastPage = false;
    private boolean isLoading = false;
    private boolean isRefreshing = false;
    /**
     * Last value passed to setUserVisibleHint. onResume combines it with isViewCreated to decide
     * whether the visible cards get an exposure callback.
     */
    private boolean isUserVisible;

    // 直播间用户的曝光
    Set<Long> exposedLiveUserIds = new TreeSet<>();
    @BindView(R.id.tv_trend_card_list_title)
    TextView trendCardTitle;
    /**
     * The add icon and the add button are always shown or hidden together through
     * setAddIconsVisible.
     */
    @BindViews({R.id.trend_card_add_icon, R.id.trend_card_add})
    List<View> mAddViews;
    @BindView(R.id.trend_list_refresh_recycler_layout)
    RefreshLoadRecyclerLayout mSwipeRefreshLoadRecyclerLayout;
    @BindView(R.id.trend_recyclerview_empty)
    EmptyTextView mEmptyTextView;
    @BindView(R.id.v_active_home_publish_layout)
    ShadowLayout mPublishLayout;
    /**
     * Full-screen mask that setInputMaskVisible shows; tapping it hides itself and closes the
     * comment input.
     */
    @BindView(R.id.v_active_input_mask)
    View mInputmaskView;
    /**
     * Screen y in pixels that the keyboard listener scrolls toward. onCommentClicked sets it to
     * the tapped card's bottom edge plus 8dp, the listener replaces it with the editor's top once
     * the keyboard shows, and hideCommentInput sets it back to 0.
     */
    int commentOffset = 0;
    /**
     * Created in initListeners; showCommentInput calls into it, so the input can only be opened
     * after initListeners has run.
     */
    private KeyboardLayoutListener keyboardListener;
    /**
     * These flags come from the fragment arguments in initRecyclerView; the values here and in
     * onInitData apply only when no arguments bundle is set.
     */
    private boolean showAddIcon = false;
    private boolean pullRefresh = true;
    private boolean hasPlayerIcon = false;
    private boolean hasTitle = false;
    private static final int sDefaultWidth = DensityUtils.getScreenWidth(AppContextHolder.getContext());
    protected enum KeyboardState {UNKNOWN, SHOWED, HIDDEN}
    /**
     * The pending flag and the disposable of the timer that delayedSync starts; cancelDelayedSync
     * needs both to dispose a timer that is still waiting.
     */
    private boolean delayedSyncPending = false;
    private Disposable delayedSyncDisposable;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_trend_card_list;
    }

    /**
     * Runs before the view exists. It resets the list and paging state and registers end() for the
     * five scene command ids, which unregisterEvents removes again in onDestroyView.
     */
    @Override
    protected void onInitData() {
        super.onInitData();
        synchronized (lock) {
            // A fresh list, so an adapter created after this point in initRecyclerView shares this
            // instance.
            trendItems = new ArrayList<>();
        }
        exposedTrendIds = new ArrayList<>();
        isLastPage = false;
        isLoading = false;
        showAddIcon = false;
        pullRefresh = true;
        hasPlayerIcon = false;
        registerEvents();
    }

    @Override
    protected void initView(View view) {
        super.initView(view);
        initRecyclerView();
    }

    /**
     * Passed as the scene argument of every exposure, click, comment, like and forward report; 0
     * here.
     */
    protected int getSceneType() {
        return 0;
    }

    @Override
    protected void loadCachedTrends() {
        // Replaces all rows with the stored list for uid while holding lock. With a logged-out
        // session the list stays empty. With an empty cache the stored config for command 5120 is
        // cleared and a refresh request is started, so that request is sent without the previously
        // stored config value.
        synchronized (lock) {
            trendItems.clear();
            if (LzSession.getUserHelper().isLoggedIn()) {
                List<TrendListItemBean> trends = AppComponents.getStorageProvider().getTrendListStorage()
                        .getTrendListItems(uid);
                Logger.debug("%s trend empty list=%s", BaseTrendListFragment.class.getSimpleName(), trends.size());
                trendItems.addAll(trends); // get cache
                if (trends.isEmpty()) {
                    AppComponents.getStorageProvider().getBizConfigStorage().saveConfig(uid, 5120, "", 0, 0);
                    requestTrendList(1);
                }
            }
            // Notifies while still holding lock, so the adapter never sees the list half rebuilt.
            adapter.notifyDataSetChanged();
            onDataChanged();
            updateRefreshState();
        }
    }

    @Override
    protected void initListeners() {
        super.initListeners();
        // EventBus throws when the same subscriber registers twice, so the check lets
        // initListeners run again without failing.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        // Detects the soft keyboard from how far the comment editor moves on screen between
        // layouts. The first layout with the editor present records its top as the baseline. A
        // rise of at least keyboardHeight counts as shown, and a drop of at least keyboardHeight
        // counts as hidden.
        keyboardListener = new KeyboardLayoutListener() {
            // 100dp is 300px at a density of 3; smaller moves of the editor are not treated as the
            // keyboard.
            private int minKeyboardHeight = DensityUtils.dpToPx(getContext(), 100.0f);
            private int keyboardHeight = minKeyboardHeight;
            private final int zeroState = 0;
            // Zero means no baseline yet; resetKeyboardState and the hidden case both put it back
            // so the next layout takes a new baseline.
            private int lastTop = zeroState;
            private int[] location = new int[2];

            @Override
            public void onGlobalLayout() {
                if (getEmojiEditor() != null) {
                    getEmojiEditor().getLocationOnScreen(location);
                    // Example: the editor sits at y 1800 before the keyboard opens, so lastTop
                    // becomes 1800.
                    if (lastTop == zeroState) {
                        lastTop = location[1];
                    }
                    // Example continued: the keyboard pushes the editor to y 1000; 1800 - 1000 =
                    // 800 is at least 300, so keyboardHeight becomes 800 and lastTop becomes 1000.
                    if (lastTop - location[1] >= keyboardHeight) {
                        keyboardHeight = lastTop - location[1];
                        lastTop = location[1];
                        // Scrolls the list so that the card at commentOffset ends up just above
                        // the editor. With commentOffset 1300 the list scrolls by 300 and the
                        // card's bottom edge moves from 1300 to 1000. commentOffset then holds the
                        // editor top for the next shown event.
                        recyclerView.smoothScrollBy(0, commentOffset - lastTop);
                        commentOffset = lastTop;
                        // The emoji panel takes the measured keyboard height, so switching between
                        // keyboard and panel keeps the editor at the same place.
                        getEmojiEditor().setEmojiLayoutHeight(keyboardHeight);
                        onKeyboardShown();
                    }
                    // A drop back by the keyboard height, for example from 1000 to 1800, counts as
                    // hidden only when the emoji panel is not what replaced the keyboard and the
                    // editor is not in its ignore-text-changes state.
                    if (location[1] - lastTop >= keyboardHeight && !getEmojiEditor().isEmojiPanelShown() &&
                            !getEmojiEditor().isIgnoringTextChanges()) {
                        lastTop = zeroState;
                        onKeyboardHidden();
                    }
                } else {
                    // With no editor on screen any baseline would be stale, so it is dropped.
                    lastTop = zeroState;
                }
            }

            @Override
            public void resetKeyboardState() {
                super.resetKeyboardState();
                // Lets showCommentInput start every opening of the input from a new baseline.
                lastTop = zeroState;
            }
        };
    }

    // 评论输入框按需从ViewStub中加载
    private TrendEmojiMsgEditor getEmojiEditor() {
        // A ViewStub can be inflated only once and leaves the hierarchy after it, so the result is
        // cached and the stub is touched only while the field is null. Returns null before the
        // content view exists or while the fragment is not added.
        if (emojiMsgEditor == null && getContentView() != null && isAdded()) {
            ((ViewStub) findViewById(R.id.viewstub_trend_card_chat_toolbar)).inflate();
            emojiMsgEditor = (TrendEmojiMsgEditor) findViewById(R.id.trend_card_chat_toolbar);
        }
        return emojiMsgEditor;
    }

    /**
     * Callers pass 1 for a pull-to-refresh and 2 for load-more; requestTimeline uses the type to
     * choose the timestamp and whether to reset stored state.
     */
    protected void requestTrendList(int freshType) {
        requestTimeline(freshType);
    }

    protected void updateRefreshState() {
        if (mSwipeRefreshLoadRecyclerLayout != null) {
            // Starts the automatic refresh only while the fragment is visible and pulling to
            // refresh is allowed by the arguments.
            mSwipeRefreshLoadRecyclerLayout.autoRefresh(isVisible() && pullRefresh, true);
        }
    }

    @OnClick({R.id.trend_card_add_icon, R.id.trend_card_add})
    public void onAddTrend() {
        Logger.debug("add trend clicked");
        // A logged-in user opens the publish screen for result with request code 151. Otherwise
        // DEFAULT_INDEX is set to 1 on the top NavBarActivity, if that is the top activity, before
        // the login screen opens.
        if (isLoggedIn()) {
            com.wbtech.ums.UmsAgent.onEvent(getContext(), "EVENT_MOMENT_RELEASE_CLICK");
            hideCommentInput();
            startActivityForResult(PubTrendActivity.intentFor(getContext()), 151);
        } else {
            Activity activity = ActivityStackManager.getInstance().getTopActivity();
            if(activity instanceof NavBarActivity) {
                NavBarActivity activity1 = (NavBarActivity)activity;
                activity1.DEFAULT_INDEX = 1;
            }
            LoginIntentFactory.startLogin(getContext());
        }
    }

    /**
     * Reloads the cached rows first and, when asked, starts the same automatic refresh as
     * updateRefreshState.
     */
    protected void refreshList(boolean isVisibleRefresh) {
        loadCachedTrends();
        if (isVisibleRefresh) {
            mSwipeRefreshLoadRecyclerLayout.autoRefresh(isVisible() && pullRefresh, true);
        }
    }

    /**
     * Reads the arguments, then builds the layout manager, decoration, adapter and listeners,
     * configures the comment editor, and calls onListReady last so an override finds everything in
     * place.
     */
    private void initRecyclerView() {
        Bundle arguments = getArguments();
        if (arguments != null) {
            // A missing key takes the default given here: pull refresh, the add icon and friend
            // mode default to true, the player icon and title to false. With no bundle at all, the
            // field values stay as they are, so isFriend stays false.
            pullRefresh = arguments.getBoolean("PARAM_PULL_REFRESH", true);
            showAddIcon = arguments.getBoolean("PARAM_SHOW_ADD_ICON", true);
            isFriend = arguments.getBoolean("PARAM_IS_FRIEND", true);
            hasPlayerIcon = arguments.getBoolean("PARAM_HAS_PLAYER_ICON", false);
            hasTitle = arguments.getBoolean("PARAM_HAS_TITLE", false);
        }
        mSwipeRefreshLoadRecyclerLayout.setCanRefresh(pullRefresh);
        setAddIconsVisible(showAddIcon);

        recyclerView = mSwipeRefreshLoadRecyclerLayout.getSwipeRecyclerView();
        recyclerView.setNestedScrollingEnabled(true);
        mEmptyTextView.setTextView(getEmptyText());
        recyclerView.setEmptyView(mEmptyTextView);

        ((SimpleItemAnimator) recyclerView.getItemAnimator()).setSupportsChangeAnimations(false);

        layoutManager = new ScaledLinearLayoutManager(this.getContext());
        // Each scroll request is scaled to 72 percent before it reaches the layout; see
        // ScaledLinearLayoutManager.
        layoutManager.setScrollFactor(0.72);
        recyclerView.setLayoutManager(layoutManager);

        recyclerView.setHasFixedSize(true);

        // getItemOffsets reserves space below each visible row, and onDraw paints that space: an
        // 8dp full-width band below a follow top bar, and a 1dp line inset 16dp on both sides
        // below every other row.
        recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            private int largeGap = DensityUtils.dpToPx(getContext(), 8.0f);
            private int lineHeight = DensityUtils.dpToPx(getContext(), 1.0f);
            private int sideInset = DensityUtils.dpToPx(getContext(), 16.0f);
            private Rect bounds = new Rect();
            private Paint paint = new Paint();

            {
                paint.setColor(getContext().getResources().getColor(R.color.color_f5f5f5));
            }

            @Override
            public void onDraw(Canvas canvas, RecyclerView parent, RecyclerView.State state) {
                super.onDraw(canvas, parent, state);
                int count = parent.getChildCount();
                for (int i = 0; i < count; ++i) {
                    View v = parent.getChildAt(i);
                    // Rows with no height get no divider, so a collapsed row leaves no stray line.
                    if (v.getHeight() > 0) {
                        if (v instanceof TrendFollowTopBarView) {
                            int top = v.getBottom();
                            int bottom = top + largeGap;
                            bounds.set(v.getLeft(), top, v.getRight(), bottom);
                            canvas.drawRect(bounds, paint);
                        } else {
                            int top = v.getBottom();
                            int bottom = top + lineHeight;
                            bounds.set(v.getLeft() + sideInset, top, v.getRight() - sideInset, bottom);
                            canvas.drawRect(bounds, paint);
                        }
                    }
                    // An editor bar also gets an 8dp band painted above it, matching the top
                    // offset it gets when it is the first row.
                    if (v instanceof TrendEditorBarView) {
                        int top = v.getTop() - largeGap;
                        int bottom = v.getTop();
                        bounds.set(v.getLeft(), top, v.getRight(), bottom);
                        canvas.drawRect(bounds, paint);
                    }
                }
            }

            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                // Only visible rows reserve space. For example a follow top bar gets 8dp below it
                // and a card gets 1dp.
                if (view.getVisibility() == View.VISIBLE) {
                    if (view instanceof TrendFollowTopBarView) {
                        outRect.bottom = largeGap;
                    } else {
                        outRect.bottom = lineHeight;
                    }
                }
                // The extra top gap is given only when the editor bar is the first row of the
                // list.
                if (parent.getChildLayoutPosition(view) == 0 && view instanceof TrendEditorBarView) {
                    outRect.top = largeGap;
                }
            }
        });

        // The adapter is built on trendItems itself, so it sees every change to that list without
        // being handed a copy.
        adapter = new TrendListAdapter(this.getContext(), trendItems);
        // 设置适配器的监听器
        bindAdapterListeners(adapter);
        recyclerView.setHasFixedSize(true);
        mSwipeRefreshLoadRecyclerLayout.setAdapter(adapter);
        mSwipeRefreshLoadRecyclerLayout.setToggleLoadCount(2);
        mSwipeRefreshLoadRecyclerLayout.setAdjustmentTouch(true);

        // Scroll events go to the onListScrolled and onListScrollStateChanged hooks after the base
        // handling.
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                onListScrolled(recyclerView, dx, dy);
            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                 /*SCROLL_STATE_IDLE：空闲状态(停止滚动)
                   SCROLL_STATE_DRAGGING: 被外界拖拽滚动
                   SCROLL_STATE_SETTLING: 惯性滚动
                   */
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    // Exposure reporting and the count sync wait until scrolling stops, and the
                    // timer restarts on every stop, so a fling reports only its final position.
                    // Live-user exposure is reported at the same moment on a pool thread.
                    delayedSync(500);
                    reportLiveExposure((LinearLayoutManager) BaseTrendListFragment.this.recyclerView
                            .getLayoutManager());
                } else if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                    // A new drag cancels a waiting sync and closes the comment input, because the
                    // list is moving away from the card being commented on.
                    cancelDelayedSync();
                    hideCommentInput();
                }
                onListScrollStateChanged(recyclerView, newState);
            }
        });

        mSwipeRefreshLoadRecyclerLayout.setOnRefreshLoadListener(new RefreshLoadRecyclerLayout
                .OnRefreshLoadListener() {

            @Override
            public boolean isLoading() {
                return isLoading;
            }

            @Override
            public boolean isLastPage() {
                return isLastPage;
            }

            @Override
            public void onRefresh(boolean isInit) {
                Logger.debug("%s onRefresh auto=%s", BaseTrendListFragment.class.getSimpleName(), isInit);
                onRefreshTriggered(isInit);
                // onRefreshTriggered has already run above, even if a refresh is in flight. A new
                // request goes out only when none is running, and a timeout task stops the spinner
                // after 4 seconds even if no response arrives.
                if (!isRefreshing) {
                    isRefreshing = true;
                    requestTrendList(1);
                    MainThreadPoster.postDelayed(new RefreshTimeoutTask(BaseTrendListFragment.this), 4000);
                }
            }

            @Override
            public void showResult() {
                Logger.debug("%s showResult", BaseTrendListFragment.class.getSimpleName());
                // Called once the refresh result is shown; visible cards get onExplore and
                // refreshing is marked done.
                notifyExplore(false);
                isRefreshing = false;
            }

            @Override
            public void onLoadMore() {
                Logger.debug("%s onLoadMore", BaseTrendListFragment.class.getSimpleName());
                // Load-more requests are not stacked; end() clears isLoading when the timeline
                // response comes back.
                if (!isLoading) {
                    isLoading = true;
                    requestTrendList(2);
                }
            }
        });

        // The first getEmojiEditor call here inflates the stub during view setup, so the later
        // calls in this method and elsewhere return the cached editor.
        getEmojiEditor().setHasPlayerView(hasPlayerIcon);
        getEmojiEditor().getEditText().setFocusable(false);
        getEmojiEditor().getEditText().setFocusableInTouchMode(true);
        getEmojiEditor().setEditFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean focus) {
                // Focusing the input while logged out sends the user to login instead of letting
                // them type.
                if (focus && !LzSession.getUserHelper().isLoggedIn()) {
                    gotoLogin();
                }
            }
        });
        getEmojiEditor().setOnEditTextChangeListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
                Logger.debug("beforeTextChanged start=%s,count=%s,after=%s",start, count, after);
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                try {
                    String content = charSequence.toString();
                    // The send button is enabled only when the trimmed text is not blank, so input
                    // of only spaces cannot be sent.
                    content = TrendSession.getInstance().trimContent(content);
                    if (StringUtils.isBlank(content)) {
                        getEmojiEditor().setSendEnabled(false);
                    } else {
                        Logger.debug("onTextChanged start=%s,before=%s,count=%s,content.length=%s",start, before, count,
                                content.length());
                        getEmojiEditor().setSendEnabled(true);
                    }
                } catch (Exception e) {
                    Logger.error(e);
                }

            }

            @Override
            public void afterTextChanged(Editable editable) {
            }
        });

        // The first listener handles a tap on the send area: a logged-out user is sent to login,
        // and the emoji panel closes in either case. The second receives the message to send.
        getEmojiEditor().setOnSendListeners(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!LzSession.getUserHelper().isLoggedIn()) {
                    gotoLogin();
                }
                getEmojiEditor().hideEmojiPanel();
            }
        }, new EmojiMsgEditor.OnSendListener() {
            @Override
            public void onSend(CharSequence msg) {
                // Returns without sending when the user's level is not above the comment level
                // from AppConfig.
                if (!AccountSecurity.getInstance().isUserLevelAboveAuthLevel(getBaseActivity(),
                        AppConfig.getInstance().getCommentAuthLevel())) {
                    return;
                }
                try {
                    Logger.debug("onSend msg=%s", msg);
                    // A session uid of 0 or less goes to login. With no currentTrend nothing is
                    // sent.
                    if (TrendSession.getInstance().getUid() <= 0) {
                        gotoLogin();
                    } else if (currentTrend != null) {
                        // A negative count of remaining words means the text is over the limit, so
                        // a toast is shown and nothing is sent.
                        if (getEmojiEditor().getEditText().getLeftWordsCount() < 0) {
                            ToastUtils.showToast(getContext(), getString(R.string.trend_comment_max_length_toast));
                        } else {
                            // The comment travels as a JSON object: content holds the trimmed
                            // text, and toUser and toComment are added only when positive, so a
                            // comment opened from onCommentClicked, which sets both to 0, carries
                            // neither.
                            JSONObject rawData = new JSONObject();
                            try {
                                // A null message produces a JSON object without a content key.
                                if (msg != null) {
                                    String content = TrendSession.getInstance().trimContent(msg.toString());
                                    if (StringUtils.isBlank(content)) {
                                        ToastUtils.showToast(getContext(), getString(R.string.input_content_empty));
                                        return;
                                    } else {
                                        rawData.put("content", content);
                                    }
                                }
                                if (TrendSession.getInstance().getToUserId() > 0) {
                                    rawData.put("toUser", TrendSession.getInstance().getToUserId());
                                }
                                if (TrendSession.getInstance().getToCommentId() > 0) {
                                    rawData.put("toComment", TrendSession.getInstance().getToCommentId());
                                }
                            } catch (JSONException e) {
                                Logger.error(e);
                            }
                            Logger.debug("onSend rawData = %s", rawData.toString());
                            // The JSON text is encoded as UTF-8 bytes for the request body.
                            ByteString bizData = ByteString.copyFromUtf8(rawData.toString());
                            // The scene is kept so end() can match the response by identity and so
                            // the progress dialog can cancel it.
                            sendCommentScene = ConversationManager.getInstance().sendTrendMsg(
                                    BaseTrendListFragment.this.getBaseActivity(), 5126, bizData, currentTrend.id);
                            // The input is closed before the progress dialog opens; the typed text
                            // stays until end() resets it on success.
                            hideCommentInput();
                            // Cancelling the dialog cancels the request on the net scene queue.
                            showProgressDialog("", true, new Runnable() {
                                @Override
                                public void run() {
                                    if (sendCommentScene != null) {
                                        CylaVikCore.getNetSceneQueue().cancel(sendCommentScene);
                                    }
                                }
                            });
                            com.wbtech.ums.UmsAgent.onEvent(getActivity(), "EVENT_MOMENT_COMMENT_SEND");
                        }
                    }
                } catch (Exception e) {
                    Logger.error(e);
                }
            }
        });

        // The title row is shown only when the arguments ask for it.
        trendCardTitle.setVisibility(hasTitle ? View.VISIBLE : View.GONE);

        onListReady();
    }

    /**
     * Called from onRefresh before the duplicate-refresh check, so it runs on every pull even
     * while a refresh is already in flight.
     */
    protected void onRefreshTriggered(boolean isInit) {

    }

    /**
     * Called at the end of initRecyclerView, after the adapter, the listeners and the comment
     * editor exist.
     */
    protected void onListReady() {

    }

    /**
     * Called for every onScrolled event of the list.
     */
    protected void onListScrolled(RecyclerView recyclerView, int dx, int dy) {

    }

    /**
     * Called after the base handling of the idle and dragging states.
     */
    protected void onListScrollStateChanged(RecyclerView recyclerView, int newState) {

    }

    /**
     * Registers this fragment for ad, footer, header and card callbacks on the adapter field,
     * which is the instance initRecyclerView has just created and passes in.
     */
    protected void bindAdapterListeners(TrendListAdapter adapter) {
        this.adapter.setAdViewListener(this);
        this.adapter.setFooterListener(this);
        this.adapter.setHeaderListener(this);
        this.adapter.setTrendCardItemListener(this);
    }

    protected String getEmptyText() {
        return this.getString(R.string.trend_card_list_empty);
    }

    /**
     * Opens login for a result with request code 4098.
     */
    private void gotoLogin() {
        LoginIntentFactory.startLoginForResult(getActivity(), 4098);
    }

    /**
     * end() treats 5128 as comment sends, 5120 as timeline pages, 5130 as likes, 5121 as count
     * syncs and 5124 as deletes, going by the scene classes it casts to.
     */
    private void registerEvents() {
        // 注册IModuleScenesObserver的响应者
        CylaVikCore.getNetSceneQueue().addNetSceneEndListener(5120, this);
        CylaVikCore.getNetSceneQueue().addNetSceneEndListener(5121, this);
        CylaVikCore.getNetSceneQueue().addNetSceneEndListener(5128, this);
        CylaVikCore.getNetSceneQueue().addNetSceneEndListener(5130, this);
        CylaVikCore.getNetSceneQueue().addNetSceneEndListener(5124, this);
        // Called after the base registrations, so an override can add its own listeners.
        onRegisterEvents();
    }

    protected void onRegisterEvents() {

    }

    protected void onUnregisterEvents() {

    }

    /**
     * Removes the same five registrations as registerEvents, then lets the hook undo its own.
     */
    private void unregisterEvents() {
        // 移除IModuleScenesObserver的响应者
        CylaVikCore.getNetSceneQueue().removeNetSceneEndListener(5120, this);
        CylaVikCore.getNetSceneQueue().removeNetSceneEndListener(5121, this);
        CylaVikCore.getNetSceneQueue().removeNetSceneEndListener(5128, this);
        CylaVikCore.getNetSceneQueue().removeNetSceneEndListener(5130, this);
        CylaVikCore.getNetSceneQueue().removeNetSceneEndListener(5124, this);
        onUnregisterEvents();
    }

    /**
     * Builds the timeline scene through RxDB.loadAsync, because building it reads stored config
     * and timestamps, and sends it from onSucceed. The result arrives in end() under command 5120.
     */
    private void requestTimeline(int freshType) {
        RxDB.loadAsync(new RxDB.RxGetDBDataListener() {
            @Override
            public Object getData() {
                return loadTimeline();
            }

            @Override
            public void onSucceed(Object object) {
                dispatch((TrendTimelineScene) object);
            }

            @Override
            public void onFail() {

            }

            // freshType 1 uses the refresh timestamp and freshType 2 the load-more timestamp; any
            // other value keeps timestamp 0 and sets neither flag.
            public TrendTimelineScene loadTimeline() {
                Logger.warn("%s at %d, sendRequestTrendTimeLineScene freshType=%b", BaseTrendListFragment.class
                        .getSimpleName(), System.currentTimeMillis(), freshType == 1);
                long uid = TrendSession.getInstance().getUid();
                long timestamp = 0;
                String bizConfigData = AppComponents.getStorageProvider().getBizConfigStorage().getConfig(uid, 5120);
                // A refresh sends the stored config string unless the list counts as empty, in
                // which case the string is sent empty and the stored one is cleared too.
                if (freshType == 1) {
                    isRefreshing = true;
                    timestamp = TrendTimestampHelper.getRefreshTimestamp(uid);
                    // Counts as empty when the list holds at most one row beyond the headers. With
                    // getHeaderCount() at 0, a list of 0 or 1 row counts as empty.
                    boolean isTrendEmpty = (trendItems == null || trendItems.isEmpty() || trendItems.size()
                            <= getHeaderCount() + 1);
                    Logger.debug("%s sendRequestTrendTimeLineScene isTrendEmpty %b", BaseTrendListFragment.class
                            .getSimpleName(), isTrendEmpty);
                    if (isTrendEmpty) {
                        bizConfigData = "";
                        AppComponents.getStorageProvider().getBizConfigStorage().saveConfig(uid, 5120, "", 0, 0);
                    }
                    // Clearing the live-user set under lock lets every live user be reported once
                    // more after a refresh.
                    synchronized (lock) {
                        if (exposedLiveUserIds == null) {
                            exposedLiveUserIds = new TreeSet<>();
                        }
                        exposedLiveUserIds.clear();
                    }
                } else if (freshType == 2) {
                    isLoading = true;
                    timestamp = TrendTimestampHelper.getLoadMoreTimestamp(uid);
                }
                // The fresh type travels in the scene, so end() can read it back with getFreshType
                // and choose between replacing and appending rows.
                return new TrendTimelineScene(10, freshType, timestamp, bizConfigData);
            }

            public void dispatch(TrendTimelineScene timelineScene) {
                CylaVikCore.getNetSceneQueue().send(timelineScene);
            }
        }, this);
    }

    /**
     * Cancels any sync still running and syncs only the trend that was just commented on.
     */
    private void syncCurrentTrend() {
        if (currentTrend != null) {
            if (syncScene != null) {
                CylaVikCore.getNetSceneQueue().cancel(syncScene);
            }
            List<Long> currentTrendIds = new ArrayList<>();
            currentTrendIds.add(currentTrend.id);
            syncScene = ConversationManager.getInstance().syncTrends(isFriend, currentTrendIds);
        }
    }

    /**
     * Skips null or empty lists. Only one sync is ever in flight from this fragment, because the
     * previous one is cancelled first.
     */
    protected void requestSyncTrends(List<Long> currentTrendIds) {
        if (currentTrendIds != null && !currentTrendIds.isEmpty()) {
            if (syncScene != null) {
                CylaVikCore.getNetSceneQueue().cancel(syncScene);
            }
            syncScene = ConversationManager.getInstance().syncTrends(isFriend, currentTrendIds);
        }
    }

    /**
     * pending is set after cancelling so the previous timer's cleanup cannot clear it. Only
     * the latest scroll stop leads to a sync, 500ms later, and the subscription ends when the view
     * is destroyed.
     */
    private void delayedSync(int delay) {
        cancelDelayedSync();
        delayedSyncPending = true;
        io.reactivex.e.a("delayedSync").c(delay, TimeUnit.MILLISECONDS)
        .c(new Action() {
            @Override
            public void run() throws Exception {
                delayedSyncPending = false;
                delayedSyncDisposable = null;
            }
        })
        .a(bindUntilEvent(FragmentEvent.DESTROY_VIEW))
        .a(io.reactivex.a.b.a.a())
        .subscribe(new Observer<String>() {
            @Override
            public void onSubscribe(@NonNull Disposable d) {
                // Stored so cancelDelayedSync can dispose the timer when a new drag starts before
                // it fires.
                delayedSyncDisposable = d;
            }

            @Override
            public void onNext(@NonNull String value) {
                onDelayedSync(value);
            }

            public void onDelayedSync(String s) {
                // Clears the pending state first, then runs updateExposure, which reports
                // exposures and sends the count sync for the visible trends.
                delayedSyncPending = false;
                delayedSyncDisposable = null;
                updateExposure();
            }

            @Override
            public void onError(@NonNull Throwable e) {

            }

            @Override
            public void onComplete() {

            }
        });
    }

    private void cancelDelayedSync() {
        // Does nothing when no timer is waiting.
        if (delayedSyncPending && delayedSyncDisposable != null) {
            delayedSyncDisposable.dispose();
        }
    }

    /**
     * Walks the visible rows under lock. Each trend not reported before gets one exposure event,
     * each ad row gets an exposure event on every pass, and the ids of the visible trends are
     * gathered into one sync request. Any exception is logged so a failed pass cannot break
     * scrolling.
     */
    private void updateExposure() {
        try {
            synchronized (lock) {
                if (layoutManager != null) {
                    List<Long> currentTrendIds = new ArrayList();
                    int firstPosition = layoutManager.findFirstVisibleItemPosition();
                    int lastPosition = layoutManager.findLastVisibleItemPosition();
                    // Both ends are clamped. A NO_POSITION (-1) first index becomes 0. A last
                    // index below first becomes 0.
                    firstPosition = (firstPosition > 0) ? firstPosition : 0;
                    lastPosition = (lastPosition >= firstPosition) ? lastPosition : 0;
                    // Keeps the walk inside the list. For example, positions 3 to 12 over 10 rows
                    // become 3 to 9, and an empty list gives a last index of -1, so the loop does
                    // not run.
                    lastPosition = Math.min(lastPosition, trendItems.size() - 1);
                    Logger.debug("updateTrendProperty firstPosition=%s,lastPosition=%s", firstPosition, lastPosition);
                    for (int j = firstPosition; j <= lastPosition; j++) {
                        TrendListItemBean trendListItemBean = trendItems.get(j);
                        if (trendListItemBean.data instanceof TrendFeedData) {
                            TrendFeedData trendFeedData = (TrendFeedData) trendListItemBean.data;
                            TrendCacheItem trendCacheItem = trendFeedData.trend;
                            long trendId = trendCacheItem.id;
                            // exposedTrendIds makes this report once per trend, while the id is
                            // still gathered for the sync on every pass.
                            if (!exposedTrendIds.contains(trendId)) {
                                exposedTrendIds.add(trendId);
                                // Passes 0 for a follow trend and 1 otherwise, along with the
                                // trend's own report data.
                                EventReporter.postTrendFeedEvent(getContext(), "EVENT_MOMENT_TWEETS_EXPOSURE",
                                        trendCacheItem.id, trendCacheItem.isFollowTrend() ? 0 : 1, getSceneType(),
                                        trendCacheItem.reportData);
                            }
                            // Only positive ids are synced, each once even if it appears in more
                            // than one visible row.
                            if (trendId > 0 && !currentTrendIds.contains(trendId)) {
                                currentTrendIds.add(trendId);
                            }
                        } else if (trendListItemBean.data instanceof ThirdAdWrapper) {
                            ThirdAdWrapper wrapper = (ThirdAdWrapper) trendListItemBean.data;
                            EventReporter.postAdEvent(getContext(), "EVENT_MOMENT_AD_EXPOSURE", wrapper.adId);
                        }
                    }
                    // One sync carries every visible trend id, and it replaces any sync still in
                    // flight.
                    requestSyncTrends(currentTrendIds);
                }
            }
        } catch (Exception e) {
            Logger.error(e);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unregisterEvents();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        this.isUserVisible = isVisibleToUser;
        // Exposure callbacks go out only once the view exists; onResume covers the case where the
        // fragment becomes visible by resuming.
        if (isVisibleToUser && isViewCreated) {
            notifyExplore(true);
        }
    }

    @Override
    public void end(int errType, int errCode, String errMsg, ITNetSceneBase scene) {
        Logger.debug("%s trend empty end errType=%s,errCode=%s,scene=%s",
                BaseTrendListFragment.class.getSimpleName(), errType, errCode, scene);
        switch (scene.getCmdId()) {
            case 5128:
                // The loading state is hidden for every finished comment scene, including ones
                // this fragment did not send.
                hideLoading();
                if (sendCommentScene == scene) {
                    if ((errType == 0 || errType == 4) && errCode < 246) {

                        SendTrendMsgResponse response = (SendTrendMsgResponse) sendCommentScene.reqResp.getResponse();
                        LZCommonBusinessPtlbuf.ResponseSendTrendMsg responseSendTrendMsg = response.pbResp;
                        SendTrendMsgRequest request = (SendTrendMsgRequest) sendCommentScene.reqResp.getRequest();

                        // The server prompt is shown whenever a response body exists, before its
                        // result code is checked.
                        if (responseSendTrendMsg != null) {
                            PromptUtil.getInstance().showPrompt(responseSendTrendMsg.getRcode(),
                                    responseSendTrendMsg.getPrompt(), getActivity());

                        }

                        if (responseSendTrendMsg != null && responseSendTrendMsg.hasRcode()) {

                            switch (responseSendTrendMsg.getRcode()) {
                                case 0:
                                    // Result code 0: the editor is cleared, a success toast shows,
                                    // other listeners are told the trend changed when its id is
                                    // positive, and the trend's counts are synced again.
                                    getEmojiEditor().resetInput();
                                    ToastUtils.showToast(getContext(), getResources().getString(R.string
                                            .program_comments_send_success));
                                    if (request.trendId > 0) {
                                        AppComponents.getTrendUpdateNotifier().notifyUpdate(
                                                TrendCacheItem.fromTrendId(request.trendId));
                                    }

                                    syncCurrentTrend();

                                    break;

                                case 1:
                                    // Result code 1 shows the server's message as a warning when
                                    // one is present.
                                    if (responseSendTrendMsg.hasMsg()) {
                                        ToastUtils.showWarnToast(getContext(), responseSendTrendMsg.getMsg());
                                    }
                                    break;
                                default:
                                    break;
                            }
                        }
                    } else {
                        handleNetError(errType, errCode, errMsg, scene);
                    }
                }
                break;
            case 5120:
                // Timeline pages are handled whichever scene sent them; there is no identity check
                // here.
                if ((errType == 0 || errType == 4)
                        && errCode < 246) {
                    TrendTimelineScene responseTimelineScene = (TrendTimelineScene) scene;
                    TrendTimelineResponse response = (TrendTimelineResponse) responseTimelineScene.reqResp
                            .getResponse();
                    LZCommonBusinessPtlbuf.ResponseTrendTimeline timeline = response.pbResp;
                    if (timeline != null && timeline.hasRcode()) {
                        switch (timeline.getRcode()) {
                            case 0:
                                // isLastPage changes only when the response carries the field;
                                // otherwise the previous value stays.
                                if (timeline.hasIsLastPage()) {
                                    isLastPage = (timeline.getIsLastPage() == 1);
                                    if (mSwipeRefreshLoadRecyclerLayout != null) {
                                        mSwipeRefreshLoadRecyclerLayout.setIsLastPage(isLastPage);
                                    }
                                }
                                Logger.debug("%s trend empty isLastPage=%s", BaseTrendListFragment.class.getSimpleName(),
                                        isLastPage);
                                // An empty page leaves the rows as they are; only a page with
                                // wrappers goes through onRequestSuccess.
                                if (timeline.getTrendWrappersCount() > 0) {
                                    onRequestSuccess(responseTimelineScene.getFreshType(),
                                            convertWrappers(timeline.getTrendWrappersList()));
                                }
                                break;
                            case 1:
                                // Result code 1 only refreshes the live-user state from the rows
                                // already shown.
                                LiveFollowUserManager.getInstance().updateLiveUsers(getTrendItems());
                                break;
                            default:
                                break;
                        }
                        // Runs for any result code as long as a response with a code arrived.
                        onDataChanged();
                    }
                } else {
                    handleNetError(errType, errCode, errMsg, scene);
                }
                // The refresh spinner stops only when a refresh was in flight. Load-more is
                // stopped every time, and both flags are cleared so the next pull or scroll can
                // request again.
                if (mSwipeRefreshLoadRecyclerLayout != null && isRefreshing) {
                    mSwipeRefreshLoadRecyclerLayout.stopRefresh();
                }
                mSwipeRefreshLoadRecyclerLayout.stopLoadMore();
                isRefreshing = false;
                isLoading = false;
                break;
            case 5130:
                // Only the like scene this fragment last sent is handled.
                if (this.likeScene == scene) {
                    LikeTrendResponse mResp = (LikeTrendResponse) this.likeScene.reqResp.getResponse();
                    // The prompt is shown whenever a response body exists, even when the result
                    // then counts as an error.
                    if (mResp.pbResp != null) {

                        PromptUtil.getInstance().showPrompt(mResp.pbResp.getRcode(), mResp.pbResp.getPrompt(),
                                getActivity());
                    }
                    if ((errType == 0 || errType == 4) && errCode < 246) {

                        LikeTrendResponse response = (LikeTrendResponse) this.likeScene.reqResp.getResponse();
                        LZCommonBusinessPtlbuf.ResponseLikeTrend responseLikeTrend = response.pbResp;
                        LikeTrendRequest request = (LikeTrendRequest) this.likeScene.reqResp.getRequest();

                        if (responseLikeTrend != null && responseLikeTrend.hasRcode()) {
                            switch (responseLikeTrend.getRcode()) {
                                case 0:
                                    // Operation 1 posts a liked TrendLikeEvent and operation 2 an
                                    // unliked one, so every screen holding this trend can update;
                                    // any other operation only completes.
                                    if (request.operation == 1) {
                                        ToastUtils.showToast(getContext(), getString(R.string.laud_success));
                                        EventBus.getDefault().post(new TrendLikeEvent(request.trendId, true));
                                    } else if (request.operation == 2) {
                                        ToastUtils.showWarnToast(getContext(), getString(R.string.unlaud_success));
                                        EventBus.getDefault().post(new TrendLikeEvent(request.trendId, false));
                                    }
                                    break;
                                case 1:
                                    if (responseLikeTrend.hasMsg()) {
                                        ToastUtils.showWarnToast(getContext(), responseLikeTrend.getMsg());
                                    }
                                    break;
                                default:
                                    break;
                            }
                        }
                    } else {
                        handleNetError(errType, errCode, errMsg, scene);
                    }
                }
                break;
            case 5121:
                // Count syncs are applied whichever scene sent them; failures are dropped without
                // a message.
                if ((errType == 0 || errType == 4) && errCode < 246) {
                    SyncTrendsResponse response = (SyncTrendsResponse) ((SyncTrendsScene) scene).reqResp
                            .getResponse();
                    LZCommonBusinessPtlbuf.ResponseSyncTrends responseSyncTrends = response.pbResp;
                    if (responseSyncTrends != null && responseSyncTrends.hasRcode()) {
                        switch (responseSyncTrends.getRcode()) {
                            case 0:
                                List<LZModelsPtlbuf.trendProperty> trendPropertys = responseSyncTrends.getPropertiesList();
                                // Each returned property updates or removes the rows with its
                                // trend id.
                                for (LZModelsPtlbuf.trendProperty trendProperty : trendPropertys) {
                                    updateTrendProperty(trendProperty);
                                }
                                break;
                            default:
                                break;
                        }
                    }
                }
                break;
            case 5124:
                // The progress dialog and the loading state are closed for every finished delete
                // scene, before the identity check.
                if (getBaseActivity() != null) {
                    getBaseActivity().dismissProgressDialog();
                }
                hideLoading();
                if (deleteScene == scene) {
                    if ((errType == 0 || errType == 4) && errCode < 246) {
                        DeleteTrendResponse response = (DeleteTrendResponse) this.deleteScene.reqResp
                                .getResponse();
                        LZCommonBusinessPtlbuf.ResponseDeleteTrend responseDeleteTrend = response.pbResp;
                        DeleteTrendRequest request = (DeleteTrendRequest) this.deleteScene.reqResp.getRequest();
                        if (responseDeleteTrend != null && responseDeleteTrend.hasRcode()) {

                            switch (responseDeleteTrend.getRcode()) {
                                case 0:
                                    showToast(getString(R.string.delete_success));
                                    // Only the first row with the deleted id is removed. A local
                                    // delete has already removed its row in onDeleteClicked, so
                                    // this loop then finds nothing.
                                    int size = trendItems.size();
                                    for (int i = 0; i < size; i++) {
                                        TrendCacheItem trendCacheItem = getTrendCacheItem(trendItems.get(i));
                                        if (trendCacheItem != null && trendCacheItem.id == request.trendId) {
                                            trendItems.remove(i);
                                            adapter.notifyItemRemoved(i);
                                            break;
                                        }
                                    }
                                    break;
                                case 1:
                                    // Error messages are shown only for server deletes; a failed
                                    // local delete stays silent because its row and storage entry
                                    // are already gone.
                                    if (!request.isLocal && responseDeleteTrend.hasMsg()) {
                                        showErrorToast(responseDeleteTrend.getMsg());
                                    }
                                    break;
                                default:
                                    break;
                            }
                        }
                    } else {
                        handleNetError(errType, errCode, errMsg, scene);
                    }
                }
                break;
        }
    }

    /**
     * A load-more page (freshType 2) is appended and announced as a range insert; for example, 20
     * rows plus 10 new gives an insert at 20 of 10 rows. Any other type replaces the list while
     * keeping headers and local unpublished trends. Either way the live-user state is refreshed,
     * even when the page is empty.
     */
    protected void onRequestSuccess(int freshType, List<TrendFeedData> tmpList) {

        Logger.info("%s onRequestSuccess--------- uid=%d, list size=%s,freshType=%s",
                BaseTrendListFragment.class.getSimpleName(), uid, tmpList != null ? tmpList.size() : 0, freshType);

        synchronized (lock) {
            if (tmpList != null && !tmpList.isEmpty()) {
                if (freshType == 2) {
                    appendTrends(tmpList);
                    Logger.info("%s trend empty notifyItemRangeInserted from=%d,to=%d, size=%d",
                            BaseTrendListFragment.class.getSimpleName(), trendItems.size() - tmpList.size(),
                            trendItems.size(), tmpList.size());
                    adapter.notifyItemRangeInserted(trendItems.size() - tmpList.size(), tmpList.size());
                } else {
                    int headCount = getHeaderCount();
                    // The header count is capped at the list size so copying the headers cannot
                    // run past the end.
                    headCount = (headCount >= trendItems.size()) ? trendItems.size() : headCount;
                    if (!trendItems.isEmpty()) {
                        List<TrendListItemBean> header = new ArrayList<>();
                        List<TrendListItemBean> notifyItems = new ArrayList<>();
                        for (int i = 0; i < headCount; i++) {
                            header.add(trendItems.get(i));
                        }
                        // 保留本地未发布且不在新数据中的trend
                        for (int i = headCount; i < trendItems.size(); i++) {
                            TrendListItemBean trendListItemBean = trendItems.get(i);
                            // Keeps a row after the headers only when it is a trend with state 0
                            // whose id is not among the new page's type 0 entries; every other old
                            // row is dropped. Example: headers 1 and rows [H, A(id 7, state 0),
                            // B(id 8, state 1)] with a page holding id 9 become [H, A, 9].
                            if (trendListItemBean.type == 14) {
                                boolean isNeedNotifyItems = true;
                                if (trendListItemBean.data instanceof TrendFeedData) {
                                    TrendFeedData tmpTrendFeedData = (TrendFeedData) trendListItemBean.data;
                                    if (tmpTrendFeedData.trend != null) {
                                        if (tmpTrendFeedData.trend.state == 0) {
                                            for (TrendFeedData feedData : tmpList) {
                                                if (feedData.type == 0 && feedData.trend
                                                        != null && feedData.trend.id == tmpTrendFeedData.trend.id) {
                                                    isNeedNotifyItems = false;
                                                    break;
                                                }
                                            }
                                            if (isNeedNotifyItems) {
                                                notifyItems.add(trendListItemBean);
                                            }
                                        }
                                    }
                                }
                            }
                        }
                        // The list is rebuilt as headers, then the kept local trends, then the new
                        // page appended below.
                        trendItems.clear();
                        if (!header.isEmpty()) {
                            trendItems.addAll(header);
                        }
                        if (!notifyItems.isEmpty()) {
                            trendItems.addAll(notifyItems);
                        }
                    }
                    Logger.info("%s onRequestSuccess notifyDataSetChanged list size=%d",
                            BaseTrendListFragment.class.getSimpleName(), tmpList.size());
                    appendTrends(tmpList);
                    adapter.notifyDataSetChanged();
                    // Posting the scroll lets it run on a later main-thread pass, after the lock
                    // is released and the full notify has returned.
                    MainThreadPoster.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            scrollToTop();
                        }
                    }, 50);
                }
            }
            LiveFollowUserManager.getInstance().updateLiveUsers(getTrendItems());
        }
    }

    /**
     * Turns feed entries into rows, all with row type 14. Type 0 needs a trend. Type 1 stores its
     * card instead of the feed entry. Type 2 needs an extension and a trend, and is kept when the
     * extension status is 0 or flag bit 2 is set. Any other entry, including a type 0 without a
     * trend, is kept only when flag bit 2 is set.
     */
    public void appendTrends(List<TrendFeedData> list) {
        for (TrendFeedData trendFeedData : list) {
            if (trendFeedData.type == 0 && trendFeedData.trend != null) {
                trendItems.add(new TrendListItemBean(14, trendFeedData));
            } else if (trendFeedData.type == 1 && trendFeedData.card != null) {
                // The row holds the card object itself, so getTrendCacheItem returns null for it
                // and it is never matched by trend id.
                trendItems.add(new TrendListItemBean(14, trendFeedData.card));
            } else if (trendFeedData.type == 2 && trendFeedData.extension != null && trendFeedData.trend != null) {
                if (trendFeedData.extension.status == 0) {
                    trendItems.add(new TrendListItemBean(14, trendFeedData));
                } else if ((trendFeedData.flag & 2) != 0) {
                    trendItems.add(new TrendListItemBean(14, trendFeedData));
                }
            } else if ((trendFeedData.flag & 2) != 0) {
                trendItems.add(new TrendListItemBean(14, trendFeedData));
            }
        }
    }

    /**
     * isShown true calls onExploreForSwitcher, used when the page becomes visible; false calls
     * onExplore, used after a refresh result. Rows whose views do not implement IExploreItem are
     * skipped.
     */
    protected void notifyExplore(boolean isShown) {
        if (layoutManager != null) {
            int firstPosition = layoutManager.findFirstVisibleItemPosition();
            int lastPosition = layoutManager.findLastVisibleItemPosition();
            for (int i = firstPosition; i <= lastPosition; i++) {
                View view = layoutManager.findViewByPosition(i);
                if (view instanceof IExploreItem) {
                    if (isShown) {
                        ((IExploreItem) view).onExploreForSwitcher(recyclerView, i);
                    } else {
                        ((IExploreItem) view).onExplore(recyclerView, i);
                    }
                }
            }
        }
    }

    /**
     * Applies one server property to every row whose trend has the same id. A state of -2 or -1
     * removes the first such row and stops. Otherwise state, comment, like and share counts and
     * flag are copied, and the row is rebound only when something differs.
     */
    private void updateTrendProperty(LZModelsPtlbuf.trendProperty property) {
        long trendId = property.getTrendId();
        synchronized (lock) {
            int size = trendItems.size();
            for (int i = 0; i < size; i++) {
                TrendCacheItem trendCacheItem = getTrendCacheItem(trendItems.get(i));
                if (trendCacheItem != null && trendCacheItem.id == trendId) {
                    final TrendProperty trendProperty = new TrendProperty(property);
                    // These two states are also the ones onOriginClick and onForwardClicked refuse
                    // to open, so a trend with either state leaves the list here.
                    if (trendProperty.state == -2 || trendProperty.state == -1) {
                        trendItems.remove(i);
                        adapter.notifyItemRemoved(i);
                        return;
                    }
                    boolean isPropertyChanged = (trendCacheItem.state != trendProperty.state)
                            || (trendCacheItem.commentCount != trendProperty.commentCount)
                            || (trendCacheItem.likeCount != trendProperty.likeCount)
                            || (trendCacheItem.shareCount != trendProperty.shareCount
                            || (trendCacheItem.flag != trendProperty.flag));

                    trendCacheItem.state = trendProperty.state;
                    trendCacheItem.commentCount = trendProperty.commentCount;
                    trendCacheItem.likeCount = trendProperty.likeCount;
                    trendCacheItem.shareCount = trendProperty.shareCount;
                    trendCacheItem.flag = trendProperty.flag;

                    // When the property carries image states and the trend has images, every image
                    // takes its state from the property, keeping its own when the property lacks
                    // it, and the row is always rebound.
                    if ((property.getImagePropertiesCount() > 0) && (trendCacheItem.images != null && !trendCacheItem
                            .images.isEmpty())) {
                        for (DetailImage detailImage : trendCacheItem.images) {
                            detailImage.state = trendProperty.getImageState(detailImage.imageId, detailImage.state);
                            isPropertyChanged = true;
                        }
                    }
                    if (isPropertyChanged) {
                        adapter.notifyItemChanged(i);
                    }
                }
            }
        }
    }

    @Override
    public void onItemClicked(int position, TrendCacheItem trendCacheItem) {
        // Ids of 0 or less are ignored. A trend with state 0 only shows the unpublished toast; any
        // other opens the detail screen with its last argument false, where onCommentClicked
        // passes true.
        if (trendCacheItem != null && trendCacheItem.id > 0) {
            EventReporter.postTrendFeedEvent(this.getContext(), "EVENT_MOMENT_TWEETS_CLICK",
                    trendCacheItem.id, trendCacheItem.isFollowTrend() ? 0 : 1
                    , getSceneType(), trendCacheItem.reportData);
            hideCommentInput();
            if (trendCacheItem.state == 0) {
                ToastUtils.showToast(getContext(), getString(R.string.trend_unpublish_toast));
            } else {
                startActivity(TrendInfoActivity.intentFor(getContext(), isFriend, trendCacheItem.author.userId,
                        trendCacheItem.id, false));
            }
        }
    }

    @Override
    public void onOriginClick(int position, TrendCacheItem trendCacheItem) {
        // Opens the origin trend's detail unless its state is -2 or -1.
        if (trendCacheItem.state != -2 && trendCacheItem.state != -1) {
            startActivity(TrendInfoActivity.intentFor(getContext(), isFriend, trendCacheItem.author.userId,
                    trendCacheItem.id, false));
        }
    }

    @Override
    public void onItemClicked(int position, TrendMessageUpdate trendMessageUpdate) {
        Logger.debug("onItemClicked position=%s,trendMessageUpdate=%s", position, trendMessageUpdate);
        com.wbtech.ums.UmsAgent.onEvent(getContext(), "EVENT_MOMENT_REFRESH_CLICK");
        // Removes the first row under lock, then opens the message list.
        synchronized (lock) {
            trendItems.remove(0);
            adapter.notifyItemRemoved(0);
        }
        hideCommentInput();
        startActivity(TrendMsgListActivity.intentFor(getContext()));
    }

    /**
     * Logged-out taps go to login. An unpublished trend (state 0) only shows a toast. A trend with
     * no comments opens the inline editor aimed at it; one with comments opens its detail screen
     * with the last argument true.
     */
    @Override
    public void onCommentClicked(int position, TrendCacheItem trendCacheItem) {
        if (trendCacheItem != null) {
            try {
                if (!LzSession.getUserHelper().isLoggedIn()) {
                    gotoLogin();
                    return;
                }
                Logger.debug("onCommentClicked position=%s,simpleTrend=%s", position, trendCacheItem);
                if (trendCacheItem.state == 0) {
                    ToastUtils.showToast(getContext(), getString(R.string.trend_unpublish_toast));
                } else {
                    if (trendCacheItem.commentCount == 0) {
                        if (!LzSession.getUserHelper().isLoggedIn()) {
                            gotoLogin();
                        } else {
                            EventReporter.postTrendCommentEvent(getContext(), "EVENT_MOMENT_COMMENT", trendCacheItem
                                    .id, getSceneType());
                            // currentTrend is set and both reply targets are reset to 0, so the
                            // next send is a top-level comment on this trend.
                            currentTrend = trendCacheItem;
                            TrendSession.getInstance().setToCommentId(0);
                            TrendSession.getInstance().setToUserId(0);

                            getEmojiEditor().setVisibility(View.VISIBLE);
                            showCommentInput(getEmojiEditor().getEditText());

                            // Measures the tapped card so the keyboard listener can scroll its
                            // bottom edge above the editor. Example: a card at y 400 that is 300px
                            // tall, at density 3, gives 400 + 300 + 24 = 724. A negative position
                            // or a card scrolled off screen leaves commentOffset unchanged.
                            if (position >= 0) {
                                View itemView = recyclerView.getLayoutManager().findViewByPosition(position);
                                if (itemView != null) {
                                    int[] location = new int[2];
                                    itemView.getLocationOnScreen(location);
                                    int top = location[1];
                                    commentOffset = top + itemView.getHeight() + DensityUtils.dpToPx(getContext(),
                                            8);
                                }
                            }
                        }
                    } else {
                        // Trends that already have comments are commented on from the detail
                        // screen rather than inline.
                        EventReporter.postTrendCommentEvent(getContext(), "EVENT_MOMENT_COMMENT", trendCacheItem
                                .id, getSceneType());

                        hideCommentInput();
                        startActivity(TrendInfoActivity.intentFor(getContext(), isFriend, trendCacheItem.author
                                .userId, trendCacheItem.id, true));
                    }
                }
            } catch (Exception e) {
                Logger.error(e);
            }
        }
    }

    /**
     * Logged-out taps go to login, unpublished trends only show a toast, and otherwise the like is
     * reported and sent for this trend.
     */
    @Override
    public void onLikeClicked(int position, TrendCacheItem trendCacheItem) {
        Logger.debug("onLikeClicked operation=%s,simpleTrend=%s", position, trendCacheItem);
        try {
            if (!LzSession.getUserHelper().isLoggedIn()) {
                gotoLogin();
                return;
            }
            if (trendCacheItem != null) {
                if (trendCacheItem.state == 0) {
                    ToastUtils.showToast(getContext(), getString(R.string.trend_unpublish_toast));
                } else {
                    currentTrend = trendCacheItem;
                    EventReporter.postTrendLaudEvent(getContext(), "EVENT_MOMENT_LAUD", trendCacheItem.id,
                            position, getSceneType());
                    if (!LzSession.getUserHelper().isLoggedIn()) {
                        gotoLogin();
                    } else {
                        // A new like is sent only when no like scene exists or the last one has
                        // finished, so taps while a like is in flight are dropped.
                        if (likeScene == null || likeScene.isFinished()) {
                            likeScene = ConversationManager.getInstance().likeTrend(getBaseActivity(), position,
                                    trendCacheItem.id);
                        }
                    }
                }
            }
        } catch (Exception e) {
            Logger.error(e);
        }
    }

    @Override
    public void onForwardClicked(int position, TrendCacheItem trendCacheItem) {
        if (trendCacheItem != null) {
            if (!LzSession.getUserHelper().isLoggedIn()) {
                gotoLogin();
            } else {
                Logger.debug("onForwardClicked position=%s,simpleTrend=%s", position, trendCacheItem);
                //如果要转发的情况已经被删除
                if (trendCacheItem.originTrend != null && (trendCacheItem.originTrend.state == -2
                        || trendCacheItem.originTrend.state == -1)) {
                    showAlertDialog(getResources().getString(R.string.tips), getResources().getString(R.string
                            .trend_deleted_can_not_forward));
                } else {
                    hideCommentInput();
                    startActivityForResult(ForwardTrendActivity.intentFor(getContext(), isFriend, trendCacheItem.id), 74);
                    EventReporter.postTrendForwardEvent(getContext(), "EVENT_MOMENT_FORWARD", trendCacheItem.id,
                            getSceneType());
                }
            }
        }
    }

    /**
     * Asks for confirmation first. A trend with state 0 exists only locally: its uploads are
     * removed, its stored copy is deleted, its row goes at once, and a delete marked local is
     * still sent. Any other trend is deleted on the server, and its row goes only when end() gets
     * result code 0.
     */
    @Override
    public void onDeleteClicked(final TrendCacheItem trendCacheItem) {
        try {
            Logger.debug("onDeleteClicked simpleTrend=%s", trendCacheItem);
            if (trendCacheItem != null) {
                showConfirmDialog(getString(R.string.tips), getString(R.string
                        .trend_info_more_options_delete_content), new Runnable() {
                    @Override
                    public void run() {
                        if (trendCacheItem.state == 0) {
                            // Each upload id is looked up in photo storage and the upload removed,
                            // so no photo keeps uploading for a trend that no longer exists.
                            if (trendCacheItem.uploadIds != null && trendCacheItem.uploadIds.size() > 0) {//删除未发布trend的照片
                                for (Long photoId : trendCacheItem.uploadIds) {
                                    PhotoUpload photoUpload = (PhotoUpload) AppComponents.getStorageProvider()
                                            .getPhotoUploadStorage().getUpload(photoId);
                                    UploadManager.getInstance().removeUpload(photoUpload, true);
                                }
                            }

                            // The stored trend is deleted through RxDB.saveAsync, and
                            // onLocalTrendDeleted is called right after the delete inside setData.
                            RxDB.saveAsync(new RxDB.RxSetDBDataListener() {
                                @Override
                                public Object setData() {
                                    return deleteLocal();
                                }

                                public Boolean deleteLocal() {
                                    AppComponents.getStorageProvider().getTrendStorage()
                                            .deleteTrend(trendCacheItem.id);
                                    onLocalTrendDeleted(trendCacheItem);
                                    return true;
                                }
                            });

                            // Removes the first row with the same id right away, without waiting
                            // for the server.
                            int size = trendItems.size();
                            for (int i = 0; i < size; i++) {
                                TrendCacheItem item = getTrendCacheItem(trendItems.get(i));
                                if (item != null && item.id == trendCacheItem.id) {
                                    trendItems.remove(i);
                                    adapter.notifyItemRemoved(i);
                                    break;
                                }
                            }
                            // The local flag travels in the request, so end() can tell this delete
                            // apart and stay silent if it fails.
                            deleteScene = ConversationManager.getInstance().deleteTrend(
                                    BaseTrendListFragment.this.getBaseActivity(), trendCacheItem.id, true);
                        } else {
                            deleteScene = ConversationManager.getInstance().deleteTrend(
                                    BaseTrendListFragment.this.getBaseActivity(), trendCacheItem.id, false);
                        }
                    }
                });
            }
        } catch (Exception e) {
            Logger.error(e);
        }
    }

    /**
     * A feed entry gives its trend, a trend stored directly gives itself, and any other row data,
     * such as a card or an ad, gives null, so callers must check for null.
     */
    protected TrendCacheItem getTrendCacheItem(TrendListItemBean trendListItemBean) {
        return (trendListItemBean.data instanceof TrendFeedData ? ((TrendFeedData) trendListItemBean.data).trend :
                (trendListItemBean.data instanceof TrendCacheItem)
                        ? (TrendCacheItem) trendListItemBean.data : null);
    }

    protected void onLocalTrendDeleted(TrendCacheItem trendCacheItem) {
    }

    /**
     * Creates the list under lock if it does not exist yet, so callers never get null.
     */
    protected List<TrendListItemBean> getTrendItems() {
        synchronized (lock) {
            if (trendItems == null) {
                trendItems = new ArrayList<>();
            }
            return trendItems;
        }
    }

    protected TrendListAdapter getAdapter() {
        return adapter;
    }

    /**
     * Keeps the flag and the refresh layout in step; the layout is skipped when it is not bound.
     */
    protected void setLastPage(boolean lastPage) {
        this.isLastPage = lastPage;
        if (mSwipeRefreshLoadRecyclerLayout != null) {
            mSwipeRefreshLoadRecyclerLayout.setIsLastPage(lastPage);
        }
    }

    protected void setLoading(boolean loading) {
        this.isLoading = loading;
    }

    protected boolean isOnLastPage() {
        return isLastPage;
    }

    /**
     * Stops the spinner only; isRefreshing stays as it is.
     */
    protected void finishRefresh() {
        if (mSwipeRefreshLoadRecyclerLayout != null) {
            mSwipeRefreshLoadRecyclerLayout.stopRefresh();
        }
    }

    /**
     * Number of rows at the top of the list that survive a refresh; loadTimeline also adds it to
     * the emptiness check. 0 here.
     */
    protected int getHeaderCount() {
        return 0;
    }

    @Override
    public void onItemClick(ThirdAdWrapper thirdAdWrapper) {
    }

    protected void onDataChanged() {
    }

    protected void setPublishLayoutVisible(boolean visible) {
        // Shows or hides the publish layout with GONE, so hidden it takes no space.
        mPublishLayout.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    protected void showToast(String msg) {
        ToastUtils.showToast(getContext(), msg);
    }

    protected void showErrorToast(String msg) {
        ToastUtils.showWarnToast(getContext(), msg);
    }

    @Override
    public void hideCommentInput() {
        // Reads the field directly, so closing the input before the editor exists does not inflate
        // the stub.
        if (emojiMsgEditor != null) {
            emojiMsgEditor.hideEmojiOrKeyboard();
            emojiMsgEditor.setVisibility(View.GONE);
        }
        commentOffset = 0;
        super.hideCommentInput();
        if (showAddIcon) {
            setAddIconsVisible(true);
        }
        if (emojiMsgEditor != null) {
            emojiMsgEditor.onEmojiPanelClosed();
        }
        removeKeyboardListener();
    }

    public void showCommentInput(EditText editText) {
        // Resets the baseline and removes any listener already attached before adding one, so a
        // single listener with a fresh baseline watches each opening of the input.
        keyboardListener.resetKeyboardState();
        removeKeyboardListener();
        getEmojiEditor().getViewTreeObserver().addOnGlobalLayoutListener(keyboardListener);
        // The keyboard is requested after the listener is attached, so the first layout with the
        // keyboard open is observed.
        getBaseActivity().showSoftKeyboard(editText);
        setAddIconsVisible(false);

        getEmojiEditor().setVisibility(View.VISIBLE);
        getEmojiEditor().refreshSendState();
    }

    /**
     * Applies the same visibility to both add views in one pass.
     */
    private void setAddIconsVisible(final boolean visible) {
        ButterKnife.apply(mAddViews, new ButterKnife.Action<View>() {
            @Override
            public void apply(@NonNull View view, int index) {
                view.setVisibility(visible ? View.VISIBLE : View.GONE);
            }
        });
    }

    protected void onKeyboardShown() {
    }

    /**
     * Stops watching layouts and hides the editor once the keyboard has gone.
     */
    protected void onKeyboardHidden() {
        removeKeyboardListener();
        getEmojiEditor().setVisibility(View.GONE);
    }

    private void removeKeyboardListener() {
        if (getEmojiEditor() != null) {
            // The listener removal method took its current name in API 16; older releases need the
            // earlier name.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                getEmojiEditor().getViewTreeObserver().removeOnGlobalLayoutListener(keyboardListener);
            } else {
                getEmojiEditor().getViewTreeObserver().removeGlobalOnLayoutListener(keyboardListener);
            }
        }
    }

    /**
     * A list far down first jumps to position 7 so that the smooth scroll covers at most a few
     * rows. Example: with position 40 first visible, the list jumps to 7 and then glides to 0.
     */
    public void scrollToTop() {
        if (layoutManager != null && recyclerView != null) {
            int firstPos = layoutManager.findFirstVisibleItemPosition();
            if (firstPos > 7) {
                recyclerView.scrollToPosition(7);
            }
            recyclerView.smoothScrollToPosition(0);
        }
    }

    protected SwipeRecyclerView getRecyclerView() {
        return recyclerView;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAccountChanged(AccountChangedEvent havingMobileEventBean) {
        Logger.debug("%s onAccountChanged", BaseTrendListFragment.class.getSimpleName());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onTrendLiveUserInfoEffectEvent(TrendLiveUserInfoEffectEvent event) {
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Matches setUserVisibleHint: visible cards get onExploreForSwitcher when the fragment
        // resumes while already visible.
        if (isViewCreated && isUserVisible) {
            notifyExplore(true);
        }

        Logger.debug("%s onResume items \n %d", BaseTrendListFragment.class.getSimpleName(),
                trendItems != null ? trendItems.size() : 0);
    }

    /**
     * Converts each wrapper and keeps only entries that TrendFeedChecker accepts, in the order
     * received.
     */
    private List<TrendFeedData> convertWrappers(List<LZModelsPtlbuf.trendWrapper> wrappers) {
        Logger.debug("%s addToCache at %d, trendWrappersList size=%d", BaseTrendListFragment.class.getSimpleName(),
                System.currentTimeMillis(), wrappers.size());
        List<TrendFeedData> tmpFeedDatas = new ArrayList();
        for (LZModelsPtlbuf.trendWrapper trendWrapper : wrappers) {
            TrendFeedData trendFeedData = TrendFeedData.fromProtocol(trendWrapper);

            if (TrendFeedChecker.isValid(trendFeedData)) {
                tmpFeedDatas.add(trendFeedData);
            }
        }
        return tmpFeedDatas;
    }

    /**
     * Scales every vertical scroll by scrollFactor before laying out. If the layout used the whole
     * scaled amount, the full requested dy is reported as used, so the list keeps taking the whole
     * gesture. If it stopped short at an edge, the shorter amount is reported.
     */
    class ScaledLinearLayoutManager extends LinearLayoutManager {

        private double scrollFactor;

        public ScaledLinearLayoutManager(Context context) {
            super(context);
        }

        @Override
        public int scrollVerticallyBy(int dy, RecyclerView.Recycler recycler, RecyclerView.State state) {
            // Example with factor 0.72: dy 100 becomes 72; if 72 is scrolled the method returns
            // 100, and if only 30 remain before the end it returns 30.
            int scrolled = super.scrollVerticallyBy((int) (dy * scrollFactor), recycler, state);
            if (scrolled != (int) (dy * scrollFactor)) {
                return scrolled;
            }
            return dy;
        }

        public void setScrollFactor(double scrollFactor) {
            this.scrollFactor = scrollFactor;
        }

        @Override
        public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
            try {
                super.onLayoutChildren(recycler, state);
            } catch (IndexOutOfBoundsException e) {
                // 数据与布局不一致时忽略本次布局异常
            }
        }
    }

    /**
     * Holds the fragment through a weak reference, so a task still waiting on the main thread does
     * not keep a destroyed fragment alive; if the fragment is gone the task does nothing.
     */
    private static class RefreshTimeoutTask implements Runnable {
        WeakReference<BaseTrendListFragment> fragmentRef;

        RefreshTimeoutTask(BaseTrendListFragment fragment) {
            this.fragmentRef = new WeakReference(fragment);
        }

        @Override
        public void run() {
            BaseTrendListFragment fragment = fragmentRef.get();
            if (fragment != null) {
                fragment.onRefreshTimeout();
            }
        }
    }

    /**
     * Clears isRefreshing and stops the spinner 4 seconds after a refresh starts, even if end()
     * has not run yet; isLoading is left alone.
     */
    private void onRefreshTimeout() {
        isRefreshing = false;
        if (mSwipeRefreshLoadRecyclerLayout != null) {
            Logger.info("BaseTrendListFragment RefreshTimeOutTask");
            mSwipeRefreshLoadRecyclerLayout.stopRefresh();

        }
    }

    protected void setInputMaskVisible(boolean show) {
        // A new click listener is set each time the mask is shown; tapping the mask hides it and
        // closes the comment input.
        mInputmaskView.setVisibility(show ? View.VISIBLE : View.GONE);
        if (show) {
            mInputmaskView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mInputmaskView.setVisibility(View.GONE);
                    hideCommentInput();
                }
            });
        }
    }

    // 上报可见范围内直播用户的曝光事件
    public void reportLiveExposure(final LinearLayoutManager manager) {
        // Runs on the default thread pool and reads the rows under lock. Each live user found in
        // the visible rows is reported once, and only when their info has a non-empty status; a
        // user without status stays unreported and can be reported on a later pass. A refresh
        // clears the set in loadTimeline.
        TriggerExecutorRunner.run(new TriggerExecutor() {

            @Override
            public boolean execute() {
                if (manager != null) {
                    int firstPosition = manager.findFirstVisibleItemPosition();
                    int lastPosition = manager.findLastVisibleItemPosition();
                    firstPosition = (firstPosition > 0) ? firstPosition : 0;
                    lastPosition = (lastPosition >= firstPosition) ? lastPosition : 0;
                    Logger.debug("exposeItemEvent firstPosition=%s,lastPosition=%s", firstPosition, lastPosition);
                    // With the same clamping as updateExposure, the case where both ends land on 0
                    // (row 0 alone visible, or no positions) reports nothing.
                    if (firstPosition > 0 || lastPosition > 0) {
                        synchronized (lock) {
                            List<TrendListItemBean> trends = getTrendItems();
                            for (int i = firstPosition; i <= lastPosition && i < (trends.size()); i++) {
                                TrendListItemBean trendListItemBean = trends.get(i);
                                if (trendListItemBean != null) {
                                    // The user id comes from LiveFollowUserManager for each row,
                                    // so rows of any type are checked.
                                    long uid = LiveFollowUserManager.getInstance().getUserId(trendListItemBean);
                                    // The set makes the report once per user until the next
                                    // refresh, however many rows show that user.
                                    if (exposedLiveUserIds != null && !exposedLiveUserIds.contains(uid)) {
                                        LiveFollowUser userInfo = LiveFollowUserManager.getInstance().getLiveFollowUser(uid);
                                        if (userInfo != null && !StringUtils.isEmpty(userInfo.status)) {
                                            EventReporter.postLiveFeedEvent(getContext(),
                                                    "EVENT_LIVE_FEED_EXPOSURE", userInfo
                                                            .status);
                                            exposedLiveUserIds.add(uid);
                                        }
                                    }
                                }

                            }
                        }
                    }
                }
                return false;
            }

        }, ThreadPoolHelper.getDefaultPool());
    }

    /**
     * Base type whose methods do nothing; initListeners creates the working version. It exists so
     * showCommentInput can call resetKeyboardState and so the same instance can be added and
     * removed as a global layout listener.
     */
    private class KeyboardLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {

        KeyboardLayoutListener() {

        }

        @Override
        public void onGlobalLayout() {

        }

        public void resetKeyboardState() {

        }
    }
}
