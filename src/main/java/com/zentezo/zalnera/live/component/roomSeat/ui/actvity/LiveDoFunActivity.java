/*
 * Shows a full-screen picker in which the logged-in user of a live room's fun mode chooses one
 * other occupied seat, or chooses none. preInit reads the live id and start time, and initView
 * then builds an eight-slot seat list from FunModeManager. It shows that list in a four-column
 * grid and creates the presenter with the same fun data. A valid seat tap reports an event and
 * calls guestDoLikeMoment(1, id). It then flags the other seats for their disappear animation and
 * plays an SVGA over the tapped seat, and the screen finishes when that animation ends or fails.
 * The give-up button and the back key both report, call guestDoLikeMoment(2, 0) and finish.
 */
package com.zentezo.zalnera.live.component.roomSeat.ui.actvity;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.GridLayoutManager;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.zentezo.zalnera.live.component.roomSeat.ui.provider.FunDoMomentItemProvider;
import com.zentezo.zalnera.live.component.roomSeat.ui.widget.FunDoMomentIemView;
import com.zentezo.zalnera.live.service.common.buriedPoint.LiveCobubEventUtils;
import com.zentezo.zalnera.live.service.roomSeat.bean.LiveFunData;
import com.zentezo.zalnera.live.service.roomSeat.bean.LiveFunSeat;
import com.zentezo.zalnera.live.service.roomSeat.manager.FunModeManager;
import com.zentezo.zalnera.live.service.roomSeat.mvp.contract.MyFunDoLikeMomentComponent;
import com.zentezo.zalnera.live.service.roomSeat.mvp.presenter.MyLiveFunDoLikeMomentPresenter;
import com.zentezo.walrus.bridge.WalrusAnimType;
import com.zentezo.walrus.bridge.listener.WalrusAnimListenerDelegate;
import com.zentezo.walrus.bridge.model.WalrusAnimParams;
import com.zentezo.walrus.widget.WalrusAnimView;
import com.zalnera.base.resx.PPResxManager;
import com.zalnera.common.bean.LiveUser;
import com.zalnera.base.utils.LoginUserInfoUtil;
import com.wbtech.ums.UmsAgent;
import com.dorvinia.cylavik.common.base.listeners.OnLizhiClickListener;
import com.dorvinia.cylavik.common.base.models.bean.IntentBuilder;
import com.dorvinia.cylavik.common.base.utils.ViewUtils;
import com.dorvinia.cylavik.common.base.views.activitys.BaseActivity;
import com.dorvinia.cylavik.common.managers.ActivityTaskManager;
import com.dorvinia.cylavik.livebusiness.R;
import com.dorvinia.cylavik.livebusiness.databinding.ViewLiveFunDoLikeMomentBinding;
import com.dorvinia.cylavik.lzlogan.Logz;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import kotlin.Unit;

import me.drakeet.multitype.Item;
import me.drakeet.multitype.MultiTypeAdapter;

import org.json.JSONObject;

/**
 * Implements the presenter's view contract, so the presenter can push a fresh seat list through
 * setData.
 */
public class LiveDoFunActivity extends BaseActivity implements MyFunDoLikeMomentComponent.IView {
    /**
     * The keys are written by intentFor and read back by preInit from both the saved bundle and
     * the launching intent.
     */
    public static final String KEY_EXTRA_LIVE_ID = "live_id";
    public static final String KEY_EXTRA_START_TIME = "start_time";
    /**
     * Stays 0 when neither the bundle nor the intent carries a live id.
     */
    private long liveId;
    private long startTime;
    /**
     * Stays 0 when nobody is logged in; it is only used to look up the user's own seat charm for
     * the choice event.
     */
    private long loginUserId;
    private MyLiveFunDoLikeMomentPresenter presenter;
    /**
     * setData clears and refills this same list and then notifies the adapter built over it, so
     * the list object is never replaced.
     */
    private LinkedList seatList;
    private MultiTypeAdapter adapter;
    private FunDoMomentItemProvider itemProvider;
    /**
     * Side length of the square SVGA view; playSvgaAtView also uses it to centre that view over a
     * seat.
     */
    private final int animSizeDp = 80;

    private LiveFunData funData;
    private ViewLiveFunDoLikeMomentBinding binding;
    private AnimationDrawable backgroundAnimation;
    /**
     * Set on the first accepted tap and never reset, so only one seat can ever be chosen per
     * screen.
     */
    private boolean hasChosen;

    /**
     * Each occupied seat that is not the login user's gets flag 1 if it was not chosen and 2 if it
     * was; empty and own seats are left alone. Example: userIds 5 (login), 7, 9, 0 with 9 tapped
     * gives 7→1, 9→2, and 5 and 0 unchanged.
     */
    private void updateSeatDisappearAnim(FunDoMomentIemView view, LiveFunSeat seat) {
        MethodTracer.i(18567);
        for (LiveFunSeat seat1 : (LinkedList<LiveFunSeat>) seatList) {
            if (seat1.userId > 0 && !LiveUser.isLoginUser(seat1.userId) && seat.userId != seat1.userId) {
                seat1.disApearAnim = 1;
            } else if (seat1.userId > 0 && !LiveUser.isLoginUser(seat1.userId) && seat.userId == seat1.userId) {
                seat1.disApearAnim = 2;
            }
        }

        // Rebinds every item so the provider sees the new disappear flags before the SVGA starts.
        adapter.notifyDataSetChanged();
        playSvgaAtView(view);
        MethodTracer.o(18567);
    }


    /**
     * Pads the list with blank seats up to eight, so three real seats gain five blanks and null
     * fun data gives eight blanks; more than eight seats are kept untrimmed.
     */
    private LinkedList buildSeatList() {
        MethodTracer.i(18570);
        LinkedList tmp = new LinkedList<LiveFunSeat>();
        // This also stores funData in the field, which the presenter constructor in initView later
        // receives, so this call must come first.
        funData = FunModeManager.getInstance().getLiveFunData(liveId);
        if (funData != null) {
            tmp.addAll(funData.seats);
        }
        int c = tmp.size();
        for (int i = c; i < 8; i++) {
            tmp.add(new LiveFunSeat());
        }
        MethodTracer.o(18570);
        return tmp;
    }

    /**
     * 创建一个用于播放SVGA动画的WalrusAnimView
     */
    private WalrusAnimView createAnimView(Context context) {
        MethodTracer.i(18569);
        WalrusAnimView animView = new WalrusAnimView(context);
        // The view is square, with both sides set to animSizeDp converted to pixels.
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                ViewUtils.dpToPx(context, animSizeDp),
                ViewUtils.dpToPx(context, animSizeDp)
        );
        animView.setLayoutParams(layoutParams);
        MethodTracer.o(18569);
        return animView;
    }


    /**
     * The SVGA view is added and positioned at once, while the resource lookup callback starts
     * playback only when the file exists; the listener closes the screen on end or on error.
     */
    private void playSvgaAtView(FunDoMomentIemView view) {
        MethodTracer.i(18568);
        WalrusAnimView animView = createAnimView(this);
        PPResxManager.INSTANCE.queryResource(
                "key_svga_chosen",
                file -> {
                    MethodTracer.i(18575);
                    if (file != null && file.exists()) {
                        // A loop count of 1 asks for a single pass rather than repeating playback.
                        int REPEAT_COUNT = 1;
                        WalrusAnimParams params = new WalrusAnimParams(file);
                        params.setLoop(REPEAT_COUNT);
                        animView.playAnim(WalrusAnimType.TYPE_SVGA, params);
                    }
                    MethodTracer.o(18575);
                    return Unit.INSTANCE;
                }
        );
        binding.rootContainer.addView(animView);
        int[] location = ViewUtils.getViewCenter(view);
        // Centres the view horizontally on the seat: with an 80dp size at density 1 and a centre x
        // of 300, x becomes 300 - 40 = 260.
        animView.setX(location[0] - ViewUtils.dpToPx(getBaseContext(), animSizeDp) / 2.0F);
        // Puts the view's bottom edge 10dp below the seat centre: with centre y 500 at density 1,
        // y is 500 - 80 + 10 = 430, so the bottom lands at 510.
        animView.setY(location[1] - ViewUtils.dpToPx(getBaseContext(), animSizeDp) + ViewUtils.dpToPx(10));
        animView.setAnimListener(new WalrusAnimListenerDelegate() {

            @Override
            public void onAnimationEnd() {
                MethodTracer.i(18557);
                super.onAnimationEnd();
                finish(); // 动画播放完成后结束当前Activity
                MethodTracer.o(18557);
            }

            @Override
            public void onError(String errMsg) {
                MethodTracer.i(18558);
                super.onError(errMsg);
                // A failed animation also closes the screen, so an error cannot leave the picker
                // open after a choice has been made.
                finish();
                MethodTracer.o(18558);
            }
        });
        MethodTracer.o(18568);
    }

    /**
     * Builds the launch intent carrying the start time and live id extras under the keys that
     * preInit reads.
     */
    public static Intent intentFor(Context context,
                                   long liveId,
                                   long startTime,
                                   LiveFunData funData) {
        MethodTracer.i(18559);
        IntentBuilder intentBuilder = new IntentBuilder(context, LiveDoFunActivity.class);
        intentBuilder.withExtra(KEY_EXTRA_START_TIME, startTime);
        intentBuilder.withExtra(KEY_EXTRA_LIVE_ID, liveId);
        Intent intent = intentBuilder.build();
        MethodTracer.o(18559);
        return intent;
    }

    @Override
    protected void preInit(Bundle bundle) {
        MethodTracer.i(18562);
        super.preInit(bundle);
        // A saved bundle takes precedence over the launching intent. When a key is absent the
        // value falls back to the intent extra.
        if (bundle != null) {
            liveId = bundle.getLong(KEY_EXTRA_LIVE_ID, getIntent().getLongExtra(KEY_EXTRA_LIVE_ID, 0));
            startTime = bundle.getLong(KEY_EXTRA_START_TIME, getIntent().getLongExtra(KEY_EXTRA_START_TIME, 0));
        } else {
            liveId = getIntent().getLongExtra(KEY_EXTRA_LIVE_ID, 0);
            startTime = getIntent().getLongExtra(KEY_EXTRA_START_TIME, 0);
        }
        // When logged out, loginUserId keeps its default of 0.
        if (LoginUserInfoUtil.isLoggedIn()) {
            loginUserId = LoginUserInfoUtil.getUserId();
        }

        // Resets the manager's like-moment state to 0 each time this screen is set up.
        FunModeManager.getInstance().setLikeMomentState(0);
        MethodTracer.o(18562);
    }

    @Override
    protected void initView() {
        MethodTracer.i(18560);
        binding = ViewLiveFunDoLikeMomentBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // 设置背景动画
        backgroundAnimation = (AnimationDrawable) binding.momentBackground.getBackground();
        // Each frame change fades in and out over 6000 ms.
        backgroundAnimation.setEnterFadeDuration(6000); // 进入渐变时间
        backgroundAnimation.setExitFadeDuration(6000);  // 退出渐变时间
        seatList = buildSeatList();
        itemProvider = new FunDoMomentItemProvider() {


            // Handles a tap on a seat. Null seats, empty seats (no liveUser), the user's own seat,
            // a missing presenter and any tap after a choice are all ignored.
            protected void bindSeat(FunDoMomentIemView myLiveSeatItem, int position, LiveFunSeat userSeat) {
                MethodTracer.i(18554);
                super.onItemClick(myLiveSeatItem, position, userSeat);
                if (userSeat != null) {
                    if (userSeat.liveUser == null || LiveUser.isLoginUser(userSeat.liveUser.id)) {
                        MethodTracer.o(18554);
                        return;
                    }
                    if (presenter == null || hasChosen) {
                        MethodTracer.o(18554);
                        return;
                    }
                    // The flag is set before reporting and the presenter call, so a second tap
                    // while the SVGA plays is dropped.
                    hasChosen = true;

                    try {
                        JSONObject props = new JSONObject();
                        props.put("liveId", liveId);
                        props.put("toUserId", userSeat.liveUser.id);
                        props.put("toUserCount", userSeat.charm);
                        // Sends the user's own seat charm, or 0 when the user holds no seat.
                        props.put("count", FunModeManager.getInstance().getSeatOfUser(loginUserId) == null ? 0 : FunModeManager.getInstance().getSeatOfUser(loginUserId).charm); // 我的积分
                        UmsAgent.f(LiveDoFunActivity.this, "EVENT_HEART_GUEST_CHOOSE_ANOTHER", props.toString());
                    } catch (Exception e) {
                        Logz.e(e);
                    }
                    // Type 1 carries the chosen user's id, while giving up sends type 2 with id 0.
                    presenter.guestDoLikeMoment(1, userSeat.liveUser.id);

                    updateSeatDisappearAnim(myLiveSeatItem, userSeat);
                }
                MethodTracer.o(18554);
            }

            @Override
            protected void onItemClick(View itemView, int position, LiveFunSeat model) {
                MethodTracer.i(18555);
                // Item views are cast to FunDoMomentIemView before being passed to bindSeat.
                bindSeat((FunDoMomentIemView) itemView, position, model);
                MethodTracer.o(18555);
            }
        };
        adapter = new MultiTypeAdapter(seatList);
        adapter.register(LiveFunSeat.class, itemProvider);
        // Four columns lay out the eight padded seats as two rows.
        GridLayoutManager manager = new GridLayoutManager(this, 4);
        binding.recyclerView.setLayoutManager(manager);
        binding.recyclerView.setAdapter(adapter);

        // Lets the pool for view type 0 hold up to eight recycled views, matching the padded seat
        // count.
        binding.recyclerView.getRecycledViewPool().setMaxRecycledViews(0, 8);

        presenter = new MyLiveFunDoLikeMomentPresenter(this, startTime, liveId, funData);
        presenter.init(this);
        // Plays the staged entrance of the title, the tip and the give-up button right away.
        setSpeakAniStart().start();
        // Closes any LikeMomentResultActivity instances that are still open.
        finishResultActivities();

        binding.noneView.setOnClickListener(new OnLizhiClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                MethodTracer.i(18556);
                onGiveUpclick();
                MethodTracer.o(18556);
            }
        });
        MethodTracer.o(18560);
    }

    @Override
    protected void initData() {

    }


    @Override
    public void finish() {
        MethodTracer.i(18563);
        // Every exit path (choice, give up, back key) calls finish, so this exit transition
        // applies to all of them.
        super.finish();
        overridePendingTransition(R.anim.enter_bottomtotop, R.anim.exit_toptobottom);
        MethodTracer.o(18563);
    }

    private void finishResultActivities() {
        MethodTracer.i(18574);
        try {
            List<Activity> arrayList = ActivityTaskManager.getInstance().findActivities(LikeMomentResultActivity.class);
            if (arrayList != null) {
                Iterator<Activity> it = arrayList.iterator();
                while (it.hasNext()) {
                    Activity next = it.next();
                    next.finish();
                }
            }
        } catch (Exception e) {
            Logz.e(e);
        }
        MethodTracer.o(18574);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        MethodTracer.i(18561);
        // The enter transition is set before super.onCreate.
        overridePendingTransition(R.anim.enter_bottomtotop, R.anim.exit_toptobottom);
        super.onCreate(savedInstanceState);
        MethodTracer.o(18561);
    }

    @Override
    public void setData(List<LiveFunSeat> userSeats) {
        MethodTracer.i(18565);
        seatList.clear();
        seatList.addAll(userSeats);
        adapter.notifyDataSetChanged();
        MethodTracer.o(18565);
    }

    public void onGiveUpclick() {
        MethodTracer.i(18564);
        // Without a presenter this does nothing, so neither the report nor the close happens.
        if (presenter != null) {
            LiveCobubEventUtils.reportHeartGuestChooseNone(liveId);
            presenter.guestDoLikeMoment(2, 0);
            finish();
        }
        MethodTracer.o(18564);
    }


    @Override
    public void onSelectState(boolean isDispatch) {
    }


    /**
     * The back key counts as choosing nobody rather than a plain dismissal.
     */
    @Override
    public void onBackPressed() {
        MethodTracer.i(18566);
        onGiveUpclick();
        MethodTracer.o(18566);
    }

    /**
     * Chains three fade-and-slide pairs (title, tip, give-up button), each sliding up from 200
     * pixels below, ordered with before and after on the AnimatorSet builder.
     */
    public AnimatorSet setSpeakAniStart() {
        MethodTracer.i(18571);
        ObjectAnimator alphaTitle = ObjectAnimator.ofFloat(binding.titleText, "alpha", 0f, 1f);
        ObjectAnimator translationYTitle = ObjectAnimator.ofFloat(binding.titleText, "translationY", 200f, 0f);

        ObjectAnimator alphaContent = ObjectAnimator.ofFloat(binding.tipText, "alpha", 0f, 1f);
        ObjectAnimator translationYContent = ObjectAnimator.ofFloat(binding.tipText, "translationY", 200f, 0f);

        ObjectAnimator alphaClose = ObjectAnimator.ofFloat(binding.noneView, "alpha", 0f, 1f);
        ObjectAnimator translationYClose = ObjectAnimator.ofFloat(binding.noneView, "translationY", 200f, 0f);

        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.play(alphaTitle).with(translationYTitle);
        animatorSet.play(alphaTitle).before(alphaContent).after(300);
        animatorSet.play(alphaContent).with(translationYContent);
        animatorSet.play(alphaContent).before(alphaClose).after(300);
        animatorSet.play(alphaClose).with(translationYClose);

        // This overrides the duration of every child animation with 500 ms.
        animatorSet.setDuration(500);
        MethodTracer.o(18571);
        return animatorSet;
    }

    @Override
    protected void onResume() {
        MethodTracer.i(18573);
        super.onResume();
        // The running check keeps a resume from restarting an animation that is already playing.
        if (backgroundAnimation != null && !backgroundAnimation.isRunning()) {
            backgroundAnimation.start(); // 启动背景动画
        }
        MethodTracer.o(18573);
    }

    @Override
    protected void onStop() {
        MethodTracer.i(18572);
        super.onStop();
        if (backgroundAnimation != null && backgroundAnimation.isRunning()) {
            backgroundAnimation.stop(); // 停止背景动画
        }
        MethodTracer.o(18572);
    }
}
