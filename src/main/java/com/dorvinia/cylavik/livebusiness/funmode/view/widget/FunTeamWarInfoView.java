/*
 * Shows a two-team contest: level, charm total and charm progress for each side, plus a countdown
 * text. setData restarts a single CountdownTask with the new remaining time through
 * LiveJobManager. It then fills the left views from aTeamInfo and the right views from bTeamInfo,
 * skipping any side that is null. On each run the task lowers its own counter, formats it as
 * minutes and seconds and passes both back through showRemainingTime, which keeps the value for
 * getRemainingTime. cancelCountdown removes the task from LiveJobManager.
 */
package com.dorvinia.cylavik.livebusiness.funmode.view.widget;

import android.content.Context;
import androidx.constraintlayout.widget.ConstraintLayout;
import android.util.AttributeSet;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dorvinia.cylavik.common.base.listeners.live.ICustomLayout;
import com.dorvinia.cylavik.livebusiness.R;
import com.zentezo.zalnera.live.service.common.manager.LiveJobManager;
import com.zentezo.zalnera.live.service.roomSeat.bean.LiveFunTeamWar;

import java.text.DecimalFormat;

public class FunTeamWarInfoView extends ConstraintLayout implements ICustomLayout {
    @BindView(R.id.war_info_left_level)
    TextView mWarInfoLevelLeft;
    @BindView(R.id.war_info_left_charm)
    TextView mWarInfocharmLeft;
    @BindView(R.id.war_info_left_progressbar)
    ProgressBar mWarInfoprogressbarLeft;

    @BindView(R.id.war_info_right_level)
    TextView mWarInfoLevelRight;
    @BindView(R.id.war_info_right_charm)
    TextView mWarInfocharmRight;
    @BindView(R.id.war_info_right_progressbar)
    ProgressBar mWarInfoprogressbarRight;

    @BindView(R.id.war_info_time)
    TextView mWarInfoTime;
    /**
     * Created on the first setData and reused afterwards; each later setData removes it before
     * adding it again with the new time.
     */
    private CountdownTask countdownTask;
    /**
     * Last seconds value shown by the countdown; it stays 0 until the task first runs.
     */
    private long remainingTime = 0;

    public FunTeamWarInfoView(Context context) {
        super(context);
        init(context, null, 0);
    }

    public FunTeamWarInfoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs, 0);
    }

    public FunTeamWarInfoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs, defStyleAttr);
    }

    @Override
    public void init(Context context, AttributeSet attrs, int defStyle) {
        inflate(context, getLayoutId(), this);
        ButterKnife.bind(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.view_live_fun_team_war_info;
    }

    public void setData(LiveFunTeamWar teamWar) {
        if (teamWar == null) {
            return;
        }
        if (countdownTask == null) {
            countdownTask = new CountdownTask(this, teamWar.remainingTime);
        } else {
            LiveJobManager.getInstance().removeTask(countdownTask);
            countdownTask.setRemainingTime(teamWar.remainingTime);
        }
        LiveJobManager.getInstance().addTask(countdownTask);

        if (teamWar.aTeamInfo != null) {
            // LV%02d pads the level to two digits, so level 3 shows as LV03.
            mWarInfoLevelLeft.setText(String.format("LV%02d", teamWar.aTeamInfo.teamLevel));
            mWarInfocharmLeft.setText(String.format("%07d", clampCharm(teamWar.aTeamInfo.charmValue)));
            int currentCharm;
            // Progress is the percentage of the way from currentBaseCharm to nextFullCharm, using
            // integer division. For example, base 100, next 300 and charm 250 give (150 * 100) /
            // 200 = 75. A nextFullCharm of 0 or less gives 0, and an equal base and next gives
            // 100, which also avoids dividing by zero.
            if (teamWar.aTeamInfo.nextFullCharm > 0) {
                if ((teamWar.aTeamInfo.nextFullCharm - teamWar.aTeamInfo.currentBaseCharm) == 0) {
                    currentCharm = 100;
                } else {
                    currentCharm = (teamWar.aTeamInfo.charmValue - teamWar.aTeamInfo.currentBaseCharm) * 100 /
                            (teamWar.aTeamInfo.nextFullCharm - teamWar.aTeamInfo.currentBaseCharm);
                }
            } else {
                currentCharm = 0;
            }
            mWarInfoprogressbarLeft.setProgress(currentCharm);
        }
        // Same steps as the left side, applied to bTeamInfo and the right-hand views.
        if (teamWar.bTeamInfo != null) {
            mWarInfoLevelRight.setText(String.format("LV%02d", teamWar.bTeamInfo.teamLevel));
            mWarInfocharmRight.setText(String.format("%07d", clampCharm(teamWar.bTeamInfo.charmValue)));
            int currentCharm;
            if (teamWar.bTeamInfo.nextFullCharm > 0) {
                if ((teamWar.bTeamInfo.nextFullCharm - teamWar.bTeamInfo.currentBaseCharm) == 0) {
                    currentCharm = 100;
                } else {
                    currentCharm = (teamWar.bTeamInfo.charmValue - teamWar.bTeamInfo.currentBaseCharm) * 100 /
                            (teamWar.bTeamInfo.nextFullCharm - teamWar.bTeamInfo.currentBaseCharm);
                }
            } else {
                currentCharm = 0;
            }
            mWarInfoprogressbarRight.setProgress(currentCharm);
        }
    }

    /**
     * Keeps the %07d text at seven characters: 9999999 is the largest seven-digit value, and
     * -999999 is seven characters with its sign. Values beyond either bound are pinned to it.
     */
    private int clampCharm(int charm) {
        if (charm < -999999) {
            charm = -999999;
        } else if (charm > 9999999) {
            charm = 9999999;
        }
        return charm;
    }

    /**
     * Called from CountdownTask.onTargetRun with the already formatted mm:ss text.
     */
    public void showRemainingTime(long second, StringBuilder time) {
        remainingTime = second;
        mWarInfoTime.setText(time);
    }

    public long getRemainingTime() {
        return remainingTime;
    }

    public void cancelCountdown() {
        LiveJobManager.getInstance().removeTask(countdownTask);
    }

    private static class CountdownTask extends LiveJobManager.WeakRepeatTask<FunTeamWarInfoView> {
        /**
         * Passed to the WeakRepeatTask constructor as the repeat period.
         */
        private static long periodSeconds = 1;

        private long remainingSeconds;
        private DecimalFormat formatter;

        CountdownTask(FunTeamWarInfoView view, long remainingSeconds) {
            super(view, periodSeconds, true, false);
            this.remainingSeconds = remainingSeconds;
            // #00 forces at least two digits, so 4 becomes 04 while 100 minutes still shows as
            // 100.
            formatter = new DecimalFormat("#00");
        }

        public void setRemainingTime(long remainingTime) {
            this.remainingSeconds = remainingTime;
        }

        @Override
        public void onTargetRun(Object target) {
            FunTeamWarInfoView liveFunTeamWarInfoView = (FunTeamWarInfoView) target;
            // One second is taken off per run, and the value stops at 0. For example, 125 becomes
            // 124, shown as 02:04 (124 / 60 = 2 and 124 % 60 = 4).
            remainingSeconds -= 1;
            if (remainingSeconds < 0) {
                remainingSeconds = 0;
            }
            StringBuilder builder = new StringBuilder();
            builder.append(formatter.format(remainingSeconds / 60)).append(":").append(formatter.format(remainingSeconds % 60));
            liveFunTeamWarInfoView.showRemainingTime(remainingSeconds, builder);
        }
    }

}
