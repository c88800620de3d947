/*
 * Drives a three-stage console panel for a like-moment round in a live room: stage ONE offers a
 * start button, TWO shows a result list with publish and clear-charm buttons, and THREE adds a
 * restart button over the list. Each stage layout is inflated from a ViewStub the first time it is
 * needed and afterwards only toggled by visibility, while the step field records which stage is
 * showing. setupContent creates the switch and list presenters, shows stage one, then reads liveId
 * and picks the real stage from FunModeManager's cached data. Clicks send switch requests with
 * code 1 for start or restart and code 2 for publish. Results come back through the IView methods,
 * and onDestroyView drops the presenters and layout references.
 */
package com.zentezo.zalnera.live.component.roomSeat.ui.fragment;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.os.Bundle;
import android.view.View;
import android.view.ViewStub;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.SimpleItemAnimator;

import com.zentezo.component.tekiapm.cobra.click.CobraClickReport;
import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.zentezo.zalnera.live.component.roomSeat.ui.provider.LiveFunLikeMomentItemViewProvider;
import com.zentezo.zalnera.live.service.common.buriedPoint.LiveCarouselRoomEventUtils;
import com.zentezo.zalnera.live.service.common.buriedPoint.LiveCobubEventUtils;
import com.zentezo.zalnera.live.service.common.utils.LivePlayerHelper;
import com.zentezo.zalnera.live.service.roomSeat.bean.LiveFunLikeMomentBean;
import com.zentezo.zalnera.live.service.roomSeat.bean.LiveFunLikeMomentItem;
import com.zentezo.zalnera.live.service.roomSeat.manager.FunModeManager;
import com.zentezo.zalnera.live.service.roomToolbar.event.LiveFunConsoleEvent;
import com.zentezo.zalnera.live.service.roomToolbar.event.LiveFunLikeMomentEvent;
import com.zentezo.zalnera.live.service.roomToolbar.mvp.contract.FunLikeMomentSwitchComponent;
import com.zentezo.zalnera.live.service.roomToolbar.mvp.contract.LiveFunModeClearCharmComponent;
import com.zentezo.zalnera.live.service.roomToolbar.mvp.contract.MyLiveFunLikeMomentComponent;
import com.zentezo.zalnera.live.service.roomToolbar.mvp.presenter.FunLikeMomentSwitchPresenter;
import com.zentezo.zalnera.live.service.roomToolbar.mvp.presenter.LiveFunModeClearCharmPresenter;
import com.zentezo.zalnera.live.service.roomToolbar.mvp.presenter.MyLiveFunLikeMomentPresenter;
import com.zalnera.base.ext.ViewExtKt;
import com.zalnera.component.ui.dialog.DialogExtKt;
import com.dorvinia.cylavik.common.base.mvp.IBasePresenter;
import com.dorvinia.cylavik.common.base.utils.ShowUtils;
import com.dorvinia.cylavik.common.base.views.adapters.LZMultiTypeAdapter;
import com.dorvinia.cylavik.common.base.views.fragment.BaseFragment;
import com.dorvinia.cylavik.common.base.views.widget.stateview.ShapeTextView;
import com.dorvinia.cylavik.common.base.views.widget.stateview.ShapeTvTextView;
import com.dorvinia.cylavik.common.base.views.widget.swipeviews.RefreshLoadRecyclerLayout;
import com.dorvinia.cylavik.common.base.views.widget.swipeviews.SwipeRecyclerView;
import com.dorvinia.cylavik.livebusiness.R;
import com.dorvinia.cylavik.lzlogan.Logz;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import kotlin.Unit;

import org.greenrobot.eventbus.EventBus;

/**
 * One object acts as the view for three presenter contracts, so callbacks from the list, switch
 * and clear-charm presenters all arrive here.
 */
public class LikeMomentPlayFragment extends BaseFragment implements MyLiveFunLikeMomentComponent.IView,
        FunLikeMomentSwitchComponent.IView, LiveFunModeClearCharmComponent.IView {
    /**
     * Filled from the arguments in readArguments; used for the FunModeManager lookup, switch
     * requests and heart reports, whereas clear-charm and carousel tracking use LivePlayerHelper's
     * live id.
     */
    private long liveId;
    /**
     * 第一阶段：开始
     */
    private ShapeTextView stepOneBackButton;
    private ShapeTvTextView stepOneStartButton;
    private ProgressBar stepOneLoading;

    /**
     * 第二阶段：结果列表
     */
    private RefreshLoadRecyclerLayout refreshLayout;
    private SwipeRecyclerView recyclerView;
    private LZMultiTypeAdapter adapter;
    /**
     * Raw list shared by reference with the adapter; setData clears and refills it in place so the
     * adapter sees the new rows, and it exists before stage two so data set early is shown once
     * the adapter is built.
     */
    private List dataList = new ArrayList();
    private LiveFunLikeMomentItemViewProvider itemViewProvider;
    private ShapeTvTextView publicResultButton;
    private ShapeTvTextView publicClearCharmButton;
    /**
     * Spinner shown when publish is clicked and hidden again by onStartPlayError or the next
     * showStepTwo.
     */
    private ProgressBar publicLoading;
    /**
     * 第三阶段：重新开启
     */
    private ShapeTextView stepThreeBackButton;
    private ShapeTvTextView restartButton;
    private ProgressBar restartLoading;

    /**
     * Holds the most recent fade-in; each playShowAnimation replaces it and onDestroyView cancels
     * it.
     */
    private AnimatorSet animatorSet;

    private MyLiveFunLikeMomentComponent.IPresenter likeMomentPresenter;
    private FunLikeMomentSwitchComponent.IPresenter switchPresenter;
    /**
     * Created lazily in requestClearCharm, only after the user confirms the clear dialog.
     */
    private LiveFunModeClearCharmPresenter clearCharmPresenter;
    
    /**
     * Null before the first showStep and after onDestroyView, so the equality guard in showStep
     * never skips the first stage shown on a new view.
     */
    private Step step;
    /**
     * Null until the matching stub is inflated; these null checks gate inflation because a
     * ViewStub can be inflated only once.
     */
    private View stepOneLayout;
    private View stepTwoLayout;
    private View stepThreeLayout;

    public enum Step {
        /**
         * 开始
         */
        ONE,
        /**
         * 结果列表
         */
        TWO,
        /**
         * 重新开启
         */
        THREE
    }

    /**
     * Stores liveId under the "liveId" key that readArguments reads back, so the id travels with
     * the fragment's arguments.
     */
    public static LikeMomentPlayFragment newInstance(long liveId) {
        MethodTracer.i(18644);
        Bundle args = new Bundle();
        LikeMomentPlayFragment fragment = new LikeMomentPlayFragment();
        args.putLong("liveId", liveId);
        fragment.setArguments(args);
        MethodTracer.o(18644);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_like_moment_play;
    }

    @Override
    protected void initView(View view) {
    }

    @Override
    protected void setupContent() {
        MethodTracer.i(18645);
        initPresenters();
        showInitialStep();
        readArguments();
        MethodTracer.o(18645);
    }

    @Override
    public void onDestroyView() {
        // Presenters are destroyed and nulled, and layouts and step are cleared so a recreated
        // view inflates its own fresh stubs instead of reusing views from the old hierarchy.
        MethodTracer.i(18646);
        if (likeMomentPresenter != null) {
            likeMomentPresenter.onDestroy();
            likeMomentPresenter = null;
        }
        if (switchPresenter != null) {
            switchPresenter.onDestroy();
            switchPresenter = null;
        }
        if (clearCharmPresenter != null) {
            clearCharmPresenter.onDestroy();
            clearCharmPresenter = null;
        }
        if (animatorSet != null) {
            animatorSet.cancel();
        }
        stepOneLayout = null;
        stepTwoLayout = null;
        stepThreeLayout = null;
        step = null;
        super.onDestroyView();
        MethodTracer.o(18646);
    }

    private void initPresenters() {
        MethodTracer.i(18647);
        switchPresenter = new FunLikeMomentSwitchPresenter(this);
        switchPresenter.init(getContext());
        likeMomentPresenter = new MyLiveFunLikeMomentPresenter(this);
        likeMomentPresenter.init(getContext());
        MethodTracer.o(18647);
    }

    private void readArguments() {
        MethodTracer.i(18648);
        // Relies on arguments set by newInstance; the stage choice follows immediately.
        liveId = getArguments().getLong("liveId");
        refreshLikeMoment();
        MethodTracer.o(18648);
    }

    /**
     * 根据当前状态切换界面
     */
    private void refreshLikeMoment() {
        MethodTracer.i(18649);
        // If cached fun data exists, stage selection first runs as if hidden, then state 1
        // switches to the list. Example: state 1 with no restart pending gives ONE (a no-op here),
        // then TWO; any other state stays on THREE or ONE. Without fun data, or with a null bean,
        // only the hidden branch runs.
        if (FunModeManager.getInstance().getLiveFunData(liveId) != null) {
            LiveFunLikeMomentBean likeMomentBean = FunModeManager.getInstance().getLiveFunData(liveId).likeMoment;
            setLikeMomentVisibility(false);
            if (likeMomentBean != null) {
                if (likeMomentBean.likeMomentState == 1) {
                    setLikeMomentVisibility(true);
                } else {
                    setLikeMomentVisibility(false);
                }
                // Forwards the cached bean on the default EventBus for other subscribers; nothing
                // is posted when the bean is null.
                EventBus.getDefault().post(new LiveFunLikeMomentEvent(likeMomentBean));
            }
        } else {
            setLikeMomentVisibility(false);
        }
        MethodTracer.o(18649);
    }

    private void showInitialStep() {
        MethodTracer.i(18650);
        showStep(Step.ONE);
        MethodTracer.o(18650);
    }

    /**
     * 显示结果列表，否则显示重新开启或开始界面
     */
    @Override
    public void setLikeMomentVisibility(boolean isShow) {
        // true always means the result list; false means restart when FunModeManager reports a
        // restart is pending, otherwise the start stage.
        MethodTracer.i(18667);
        if (isShow) {
            showStep(Step.TWO);
        } else {
            if (FunModeManager.getInstance().shouldShowLikeMomentRestart()) {
                showStep(Step.THREE);
            } else {
                showStep(Step.ONE);
            }
        }
        MethodTracer.o(18667);
    }

    /**
     * 对于展示过的view还是隐藏掉，然后显示新的
     */
    private void showStep(Step show) {
        MethodTracer.i(18651);
        // Repeated requests for the current stage return early, so buttons are not re-bound and
        // the fade-in is not replayed.
        if (step == show) {
            MethodTracer.o(18651);
            return;
        }
        step = show;
        switch (show) {
            case TWO:
                showStepTwo();
                break;
            case THREE:
                showStepThree();
                break;
            // Covers ONE, the only remaining value.
            default:
                showStepOne();
                break;
        }
        MethodTracer.o(18651);
    }

    private View inflateStub(int viewStubId) {
        MethodTracer.i(18652);
        // The id must still resolve to an uninflated ViewStub; the cast and inflate depend on the
        // stub not yet having been replaced.
        ViewStub viewStub = (ViewStub) ViewExtKt.findView(this, viewStubId);
        View view = viewStub.inflate();
        MethodTracer.o(18652);
        return view;
    }

    private void showStepOne() {
        MethodTracer.i(18653);
        if (stepOneLayout == null) {
            //用view stub控制布局显示
            stepOneLayout = inflateStub(R.id.live_like_moment_one_layout);
            if (stepOneLayout != null) {
                stepOneBackButton = stepOneLayout.findViewById(R.id.like_moment_one_back);
                stepOneStartButton = stepOneLayout.findViewById(R.id.like_moment_one_start);
                stepOneLoading = stepOneLayout.findViewById(R.id.like_moment_one_start_loading);
                // Back closes only this fragment through dismissSelf, leaving the host in place.
                stepOneBackButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        MethodTracer.i(18636);
                        CobraClickReport.startTrace(v);
                        dismissSelf();
                        CobraClickReport.reportSafely(0);
                        MethodTracer.o(18636);
                    }
                });
                stepOneStartButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        MethodTracer.i(18637);
                        CobraClickReport.startTrace(v);
                        // Spinner stays up until onStartPlayError or a stage change hides it.
                        stepOneLoading.setVisibility(View.VISIBLE);
                        restartLikeMoment();
                        CobraClickReport.reportSafely(0);
                        MethodTracer.o(18637);
                    }
                });
            }
        }
        // Reset on every display so a spinner left from an earlier click is not shown again.
        stepOneLoading.setVisibility(View.GONE);
        stepOneLayout.setVisibility(View.VISIBLE);
        // Hiding stage two also hides stage three, because the restart layout is inflated from a
        // stub inside stage two's layout.
        hideStepTwo();
        MethodTracer.o(18653);
    }

    private void hideStepOne() {
        MethodTracer.i(18654);
        if (stepOneLayout != null) {
            stepOneLayout.setVisibility(View.GONE);
        }
        MethodTracer.o(18654);
    }

    /**
     * 显示第二阶段界面：结果列表
     */
    private void showStepTwo() {
        MethodTracer.i(18655);
        if (stepTwoLayout == null) {
            // Views and listeners are looked up and bound only on first inflation; later calls
            // just reset visibility.
            stepTwoLayout = inflateStub(R.id.live_like_moment_two_layout);
            refreshLayout = stepTwoLayout.findViewById(R.id.live_fun_like_moment_layout);
            publicResultButton = stepTwoLayout.findViewById(R.id.like_moment_two_public_result);
            publicClearCharmButton = stepTwoLayout.findViewById(R.id.like_moment_two_public_clear_charm);
            publicLoading = stepTwoLayout.findViewById(R.id.like_moment_two_public_loading);
            publicResultButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    MethodTracer.i(18638);
                    CobraClickReport.startTrace(v);
                    publicLoading.setVisibility(View.VISIBLE);
                    confirmPublicLike();
                    CobraClickReport.reportSafely(0);
                    MethodTracer.o(18638);
                }
            });
            publicClearCharmButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    MethodTracer.i(18639);
                    CobraClickReport.startTrace(v);
                    onClearCharmClicked();
                    CobraClickReport.reportSafely(0);
                    MethodTracer.o(18639);
                }
            });
            // The adapter renders LiveFunLikeMomentItem rows through the registered provider and
            // reads from dataList directly.
            adapter = new LZMultiTypeAdapter(dataList);
            itemViewProvider = new LiveFunLikeMomentItemViewProvider();
            adapter.register(LiveFunLikeMomentItem.class, itemViewProvider);
            // Load-more is enabled and pull-to-refresh disabled; onUpdateData ignores hasMore.
            refreshLayout.setCanLoadMore(true);
            refreshLayout.setCanRefresh(false);
            refreshLayout.setBackgroundColor(getResources().getColor(R.color.transparent));
            recyclerView = refreshLayout.getSwipeRecyclerView();
            recyclerView.setNestedScrollingEnabled(false);
            ((SimpleItemAnimator) recyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
            recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
            recyclerView.setHasFixedSize(true);
            recyclerView.setNestedScrollingEnabled(false);
            recyclerView.setBackgroundColor(getResources().getColor(R.color.transparent));
            refreshLayout.setAdapter(adapter);
        }
        publicLoading.setVisibility(View.GONE);
        stepTwoLayout.setVisibility(View.VISIBLE);
        // Makes both action buttons visible again, undoing the INVISIBLE that stage three sets.
        playShowAnimation();
        hideStepOne();
        hideStepThree();
        MethodTracer.o(18655);
    }

    private void hideStepTwo() {
        MethodTracer.i(18657);
        if (stepTwoLayout != null) {
            stepTwoLayout.setVisibility(View.GONE);
        }
        MethodTracer.o(18657);
    }

    private void playShowAnimation() {
        MethodTracer.i(18656);
        // Alpha is zeroed before the views become visible so they never appear at full opacity
        // before fading in together over 1000 ms.
        publicClearCharmButton.setAlpha(0);
        publicClearCharmButton.setVisibility(View.VISIBLE);

        publicResultButton.setAlpha(0);
        publicResultButton.setVisibility(View.VISIBLE);
        ObjectAnimator animator1 = ObjectAnimator.ofFloat(publicClearCharmButton, "alpha", 0f, 1f);
        ObjectAnimator animator2 = ObjectAnimator.ofFloat(publicResultButton, "alpha", 0f, 1f);

        animatorSet = new AnimatorSet();
        animatorSet.setDuration(1000);
        animatorSet.play(animator1).with(animator2);
        animatorSet.start();
        MethodTracer.o(18656);
    }

    private void showStepThree() {
        MethodTracer.i(18658);
        // Stage three lives inside stage two's layout, so stage two is inflated first; that call
        // also runs its animation and hides the other stages, but does not change step.
        if (stepTwoLayout == null) {
            showStepTwo();
        }
        stepTwoLayout.setVisibility(View.VISIBLE);

        // INVISIBLE rather than GONE keeps the buttons' space, so the list layout does not shift
        // under the restart panel.
        if (publicResultButton != null) {
            publicResultButton.setVisibility(View.INVISIBLE);
        }
        if (publicClearCharmButton != null) {
            publicClearCharmButton.setVisibility(View.INVISIBLE);
        }

        if (stepThreeLayout == null) {
            // Found through stepTwoLayout rather than the fragment root because the restart stub
            // is nested in stage two.
            stepThreeLayout = ((ViewStub) stepTwoLayout.findViewById(R.id.live_fun_like_restart_layout)).inflate();
            stepThreeBackButton = stepThreeLayout.findViewById(R.id.like_moment_three_back);
            restartButton = stepThreeLayout.findViewById(R.id.like_moment_one_restart);
            restartLoading = stepThreeLayout.findViewById(R.id.like_moment_one_loading);
            stepThreeBackButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    MethodTracer.i(18640);
                    CobraClickReport.startTrace(v);
                    dismissSelf();
                    CobraClickReport.reportSafely(0);
                    MethodTracer.o(18640);
                }
            });
            restartButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    MethodTracer.i(18641);
                    CobraClickReport.startTrace(v);
                    // Restart sends the same code 1 switch request as stage one's start button.
                    restartLikeMoment();
                    restartLoading.setVisibility(View.VISIBLE);
                    CobraClickReport.reportSafely(0);
                    MethodTracer.o(18641);
                }
            });
        }
        // Reset on each display so a spinner from a previous attempt does not linger.
        restartLoading.setVisibility(View.GONE);
        stepThreeLayout.setVisibility(View.VISIBLE);
        // Stage two stays visible underneath so the result list remains shown behind the restart
        // controls.
        hideStepOne();
        MethodTracer.o(18658);
    }

    private void hideStepThree() {
        MethodTracer.i(18659);
        if (stepThreeLayout != null) {
            stepThreeLayout.setVisibility(View.GONE);
        }
        MethodTracer.o(18659);
    }

    private void dismissSelf() {
        MethodTracer.i(18660);
        // Removal only happens when hosted as a child fragment; any exception from the
        // transaction, for example committing after state is saved, is logged and swallowed.
        if (getParentFragment() != null && getParentFragment().getChildFragmentManager() != null) {
            try {
                getParentFragment().getChildFragmentManager().beginTransaction().remove(LikeMomentPlayFragment.this).commit();
            } catch (Exception e) {
                Logz.e(e);
            }
        }
        MethodTracer.o(18660);
    }

    /**
     * 确认公布
     */
    private void confirmPublicLike() {
        MethodTracer.i(18661);
        // Two reports are sent, one with this fragment's liveId and one with LivePlayerHelper's,
        // before code 2 is requested.
        LiveCobubEventUtils.reportHeartPublish(liveId);
        LiveCarouselRoomEventUtils.trackConsoleHeartPublishClick(LivePlayerHelper.getInstance().getLiveId());
        switchPresenter.requestFunLikeMomentSwitch(liveId, 2);
        // The published flag is set right after the request call, without waiting for any
        // presenter callback.
        FunModeManager.getInstance().setLikeMomentPublished(true);
        MethodTracer.o(18661);
    }

    /**
     * 重启
     */
    private void restartLikeMoment() {
        MethodTracer.i(18662);
        LiveCobubEventUtils.reportHeartStart(liveId);
        LiveCarouselRoomEventUtils.trackConsoleHeartStartClick(LivePlayerHelper.getInstance().getLiveId());
        // Code 1 starts or restarts the round; the result arrives through the IView callbacks.
        switchPresenter.requestFunLikeMomentSwitch(liveId, 1);
        MethodTracer.o(18662);
    }

    private void onClearCharmClicked() {
        MethodTracer.i(18663);
        // Clearing charm is refused with a toast while a team war runs in fun mode.
        if (!FunModeManager.getInstance().isTeamWarRunning()) {
            showClearCharmDialog();
        } else {
            ShowUtils.showToastRes(getContext(), R.string.team_war_charm);
        }
        MethodTracer.o(18663);
    }

    private void showClearCharmDialog() {
        MethodTracer.i(18664);
        // The confirm action calls requestClearCharm and the cancel action is null.
        DialogExtKt.showCommonDialog(LikeMomentPlayFragment.this, getString(R.string.base_dialog_tips_title),
                getString(R.string.my_live_fun_clear_charm_tip),
                getString(R.string.live_fun_yes), getString(R.string.live_fun_no),
                () -> requestClearCharm(), null, true);
        MethodTracer.o(18664);
    }

    /**
     * 请求清除魅力值
     */
    private Unit requestClearCharm() {
        // Returns Unit so the method fits the Kotlin function type of the dialog's confirm
        // callback.
        MethodTracer.i(18671);
        if (clearCharmPresenter == null) {
            clearCharmPresenter = new LiveFunModeClearCharmPresenter(this);
            clearCharmPresenter.init(getContext());
        }
        // Uses LivePlayerHelper's current live id, not the liveId argument.
        clearCharmPresenter.requestLiveFunModeClearCharm(LivePlayerHelper.getInstance().getLiveId());
        Unit unit = Unit.INSTANCE;
        MethodTracer.o(18671);
        return unit;
    }

    /**
     * 清除魅力值成功
     */
    @Override
    public void onClearCharmSuccess() {
        MethodTracer.i(18665);
        // After the console event is posted, the whole host activity is finished, not just this
        // fragment.
        EventBus.getDefault().post(new LiveFunConsoleEvent());
        getActivity().finish();
        MethodTracer.o(18665);
    }

    /**
     * 开启失败，隐藏加载
     */
    @Override
    public void onStartPlayError() {
        // Any of the three spinners may be uninflated, hence the null checks; all visible ones are
        // hidden because the callback does not say which button started the request.
        MethodTracer.i(18666);
        if (stepOneLoading != null) {
            stepOneLoading.setVisibility(View.GONE);
        }
        if (publicLoading != null) {
            publicLoading.setVisibility(View.GONE);
        }
        if (restartLoading != null) {
            restartLoading.setVisibility(View.GONE);
        }
        MethodTracer.o(18666);
    }

    /**
     * getPresenter returns this value, which is always null; the list presenter actually used is
     * kept in likeMomentPresenter.
     */
    public MyLiveFunLikeMomentComponent.IPresenter createLikeMomentPresenter() {
        return null;
    }

    /**
     * Receives the presenter from setPresenter and keeps nothing.
     */
    public void bindLikeMomentPresenter(MyLiveFunLikeMomentComponent.IPresenter presenter) {
    }

    @Override
    public void setData(List data) {
        MethodTracer.i(18668);
        // Clearing first means a null list leaves the adapter empty.
        dataList.clear();
        //根据被选中用户的id回填其座位号
        if (data != null) {
            // First pass maps each user's id to their own seat; for duplicate ids the later item
            // wins.
            HashMap<Long, Integer> userIdSeatHashMap = new HashMap<>();
            for (LiveFunLikeMomentItem item : (List<LiveFunLikeMomentItem>) data) {
                if (item != null && item.user != null && item.likeMomentResult != null) {
                    userIdSeatHashMap.put(item.user.id, item.likeMomentResult.seat);
                }
            }
            // Second pass fills in the seat of the chosen user. Example: A on seat 1 picks B, B on
            // seat 3 picks A, C on seat 5 picks D who is not listed; A gets selectedSeat 3, B gets
            // 1, and C keeps its old value.
            for (LiveFunLikeMomentItem item : (List<LiveFunLikeMomentItem>) data) {
                if (item != null && item.user != null && item.likeMomentResult != null && item.selectedUser != null && userIdSeatHashMap.containsKey(item.selectedUser.id)) {
                    item.likeMomentResult.selectedSeat = userIdSeatHashMap.get(item.selectedUser.id);
                }
            }
        }
        if (data != null) {
            dataList.addAll(data);
        }
        // The adapter is null until stage two is inflated; the data stays in dataList and shows
        // once the adapter is built.
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
        MethodTracer.o(18668);
    }

    @Override
    public void onUpdateData(boolean hasMore) {
    }

    @Override
    public IBasePresenter getPresenter() {
        MethodTracer.i(18669);
        IBasePresenter presenter = createLikeMomentPresenter();
        MethodTracer.o(18669);
        return presenter;
    }

    @Override
    public void setPresenter(IBasePresenter presenter) {
        MethodTracer.i(18670);
        // The cast throws if the presenter does not implement
        // MyLiveFunLikeMomentComponent.IPresenter, even though the bound method keeps nothing.
        bindLikeMomentPresenter((MyLiveFunLikeMomentComponent.IPresenter) presenter);
        MethodTracer.o(18670);
    }
}
