/*
 * Runs the team-war setup screen for a live room and switches between two panels that are inflated
 * from view stubs on first use. When the view is created, it registers on the EventBus, builds the
 * switch presenter and picks a panel from FunModeManager's voice state. It then reads liveId and
 * an optional team war from its arguments to start a countdown. Panel one sends a TYPE_FIRST
 * request with a duration picked from a two-column grid; panel two shows the remaining time and
 * sends TYPE_SECOND (add time) or TYPE_THIRD (stop). A repeating LiveJobManager task counts down
 * and refreshes the time text and add button, and each LiveFunTeamWarEvent reschedules it and
 * re-checks the panel.
 */
package com.zentezo.zalnera.live.component.roomSeat.ui.fragment;

import android.app.Dialog;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.view.View;
import android.view.ViewStub;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zentezo.component.tekiapm.cobra.click.CobraClickReport;
import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.zentezo.zalnera.live.component.roomSeat.event.LiveFunTeamWarEvent;
import com.zentezo.zalnera.live.component.roomSeat.ui.adapter.TeamWarTimeAdapter;
import com.zentezo.zalnera.live.service.common.buriedPoint.LiveCobubEventUtils;
import com.zentezo.zalnera.live.service.common.manager.LiveJobManager;
import com.zentezo.zalnera.live.service.common.utils.CustomVerticalCenterSpan;
import com.zentezo.zalnera.live.service.roomSeat.bean.LiveFunTeamWar;
import com.zentezo.zalnera.live.service.roomSeat.manager.FunModeManager;
import com.zentezo.zalnera.live.service.roomToolbar.mvp.model.LiveFunModeTeamWarSwitchModel;
import com.zentezo.zalnera.live.service.roomToolbar.mvp.presenter.LiveFunModeTeamWarSwitchPresenter;
import com.zalnera.base.ext.ViewExtKt;
import com.zalnera.base.utils.safeToast.SafeToast;
import com.dorvinia.cylavik.common.base.utils.ViewUtils;
import com.dorvinia.cylavik.common.base.views.activitys.BaseActivity;
import com.dorvinia.cylavik.common.base.views.dialogs.CommonDialog;
import com.dorvinia.cylavik.authentication.ui.dialogs.SafeDialog;
import com.dorvinia.cylavik.common.base.views.fragment.BaseFragment;
import com.dorvinia.cylavik.livebusiness.R;
import com.dorvinia.cylavik.lzlogan.Logz;

import java.text.DecimalFormat;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class TeamWarPlayFragment extends BaseFragment {
    /**
     * Serves both as the repeat interval handed to WeakRepeatTask and as the amount subtracted on
     * each tick, so one value drives both the schedule and the countdown step.
     */
    private static long intervalSeconds = 1;

    /**
     * Created once by scheduleCountdown and then reused: later schedules remove it, reset its
     * count and add it again instead of building a new task.
     */
    private CountdownTask countdownTask;

    /**
     * Rebuilt each time panel two is shown and nulled by cancelAnimations; the delayed starters
     * check for null, so a cancel within 300 or 600 ms skips the pending start.
     */
    private Animation waveAnim1 = null;
    private Animation waveAnim2 = null;
    private Animation waveAnim3 = null;


    /**
     * Static, so it holds no implicit reference to the fragment; the fragment goes to
     * WeakRepeatTask as the target and comes back as the argument of onTargetRun.
     */
    private static class CountdownTask extends LiveJobManager.WeakRepeatTask {
        private long remainingSeconds;

        CountdownTask(TeamWarPlayFragment owner, long remainingSeconds) {
            super(owner, intervalSeconds, true, false);
            this.remainingSeconds = remainingSeconds;
        }

        @Override
        public void onTargetRun(@NonNull Object target) {
            MethodTracer.i(18794);
            tickCountdown((TeamWarPlayFragment) target);
            MethodTracer.o(18794);
        }

        /**
         * Subtracts one interval and clamps at zero so the display stops at 00:00, then pushes the
         * value to the text and the add button. Example: 61 becomes 60 and the button stays
         * enabled; on the next tick 59 disables it.
         */
        public void tickCountdown(TeamWarPlayFragment fragment) {
            MethodTracer.i(18793);
            remainingSeconds -= intervalSeconds;
            if (remainingSeconds < 0) {
                remainingSeconds = 0;
            }
            fragment.updateDurationText(remainingSeconds);
            fragment.updateAddButton(remainingSeconds);
            MethodTracer.o(18793);
        }

        /**
         * Changes only the count, not the scheduling; scheduleCountdown removes the task before
         * calling this and adds it again afterwards.
         */
        public void resetRemaining(long remaining) {
            this.remainingSeconds = remaining;
        }
    }

    /**
     * ONE is the duration picker panel and TWO the running panel with the countdown; updateStep
     * chooses between them.
     */
    private enum Step {
        ONE,
        TWO
    }

    private LiveFunTeamWar teamWar;

    private long liveId;
    /**
     * Null means no panel has been shown yet, so the first setStep call always shows one;
     * onDestroyView resets it so a recreated view shows its panel again.
     */
    private Step step;

    private View playOneLayout;
    private RecyclerView timeList;
    private ProgressBar loadingBar;
    private TeamWarTimeAdapter timeAdapter;
    /**
     * Defaults to 30 minutes, which is 1800 seconds; applyDuration overwrites it from the adapter,
     * and all three request types send its current value.
     */
    private int durationSeconds = (int) TimeUnit.MINUTES.toSeconds(30);

    private LiveFunModeTeamWarSwitchPresenter switchPresenter;

    private View playTwoLayout;
    private TextView durationText;
    private LinearLayout addDurationButton;

    private View waveBack;
    private View waveBack1;
    private View waveBack2;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_team_war_play;
    }

    @Override
    protected void setupContent() {
    }

    @Override
    protected void initView(View rootView) {

    }

    /**
     * Unregistering first stops events from arriving after the views are nulled; removing the task
     * stops ticks; the animations are cancelled while the wave views are still referenced. The
     * layouts are nulled so the next view inflates its own stubs.
     */
    @Override
    public void onDestroyView() {
        MethodTracer.i(18797);
        EventBus.getDefault().unregister(this);
        if (countdownTask != null) {
            LiveJobManager.getInstance().removeTask(countdownTask);
        }
        cancelAnimations();
        step = null;
        playOneLayout = null;
        playTwoLayout = null;
        durationText = null;
        addDurationButton = null;
        super.onDestroyView();
        MethodTracer.o(18797);
    }

    /**
     * Delivered on the main thread because the handler touches views. Events without a value, or
     * whose value is null, are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLiveFunTeamWarEvent(LiveFunTeamWarEvent event) {
        MethodTracer.i(18816);
        if (event != null) {
            LiveFunTeamWar teamWar = (LiveFunTeamWar) event.value;
            if (teamWar != null) {
               updateTeamWar(teamWar);
               this.teamWar = teamWar;
            }
        }
        MethodTracer.o(18816);
    }


    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        MethodTracer.i(18796);
        super.onViewCreated(view, savedInstanceState);
        EventBus.getDefault().register(this);
        createPresenter();
        // The panel is chosen before the arguments are read, so if panel two was inflated, the
        // first countdown tick finds the duration text. Under panel one the ticks hit null checks
        // and change nothing.
        updateStep();
        readArguments();
        MethodTracer.o(18796);
    }

    /**
     * ViewStub.inflate replaces the stub in the hierarchy and works once per stub, so callers keep
     * the result in playOneLayout or playTwoLayout and inflate only when that field is null.
     */
    private View findStubView(int viewId) {
        MethodTracer.i(18809);
        ViewStub viewStub = (ViewStub) ViewExtKt.findView(this, viewId);
        View view = viewStub.inflate();
        MethodTracer.o(18809);
        return view;
    }

    private void hideOneLayout() {
        MethodTracer.i(18803);
        if (playOneLayout != null) {
            playOneLayout.setVisibility(View.GONE);
        }
        MethodTracer.o(18803);
    }

    private void hideTwoLayout() {
        MethodTracer.i(18808);
        // Stops the waves before hiding so they do not keep looping on an invisible panel.
        cancelAnimations();
        if (playTwoLayout != null) {
            playTwoLayout.setVisibility(View.GONE);
        }
        MethodTracer.o(18808);
    }

    /**
     * getLong returns 0 when liveId is missing. Without a team_war key, teamWar keeps its current
     * value, null on first creation, and scheduleCountdown then returns without scheduling.
     */
    private void readArguments() {
        MethodTracer.i(18799);
        Bundle arguments = getArguments();
        liveId = arguments.getLong("liveId");
        if (arguments.containsKey("team_war")) {
            teamWar = (LiveFunTeamWar) getArguments().getSerializable("team_war");
        }
        scheduleCountdown(teamWar);
        MethodTracer.o(18799);
    }

    private void createPresenter() {
        MethodTracer.i(18798);
        switchPresenter = new LiveFunModeTeamWarSwitchPresenter();
        MethodTracer.o(18798);
    }

    /**
     * Each call loads a fresh Animation because the three wave views need separate start times;
     * the infinite repeat keeps the waves looping until cancelAnimations.
     */
    private Animation createWaveAnimation() {
        MethodTracer.i(18806);
        Animation anim = AnimationUtils.loadAnimation(getContext(), R.anim.scale_zoom_team_war);
        anim.setRepeatCount(Animation.INFINITE);
        MethodTracer.o(18806);
        return anim;
    }

    /**
     * readArguments reads these values back under the same keys. A null teamWar still creates the
     * key, so containsKey is true there and getSerializable yields null.
     */
    public static TeamWarPlayFragment newInstance(long liveId, LiveFunTeamWar teamWar) {
        MethodTracer.i(18795);
        Bundle args = new Bundle();
        TeamWarPlayFragment fragment = new TeamWarPlayFragment();
        args.putLong("liveId", liveId);
        args.putSerializable("team_war", teamWar);
        fragment.setArguments(args);

        MethodTracer.o(18795);
        return fragment;
    }

    private void closeFragment() {
        MethodTracer.i(18810);
        // Removal goes through the parent's child fragment manager, so nothing happens when there
        // is no parent fragment. A failing commit is logged and swallowed.
        if (getParentFragment() != null && getParentFragment().getChildFragmentManager() != null) {
            try {
                getParentFragment().getChildFragmentManager()
                        .beginTransaction()
                        .remove(this).commit();
            } catch (Exception e) {
                Logz.e(e);
            }
        }
        MethodTracer.o(18810);
    }

    private void startTeamWar() {
        MethodTracer.i(18813);
        // The success toast appears right after the request call, without waiting for any reply.
        switchPresenter.requestTeamWarSwitch(liveId, LiveFunModeTeamWarSwitchModel.TYPE_SECOND, durationSeconds);
        SafeToast.show(getContext(), getResources().getString(R.string.live_permission_operation_success), Toast.LENGTH_SHORT);
        MethodTracer.o(18813);
    }

    private void updateStep() {
        MethodTracer.i(18800);
        // Voice on selects panel two, off selects panel one.
        boolean guestOpMicro = FunModeManager.getInstance().isVoiceOn();
        Step newStep = guestOpMicro ? Step.TWO : Step.ONE;
        setStep(newStep);
        MethodTracer.o(18800);
    }

    private void setStep(Step step) {
        MethodTracer.i(18801);
        // Returning early when the step is unchanged avoids rerunning the show method, which would
        // restart the waves or reset the duration selection.
        if (this.step == step) {
            MethodTracer.o(18801);
            return;
        }
        this.step = step;
        switch (step) {
            case TWO:
                showStepTwo();
                break;
            case ONE:
            default:
                showStepOne();
                break;
        }
        MethodTracer.o(18801);
    }

    private void applyDuration() {
        MethodTracer.i(18811);
        if (timeAdapter != null) {
            durationSeconds = timeAdapter.getPlaySeconds();
        }
        switchPresenter.requestTeamWarSwitch(liveId, LiveFunModeTeamWarSwitchModel.TYPE_FIRST, durationSeconds);
        // Minutes use integer division: 1800 seconds reports 30 and 90 seconds reports 1.
        LiveCobubEventUtils.reportGroupSettingsOpen(liveId, durationSeconds / 60);
        MethodTracer.o(18811);
    }

    private void stopTeamWar() {
        MethodTracer.i(18812);
        // When countActiveSeats is above zero, the user must confirm and the stop request runs
        // only from the dialog's button; otherwise it is sent at once. The cast requires the
        // context to be a BaseActivity.
        int masterOnCount = FunModeManager.getInstance().countActiveSeats(liveId);
        if (masterOnCount > 0) {
            Dialog dialog = CommonDialog.createOkDialog(getContext(),
                    getResources().getString(R.string.warm_tips),
                    getResources().getString(R.string.live_team_war_guest_on),
                    getResources().getString(R.string.live_fun_yes),
                    new Runnable() {
                        @Override
                        public void run() {
                            MethodTracer.i(18790);
                            switchPresenter.requestTeamWarSwitch(liveId, LiveFunModeTeamWarSwitchModel.TYPE_THIRD, durationSeconds);
                            MethodTracer.o(18790);
                        }
                    });
            SafeDialog safeDialog = new SafeDialog((BaseActivity) getContext(), dialog);
            safeDialog.showSafely();
        } else {
            switchPresenter.requestTeamWarSwitch(liveId, LiveFunModeTeamWarSwitchModel.TYPE_THIRD, durationSeconds);
        }
        MethodTracer.o(18812);
    }

    private void scheduleCountdown(LiveFunTeamWar teamWar) {
        MethodTracer.i(18819);
        // Only state 1 starts or restarts the countdown; any other state leaves an already
        // scheduled task running as it was.
        if (teamWar == null || teamWar.state != 1) {
            MethodTracer.o(18819);
            return;
        }
        if (countdownTask == null) {
            countdownTask = new CountdownTask(this, teamWar.remainingTime);
        } else {
            // Removing before re-adding keeps the same task registered once, with the count reset
            // to the server's remaining time.
            LiveJobManager.getInstance().removeTask(countdownTask);
            countdownTask.resetRemaining(teamWar.remainingTime);
        }
        LiveJobManager.getInstance().addTask(countdownTask);
        MethodTracer.o(18819);
    }

    private void showStepOne() {
        MethodTracer.i(18802);
        // Inflates and wires the views on the first call only; every call hides panel two,
        // reselects the first duration and hides the loading bar.
        if (null == playOneLayout) {
            playOneLayout = findStubView(R.id.live_teamwar_play_one_layout);
            timeList = playOneLayout.findViewById(R.id.teamwar_play_time_list);

            loadingBar = playOneLayout.findViewById(R.id.teamwar_play_one_start_loading);

            playOneLayout.findViewById(R.id.teamwar_play_one_back).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    MethodTracer.i(18783);
                    CobraClickReport.startTrace(v);
                    closeFragment();
                    CobraClickReport.reportSafely(0);
                    MethodTracer.o(18783);
                }
            });

            playOneLayout.findViewById(R.id.teamwar_play_one_start).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    MethodTracer.i(18784);
                    CobraClickReport.startTrace(v);
                    // The bar stays visible until showStepOne runs again.
                    loadingBar.setVisibility(View.VISIBLE);
                    applyDuration();
                    CobraClickReport.reportSafely(0);
                    MethodTracer.o(18784);
                }
            });

            GridLayoutManager layoutManager = new GridLayoutManager(getContext(), 2);
            timeAdapter = TeamWarTimeAdapter.create();

            timeList.setLayoutManager(layoutManager);
            timeList.setAdapter(timeAdapter);

            timeList.addItemDecoration(new RecyclerView.ItemDecoration() {
                @Override
                public void getItemOffsets(@NonNull Rect outRect, @NonNull View view,
                                           @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                    MethodTracer.i(18785);
                    super.getItemOffsets(outRect, view, parent, state);

                    int position = parent.getChildAdapterPosition(view);
                    // Positions 0 and 1 form the first row and get no top gap; later rows get
                    // 12dp. Even positions (left column) get 6dp on the right and odd ones 6dp on
                    // the left, giving a 12dp gap between columns. Example: position 3 gets 12dp
                    // top and 6dp left.
                    if (position != 0 && position != 1) {
                        outRect.top = ViewUtils.dpToPx(getContext(), 12.0F);
                    }
                    if (position % 2 == 0) {
                        outRect.right = ViewUtils.dpToPx(getContext(), 6.0F);
                    } else {
                        outRect.left = ViewUtils.dpToPx(getContext(), 6.0F);
                    }
                    MethodTracer.o(18785);
                }
            });
        }

        hideTwoLayout();

        timeAdapter.selectFirst();
        loadingBar.setVisibility(View.GONE);
        playOneLayout.setVisibility(View.VISIBLE);
        MethodTracer.o(18802);
    }

    private void showStepTwo() {
        MethodTracer.i(18804);
        if (null == playTwoLayout) {
            playTwoLayout = findStubView(R.id.live_teamwar_play_two_layout);

            durationText = playTwoLayout.findViewById(R.id.tv_teamwar_duration_now);
            waveBack = playTwoLayout.findViewById(R.id.teamwar_add_duration_wave_back);
            waveBack1 = playTwoLayout.findViewById(R.id.teamwar_add_duration_wave_back1);
            waveBack2 = playTwoLayout.findViewById(R.id.teamwar_add_duration_wave_back2);
            addDurationButton = playTwoLayout.findViewById(R.id.teamwar_add_duration_btn);

            addDurationButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    MethodTracer.i(18786);
                    CobraClickReport.startTrace(v);
                    startTeamWar();
                    CobraClickReport.reportSafely(0);
                    MethodTracer.o(18786);
                }
            });
            playTwoLayout.findViewById(R.id.teamwar_play_two_stop_play).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    MethodTracer.i(18787);
                    CobraClickReport.startTrace(v);
                    stopTeamWar();
                    CobraClickReport.reportSafely(0);
                    MethodTracer.o(18787);
                }
            });
        }

        hideOneLayout();


        playTwoLayout.setVisibility(View.VISIBLE);
        // Enabled on every show; later countdown ticks disable it once less than a minute remains.
        addDurationButton.setEnabled(true);
        // 加时按钮叠加三层扩散动画
        startWaveAnimations();
        MethodTracer.o(18804);
    }

    private void startWaveAnimations() {
        MethodTracer.i(18805);
        waveAnim1 = createWaveAnimation();
        waveAnim2 = createWaveAnimation();
        waveAnim3 = createWaveAnimation();

        waveBack.setVisibility(View.VISIBLE);
        waveBack1.setVisibility(View.VISIBLE);
        waveBack2.setVisibility(View.VISIBLE);

        waveBack.setAnimation(waveAnim1);
        waveBack1.setAnimation(waveAnim2);
        waveBack2.setAnimation(waveAnim3);

        // The three rings start at 0, 300 and 600 ms, so they expand out of phase.
        waveAnim1.startNow();

        waveBack1.postDelayed(new Runnable() {
            @Override
            public void run() {
                MethodTracer.i(18788);
                if (waveAnim2 != null) {
                    waveAnim2.startNow();
                }
                MethodTracer.o(18788);
            }
        }, 300);

        waveBack2.postDelayed(new Runnable() {
            @Override
            public void run() {
                MethodTracer.i(18789);
                if (waveAnim3 != null) {
                    waveAnim3.startNow();
                }
                MethodTracer.o(18789);
            }
        }, 600);

        MethodTracer.o(18805);
    }

    /**
     * Every field is null-checked, so this also runs before panel two was ever inflated, as
     * onDestroyView and hideTwoLayout may call it.
     */
    private void cancelAnimations() {
        MethodTracer.i(18807);
        if (waveAnim1 != null) {
            waveAnim1.cancel();
            waveAnim1 = null;
        }

        if (waveAnim2 != null) {
            waveAnim2.cancel();
            waveAnim2 = null;
        }

        if (waveAnim3 != null) {
            waveAnim3.cancel();
            waveAnim3 = null;
        }

        if (waveBack != null) {
            waveBack.clearAnimation();
            waveBack.setVisibility(View.GONE);
        }
        if (waveBack1 != null) {
            waveBack1.clearAnimation();
            waveBack1.setVisibility(View.GONE);
        }
        if (waveBack2 != null) {
            waveBack2.clearAnimation();
            waveBack2.setVisibility(View.GONE);
        }
        MethodTracer.o(18807);
    }

    /**
     * 将秒数格式化为 99:59的格式
     * @param seconds 秒数
     * @return SpannableString 格式化后的时间,中间的冒号两边居中
     */
    public SpannableString formatDuration(long seconds) {
        MethodTracer.i(18815);
        // "#00" pads to at least two digits, so 125 seconds gives "02:05" and the span covers the
        // colon at index 2.
        DecimalFormat decimalFormat = new DecimalFormat("#00");
        SpannableString spannableString = new SpannableString(decimalFormat.format(seconds / 60)
                + ":" + decimalFormat.format(seconds % 60));
        // 冒号索引为2
        spannableString.setSpan(new CustomVerticalCenterSpan(getContext(), 24), 2, 3,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        MethodTracer.o(18815);
        return spannableString;
    }

    public void updateTeamWar(LiveFunTeamWar teamWar) {
        MethodTracer.i(18818);
        // The panel is then re-chosen from FunModeManager's voice state, not from the team war's
        // own state.
        this.teamWar = teamWar;
        scheduleCountdown(teamWar);
        updateStep();
        MethodTracer.o(18818);
    }

    /**
     * 根据剩余时间，更新加时按钮的状态。
     * 如果剩余时间不足1分钟，则禁用加时按钮。
     *
     * @param duration 单位为秒
     */
    public void updateAddButton(long duration) {
        MethodTracer.i(18817);
        // Anything below 60 seconds disables the button; a later longer time enables it again.
        if (addDurationButton != null) {
            addDurationButton.setEnabled(duration >= TimeUnit.MINUTES.toSeconds(1));
        }
        MethodTracer.o(18817);
    }

    /**
     * 更新加时剩余时长。单位为秒
     *
     * @param duration
     */
    public void updateDurationText(long duration) {
        MethodTracer.i(18814);
        // Null until panel two is inflated; ticks that arrive earlier are dropped, and the next
        // tick after inflation fills in the text.
        if (durationText != null) {
            durationText.setText(formatDuration(duration));
        }
        MethodTracer.o(18814);
    }
}
