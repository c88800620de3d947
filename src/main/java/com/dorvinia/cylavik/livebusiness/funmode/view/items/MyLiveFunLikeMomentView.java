/*
 * A fun-mode like-moment control panel. It reads the room's like-moment state from FunModeManager
 * for the current liveId and shows one of three modes: start, show result or restart. Each mode
 * toggles the list, the intro image and the tip views. The single result button sends switch
 * request 1 or 2 through FunLikeMomentSwitchPresenter, depending on the mode.
 * MyLiveFunLikeMomentPresenter feeds choice lists back through setData, which links each entry to
 * the seat of the user it chose before refreshing the adapter.
 */
package com.dorvinia.cylavik.livebusiness.funmode.view.items;

import android.content.Context;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.SimpleItemAnimator;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.wbtech.ums.UmsAgent;
import com.dorvinia.cylavik.common.base.listeners.live.ICustomLayout;
import com.dorvinia.cylavik.common.base.views.adapters.MultiTypeAdapter;
import com.dorvinia.cylavik.authentication.ui.widgets.IconFontTextView;
import com.dorvinia.cylavik.common.base.views.widget.stateview.ShapeTextView;
import com.dorvinia.cylavik.common.base.views.widget.swipeviews.RefreshLoadRecyclerLayout;
import com.dorvinia.cylavik.common.base.views.widget.swipeviews.SwipeRecyclerView;
import com.dorvinia.cylavik.livebusiness.R;
import com.dorvinia.cylavik.livebusiness.common.BaseCallback;
import com.dorvinia.cylavik.livebusiness.common.stats.LiveFunModeStats;
import com.dorvinia.cylavik.livebusiness.funmode.base.events.LiveFunLikeMomentChangedEvent;
import com.zentezo.zalnera.live.service.roomToolbar.mvp.contract.FunLikeMomentSwitchComponent;
import com.zentezo.zalnera.live.service.roomToolbar.mvp.contract.MyLiveFunLikeMomentComponent;
import com.zentezo.zalnera.live.service.roomSeat.manager.FunModeManager;
import com.dorvinia.cylavik.livebusiness.funmode.models.bean.FunLikeMomentBean;
import com.zentezo.zalnera.live.service.roomSeat.bean.LiveFunLikeMomentBean;
import com.zentezo.zalnera.live.service.roomToolbar.mvp.presenter.FunLikeMomentSwitchPresenter;
import com.zentezo.zalnera.live.service.roomToolbar.mvp.presenter.MyLiveFunLikeMomentPresenter;
import com.dorvinia.cylavik.livebusiness.funmode.view.provider.FunLikeMomentItemProvider;
import com.dorvinia.cylavik.livebusiness.liveplayer.LivePlayerHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * 主播端心动时刻
 */
public class MyLiveFunLikeMomentView extends ConstraintLayout implements ICustomLayout, FunLikeMomentSwitchComponent.IView , MyLiveFunLikeMomentComponent.IView {

    @BindView(R.id.live_fun_like_moment_layout)
    RefreshLoadRecyclerLayout mLikeMomentSwipeLayout;

    @BindView(R.id.live_fun_like_open_image)
    View mOpenImgView;

    @BindView(R.id.stv_live_likemoment_show_result)
    ShapeTextView mSTResult;

    @BindView(R.id.ic_live_fun_like_tip)
    IconFontTextView mLikeTip;

    @BindView(R.id.ic_live_fun_like_label)
    TextView mLikeTipLabel;

    private SwipeRecyclerView recyclerView;
    private MultiTypeAdapter adapter;
    /**
     * A raw list shared with the adapter; setData clears and refills it in place, so the adapter
     * keeps the same backing list.
     */
    private List items = new ArrayList<>();
    private FunLikeMomentItemProvider provider;
    /**
     * Starts at 0 until setLiveId supplies the room, and every FunModeManager lookup and switch
     * request uses it.
     */
    private long liveId = 0;
    /**
     * True only while the panel is in restart mode, so the next result-button click requests start
     * (1) rather than publish (2).
     */
    private boolean restarting = false;
    private MyLiveFunLikeMomentComponent.IPresenter presenter;
    private FunLikeMomentSwitchComponent.IPresenter switchPresenter;
    /**
     * Receives true when either tip view is tapped, and must be set before those views can be
     * clicked.
     */
    private BaseCallback<Boolean> callBack;

    public MyLiveFunLikeMomentView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs, 0);
    }

    public MyLiveFunLikeMomentView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs, defStyleAttr);
    }

    @Override
    public void init(Context context, @Nullable AttributeSet attrs, int defStyle) {
        inflate(context, getLayoutId(), this);

        ButterKnife.bind(this);
        // Both presenters receive this view, which implements both component IView interfaces, and
        // then the context.
        presenter = new MyLiveFunLikeMomentPresenter(this);
        presenter.init(getContext());
        switchPresenter = new FunLikeMomentSwitchPresenter(this);
        switchPresenter.init(getContext());
        adapter = new MultiTypeAdapter(items);
        provider = new FunLikeMomentItemProvider();
        // Only FunLikeMomentBean has a registered provider, so items is expected to hold only
        // those entries.
        adapter.register(FunLikeMomentBean.class, provider);

        // Load-more is enabled and pull-to-refresh is disabled on the swipe layout.
        mLikeMomentSwipeLayout.setCanLoadMore(true);
        mLikeMomentSwipeLayout.setCanRefresh(false);
        mLikeMomentSwipeLayout.setBackgroundColor(getResources().getColor(R.color.transparent));
        recyclerView = mLikeMomentSwipeLayout.getSwipeRecyclerView();
        recyclerView.setNestedScrollingEnabled(false);
        ((SimpleItemAnimator) recyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setHasFixedSize(true);
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setBackgroundColor(getResources().getColor(R.color.transparent));
        mLikeMomentSwipeLayout.setAdapter(adapter);
    }

    /**
     * Changing liveId immediately re-reads that room's state and redraws the panel.
     */
    public void setLiveId(long liveId) {
        this.liveId = liveId;
        refreshLikeMomentState();
    }

    @Override
    public int getLayoutId() {
        return R.layout.view_live_fun_like_moment_list;
    }

    private void refreshLikeMomentState() {
        if (FunModeManager.getInstance().getLiveFunData(liveId) != null) {
            LiveFunLikeMomentBean bean = FunModeManager.getInstance().getLiveFunData(liveId).likeMomentBean;
            this.setLikeMomentVisibility(false);
            if (bean != null) {
                // State 1 counts as open and shows the result button. Any other value falls to the
                // not-open branch, which picks restart or start from the published flag.
                if (bean.likeMomentState == 1) {
                    this.setLikeMomentVisibility(true);
                } else {
                    this.setLikeMomentVisibility(false);
                }
                // The change event is posted whenever a bean exists, whatever its state.
                EventBus.getDefault().post(new LiveFunLikeMomentChangedEvent(bean));
            }
        } else {
            this.setLikeMomentVisibility(false);
        }
    }

    @OnClick(R.id.stv_live_likemoment_show_result)
    void onShowResultClick() {
        // Open only when the fun data, its like-moment bean and state 1 all exist; each check
        // repeats the lookup in FunModeManager.
        boolean isOpened = FunModeManager.getInstance().getLiveFunData(liveId) != null && FunModeManager.getInstance().getLiveFunData(liveId).likeMomentBean != null && FunModeManager.getInstance().getLiveFunData(liveId).likeMomentBean.likeMomentState == 1;
        // Open and not restarting publishes with switch 2 and records the published flag. Restart
        // mode, or any state that is not open, requests start with switch 1.
        if (!restarting && isOpened) {
            UmsAgent.onEvent(getContext(), "EVENT_ANCHOR_ENTERTAINMENT_CONSOLE_HEART_PUBLISH");
            // The stats use the player's live id, not this view's liveId field.
            LiveFunModeStats.onLikeMomentPublish(LivePlayerHelper.getInstance().getLiveId());
            switchPresenter.requestFunLikeMomentSwitch(liveId, 2);
            FunModeManager.getInstance().setLikeMomentPublished(true);
        } else {
            UmsAgent.onEvent(getContext(), "EVENT_ANCHOR_ENTERTAINMENT_CONSOLE_HEART_START");
            LiveFunModeStats.onLikeMomentStart(LivePlayerHelper.getInstance().getLiveId());
            switchPresenter.requestFunLikeMomentSwitch(liveId, 1);
        }
    }

    @OnClick({R.id.ic_live_fun_like_tip, R.id.ic_live_fun_like_label})
    void onTipsClick() {
        callBack.onResponse(true);
    }

    @Override
    public MyLiveFunLikeMomentComponent.IPresenter getPresenter() {
        return presenter;
    }

    @Override
    public void setPresenter(MyLiveFunLikeMomentComponent.IPresenter presenter) {

    }

    @Override
    public void setLikeMomentVisibility(boolean isShowResult) {
        // Restart mode is recomputed on every call and is set true only in the
        // published-but-not-open branch.
        restarting = false;
        // Open state: the list and the show-result button replace the intro image and tips.
        if (isShowResult) {
            mOpenImgView.setVisibility(View.GONE);
            mLikeTip.setVisibility(View.GONE);
            mLikeTipLabel.setVisibility(View.GONE);
            mLikeMomentSwipeLayout.setVisibility(View.VISIBLE);
            mSTResult.setVisibility(View.VISIBLE);
            mSTResult.setText(R.string.live_likemoment_show_result);
        } else {
            // Not open but already published: the list stays visible with a restart button.
            if (FunModeManager.getInstance().isLikeMomentPublished()) {
                mOpenImgView.setVisibility(View.GONE);
                mLikeTip.setVisibility(View.GONE);
                mLikeTipLabel.setVisibility(View.GONE);
                mLikeMomentSwipeLayout.setVisibility(View.VISIBLE);
                mSTResult.setVisibility(View.VISIBLE);
                mSTResult.setText(R.string.live_likemoment_restart);
                restarting = true;
            } else {
                // Never published: the intro image, tips and start button are shown, and the list
                // is hidden.
                mOpenImgView.setVisibility(View.VISIBLE);
                mLikeMomentSwipeLayout.setVisibility(View.GONE);
                mSTResult.setVisibility(View.VISIBLE);
                mLikeTip.setVisibility(VISIBLE);
                mLikeTipLabel.setVisibility(VISIBLE);
                mSTResult.setText(R.string.live_likemoment_start);
            }
        }
    }

    /**
     * Resolves, for each entry, the seat of the user it selected. For example, if A sits in seat 3
     * and chose B, and B sits in seat 5 and chose A, the first pass maps A to 3 and B to 5. The
     * second pass then sets A's selectedSeat to 5 and B's to 3. A selected user with no entry of
     * their own leaves selectedSeat unchanged. With duplicate user ids, the later entry's seat
     * wins.
     */
    @Override
    public void setData(List<FunLikeMomentBean> data) {
        items.clear();
        if (data != null) {
            // 用户 id -> 该用户所在座位
            Map<Long, Integer> map = new HashMap<>();
            for (FunLikeMomentBean v : data) {
                if (v != null && v.user != null && v.seatInfo != null) {
                    map.put(v.user.id, v.seatInfo.seat);
                }
            }

            for (FunLikeMomentBean v : data) {
                if (v != null && v.user != null && v.seatInfo != null && v.selectedUser != null) {
                    if (map.containsKey(v.selectedUser.id)) {
                        v.seatInfo.selectedSeat = map.get(v.selectedUser.id);
                    }
                }
            }

            // All of data is added, including null or incomplete entries that the mapping passes
            // skipped.
            items.addAll(data);
        }
        // Null data leaves the list empty, and the adapter is still refreshed.
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onUpdateData(boolean success) {

    }

    @Override
    public void onStartPlayError() {

    }

    public void setCallBack(BaseCallback<Boolean> callBack) {
        this.callBack = callBack;
    }
}
