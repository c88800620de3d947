/*
 * Shows one user's trends as a card list on a profile screen, filled from locally stored trends
 * and refreshed through network scenes. onCreate reads the user id and registers the fragment as
 * end listener for five scene command ids. onCreateView builds the list, loads it from storage and
 * starts an automatic refresh; the matching reply in end() reloads the list from storage again.
 * Card callbacks start like, comment, delete and sync scenes through ConversationManager and keep
 * each returned scene in a field, and end() applies a reply's results only when its scene is the
 * object that field holds. A comment bar appears over the list for trends that have no comments
 * yet, and the list scrolls so the card stays above it.
 */
package com.dorvinia.cylavik.activebusiness.trend.views.fragments;

import android.os.Bundle;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.google.protobuf.ByteString;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSFragmentSession;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.dorvinia.cylavik.AppComponents;
import com.dorvinia.cylavik.sdk.platformtools.db.storage.session.LzSession;
import com.dorvinia.cylavik.CylaVikCore;
import com.dorvinia.cylavik.EventReporter;
import com.dorvinia.cylavik.R;
import com.dorvinia.cylavik.activebusiness.trend.base.managers.ConversationManager;
import com.dorvinia.cylavik.activebusiness.trend.base.managers.TrendSession;
import com.dorvinia.cylavik.activebusiness.trend.base.managers.TrendTimestamps;
import com.dorvinia.cylavik.activebusiness.trend.models.network.requests.DeleteTrendRequest;
import com.dorvinia.cylavik.activebusiness.trend.models.network.requests.LikeTrendRequest;
import com.dorvinia.cylavik.activebusiness.trend.models.network.requests.SendTrendMsgRequest;
import com.dorvinia.cylavik.activebusiness.trend.models.network.scenes.DeleteTrendScene;
import com.dorvinia.cylavik.activebusiness.trend.models.network.scenes.LikeTrendScene;
import com.dorvinia.cylavik.activebusiness.trend.models.network.scenes.SendTrendMsgScene;
import com.dorvinia.cylavik.activebusiness.trend.models.network.scenes.SyncTrendsScene;
import com.dorvinia.cylavik.activebusiness.trend.models.network.scenes.UserTrendScene;
import com.dorvinia.cylavik.activebusiness.trend.models.network.responses.DeleteTrendResponse;
import com.dorvinia.cylavik.activebusiness.trend.models.network.responses.LikeTrendResponse;
import com.dorvinia.cylavik.activebusiness.trend.models.network.responses.SendTrendMsgResponse;
import com.dorvinia.cylavik.activebusiness.trend.models.network.responses.SyncTrendsResponse;
import com.dorvinia.cylavik.activebusiness.trend.models.network.responses.UserTrendResponse;
import com.dorvinia.cylavik.activebusiness.trend.views.activitys.TrendInfoActivity;
import com.dorvinia.cylavik.activebusiness.trend.views.items.BaseTrendCardItem;
import com.dorvinia.cylavik.activebusiness.trend.views.items.TrendCardItemFooter;
import com.dorvinia.cylavik.activebusiness.trend.views.provider.TrendCardItemProvider;
import com.dorvinia.cylavik.activebusiness.trend.views.provider.TrendEmojiMsgEditor;
import com.dorvinia.cylavik.common.base.models.bean.PhotoUpload;
import com.dorvinia.cylavik.authentication.utils.PromptUtil;
import com.dorvinia.cylavik.common.base.utils.ToastUtils;
import com.dorvinia.cylavik.common.base.utils.KeyboardUtils;
import com.dorvinia.cylavik.common.base.utils.DensityUtils;
import com.dorvinia.cylavik.common.base.views.activitys.NeedLoginOrRegisterActivity;
import com.dorvinia.cylavik.common.base.views.adapters.MultiItemAdapter;
import com.dorvinia.cylavik.common.base.views.fragment.BaseFragment;
import com.dorvinia.cylavik.common.base.views.widget.emoji.view.EmojiMsgEditor;
import com.dorvinia.cylavik.common.base.views.widget.swipeviews.RefreshLoadRecyclerLayout;
import com.dorvinia.cylavik.common.base.views.widget.swipeviews.SwipeRecyclerView;
import com.dorvinia.cylavik.core.model.trend.Trend;
import com.dorvinia.cylavik.core.model.trend.TrendCacheItem;
import com.dorvinia.cylavik.network.basecore.ITNetSceneEnd;
import com.dorvinia.cylavik.network.basecore.ITNetSceneBase;
import com.dorvinia.cylavik.protocol.LZCommonBusinessPtlbuf;
import com.dorvinia.cylavik.protocol.LZModelsPtlbuf;
import com.dorvinia.cylavik.sdk.platformtools.StringUtils;
import com.dorvinia.cylavik.sdk.platformtools.Logger;
import com.dorvinia.cylavik.uploadlibrary.UploadManager;
import com.dorvinia.cylavik.views.empty.EmptyItemProvider;
import com.dorvinia.cylavik.views.empty.items.EmptyItem;

import java.util.ArrayList;
import java.util.List;

import me.drakeet.multitype.Item;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Acts as its own card listener for the item provider and as the scene end listener for the net
 * scene queue, so all card clicks and all network replies come back into this one object.
 */
@NBSInstrumented
public class ProfileTrendFragment extends BaseFragment implements BaseTrendCardItem.TrendCardItemHeaderListener, BaseTrendCardItem.TrendCardItemListener, TrendCardItemFooter.TrendCardItemFooterListener, ITNetSceneEnd {

    /**
     * Created in initViews, so it is null until onCreateView has run; end() checks it for null
     * before finishing the refresh animation.
     */
    public RefreshLoadRecyclerLayout refreshLayout;

    private View rootView;
    private SwipeRecyclerView recyclerView;
    /**
     * Built over the shared items list; every change to items is followed by a notify call on this
     * adapter.
     */
    private MultiItemAdapter adapter;

    private LinearLayoutManager layoutManager;

    /**
     * Each scene field holds only the most recently started scene of its kind; end() compares the
     * reply's scene by identity, so a reply for an older, replaced scene is not processed.
     */
    private SyncTrendsScene syncTrendsScene;
    private UserTrendScene userTrendScene;
    private SendTrendMsgScene sendMsgScene;
    private LikeTrendScene likeScene;
    private DeleteTrendScene deleteScene;

    private TrendCardItemProvider trendItemProvider;

    /**
     * Read from the "user_id" argument; Bundle.getLong returns 0 when the key is missing. Used for
     * storage lookups, paging timestamps, event reports and the detail screen intent.
     */
    private long userId;

    /**
     * The item list shown by the adapter. It holds stored trend items, or one EmptyItem
     * placeholder when storage has none for this user.
     */
    private List<Item> items = new ArrayList<>();
    /**
     * Both flags are read by the refresh layout through its listener; loading is set in
     * requestTrends and cleared only when the matching 5122 reply reaches end().
     */
    private boolean lastPage = false;
    private boolean loading = false;

    /**
     * Bound by ButterKnife in onCreateView, so it is null before the view exists; initViews and
     * onCommentClicked use it without a null check.
     */
    @BindView(R.id.profile_trend_card_chat_toolbar)
    public TrendEmojiMsgEditor mTrendEmojiMsgEditor;
    /**
     * The trend being commented on, set in onCommentClicked. onSend sends nothing while it is
     * null, and syncReplyTrend re-syncs it after a sent comment or like.
     */
    private TrendCacheItem replyTrend;

    private Unbinder unbinder;

    /**
     * Screen y of the bottom of the card being commented on, minus 8dp, set in onCommentClicked
     * and reset to 0 by hideCommentInput. The editor's layout listener scrolls the list by
     * commentY minus the editor's new top.
     */
    private int commentY = 0;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Tracing calls wrap the normal lifecycle work so the time spent between them is recorded
        // for this fragment.
        NBSTraceEngine.startTracingInFragment(getClass().getName());
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // Without arguments userId stays 0, and storage and timestamp lookups are then made
            // for user 0.
            userId = getArguments().getLong("user_id");
        }
        // Registered in onCreate and removed in onDestroy, so the listener lives as long as the
        // fragment, not just its view.
        registerNetScenes();
        NBSFragmentSession.fragmentOnCreateEnd(getClass().getName());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        NBSFragmentSession.fragmentOnCreateViewBegin(getClass().getName(), "com.dorvinia.cylavik.activebusiness.trend.views.fragments.ProfileTrendFragment", container);
        rootView = inflater.inflate(R.layout.fragment_profile_trend_layout, container, false);
        // Binding must happen before initViews, which configures mTrendEmojiMsgEditor right away.
        unbinder = ButterKnife.bind(this, rootView);
        initViews();
        // Runs after initViews because refreshList needs the adapter and refreshLayout created
        // there. It shows the stored trends first and then asks for fresh data.
        refreshList(true, true);
        View inflate = rootView;
        NBSFragmentSession.fragmentOnCreateViewEnd(getClass().getName(), "com.dorvinia.cylavik.activebusiness.trend.views.fragments.ProfileTrendFragment");
        return inflate;
    }

    /**
     * reload rebuilds items from storage; requestTrend starts a network refresh. From onCreateView
     * the call is (true, true): reload, notify, then auto refresh. From end() it is (true, false):
     * reload and notify only, so a reply does not start another request.
     */
    private void refreshList(boolean reload, boolean requestTrend) {
        if (reload) {
            reloadFromStore();
            // Notifies when there is something to show, or when no network request follows that
            // would notify later through the layout's result callback.
            if (items.size() != 0 || !requestTrend) {
                adapter.notifyDataSetChanged();
            }
        }
        if (requestTrend) {
            /*刷新缓存数据后，向服务端拉取最新数据*/
            refreshLayout.autoRefresh(false, true);
        }
    }

    private void initViews() {
        refreshLayout = (RefreshLoadRecyclerLayout) rootView.findViewById(R.id.swipe_refresh_user_profile_recycler_layout);
        recyclerView = refreshLayout.getSwipeRecyclerView();
        // Turning off nested scrolling lets the list scroll on its own instead of passing scroll
        // deltas to a scrolling parent.
        recyclerView.setNestedScrollingEnabled(false);
        ((SimpleItemAnimator) recyclerView.getItemAnimator()).setSupportsChangeAnimations(false);

        // The adapter maps each item class to a provider, so Trend items and the EmptyItem
        // placeholder use different views.
        adapter = new MultiItemAdapter(items);

        trendItemProvider = new TrendCardItemProvider();
        // The casts pick the right setter for each listener type; the fragment implements all
        // three interfaces.
        trendItemProvider.setTrendCardItemListener((BaseTrendCardItem.TrendCardItemListener) this);
        trendItemProvider.setTrendCardItemFooterListener((TrendCardItemFooter.TrendCardItemFooterListener) this);
        trendItemProvider.setTrendCardItemHeaderListener((BaseTrendCardItem.TrendCardItemHeaderListener) this);
        adapter.register(Trend.class, trendItemProvider);


        //构建空布局
        TextView emptyView = new TextView(getActivity());
        // The placeholder row is a centered 14sp text, full width and 100dp tall, shown when
        // reloadFromStore finds no stored trends.
        emptyView.setText(R.string.user_trend_card_list_empty);
        emptyView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        emptyView.setTextColor(getResources().getColor(R.color.color_8066615b));
        emptyView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DensityUtils.dpToPx(getContext(), 100)));
        emptyView.setGravity(Gravity.CENTER);

        // Pairs the EmptyItem that reloadFromStore adds with the text view built above.
        adapter.register(EmptyItem.class, new EmptyItemProvider(emptyView));

        layoutManager = new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(layoutManager);
        // Item changes do not resize the RecyclerView itself, so fixed size lets the list skip a
        // full relayout on adapter updates.
        recyclerView.setHasFixedSize(true);
        refreshLayout.setToggleLoadCount(2);
        refreshLayout.setAdapter(adapter);

        // When scrolling stops, the visible trends are re-synced with the server; as soon as the
        // user starts dragging, the comment bar is closed.
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    updateTrendProperties();
                } else if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                    hideCommentInput();
                }
            }
        });

        // The layout calls isLoading and isLastPage before paging. A pull refresh maps to request
        // type 1 and loading more to type 2.
        refreshLayout.setOnRefreshLoadListener(new RefreshLoadRecyclerLayout.OnRefreshLoadListener() {
            @Override
            public boolean isLoading() {
                return loading;
            }

            @Override
            public boolean isLastPage() {
                return lastPage;
            }

            @Override
            public void onRefresh(boolean pullToRefresh) {
                Logger.debug("onRefresh auto=%s", pullToRefresh);
                requestTrends(1);
            }

            @Override
            public void showResult() {
                Logger.debug("showResult");
                // Redraws the whole list once the layout reports it is ready to show results.
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onLoadMore() {
                Logger.debug("onLoadMore");
                requestTrends(2);
            }
        });

        mTrendEmojiMsgEditor.getEditText().setFocusable(false);
        mTrendEmojiMsgEditor.getEditText().setFocusableInTouchMode(true);
        // Gaining focus while logged out, inside an activity that can log in, closes the keyboard
        // and opens the login flow instead of letting the user type.
        mTrendEmojiMsgEditor.setEditFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus && !LzSession.getUserHelper().isLoggedIn() && getActivity() instanceof NeedLoginOrRegisterActivity) {
                    hideSoftKeyboard();
                    ((NeedLoginOrRegisterActivity) getActivity()).intentForLogin();
                }
            }
        });
        // Send stays disabled while the text is empty after TrendSession trims it; for example,
        // text made of only trimmed characters keeps the button off.
        mTrendEmojiMsgEditor.setOnEditTextChangeListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String content = s.toString();
                if (StringUtils.isEmpty(TrendSession.getInstance().trimContent(content))) {
                    mTrendEmojiMsgEditor.setSendEnabled(false);
                } else {
                    mTrendEmojiMsgEditor.setSendEnabled(true);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        // The first listener handles the send button tap: a logged-out user is sent to login, and
        // the emoji panel closes in every case. The second receives the typed message.
        mTrendEmojiMsgEditor.setOnSendListeners(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                if (!LzSession.getUserHelper().isLoggedIn() && getActivity() instanceof NeedLoginOrRegisterActivity) {
                    hideSoftKeyboard();
                    ((NeedLoginOrRegisterActivity) getActivity()).intentForLogin();
                }
                mTrendEmojiMsgEditor.hideEmojiPanel();
                NBSActionInstrumentation.onClickEventExit();
            }
        }, new EmojiMsgEditor.OnSendListener() {
            @Override
            public void onSend(CharSequence msg) {
                Logger.debug("onSend msg=%s", msg);
                // This check uses the TrendSession user id, not the login state checked by the
                // other handlers; an id of 0 or less counts as logged out.
                if (TrendSession.getInstance().getUserId() <= 0 && getActivity() instanceof NeedLoginOrRegisterActivity) {
                    hideSoftKeyboard();
                    ((NeedLoginOrRegisterActivity) getActivity()).intentForLogin();
                    return;
                }
                if (replyTrend != null) {
                    // A negative count of words left means the text is over the limit, so the send
                    // stops with the max-length toast.
                    int number = mTrendEmojiMsgEditor.getEditText().getLeftWordsCount();
                    if (number < 0) {
                        ToastUtils.showToast(getContext(), getString(R.string.trend_comment_max_length_toast));
                        return;
                    }
                    // Builds the JSON payload. For example, content "hi" with toUserId 42 and
                    // toCommentId 0 gives {"content":"hi","toUser":42}, because zero or negative
                    // ids are left out.
                    JSONObject object = new JSONObject();
                    try {
                        if (msg != null) {
                            String content = TrendSession.getInstance().trimContent(msg.toString());
                            // Text that trims to empty stops with a toast before any scene is
                            // created.
                            if (StringUtils.isEmpty(content)) {
                                ToastUtils.showToast(getContext(), getString(R.string.input_content_empty));
                                return;
                            }
                            object.put("content", content);
                        }
                        if (TrendSession.getInstance().getToUserId() > 0) {
                            object.put("toUser", TrendSession.getInstance().getToUserId());
                        }
                        if (TrendSession.getInstance().getToCommentId() > 0) {
                            object.put("toComment ", TrendSession.getInstance().getToCommentId());
                        }
                    } catch (JSONException e) {
                        // A JSON failure is only logged; the send still goes ahead with the fields
                        // that were put before the error.
                        Logger.error(e);
                    }
                    Logger.debug("onSend rawData = %s", NBSJSONObjectInstrumentation.toString(object));
                    // The payload is the UTF-8 bytes of the JSON text.
                    ByteString payloadData = ByteString.copyFromUtf8(NBSJSONObjectInstrumentation.toString(object));
                    //发送文本消息
                    sendMsgScene = ConversationManager.getInstance().sendTrendMsg(getBaseActivity(), 5126, payloadData, replyTrend.trendId);
                    // The progress dialog can be cancelled; its runnable cancels the pending send
                    // scene. end() dismisses the dialog when a 5128 reply arrives.
                    hideSoftKeyboard();
                    showProgressDialog("", true, new Runnable() {
                        @Override
                        public void run() {
                            if (sendMsgScene != null) {
                                CylaVikCore.getNetSceneQueue().cancel(sendMsgScene);
                            }
                        }
                    });
                }
            }

        });

        // Tracks the editor's top on screen across layouts. lastTop keeps the smallest top seen
        // while the editor is visible, and the list scrolls only when the editor moves up, such as
        // when the keyboard opens.
        mTrendEmojiMsgEditor.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            int lastTop = 0;
            int[] location = new int[2];

            @Override
            public void onGlobalLayout() {
                if (mTrendEmojiMsgEditor.getVisibility() == View.VISIBLE) {
                    mTrendEmojiMsgEditor.getLocationOnScreen(location);
                    // The first visible layout records the starting top as the baseline.
                    if (lastTop == 0) {
                        lastTop = location[1];
                    }
                    // 输入框上移（如键盘弹出）时，滚动列表让评论的动态保持可见
                    if (location[1] < lastTop) {
                        lastTop = location[1];
                        // Example: commentY 1500 and the editor top moving from 1800 to 1100 gives
                        // smoothScrollBy(0, 400), which brings the card's bottom up to the
                        // editor's new top.
                        recyclerView.smoothScrollBy(0, commentY - lastTop);
                    }
                } else {
                    // Hiding the editor clears the baseline, so the next showing records a fresh
                    // one.
                    lastTop = 0;
                }
            }
        });
    }

    /**
     * Always starts from an empty list and rebuilds it from this user's stored trends, so any
     * local removals not saved to storage are lost on reload.
     */
    private void reloadFromStore() {
        items.clear();
        List<TrendCacheItem> trendCacheItems = AppComponents.getStorage().getTrendStorage().getUserTrends(userId);
        items.addAll(trendCacheItems);
        if (trendCacheItems == null || trendCacheItems.isEmpty()) {
            // The placeholder keeps the list non-empty so the empty-state view is shown.
            items.add(new EmptyItem());
        }
    }

    /**
     * Closes the emoji panel or keyboard, hides the bar and clears commentY; called when the user
     * starts dragging the list.
     */
    public void hideCommentInput() {
        if (mTrendEmojiMsgEditor != null) {
            mTrendEmojiMsgEditor.hideEmojiOrKeyboard();
            mTrendEmojiMsgEditor.setVisibility(View.GONE);
        }
        commentY = 0;
        super.hideSoftKeyboard();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The input is cleared before unbinding, while the bound editor is still reachable.
        mTrendEmojiMsgEditor.resetInput();
        if (unbinder != null) {
            unbinder.unbind();
        }
    }

    //同步数据
    private void requestTrends(int type) {
        // Marks loading before sending so the layout will not start another page request until
        // end() clears it.
        loading = true;
        // Type 1 uses the refresh timestamp and type 2 the load-more timestamp for this user; any
        // other type sends 0.
        long timestamp = 0;
        if (type == 1) {
            timestamp = TrendTimestamps.getRefreshTimestamp(userId);
        } else if (type == 2) {
            timestamp = TrendTimestamps.getLoadMoreTimestamp(userId);
        }
        // Asks for pages of 10 trends; the scene is kept so end() can match the 5122 reply to it.
        userTrendScene = new UserTrendScene(userId, 10, type, timestamp);
        CylaVikCore.getNetSceneQueue().send(userTrendScene);
    }

    /**
     * Gathers the ids of the Trend items in the visible range and sends one sync scene for them,
     * whose 5121 reply is handled in end().
     */
    private void updateTrendProperties() {
        if (layoutManager != null) {
            List<Long> trendIdList = new ArrayList<>();
            int firstPosition = layoutManager.findFirstVisibleItemPosition();
            int lastPosition = layoutManager.findLastVisibleItemPosition();

            // The visible range is clamped to valid list indexes. A negative first position, such
            // as NO_POSITION (-1), becomes 0. A last position less than first becomes 0, so
            // only index 0 is scanned. The end is also capped at items.size() - 1, so positions
            // past the data never reach items.get.
            firstPosition = firstPosition > 0 ? firstPosition : 0;
            lastPosition = lastPosition >= firstPosition ? lastPosition : 0;
            //最后一个position或者item数量
            lastPosition = Math.min(lastPosition, items.size() - 1);
            Logger.debug("updateTrendProperty firstPosition=%s,lastPosition=%s", firstPosition, lastPosition);
            // Example: visible positions 3 to 5, where 3 and 5 are Trends with ids 11 and 12 and 4
            // is not a Trend, give the sync list [11, 12].
            for (int index = firstPosition; index <= lastPosition; index++) {
                try {
                    Item item;
                    long trendId = 0;
                    if ((item = items.get(index)) != null && item instanceof Trend) {
                        Trend trendCardItem = (Trend) item;
                        trendId = (trendCardItem != null) ? trendCardItem.trendId : 0;
                    }
                    // Zero ids and ids already in the list are skipped, so each trend is synced at
                    // most once per pass.
                    if (trendId > 0 && (!trendIdList.contains(trendId))) {
                        trendIdList.add(trendId);
                    }
                } catch (Exception e) {
                    // A failure at one index is logged and the loop moves on to the next.
                    Logger.error(e);
                }
            }
            // No scene is sent when no visible item has a positive trend id.
            if (trendIdList.size() > 0) {
                syncTrendsScene = ConversationManager.getInstance().syncTrends(false, trendIdList);
            }
        }
    }

    /**
     * The five command ids must match the cases in end() and the removals in unregisterNetScenes.
     */
    private void registerNetScenes() {
        CylaVikCore.getNetSceneQueue().addNetSceneEndListener(5122, this);
        CylaVikCore.getNetSceneQueue().addNetSceneEndListener(5121, this);
        CylaVikCore.getNetSceneQueue().addNetSceneEndListener(5130, this);
        CylaVikCore.getNetSceneQueue().addNetSceneEndListener(5128, this);
        CylaVikCore.getNetSceneQueue().addNetSceneEndListener(5124, this);
    }

    /**
     * Mirrors registerNetScenes id by id so the queue no longer calls back into this fragment.
     */
    private void unregisterNetScenes() {
        CylaVikCore.getNetSceneQueue().removeNetSceneEndListener(5122, this);
        CylaVikCore.getNetSceneQueue().removeNetSceneEndListener(5121, this);
        CylaVikCore.getNetSceneQueue().removeNetSceneEndListener(5130, this);
        CylaVikCore.getNetSceneQueue().removeNetSceneEndListener(5128, this);
        CylaVikCore.getNetSceneQueue().removeNetSceneEndListener(5124, this);
    }

    @Override
    public void onDestroy() {
        // Removed before super.onDestroy so no reply is delivered during teardown.
        unregisterNetScenes();
        super.onDestroy();
    }

    @Override
    public void end(int errType, int errCode, String errMsg, ITNetSceneBase netScene) {
        Logger.debug("end errType=%s,errCode=%s,scene=%s", errType, errCode, netScene);
        switch (netScene.getCmdId()) {
            case 5122:
                // Only the scene started by requestTrends is handled here; replies for other 5122
                // scenes on the shared queue are skipped.
                if (userTrendScene == netScene) {
                    if ((errType == 0 || errType == 4) && errCode < 246) {
                        LZCommonBusinessPtlbuf.ResponseUserTrend response = ((UserTrendResponse) userTrendScene.reqResp.getResponse()).pbResponse;
                        if (response.hasRcode()) {
                            switch (response.getRcode()) {
                                case 0:
                                    if (response.hasIsLastPage()) {
                                        // The last-page flag is 1 for true and is pushed to the
                                        // layout so it stops offering load more.
                                        lastPage = response.getIsLastPage() == 1;
                                        refreshLayout.setIsLastPage(lastPage);
                                    }
                                    Logger.debug("isLastPage=%s", lastPage);
                                    // The list is rebuilt from storage rather than from this
                                    // response body, then redrawn.
                                    refreshList(true, false);
                                    break;
                                case 1:
                                    // Rcode 1 also reloads from storage but leaves lastPage
                                    // unchanged.
                                    refreshList(true, false);
                                    break;
                                default:
                                    break;
                            }
                        }
                    } else {
                        ToastUtils.showNetErrorToast(getContext(), errType, errCode, errMsg, netScene);
                    }
                    // Runs for every outcome of the matching scene, including errors, so the
                    // refresh spinner stops and paging is allowed again.
                    if (refreshLayout != null) {
                        refreshLayout.finishRefreshLoad();
                    }
                    loading = false;
                }
                break;
            case 5121:
                // For each returned property, the matching Trend in the list is checked against
                // storage and removed when its stored status is -1 or -2. Errors in this case show
                // no toast.
                if (syncTrendsScene == netScene) {
                    if ((errType == 0 || errType == 4) && errCode < 246) {
                        SyncTrendsResponse syncTrendsResponse = (SyncTrendsResponse) syncTrendsScene.reqResp.getResponse();
                        LZCommonBusinessPtlbuf.ResponseSyncTrends response = syncTrendsResponse.pbResponse;
                        if (response.hasRcode()) {
                            switch (response.getRcode()) {
                                case 0:
                                    for (LZModelsPtlbuf.trendProperty property : response.getPropertiesList()) {
                                        // The break right after a removal ends the inner loop, so
                                        // the captured size is never used on the shortened list.
                                        int size = items.size();
                                        for (int i = 0; i < size; i++) {
                                            if ((items.get(i) instanceof Trend) && ((Trend) items.get(i)).trendId == property.getTrendId()) {
                                                Trend item = AppComponents.getStorage().getTrendStorage().getTrend(property.getTrendId());
                                                if (item.status == -2 || item.status == -1) {
                                                    items.remove(i);
                                                    adapter.notifyItemRemoved(i);
                                                    break;
                                                }
                                            }
                                        }
                                        // The update event is sent for every returned property,
                                        // whether or not the item was removed.
                                        AppComponents.getEventDispatcher().dispatch(Trend.updateEventOf(property.getTrendId()));
                                    }
                                    break;
                                default:
                                    break;
                            }
                        }
                    }
                }
                break;

            case 5124:
                // The progress dialog is dismissed for any 5124 reply, before the scene identity
                // is checked.
                getBaseActivity().dismissProgressDialog();
                if (deleteScene == netScene) {
                    if ((errType == 0 || errType == 4) && errCode < 246) {
                        DeleteTrendResponse deleteTrendResponse = (DeleteTrendResponse) deleteScene.reqResp.getResponse();
                        LZCommonBusinessPtlbuf.ResponseDeleteTrend response = deleteTrendResponse.pbResponse;
                        DeleteTrendRequest deleteTrendRequest = (DeleteTrendRequest) deleteScene.reqResp.getRequest();
                        if (response.hasRcode()) {
                            switch (response.getRcode()) {
                                // On success, the first list item with the deleted id is removed.
                                // For a trend already removed in onDeleteClicked, no item matches
                                // and only the toast shows.
                                case 0:
                                    ToastUtils.showToast(getContext(), getString(R.string.delete_success));
                                    int size = items.size();
                                    for (int i = 0; i < size; i++) {
                                        if (items.get(i) instanceof Trend && ((Trend) items.get(i)).trendId == deleteTrendRequest.trendId) {
                                            items.remove(i);
                                            adapter.notifyItemRemoved(i);
                                            break;
                                        }
                                    }
                                    break;
                                case 1:
                                    // Server messages for rcode 1 are shown only when the
                                    // request's cancelPublish flag is false.
                                    if (!deleteTrendRequest.cancelPublish) {
                                        if (response.hasMsg()) {
                                            ToastUtils.showToast(getContext(), response.getMsg());
                                        }
                                    }
                                    break;
                                default:
                                    break;
                            }
                        }
                    } else {
                        ToastUtils.showNetErrorToast(getContext(), errType, errCode, errMsg, netScene);
                    }
                }
                break;

            case 5128:
                // The dialog is dismissed first. For the matching scene, any prompt in a non-null
                // response is shown before success is judged.
                getBaseActivity().dismissProgressDialog();
                if (sendMsgScene == netScene) {
                    if (sendMsgScene == netScene) {
                        SendTrendMsgResponse sendTrendMsgResponse = (SendTrendMsgResponse) sendMsgScene.reqResp.getResponse();
                        LZCommonBusinessPtlbuf.ResponseSendTrendMsg response = sendTrendMsgResponse.pbResponse;
                        if (null != response) {
                            PromptUtil.getInstance().showPrompt(response.getRcode(), response.getPrompt(), getActivity());
                        }
                    }
                    if ((errType == 0 || errType == 4) && errCode < 246) {
                        SendTrendMsgResponse sendTrendMsgResponse = (SendTrendMsgResponse) sendMsgScene.reqResp.getResponse();
                        LZCommonBusinessPtlbuf.ResponseSendTrendMsg response = sendTrendMsgResponse.pbResponse;
                        SendTrendMsgRequest request = (SendTrendMsgRequest) sendMsgScene.reqResp.getRequest();
                        //发送消息结果回包处理
                        if (response.hasRcode()) {
                            switch (response.getRcode()) {
                                // On success the input is cleared, a toast is shown, an update
                                // event is sent for the trend, and the reply trend is synced
                                // again.
                                case 0:
                                    if (mTrendEmojiMsgEditor != null) {
                                        mTrendEmojiMsgEditor.resetInput();
                                    }
                                    ToastUtils.showToast(getContext(), getResources().getString(R.string.program_comments_send_success));
                                    if (request.trendId > 0) {
                                        AppComponents.getEventDispatcher().dispatch(Trend.updateEventOf(request.trendId));
                                    }
                                    syncReplyTrend();
                                    break;
                                case 1:
                                    if (response.hasMsg()) {
                                        ToastUtils.showToast(getContext(), response.getMsg());
                                    }
                                    break;
                            }
                        }
                    } else {
                        ToastUtils.showNetErrorToast(getContext(), errType, errCode, errMsg, netScene);
                    }
                }
                break;
            case 5130:
                // Handled like the send reply: dismiss the dialog, show any prompt, then judge
                // success.
                getBaseActivity().dismissProgressDialog();
                if (likeScene == netScene) {
                    if (likeScene == netScene) {
                        LikeTrendResponse likeTrendResponse = (LikeTrendResponse) likeScene.reqResp.getResponse();
                        LZCommonBusinessPtlbuf.ResponseLikeTrend response = likeTrendResponse.pbResponse;
                        LikeTrendRequest request = (LikeTrendRequest) likeScene.reqResp.getRequest();
                        if (null != response) {
                            PromptUtil.getInstance().showPrompt(response.getRcode(), response.getPrompt(), getActivity());
                        }
                    }
                    if ((errType == 0 || errType == 4) && errCode < 246) {
                        LikeTrendResponse likeTrendResponse = (LikeTrendResponse) likeScene.reqResp.getResponse();
                        LZCommonBusinessPtlbuf.ResponseLikeTrend response = likeTrendResponse.pbResponse;
                        LikeTrendRequest request = (LikeTrendRequest) likeScene.reqResp.getRequest();
                        if (response.hasRcode()) {
                            switch (response.getRcode()) {
                                case 0:
                                    // Operation 1 shows the like toast and 2 the unlike toast; any
                                    // other value shows none but still sends the update event and
                                    // sync.
                                    if (request.operation == 1) {
                                        ToastUtils.showToast(getContext(), getString(R.string.laud_success));
                                    } else if (request.operation == 2) {
                                        ToastUtils.showToast(getContext(), getString(R.string.unlaud_success));
                                    }
                                    if (request.trendId > 0) {
                                        AppComponents.getEventDispatcher().dispatch(Trend.updateEventOf(request.trendId));
                                    }
                                    syncReplyTrend();
                                    break;
                                case 1:
                                    if (response.hasMsg()) {
                                        ToastUtils.showToast(getContext(), response.getMsg());
                                    }
                                    break;
                            }

                        }
                    } else {
                        ToastUtils.showNetErrorToast(getContext(), errType, errCode, errMsg, netScene);
                    }
                }
                break;
            default:
                break;
        }
    }

    /**
     * Sends a one-id sync for replyTrend and stores it in syncTrendsScene, replacing any pending
     * visible-range sync, so only this reply is handled in the 5121 case.
     */
    private void syncReplyTrend() {
        if (replyTrend != null) {
            List<Long> trendIdList = new ArrayList<>();
            trendIdList.add(replyTrend.trendId);
            syncTrendsScene = ConversationManager.getInstance().syncTrends(false, trendIdList);
        }
    }

    @Override
    public void onItemClicked(int position, TrendCacheItem simpleTrend) {
        //动态卡片点击
        if (simpleTrend != null && simpleTrend.trendId > 0) {
            EventReporter.report(getContext(), "EVENT_PROFILE_MOMENT_CLICK", userId, simpleTrend.trendId);
            hideSoftKeyboard();
            startActivity(TrendInfoActivity.intentFor(getContext(), false, userId, simpleTrend.trendId, false));
        }
    }

    @Override
    public void onOriginClick(int position, TrendCacheItem metaData) {
        //转发查看原动态
        if (metaData.status != -1 && metaData.status != -2) {
            if (metaData != null && metaData.trendId > 0) {
                hideSoftKeyboard();
                startActivity(TrendInfoActivity.intentFor(getContext(), false, userId, metaData.trendId, false));
            }
        }
    }

    @Override
    public void onCommentClicked(int position, TrendCacheItem simpleTrend) {
        Logger.debug("onCommentClicked simpleTrend=%s", simpleTrend);
        if (simpleTrend.commentCount == 0) {
            if (!LzSession.getUserHelper().isLoggedIn() && getActivity() instanceof NeedLoginOrRegisterActivity) {
                hideSoftKeyboard();
                ((NeedLoginOrRegisterActivity) getActivity()).intentForLogin();
                return;
            }
            EventReporter.report(getContext(), "EVENT_MOMENT_COMMENT", simpleTrend.trendId, 2);
            // The reply targets the trend's author, with no parent comment, so onSend adds toUser
            // and leaves out the comment id.
            replyTrend = simpleTrend;
            if (simpleTrend != null && simpleTrend.user != null) {
                TrendSession.getInstance().setToUserId(simpleTrend.user.userId);
            }
            TrendSession.getInstance().setToCommentId(0);
            mTrendEmojiMsgEditor.setVisibility(View.VISIBLE);
            KeyboardUtils.showKeyboard(mTrendEmojiMsgEditor.getEditText());
            // Example: a card whose top is at y 900 and whose height is 400, at 3 pixels per dp,
            // gives commentY 900 + 400 - 24 = 1276. If the card has no view, commentY keeps its
            // earlier value.
            if (position >= 0) {
                View tempView = recyclerView.getLayoutManager().findViewByPosition(position);
                if (tempView != null) {
                    int[] location = new int[2];
                    tempView.getLocationOnScreen(location);
                    commentY = location[1] + tempView.getHeight() - DensityUtils.dpToPx(tempView.getContext(), 8);
                }
            }
        } else {
            EventReporter.report(getContext(), "EVENT_MOMENT_COMMENT", simpleTrend.trendId, 3);
            hideSoftKeyboard();
            startActivity(TrendInfoActivity.intentFor(getContext(), false, userId, simpleTrend.trendId, true));
        }
    }

    @Override
    public void onLikeClicked(int operation, TrendCacheItem simpleTrend) {
        Logger.debug("onLikeClicked operation=%s,simpleTrend=%s", operation, simpleTrend);
        // The event is reported before the login check, so it is recorded even when the user is
        // then sent to login.
        EventReporter.reportWithOperation(getContext(), "EVENT_MOMENT_LAUD", simpleTrend.trendId, operation, 2);
        if (!LzSession.getUserHelper().isLoggedIn() && getActivity() instanceof NeedLoginOrRegisterActivity) {
            hideSoftKeyboard();
            ((NeedLoginOrRegisterActivity) getActivity()).intentForLogin();
            return;
        }
        //动态点赞
        if (simpleTrend != null) {
            // The operation value is passed through, and end() maps 1 and 2 to the like and unlike
            // toasts.
            likeScene = ConversationManager.getInstance().likeTrend(getBaseActivity(), operation, simpleTrend.trendId);
        }
    }

    @Override
    public void onForwardClicked(int position, TrendCacheItem simpleTrend) {

    }

    @Override
    public void onDeleteClicked(TrendCacheItem simpleTrend) {
        try {
            Logger.debug("onDeleteClicked simpleTrend=%s", simpleTrend);
            if (simpleTrend != null) {
                if (simpleTrend.status == 0) { // 发布中且删除，cancel个回调
                    com.wbtech.ums.UmsAgent.onEvent(getContext(), "EVENT_MOMENT_RELEASE_CANCEL");
                    if (simpleTrend != null) {
                        // 如果有photoIds，则移除对应的图片上传
                        if (simpleTrend.photoIds != null && simpleTrend.photoIds.size() > 0) {
                            // Each photo id is looked up in upload storage and its upload is
                            // removed from the upload manager.
                            for (Long photoId : simpleTrend.photoIds) {
                                PhotoUpload photoUpload = (PhotoUpload) AppComponents.getStorage().getUploadStorage().getUpload(photoId);
                                UploadManager.getInstance().removeUpload(photoUpload, true);
                            }
                        }
                        // The trend is removed from both the cache storage and the trend storage,
                        // so a later reload from storage will not bring it back.
                        AppComponents.getStorage().getTrendCacheStorage().delete(simpleTrend.trendId);//删除缓存数据
                        AppComponents.getStorage().getTrendStorage().deleteTrend(simpleTrend.trendId);
                    }

                    // Removes the first matching list item and breaks, so the shifted indexes
                    // after the removal are never read.
                    for (int i = 0; i < items.size(); i++) {
                        if (items.get(i) instanceof Trend && ((Trend) items.get(i)).trendId == simpleTrend.trendId) {
                            items.remove(i);
                            adapter.notifyItemRemoved(i);
                            break;
                        }
                    }
                    deleteScene = ConversationManager.getInstance().deleteTrend(getBaseActivity(), simpleTrend.trendId, true);
                } else {
                    deleteScene = ConversationManager.getInstance().deleteTrend(getBaseActivity(), simpleTrend.trendId, false);
                }
            }
        } catch (Exception e) {
            Logger.error(e);
        }
    }

    @Override
    public void onPause() {
        // The tracing session is paused before the normal pause work, using whether the fragment
        // is visible at that moment.
        NBSFragmentSession.getInstance().fragmentSessionPause(getClass().getName(), isVisible());
        super.onPause();
    }

    @Override
    public void onResume() {
        // Tracing calls wrap super.onResume to mark where the resume begins and ends.
        NBSFragmentSession.fragmentSessionResumeBegin(getClass().getName(), "com.dorvinia.cylavik.activebusiness.trend.views.fragments.ProfileTrendFragment");
        super.onResume();
        NBSFragmentSession.fragmentSessionResumeEnd(getClass().getName(), "com.dorvinia.cylavik.activebusiness.trend.views.fragments.ProfileTrendFragment");
    }

    @Override
    public void onStart() {
        // Tracing calls wrap super.onStart to mark where the start begins and ends.
        NBSFragmentSession.getInstance().fragmentSessionStarted(getClass().getName(), "com.dorvinia.cylavik.activebusiness.trend.views.fragments.ProfileTrendFragment");
        super.onStart();
        NBSFragmentSession.fragmentStartEnd(getClass().getName(), "com.dorvinia.cylavik.activebusiness.trend.views.fragments.ProfileTrendFragment");
    }
}
