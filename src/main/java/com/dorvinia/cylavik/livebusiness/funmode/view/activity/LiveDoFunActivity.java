/*
 * This activity shows the members of a fun-mode room in a four-column grid and lets the user
 * either pick one other member or give up. At creation it reads the live id and start time, loads
 * the room's members from FunModeManager, pads the list to eight slots, and hands it to a
 * MultiTypeAdapter. It then creates a LikeMomentPresenter, which can later replace the list
 * through setData. The first tap on another member reports a stats event, sends choice 1 to the
 * presenter, marks the tiles, and plays a one-loop SVGA over the tapped tile; when that animation
 * ends, the screen closes. The give-up button and Back both send choice 2 and close at once.
 */
package com.dorvinia.cylavik.livebusiness.funmode.view.activity;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.opensource.svgaplayer.SVGACallback;
import com.opensource.svgaplayer.SVGAParser;
import com.opensource.svgaplayer.SVGAVideoEntity;
import com.wbtech.ums.UmsAgent;
import com.zalnera.common.bean.LiveUser;
import com.dorvinia.cylavik.common.base.utils.DisplayUtils;
import com.dorvinia.cylavik.common.base.views.activitys.BaseActivity;
import com.dorvinia.cylavik.common.base.views.widget.stateview.ShapeTvTextView;
import com.dorvinia.cylavik.common.managers.ActivityStackManager;
import com.dorvinia.cylavik.livebusiness.R;
import com.dorvinia.cylavik.livebusiness.common.stats.LiveCallStats;
import com.dorvinia.cylavik.common.base.utils.DensityUtils;
import com.dorvinia.cylavik.livebusiness.common.utils.ViewLocator;
import com.dorvinia.cylavik.livebusiness.funmode.presenters.LikeMomentPresenter;
import com.dorvinia.cylavik.livebusiness.funmode.component.MyFunDoLikeMomentComponent;
import com.zentezo.zalnera.live.service.roomSeat.manager.FunModeManager;
import com.dorvinia.cylavik.livebusiness.funmode.models.bean.FunModeRoomInfo;
import com.dorvinia.cylavik.livebusiness.funmode.models.bean.FunModeMember;
import com.zentezo.zalnera.live.component.roomSeat.ui.widget.FunDoMomentIemView;
import com.dorvinia.cylavik.common.base.views.multiadapter.provider.ItemProvider;
import com.dorvinia.cylavik.lzlogan.Logz;
import com.dorvinia.cylavik.common.base.models.bean.IntentBuilder;
import com.dorvinia.cylavik.sdk.platformtools.Logger;
import com.dorvinia.cylavik.sdk.platformtools.db.storage.session.SessionManager;
import com.dorvinia.cylavik.svga.widget.LiveSvgaImageView;

import java.util.LinkedList;
import java.util.List;

import me.drakeet.multitype.MultiTypeAdapter;

import org.json.JSONObject;

@NBSInstrumented
public class LiveDoFunActivity extends BaseActivity implements MyFunDoLikeMomentComponent.IView {
    public static final String KEY_EXTRA_LIVE_ID = "live_id";
    public static final String KEY_EXTRA_START_TIME = "start_time";
    public NBSTraceUnit _nbs_trace;
    /**
     * Asset parsed on the first choice; the parsed entity is then cached in svgaVideoItem.
     */
    private final String svgaPath = "svga/chosen.svga";
    /**
     * Used both as the SVGA view's width and height and as the offset that places it above the
     * tapped tile.
     */
    private final int avatarSizeDp = 80;

    private long liveId;
    private long startTime;
    private long sessionUserId;
    @BindView(R.id.live_fun_do_like_moment_none)
    ShapeTvTextView mShapeTextView;
    @BindView(R.id.live_fun_do_like_moment_recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.fun_do_like_moment)
    ConstraintLayout mConstraintLayout;
    @BindView(R.id.fun_do_like_moment_background)
    View mBackground;
    private LikeMomentPresenter presenter;
    private AnimationDrawable backgroundAnimation;
    private MultiTypeAdapter adapter;
    private LinkedList<FunModeMember> momentList;
    private FunModeRoomInfo momentInfo;
    private ItemProvider itemProvider;
    @BindView(R.id.live_fun_do_like_moment_tittle)
    TextView mDoLikeMomentTittle;
    @BindView(R.id.live_fun_do_like_moment_tip)
    TextView mMomentTip;
    private SVGAVideoEntity svgaVideoItem;
    /**
     * Set on the first accepted tap and never reset, so only one member can be chosen per screen.
     */
    private boolean hasChosen;

    /**
     * Extras use literal keys equal to KEY_EXTRA_START_TIME and KEY_EXTRA_LIVE_ID, which onCreate
     * reads back with a default of 0.
     */
    public static Intent intentFor(Context context, long liveId, long startTime, FunModeRoomInfo momentInfo) {
        IntentBuilder builder = new IntentBuilder(context, LiveDoFunActivity.class);
        builder.withExtra("start_time", startTime);
        builder.withExtra("live_id", liveId);
        return builder.build();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        NBSTraceEngine.startTracing(getClass().getName());
        // Same enter/exit pair that finish() plays, so opening and closing use matching
        // transitions.
        overridePendingTransition(R.anim.enter_bottomtotop, R.anim.exit_toptobottom);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.view_live_fun_do_like_moment, false);
        // Binding must happen before mBackground is read below and before initViews touches the
        // bound views.
        ButterKnife.bind(this);
        // A saved state takes precedence over the intent. Nothing in this class writes these keys
        // into the bundle, so missing keys fall back to the intent extras.
        if (savedInstanceState != null) {
            liveId = savedInstanceState.getLong(KEY_EXTRA_LIVE_ID, getIntent().getLongExtra(KEY_EXTRA_LIVE_ID, 0));
            startTime = savedInstanceState.getLong(KEY_EXTRA_START_TIME, getIntent().getLongExtra(KEY_EXTRA_START_TIME, 0));
        } else {
            liveId = getIntent().getLongExtra(KEY_EXTRA_LIVE_ID, 0);
            startTime = getIntent().getLongExtra(KEY_EXTRA_START_TIME, 0);
        }
        if (SessionManager.getSession().hasSession()) {
            sessionUserId = SessionManager.getSession().getSessionUid();
        }
        // The cast requires the background view's drawable to be an AnimationDrawable. The
        // animation is only started in onResume and stopped in onStop.
        backgroundAnimation = (AnimationDrawable) mBackground.getBackground();
        backgroundAnimation.setEnterFadeDuration(6000);
        backgroundAnimation.setExitFadeDuration(6000);
        // Resets the manager's like-moment timestamp to 0 every time this screen is created.
        FunModeManager.getInstance().setLikeMomentTimestamp(0L);
        // Runs after liveId and startTime are set, because createMomentList and the presenter both
        // read them.
        initViews();
        NBSAppInstrumentation.activityCreateEndIns();
    }

    private void initViews() {
        // Besides building the list, this fills momentInfo as a side effect; the presenter built
        // below receives that value.
        momentList = createMomentList();
        itemProvider =
            new ItemProvider() {
                @Override
                public void onMomentClick(FunDoMomentIemView view, int position, FunModeMember member) {
                    super.onMomentClick(view, position, member);
                    if (member != null && (member == null || member.user != null)) {
                        //点击事件,不是自己才可以点击
                        if (!member.user.isLoginUser() && presenter != null && !hasChosen) {
                            // Set before reporting and sending, so taps during the chosen
                            // animation do nothing.
                            hasChosen = true;
                            try {
                                JSONObject jsonObject = new JSONObject();
                                jsonObject.put("liveId", liveId);
                                jsonObject.put("toUserId", member.user.id);
                                jsonObject.put("toUserCount", member.likeCount);
                                // The user's own likeCount, or 0 when the session user is not
                                // among the manager's members.
                                jsonObject.put("count", FunModeManager.getInstance().getMemberByUserId(sessionUserId) == null ? 0 : FunModeManager.getInstance().getMemberByUserId(sessionUserId).likeCount);
                                // jsonObject is always a JSONObject here, so the instrumented
                                // toString branch produces the event payload.
                                UmsAgent.onEvent(LiveDoFunActivity.this, "EVENT_HEART_GUEST_CHOOSE_ANOTHER",
                                        !(jsonObject instanceof JSONObject) ? jsonObject.toString()
                                        : NBSJSONObjectInstrumentation.toString((JSONObject) jsonObject));
                            } catch (Exception e) {
                                // A failed report is only logged; the choice is still sent and
                                // animated below.
                                Logz.e(e);
                            }
                            // Choice 1 carries the picked user's id; onGiveUpclick sends choice 2
                            // with id 0.
                            presenter.guestDoLikeMoment(1, member.user.id);
                            playChosenAnimation(view, member);
                        }
                    }
                }
            };
        adapter = new MultiTypeAdapter(momentList);
        adapter.register(FunModeMember.class, itemProvider);
        // Four columns turn the eight padded slots into two rows.
        mRecyclerView.setLayoutManager(new GridLayoutManager(this, 4));
        mRecyclerView.setAdapter(adapter);
        // View type 0 is the single registered FunModeMember type; up to eight recycled views
        // match the eight slots.
        mRecyclerView.getRecycledViewPool().setMaxRecycledViews(0, 8);
        // The adapter is already attached, so setData calls from the presenter can update the grid
        // right away.
        presenter = new LikeMomentPresenter(this, startTime, liveId, momentInfo);
        presenter.init(this);

        setSpeakAniStart().start();
        // Closes any result screens still on the stack when a new round opens.
        finishLikeMomentActivities();
    }

    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(R.anim.enter_bottomtotop, R.anim.exit_toptobottom);
    }

    @OnClick(R.id.live_fun_do_like_moment_none)
    public void onGiveUpclick() {
        // Does nothing until initViews has created the presenter.
        if (presenter != null) {
            LiveCallStats.reportGiveUpLikeMoment(liveId);
            presenter.guestDoLikeMoment(2, 0);
            finish();
        }
    }

    @Override
    public void setData(List<FunModeMember> value) {
        // Contents are replaced in place so the adapter keeps its list reference. No padding
        // happens here, so fewer than eight members shows fewer tiles.
        momentList.clear();
        momentList.addAll(value);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onBackPressed() {
        // Back works like the give-up button: choice 2 is sent and the screen closes.
        onGiveUpclick();

    }

    @Override
    public void onSelectState(boolean state) {

    }

    private void playChosenAnimation(FunDoMomentIemView view, FunModeMember member) {
        // Tiles whose userId is not above 0 and the login user's own tile keep their state. Other
        // members get 1, and the chosen one gets 2. Example: with self A and members B and C,
        // tapping C sets B to 1, C to 2, and leaves A untouched.
        for (FunModeMember memberTemp : momentList) {
            if (memberTemp.userId > 0 && !LiveUser.isLoginUser(memberTemp.userId) && member.userId != memberTemp.userId) {
                memberTemp.selectState = 1;
            } else if (memberTemp.userId > 0 && !LiveUser.isLoginUser(memberTemp.userId) && member.userId == memberTemp.userId) {
                memberTemp.selectState = 2;
            }
        }
        adapter.notifyDataSetChanged();
        // A new SVGA view is made for each choice and added to the root layout, not to the tile.
        LiveSvgaImageView svgaView = createSvgaView(this);
        // A cached entity plays at once. Otherwise the asset is parsed and cached, then played
        // from the completion callback.
        if (svgaVideoItem != null) {
            playSvgaToView(svgaVideoItem, svgaView, view);
        } else {
            SVGAParser parser = new SVGAParser(this);
            parser.parse(
                svgaPath,
                new SVGAParser.ParseCompletion() {
                    @Override
                    public void onComplete(SVGAVideoEntity videoItem) {
                        svgaVideoItem = videoItem;
                        playSvgaToView(videoItem, svgaView, view);
                    }

                    @Override
                    public void onError() {

                    }
                });
        }
    }

    private void playSvgaToView(SVGAVideoEntity videoItem, LiveSvgaImageView svgaView, FunDoMomentIemView view) {
        svgaView.setVideoItem(videoItem);
        svgaView.startAnimation();
        mConstraintLayout.addView(svgaView);
        // The view is placed from the tapped tile's location: x minus half of 80 dp, y minus 80 dp
        // plus 10 dp. Example at density 3 with a tile at (300, 900): x = 300 - 120 = 180, and y =
        // 900 - 240 + 30 = 690.
        int[] location = ViewLocator.getInstance().getViewLocation(view);
        svgaView.setX(location[0] - DensityUtils.dpToPx(getBaseContext(), avatarSizeDp) / 2);
        svgaView.setY(location[1] - DensityUtils.dpToPx(getBaseContext(), avatarSizeDp) + DisplayUtils.dpToPx(10.0f));
        svgaView.setCallback(new SVGACallback() {
            @Override
            public void onPause() {

            }

            @Override
            public void onFinished() {
                // With loops set to 1 this runs once, closing the screen right after the chosen
                // animation.
                finish();
            }

            @Override
            public void onRepeat() {

            }

            @Override
            public void onStep(int i, double v) {

            }
        });
    }

    private LiveSvgaImageView createSvgaView(Context context) {
        LiveSvgaImageView liveSvgaImageView = new LiveSvgaImageView(context);
        RelativeLayout.LayoutParams params =
            new RelativeLayout.LayoutParams(DensityUtils.dpToPx(context, avatarSizeDp), DensityUtils.dpToPx(context, avatarSizeDp));
        liveSvgaImageView.setLayoutParams(params);
        // A single loop makes onFinished fire after one play, which finishes the activity.
        liveSvgaImageView.setLoops(1);
        return liveSvgaImageView;
    }

    private LinkedList<FunModeMember> createMomentList() {
        LinkedList<FunModeMember> list = new LinkedList<>();
        // A null room info leaves the list empty, so the padding below yields eight blank slots.
        momentInfo = FunModeManager.getInstance().getRoomInfo(liveId);
        if (momentInfo != null) {
            list.addAll(momentInfo.members);
        }
        // 不足 8 个时用空位补齐
        int co = list.size();
        // Pads with default members up to eight. For example, five members get three blanks; eight
        // or more get none.
        for (int i = co; i < 8; i++) {
            list.add(new FunModeMember());
        }
        return list;
    }

    /**
     * 开始动画
     */
    public AnimatorSet setSpeakAniStart() {
        // Each of the title, tip and give-up button fades from 0 to 1 alpha while sliding up 200
        // px. The before() links chain the three pairs in that order, and after(300) adds a delay
        // step ahead of the title and tip pairs. setDuration(500) on the set applies to every
        // child animator.
        ObjectAnimator speakaTitleAlphaAnimator =
            ObjectAnimator.ofFloat(mDoLikeMomentTittle, "alpha", new float[] { 0f, 1f });
        ObjectAnimator speakaTitleYAnimator =
            ObjectAnimator.ofFloat(mDoLikeMomentTittle, "translationY", new float[] { 200f, 0f });
        ObjectAnimator speakaTitleAlphaAnimator2 =
            ObjectAnimator.ofFloat(mMomentTip, "alpha", new float[] { 0f, 1f });
        ObjectAnimator speakaTitleYAnimator2 =
            ObjectAnimator.ofFloat(mMomentTip, "translationY", new float[] { 200f, 0f });

        ObjectAnimator speakaTitleAlphaAnimator3 =
            ObjectAnimator.ofFloat(mShapeTextView, "alpha", new float[] { 0f, 1f });
        ObjectAnimator speakaTitleYAnimator3 =
            ObjectAnimator.ofFloat(mShapeTextView, "translationY", new float[] { 200f, 0f });
        AnimatorSet speakTitleAnimationSet = new AnimatorSet();
        speakTitleAnimationSet.play(speakaTitleAlphaAnimator).with(speakaTitleYAnimator);
        speakTitleAnimationSet.play(speakaTitleAlphaAnimator).before(speakaTitleAlphaAnimator2).after(300);
        speakTitleAnimationSet.play(speakaTitleAlphaAnimator2).with(speakaTitleYAnimator2);
        speakTitleAnimationSet.play(speakaTitleAlphaAnimator2).before(speakaTitleAlphaAnimator3).after(300);
        speakTitleAnimationSet.play(speakaTitleAlphaAnimator3).with(speakaTitleYAnimator3);
        speakTitleAnimationSet.setDuration(500);
        return speakTitleAnimationSet;
    }

    @Override
    protected void onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(getClass().getName());
        super.onStop();
        // The background animation only runs while the screen is between onResume and onStop; the
        // isRunning checks skip redundant stop and start calls.
        if (backgroundAnimation != null) {
            if (backgroundAnimation.isRunning() == true) {
                backgroundAnimation.stop();
            }
        }
    }

    @Override
    protected void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(getClass().getName());
        super.onResume();
        if (backgroundAnimation != null) {
            if (backgroundAnimation.isRunning() == false) {
                backgroundAnimation.start();
            }
        }
        NBSAppInstrumentation.activityResumeEndIns();
    }

    /**
     * 多啦a梦结果页关闭
     */
    private void finishLikeMomentActivities() {
        try {
            // Every LikeMomentResultActivity instance on the stack is finished. Any exception
            // during lookup or finishing is only logged.
            List<Activity> resultLikeMomentActivitys = ActivityStackManager.getInstance().getActivities(LikeMomentResultActivity.class);
            if (resultLikeMomentActivitys != null) {
                for (Activity resultLikeMomentActivity : resultLikeMomentActivitys) {
                    resultLikeMomentActivity.finish();
                }
            }
        } catch (Exception e) {
            Logger.error(e);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Records the key press for monitoring, then defers to the default handling.
        NBSActionInstrumentation.onKeyDownAction(keyCode, getClass().getName());
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onRestart() {
        // Monitoring hooks bracket the super call; the restart behaviour itself is unchanged.
        NBSAppInstrumentation.activityRestartBeginIns(getClass().getName());
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }

    @Override
    protected void onStart() {
        // Reports the start to the state monitor before the super call, and the end of start after
        // it.
        NBSApplicationStateMonitor.getInstance().activityStarted(getClass().getName());
        super.onStart();
        NBSAppInstrumentation.activityStartEndIns();
    }

}
