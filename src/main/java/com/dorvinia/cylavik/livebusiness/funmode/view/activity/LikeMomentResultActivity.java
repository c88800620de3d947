/*
 * Shows the like-moment result screen: a grid of matched pairs, a most-popular-user panel and a
 * like-count tip. onCreate reads a serialized LiveFunLikeMomentBean from the intent, binds views,
 * and initView builds the presenter and adapter and passes the bean's likeMomentResults to the
 * presenter. The presenter fills the layout by calling back through the IView methods, such as
 * matchDatas, mostPopular, showMatchTips and showTonightSafe. resultList is shared by the adapter,
 * the span lookup and the item decoration, so all three read its current size. A new intent
 * reloads results into the same instance, and opening the screen finishes any open
 * LiveDoFunActivity and clears the like-moment started flag.
 */
package com.dorvinia.cylavik.livebusiness.funmode.view.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.wbtech.ums.UmsAgent;
import com.dorvinia.cylavik.common.base.views.activitys.BaseActivity;
import com.dorvinia.cylavik.common.base.views.adapters.MultiTypeAdapter;
import com.dorvinia.cylavik.common.base.views.widget.RoundImageView;
import com.dorvinia.cylavik.common.base.views.widget.emoji.view.EmojiTextView;
import com.dorvinia.cylavik.common.managers.ActivityStackManager;
import com.dorvinia.cylavik.livebusiness.R;
import com.zentezo.zalnera.live.service.roomToolbar.mvp.presenter.LikeMomentResultPresenter;
import com.zentezo.zalnera.live.service.roomToolbar.mvp.contract.LikeMomentResultComponent;
import com.zentezo.zalnera.live.service.roomSeat.manager.FunModeManager;
import com.zentezo.zalnera.live.service.roomSeat.bean.LiveFunLikeMomentBean;
import com.dorvinia.cylavik.livebusiness.funmode.models.bean.LikeMomentMatchBean;
import com.dorvinia.cylavik.livebusiness.funmode.models.bean.LikeMomentResultItem;
import com.dorvinia.cylavik.livebusiness.funmode.view.provider.LikeMomentMatchProvider;
import com.dorvinia.cylavik.lzlogan.Logz;
import com.dorvinia.cylavik.sdk.platformtools.IntentBuilder;
import com.dorvinia.cylavik.sdk.platformtools.Logger;
import com.dorvinia.cylavik.sdk.platformtools.db.storage.session.SessionManager;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * 心动时刻结果页面
 */
@NBSInstrumented
public class LikeMomentResultActivity extends BaseActivity implements LikeMomentResultComponent.IView {

    public NBSTraceUnit _nbs_trace;

    @BindView(R.id.rv_likeMomentResult)
    RecyclerView mLikeMomentResultRv;

    @BindView(R.id.ll_main_root)
    RelativeLayout mMainRootRl;

    @BindView(R.id.ll_match_tips)
    LinearLayout mMacthTipsLl;

    /**
     * Returned by getDrawView as the view the presenter draws from, while the bitmap size comes
     * from mMainRootRl through getBitMapWidth and getBitmapHeight.
     */
    @BindView(R.id.rl_likemoment_draw)
    ScrollView mDrawView;

    @BindView(R.id.tv_share)
    TextView mShareTv;


    /**
     * Shown and filled by showMatchTips, and hidden by hideMatchTips.
     */
    @BindView(R.id.tv_likecount)
    TextView mLikeCountTv;
    @BindView(R.id.tv_safenight)
    View mSafeNightTv;//安心夜晚

    @BindView(R.id.ll_popular)
    LinearLayout mPopularLl;//最受欢迎用户
    @BindView(R.id.ll_resultmatch)
    LinearLayout mResultMatchLl;//匹配滑动列表tab


    @BindView(R.id.ll_leftUser)
    LinearLayout mUserLeft;
    @BindView(R.id.ll_rightUser)
    LinearLayout mUserRight;

    @BindView(R.id.riv_userleft_header)
    RoundImageView mUserleftHeader;
    @BindView(R.id.etv_userleft_username)
    EmojiTextView mUserleftUsername;

    @BindView(R.id.riv_userright_header)
    RoundImageView mUserrightHeader;
    @BindView(R.id.etv_userright_username)
    EmojiTextView mUserRightUsername;

    /**
     * Holds the marked count of the user shown on the left, which in a tie is the first item's
     * count.
     */
    @BindView(R.id.tv_beMarket)
    TextView mBeMarketTv;

    private LikeMomentResultComponent.IPresenter presenter;
    private MultiTypeAdapter mAdapter;
    /**
     * Raw list backing mAdapter; matchDatas clears and refills it in place, so the adapter, span
     * lookup and decoration all see the same contents.
     */
    private List resultList = new ArrayList();
    private LikeMomentMatchProvider matchProvider;
    private GridLayoutManager gridLayoutManager;
    private LiveFunLikeMomentBean likeMomentBean;
    /**
     * Stays 0 when the session is not valid, and matchDatas then skips the exposure event.
     */
    private long currentUserId;


    /**
     * The extra key "likeMomentBean" must match the key that onCreate and onNewIntent read back.
     */
    public static Intent intentFor(Context context, LiveFunLikeMomentBean likeMomentBean) {
        IntentBuilder builder = new IntentBuilder(context, LikeMomentResultActivity.class);
        builder.putExtra("likeMomentBean", likeMomentBean);
        return builder.build();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // presenter is still null when onCreate finished early without a bean, so the guard avoids
        // a null call.
        if (presenter != null) {
            presenter.onDestroy();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        NBSTraceEngine.startTracing(getClass().getName());
        // Called before super.onCreate so that this screen opens with no transition animation.
        overridePendingTransition(0, 0);
        super.onCreate(savedInstanceState);
        if (getIntent().getExtras() != null) {
            likeMomentBean = (LiveFunLikeMomentBean) getIntent().getExtras().getSerializable("likeMomentBean");
            // With no bean the activity closes before any layout is set; the return keeps later
            // steps from touching views that were never bound.
            if (likeMomentBean == null) {
                finish();
                NBSAppInstrumentation.activityCreateEndIns();
                return;
            }
            // Only a valid session sets the user id; otherwise currentUserId keeps its default of
            // 0.
            if (SessionManager.getSession().isValid()) {
                currentUserId = SessionManager.getSession().getUserId();
            }
            // The order matters: the layout must be set before ButterKnife.bind, and the binding
            // must come before initView, because initView uses the bound views.
            setContentView(R.layout.activity_likemoment_result);
            hideBottomPlayerView();
            ButterKnife.bind(this);
            initView();
            finishLiveDoFunActivities();
            NBSAppInstrumentation.activityCreateEndIns();
        } else {
            finish();
            NBSAppInstrumentation.activityCreateEndIns();
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        if (intent.getExtras() != null) {
            likeMomentBean = (LiveFunLikeMomentBean) intent.getExtras().getSerializable("likeMomentBean");
            // Reloads only when a bean arrived and the presenter exists, and hides the safe-night
            // view first so the presenter can show it again through showTonightSafe.
            if (likeMomentBean != null && presenter != null && likeMomentBean != null) {
                mSafeNightTv.setVisibility(View.GONE);
                presenter.requestMatchDatas(likeMomentBean.likeMomentResults);
            }
        }
    }


    /**
     * Creates the presenter, registers LikeMomentMatchBean items with the match provider, sets up
     * the grid and the share click, then requests the first data.
     */
    private void initView() {
        matchProvider = new LikeMomentMatchProvider();
        presenter = new LikeMomentResultPresenter(this);
        presenter.init(this);
        mAdapter = new MultiTypeAdapter(resultList);
        mAdapter.register(LikeMomentMatchBean.class, matchProvider);
        // Two columns; the span lookup below decides how many of them each item fills.
        gridLayoutManager = new GridLayoutManager(this, 2);
        GridLayoutManager.SpanSizeLookup spanSizeLookup = new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // Worked cases: with 1 item it spans both columns; with 3 items position 0 fills
                // the first row and positions 1 and 2 share the second; with 2 or 4 items each
                // takes one column, giving rows of two.
                if (resultList.size() == 1 || (resultList.size() == 3 && position == 0)) {
                    return 2;
                } else {
                    return 1;
                }
            }
        };
        gridLayoutManager.setSpanSizeLookup(spanSizeLookup);
        mLikeMomentResultRv.setLayoutManager(gridLayoutManager);

        // The decoration adds a top gap to the items of the second row; see getItemOffsets.
        mLikeMomentResultRv.addItemDecoration(new SpaceItemDecoration(16));
        mLikeMomentResultRv.setHasFixedSize(true);
        mLikeMomentResultRv.setAdapter(mAdapter);
        if (likeMomentBean != null) {
            presenter.requestMatchDatas(likeMomentBean.likeMomentResults);
        }
        mShareTv.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                // Share is handed to the presenter, and the click is also logged as the
                // EVENT_HEART_RESULT_SHARE event.
                presenter.onClickShare();
                UmsAgent.onEvent(LikeMomentResultActivity.this,"EVENT_HEART_RESULT_SHARE");
                NBSActionInstrumentation.onClickEventExit();
            }
        });
    }

    @Override
    public LikeMomentResultComponent.IPresenter getPresenter() {
        return presenter;
    }

    @Override
    public void setPresenter(LikeMomentResultComponent.IPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void hideShareTextView() {
        mShareTv.setVisibility(View.GONE);
    }

    @Override
    public void showShareTextView() {
        mShareTv.setVisibility(View.GONE);//不需要显示
    }

    @Override
    public void onShareStatus(int status) {

    }

    @Override
    public void showProgressDialog() {
        showProgressDialog(getString(R.string.live_likemoment_bitmap_progress), false, null);
    }

    @Override
    public void hideProgressDialog() {
        dismissProgressDialog();
    }

    @Override
    public View getDrawView() {
        return mDrawView;
    }

    @Override
    public int getBitMapWidth() {
        // Read at call time, so the value is 0 if the root has not been laid out yet.
        return mMainRootRl.getWidth();
    }

    @Override
    public int getBitmapHeight() {
        return mMainRootRl.getHeight();
    }

    @Override
    public void hideMatchTips() {
        mLikeCountTv.setVisibility(View.GONE);
    }

    @Override
    public void showMatchTips(int count) {
        mLikeCountTv.setVisibility(View.VISIBLE);
        // Example: count 3 or more uses the popular string, 1 or 2 uses like_count, and 0 or less
        // uses no_like_count.
        if (count >= 3) {
            mLikeCountTv.setText(getString(R.string.like_count_popular, count));
        } else if (count > 0) {
            mLikeCountTv.setText(getString(R.string.like_count, count));
        } else {
            mLikeCountTv.setText(getString(R.string.no_like_count));
        }
    }

    @Override
    public void showTonightSafe() {
        // Showing the safe-night view hides both the popular panel and the match list.
        mSafeNightTv.setVisibility(View.VISIBLE);
        mPopularLl.setVisibility(View.GONE);
        mResultMatchLl.setVisibility(View.GONE);
    }

    /**
     * Inner, non-static class, so getItemOffsets can read the activity's resultList.
     */
    public class SpaceItemDecoration extends RecyclerView.ItemDecoration {

        private int space;

        public SpaceItemDecoration(int space) {
            this.space = space;
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {

            // The gap comes from the space_16 dimension resource, converted to pixels for the
            // current screen.
            int spcace = view.getContext().getResources().getDimensionPixelSize(R.dimen.space_16);
            // Position 2 starts the second row when there are 4 items, so it gets a top gap.
            if (parent.getChildLayoutPosition(view) == 2) {
                outRect.top = spcace;
            }
            // Position 3 is the second cell of that row; with 3 items the second row is positions
            // 1 and 2, so position 1 also gets the gap.
            if (parent.getChildLayoutPosition(view) == 3 || (resultList.size() == 3 && parent.getChildLayoutPosition(view) == 1)) {
                outRect.top = spcace;
            }
        }
    }

    @Override
    public void matchDatas(List matchList) {
        // An empty list only hides the section and leaves resultList and the adapter as they were.
        if (matchList.size() == 0) {//隐藏结果匹配LL
            mResultMatchLl.setVisibility(View.GONE);
        } else {
            mResultMatchLl.setVisibility(View.VISIBLE);
            resultList.clear();
            resultList.addAll(matchList);
            mAdapter.notifyDataSetChanged();
            // JSON building and user lookups are wrapped so that any failure is logged instead of
            // ending the screen.
            try {
                if (currentUserId != 0 && likeMomentBean!=null && likeMomentBean.likeMomentResults!=null) {
                    // The event is sent only when the presenter returns a pair for the current
                    // user, the user id is known and the bean has results.
                    LikeMomentMatchBean bean = presenter.isGuestAndBeSelect(matchList);
                    if (bean != null) {
                        JSONObject extendData = new JSONObject();
                        long toUserId;
                        // toUserId is the other side of the pair: if the current user is the
                        // pair's userId, the partner is matchUserId; otherwise it is userId.
                        if (bean.getUserId() == currentUserId) {
                            toUserId = bean.getMatchUserId();
                        } else {
                            toUserId = bean.getUserId();
                        }
                        extendData.put("liveId", FunModeManager.getInstance().getLiveId());
                        extendData.put("toUserId", toUserId);
                        // Each count falls back to 0 when FunModeManager has no info for that
                        // user.
                        extendData.put("toUserCount", FunModeManager.getInstance().getUserInfo(toUserId)==null?0:FunModeManager.getInstance().getUserInfo(toUserId).count);

                        extendData.put("count", FunModeManager.getInstance().getUserInfo(currentUserId) != null ? FunModeManager.getInstance().getUserInfo(currentUserId).count : 0);
                        extendData.put("result", 1);
                        UmsAgent.onEvent(this, "EVENT_HEART_RESULT_EXPOSURE_MATCH", NBSJSONObjectInstrumentation.toString(extendData));
                    }
                }
            }catch (Exception e){
                Logz.e(e);
            }
        }
    }

    @Override
    public void mostPopular(List matchList) {
        // Sizes 0, 1 and 2 are handled; any larger list leaves the panel as it was.
        if (matchList.size() == 0) {////最受欢迎用户隐藏
            mPopularLl.setVisibility(View.GONE);
        } else if (matchList.size() == 1) {
            mPopularLl.setVisibility(View.VISIBLE);
            mUserLeft.setVisibility(View.VISIBLE);
            mUserRight.setVisibility(View.GONE);
            bindPopularUsers(matchList);
        } else if (matchList.size() == 2) {
            mPopularLl.setVisibility(View.VISIBLE);
            mUserLeft.setVisibility(View.VISIBLE);
            mUserRight.setVisibility(View.VISIBLE);
            bindPopularUsers(matchList);
        }
    }

    /**
     * Items are cast to LikeMomentResultItem. With two items, the one with the higher marked count
     * is shown alone on the left and the right slot is hidden; a tie shows both.
     */
    void bindPopularUsers(List popularList) {
        if (popularList.size() == 0) {
            return;
        } else if (popularList.size() == 1) {
            LikeMomentResultItem userItem = (LikeMomentResultItem) popularList.get(0);
            // A null user leaves the avatar, the name and the count text unchanged.
            if (userItem.getUser() != null) {
                com.dorvinia.cylavik.common.base.utils.ImageLoaderHelper.ImageLoader.getInstance()
                        .load(userItem.getUser().portrait)
                        .circle()
                        .centerCrop()
                        .asBitmap()
                        .placeholder(R.drawable.default_user_cover)
                        .into(mUserleftHeader);
                mBeMarketTv.setText(getString(R.string.like_likemoment_beMarked, Integer.valueOf(userItem.getMarkedCount())));
                mUserleftUsername.setText(userItem.getUser().name);
            }
        } else if (popularList.size() == 2) {
            LikeMomentResultItem userItem0 = (LikeMomentResultItem) popularList.get(0);
            LikeMomentResultItem userItem1 = (LikeMomentResultItem) popularList.get(1);
            // Example: marked counts 3 and 5 put item 1 on the left, hide the right slot and show
            // 5.
            if (userItem1.getMarkedCount() > userItem0.getMarkedCount()) {
                mUserRight.setVisibility(View.GONE);
                mBeMarketTv.setText(getString(R.string.like_likemoment_beMarked, Integer.valueOf(userItem1.getMarkedCount())));
                if (userItem1.getUser() != null) {
                    com.dorvinia.cylavik.common.base.utils.ImageLoaderHelper.ImageLoader.getInstance()
                            .load(userItem1.getUser().portrait)
                            .circle()
                            .centerCrop()
                            .asBitmap()
                            .placeholder(R.drawable.default_user_cover)
                            .into(mUserleftHeader);
                    mBeMarketTv.setText(getString(R.string.like_likemoment_beMarked, Integer.valueOf(userItem1.getMarkedCount())));
                    mUserleftUsername.setText(userItem1.getUser().name);
                }
            } else if (userItem0.getMarkedCount() > userItem1.getMarkedCount()) {
                mUserRight.setVisibility(View.GONE);
                mBeMarketTv.setText(getString(R.string.like_likemoment_beMarked, Integer.valueOf(userItem0.getMarkedCount())));
                if (userItem0.getUser() != null) {
                    com.dorvinia.cylavik.common.base.utils.ImageLoaderHelper.ImageLoader.getInstance()
                            .load(userItem0.getUser().portrait)
                            .circle()
                            .centerCrop()
                            .asBitmap()
                            .placeholder(R.drawable.default_user_cover)
                            .into(mUserleftHeader);
                    mUserleftUsername.setText(userItem0.getUser().name);
                }
            } else if (userItem0.getMarkedCount() == userItem1.getMarkedCount()) {
                mBeMarketTv.setText(getString(R.string.like_likemoment_beMarked, Integer.valueOf(userItem0.getMarkedCount())));
                if (userItem0.getUser() != null) {
                    com.dorvinia.cylavik.common.base.utils.ImageLoaderHelper.ImageLoader.getInstance()
                            .load(userItem0.getUser().portrait)
                            .circle()
                            .centerCrop()
                            .asBitmap()
                            .placeholder(R.drawable.default_user_cover)
                            .into(mUserleftHeader);
                    mUserleftUsername.setText(userItem0.getUser().name);
                }
                if (userItem1.getUser() != null) {
                    com.dorvinia.cylavik.common.base.utils.ImageLoaderHelper.ImageLoader.getInstance()
                            .load(userItem1.getUser().portrait)
                            .circle()
                            .centerCrop()
                            .asBitmap()
                            .placeholder(R.drawable.default_user_cover)
                            .into(mUserrightHeader);
                    mUserRightUsername.setText(userItem1.getUser().name);
                }
            }
        }

    }

    /**
     * 关闭已打开的 LiveDoFunActivity 页面
     */
    private void finishLiveDoFunActivities() {
        // The started flag is cleared before the other screens are closed, whether or not the
        // lookup below succeeds.
        FunModeManager.getInstance().setLikeMomentStarted(false);
        try {
            // A null list is skipped, and any exception while finishing is logged rather than
            // thrown.
            List<Activity> liveDoFunActivities = ActivityStackManager.getInstance().getActivities(LiveDoFunActivity.class);
            if (liveDoFunActivities != null) {
                for (Activity item : liveDoFunActivities) {
                    item.finish();
                }
            }
        } catch (Exception e) {
            Logger.error(e);
        }

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        NBSActionInstrumentation.onKeyDownAction(keyCode, this.getClass().getName());
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Each lifecycle override wraps the super call in performance tracing, with the begin call
     * before super and the end call after it.
     */
    @Override
    protected void onRestart() {
        NBSAppInstrumentation.activityRestartBeginIns(this.getClass().getName());
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }

    @Override
    protected void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(this.getClass().getName());
        super.onResume();
        NBSAppInstrumentation.activityResumeEndIns();
    }

    @Override
    protected void onStart() {
        NBSApplicationStateMonitor.getInstance().activityStarted(this.getClass().getName());
        super.onStart();
        NBSAppInstrumentation.activityStartEndIns();
    }

    @Override
    protected void onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(this.getClass().getName());
        super.onStop();
    }
}
