/*
 * Runs the team war panel of a live room, which has two views: a picker for the play duration
 * shown before play starts, and an in-play view with a remaining-time countdown, an add-time
 * button and a stop button. Which view shows is chosen from FunModeManager.isTeamWarPlaying, both
 * when the view is created and whenever a LiveFunTeamWarEvent arrives over EventBus. Start, stop
 * and add-time all go through TeamWarManager.operateTeamWar with the live id, a FunModeScene and
 * the duration in seconds. A CountdownTask queued in LiveJobManager lowers the remaining time on
 * each run and pushes it to the time text and the add button. The countdown is queued only while
 * the team war's state is 1, and it is removed when the view is destroyed.
 */
package com.dorvinia.cylavik.livebusiness.funmode.view.fragment;

import android.app.Dialog;
import android.graphics.Rect;
import android.os.Bundle;
import androidx.annotation.IdRes;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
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

import com.dorvinia.cylavik.common.base.utils.DensityUtils;
import com.dorvinia.cylavik.common.base.views.activitys.BaseActivity;
import com.dorvinia.cylavik.authentication.ui.dialogs.SafeDialog;
import com.dorvinia.cylavik.common.base.views.dialogs.CommonDialog;
import com.dorvinia.cylavik.commonbusiness.base.views.fragment.BaseWrapperFragment;
import com.dorvinia.cylavik.livebusiness.R;
import com.dorvinia.cylavik.livebusiness.common.stats.LiveCallStats;
import com.dorvinia.cylavik.livebusiness.common.managers.LiveJobManager;
import com.dorvinia.cylavik.livebusiness.common.utils.DurationSpan;
import com.zentezo.zalnera.live.component.roomSeat.event.LiveFunTeamWarEvent;
import com.zentezo.zalnera.live.service.roomSeat.manager.FunModeManager;
import com.zentezo.zalnera.live.service.roomSeat.bean.LiveFunTeamWar;
import com.dorvinia.cylavik.livebusiness.funmode.models.network.scenes.FunModeScene;
import com.dorvinia.cylavik.livebusiness.funmode.view.adapters.TeamWarAdapter;
import com.dorvinia.cylavik.livebusiness.funmode.controllers.TeamWarManager;
import com.dorvinia.cylavik.lzlogan.Logz;

import java.text.DecimalFormat;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class TeamWarPlayFragment extends BaseWrapperFragment {
    /**
     * ONE is the duration picker and TWO is the in-play view; updateStep picks TWO only while
     * FunModeManager reports the team war as playing.
     */
    private enum Step {
        ONE, TWO
    }

    private long liveId; //当前直播间id
    /**
     * Null until the first setStep call, and reset to null in onDestroyView, so a recreated view
     * always passes the change check in setStep and shows its layout again.
     */
    private Step step; //组队开麦状态
    /**
     * Replaced by each LiveFunTeamWarEvent; only state and remainingTime are read here, by
     * startCountdown.
     */
    private LiveFunTeamWar teamWar; //首次初始化传入的组队对象
    /**
     * Created on the first countdown start and reused after that; startCountdown resets its
     * remaining time instead of creating a new task.
     */
    private CountdownTask countdownJob; //倒计时任务
    private TeamWarAdapter adapter;
    /**
     * Default of 1800 seconds, used only when startPlay finds no adapter; once the picker's choice
     * is read, that value is also what stop and add-time send.
     */
    private int duration = 30 * 60; //手机端展示时间是分钟 开播时服务端需要的是秒

    /**
     * Each view starts as a ViewStub; these fields stay null until the stub is inflated, and the
     * null check is what stops a second inflation.
     */
    private View playOneLayout;
    private LinearLayout addDurationButton;
    private TextView durationText;
    private RecyclerView timeList;
    private ProgressBar startLoading;
    private View playTwoLayout;
    private View waveBack;
    private View waveBack1;
    private View waveBack2;
    private Animation waveAnimation = null;
    private Animation waveAnimation1 = null;
    private Animation waveAnimation2 = null;
    private TeamWarManager teamWarManager;

    /**
     * Arguments go into a Bundle, so the fragment can be rebuilt with the same live id and team
     * war; loadArguments reads them back with the same keys.
     */
    public static TeamWarPlayFragment newInstance(long liveId, LiveFunTeamWar teamWar) {
        Bundle args = new Bundle();
        TeamWarPlayFragment teamWarPlayFragment = new TeamWarPlayFragment();
        args.putLong("liveId", liveId);
        args.putSerializable("team_war", teamWar);
        teamWarPlayFragment.setArguments(args);
        return teamWarPlayFragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_team_war_play;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The fragment registers before any state is read, so events from now on reach
        // onLiveFunTeamWarEvent; onDestroyView unregisters.
        EventBus.getDefault().register(this);
        initManager();
        // The view is picked before loadArguments runs, so the first countdown tick finds
        // durationText already inflated if play is running.
        updateStep();
        loadArguments();
    }

    @Override
    public void onDestroyView() {
        EventBus.getDefault().unregister(this);
        if (countdownJob != null) {
            // Removing the job stops further onExecute calls that would write into views which are
            // about to be released.
            LiveJobManager.getInstance().removeJob(countdownJob);
        }
        stopAnimations();
        step = null;
        playOneLayout = null;
        playTwoLayout = null;
        durationText = null;
        addDurationButton = null;
        super.onDestroyView();
    }

    private void initManager() {
        teamWarManager = new TeamWarManager();
    }

    private void loadArguments() {
        liveId = getArguments().getLong("liveId");
        if (getArguments().containsKey("team_war")) {
            teamWar = (LiveFunTeamWar) getArguments().getSerializable("team_war");
        }
        // When no team war argument was given, teamWar stays null and startCountdown does nothing.
        startCountdown(teamWar);
    }

    private void updateStep() {
        setStep(FunModeManager.getInstance().isTeamWarPlaying() ? Step.TWO : Step.ONE);
    }

    private void setStep(Step step) {
        // Equal steps are ignored, so repeated events do not re-run the show methods and restart
        // the wave animations.
        if (this.step != step) {
            this.step = step;
            switch (step) {
                case TWO: {
                    showPlayTwo();
                    break;
                }
                default: {
                    showPlayOne();
                    break;
                }
            }
        }
    }

    private void showPlayOne() {
        // Views, click listeners, the adapter and the item decoration are set up only on the first
        // show; each later show only resets the selection, hides the spinner and swaps the visible
        // layout.
        if (playOneLayout == null) {
            playOneLayout = inflateStub(R.id.live_teamwar_play_one_layout);
            timeList = playOneLayout.findViewById(R.id.teamwar_play_time_list);
            startLoading = playOneLayout.findViewById(R.id.teamwar_play_one_start_loading);
            playOneLayout.findViewById(R.id.teamwar_play_one_back).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    closePanel();
                }
            });
            playOneLayout.findViewById(R.id.teamwar_play_one_start).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The spinner shows from the tap until the next showPlayOne call hides it
                    // again.
                    startLoading.setVisibility(View.VISIBLE);
                    startPlay();
                }
            });

            GridLayoutManager layoutManager = new GridLayoutManager(getContext(), 2);
            adapter = TeamWarAdapter.newInstance();
            timeList.setLayoutManager(layoutManager);
            timeList.setAdapter(adapter);

            timeList.addItemDecoration(new RecyclerView.ItemDecoration() {
                @Override
                public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                    super.getItemOffsets(outRect, view, parent, state);
                    // Spacing follows the two-column grid: positions 0 and 1 form the first row
                    // and get no top gap, even positions are the left column and get a 6dp right
                    // gap, and odd positions get a 6dp left gap, which leaves 12dp between the
                    // columns.
                    int position = parent.getChildAdapterPosition(view);
                    //除第一行都设置顶部间距
                    if (!(position == 0 || position == 1)) {
                        outRect.top = DensityUtils.dpToPx(getContext(), 12.0F);
                    }

                    if (position % 2 == 0) {
                        outRect.right = DensityUtils.dpToPx(getContext(), 6.0F);
                    } else {
                        outRect.left = DensityUtils.dpToPx(getContext(), 6.0F);
                    }
                }
            });
        }
        // The in-play view is hidden first, which also stops its animations.
        hidePlayTwo();
        adapter.resetSelection();
        startLoading.setVisibility(View.GONE);
        playOneLayout.setVisibility(View.VISIBLE);
    }

    private void hidePlayOne() {
        if (playOneLayout != null) {
            playOneLayout.setVisibility(View.GONE);
        }
    }

    private void showPlayTwo() {

        if (playTwoLayout == null) {

            playTwoLayout = inflateStub(R.id.live_teamwar_play_two_layout);

            durationText = (TextView) playTwoLayout.findViewById(R.id.tv_teamwar_duration_now);
            waveBack = playTwoLayout.findViewById(R.id.teamwar_add_duration_wave_back);
            waveBack1 = playTwoLayout.findViewById(R.id.teamwar_add_duration_wave_back1);
            waveBack2 = playTwoLayout.findViewById(R.id.teamwar_add_duration_wave_back2);

            addDurationButton = playTwoLayout.findViewById(R.id.teamwar_add_duration_btn);
            addDurationButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    addDuration();
                }
            });
            playTwoLayout.findViewById(R.id.teamwar_play_two_stop_play).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    stopPlay();
                }
            });
        }
        hidePlayOne();
        playTwoLayout.setVisibility(View.VISIBLE);
        // The add button is enabled again on every show; after that, only updateAddButton turns it
        // off, below 60 seconds left.
        addDurationButton.setEnabled(true);
        startAnimations();
    }

    private void startAnimations() {

        // New animations are made on every start, because stopAnimations cancels and discards the
        // old ones.
        waveAnimation = createWaveAnimation();
        waveAnimation1 = createWaveAnimation();
        waveAnimation2 = createWaveAnimation();

        waveBack.setVisibility(View.VISIBLE);
        waveBack1.setVisibility(View.VISIBLE);
        waveBack2.setVisibility(View.VISIBLE);
        waveBack.setAnimation(waveAnimation);
        waveBack1.setAnimation(waveAnimation1);
        waveBack2.setAnimation(waveAnimation2);

        waveAnimation.startNow();
        // The three waves start 0, 300 and 600 ms apart; a delayed start is skipped if
        // stopAnimations has already nulled that animation.
        waveBack1.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (waveAnimation1 != null) {
                    waveAnimation1.startNow();
                }
            }
        }, 300);
        waveBack2.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (waveAnimation2 != null) {
                    waveAnimation2.startNow();
                }
            }
        }, 600);
    }

    private Animation createWaveAnimation() {
        Animation waveAnimation = AnimationUtils.loadAnimation(getContext(), R.anim.scale_zoom_team_war);
        // A repeat count of -1 is Animation.INFINITE, so each wave loops until it is cancelled.
        waveAnimation.setRepeatCount(-1);
        return waveAnimation;
    }

    private void stopAnimations() {
        if (waveAnimation != null) {
            waveAnimation.cancel();
            waveAnimation = null;
        }
        if (waveAnimation1 != null) {
            waveAnimation1.cancel();
            waveAnimation1 = null;
        }
        if (waveAnimation2 != null) {
            waveAnimation2.cancel();
            waveAnimation2 = null;
        }
        // The wave views are null when the in-play layout was never inflated, so each one is
        // checked before use.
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
    }

    private void hidePlayTwo() {
        stopAnimations();
        if (playTwoLayout != null) {
            playTwoLayout.setVisibility(View.GONE);
        }
    }

    private View inflateStub(@IdRes int viewStubId) {
        // A ViewStub can be inflated only once, so this is called only while the matching layout
        // field is still null.
        return ((ViewStub) findView(viewStubId)).inflate();
    }


    private void closePanel() {
        if (getParentFragment() != null && getParentFragment().getChildFragmentManager() != null) {
            // Any exception from the removal commit is logged and not passed on, so a failed close
            // leaves the panel in place.
            try {
                getParentFragment().getChildFragmentManager()
                        .beginTransaction()
                        .remove(this)
                        .commit();
            } catch (Exception e) {
                Logz.e(e);
            }
        }
    }

    private void startPlay() {
        if (adapter != null) {
            // The duration comes from the picker's current selection, in seconds; the stats call
            // sends minutes, so 1800 seconds is reported as 30.
            duration = adapter.getSelectedDuration();
        }
        teamWarManager.operateTeamWar(liveId, FunModeScene.START, duration);
        LiveCallStats.reportTeamWarStart(liveId, duration / 60);
    }

    private void stopPlay() {
        // When guests are present, STOP is sent only after the user confirms the dialog; otherwise
        // it is sent at once.
        if (FunModeManager.getInstance().getGuestCount(liveId) > 0) {
            Dialog dialog = CommonDialog.confirmDialog(getContext(),
                    getResources().getString(R.string.warm_tips),
                    getResources().getString(R.string.live_team_war_guest_on),
                    getResources().getString(R.string.live_fun_yes),
                    new Runnable() {
                        @Override
                        public void run() {
                            teamWarManager.operateTeamWar(liveId, FunModeScene.STOP, duration);
                        }
                    });
            // SafeDialog needs the host context to be a BaseActivity; any other host fails this
            // cast.
            SafeDialog activityDialogHelper = new SafeDialog((BaseActivity) getContext(), dialog);
            activityDialogHelper.showSafely();
        } else {
            teamWarManager.operateTeamWar(liveId, FunModeScene.STOP, duration);
        }
    }

    private void addDuration() {
        teamWarManager.operateTeamWar(liveId, FunModeScene.ADD_DURATION, duration);
        // The success toast shows as soon as operateTeamWar returns and does not depend on any
        // reply.
        Toast.makeText(getContext(), getResources().getString(R.string.live_permission_operation_success), Toast.LENGTH_SHORT).show();
    }


    /**
     * Called by CountdownTask on each run; does nothing while the in-play layout is not inflated.
     */
    public void updateDuration(long duration) {
        if (durationText != null) {
            durationText.setText(formatDuration(duration));
        }
    }

    public SpannableString formatDuration(long duration) {
        // Minutes and seconds are each padded to at least two digits: 125 seconds gives 2 and 5,
        // written as 02:05.
        DecimalFormat decimalFormat = new DecimalFormat("#00");
        final StringBuilder formattedString = new StringBuilder();
        formattedString.append(decimalFormat.format(duration / 60)).append(":")
                .append(decimalFormat.format(duration % 60));
        SpannableString spannableString = new SpannableString(formattedString);
        //对点点进行设置
        spannableString.setSpan(new DurationSpan(getContext(), 24),
                2, 3,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannableString;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLiveFunTeamWarEvent(LiveFunTeamWarEvent event) {
        // Events without a team war are dropped, so the current teamWar and countdown are kept.
        if (event != null && event.war != null) {
            teamWar = event.war;
            updateTeamWar(teamWar);
        }
    }

    //剩余时间不足一分钟时 加时按钮设置为不可点击
    public void updateAddButton(long now) {
        // Below 60 seconds the button is disabled; a later longer time enables it again.
        if (addDurationButton != null) {
            addDurationButton.setEnabled(now >= 60);
        }
    }

    /**
     * 更新当前对象 如果 开始推流了 开始计时
     */
    public void updateTeamWar(LiveFunTeamWar team) {
        this.teamWar = team;
        // The countdown is restarted before the view is re-picked, so a war that has just started
        // gets its timer in the same call that shows the in-play view.
        startCountdown(teamWar);
        updateStep();
    }

    /**
     * 开始倒计时
     */
    private void startCountdown(LiveFunTeamWar teamWar) {
        // No countdown is started or changed unless state is 1; any task already queued keeps its
        // own remaining time.
        if (teamWar != null && teamWar.state == 1) {
            if (countdownJob == null) {
                countdownJob = new CountdownTask(this, teamWar.remainingTime);
            } else {
                // The queued job is taken out before its time is changed and then added again, so
                // one task object serves every update.
                LiveJobManager.getInstance().removeJob(countdownJob);
                countdownJob.setRemainingTime(teamWar.remainingTime);
            }
            LiveJobManager.getInstance().addJob(countdownJob);
        }
    }

    /**
     * Static, so it holds no hidden reference to the fragment; the fragment goes to LiveJob and
     * comes back as the onExecute argument.
     */
    private static class CountdownTask extends LiveJobManager.LiveJob<TeamWarPlayFragment> {
        private static long interval = 1;
        private long remainingTime;

        CountdownTask(TeamWarPlayFragment fragment, long remainingTime) {
            super(fragment, interval, true, false);
            this.remainingTime = remainingTime;
        }

        public void setRemainingTime(long remainingTime) {
            this.remainingTime = remainingTime;
        }

        @Override
        public void onExecute(TeamWarPlayFragment fragment) {
            // Each run lowers the time by one and stops at zero: 1 becomes 0, and 0 stays 0
            // because -1 is set back to 0.
            remainingTime--;
            if (remainingTime < 0) {
                remainingTime = 0;
            }
            fragment.updateDuration(remainingTime);
            fragment.updateAddButton(remainingTime);
        }

    }


}
