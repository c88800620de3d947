/*
 * Shows the two-team war panel: for each side a level label, a seven-digit charm count and a
 * progress bar, plus a mm:ss countdown. setData drives the panel. It creates or re-arms a
 * CountdownTask with the LiveJobManager singleton, then fills the left side from aTeamInfo and the
 * right side from bTeamInfo. Each run of the task calls back into this view through onTargetRun,
 * decrements its own counter and pushes the formatted text through updateTimeDisplay, which also
 * records the value returned by getRemainingTime. onDestroy removes the task from the job manager
 * so the countdown stops.
 */
package com.zentezo.zalnera.live.component.roomSeat.ui.widget.teamwar;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.zentezo.zalnera.live.service.common.manager.LiveJobManager;
import com.zentezo.zalnera.live.service.roomSeat.bean.LiveFunTeamWar;
import com.zentezo.zalnera.live.service.roomSeat.bean.LiveFunTeamWarTeamInfo;
import com.dorvinia.cylavik.common.base.listeners.live.ICustomLayout;
import com.dorvinia.cylavik.livebusiness.R;

import java.text.DecimalFormat;

public class FunTeamWarInfoView extends ConstraintLayout implements ICustomLayout {
    TextView leftLevelView;
    TextView leftCharmView;
    ProgressBar leftProgressBar;
    TextView rightLevelView;
    TextView rightCharmView;
    ProgressBar rightProgressBar;

    TextView timeView;

    private CountdownTask countdownTask;

    /**
     * Holds the last value pushed by the countdown task. It stays 0 until the first tick, so right
     * after setData it does not yet reflect the new data.
     */
    private long remainingTime = 0;

    public long getRemainingTime() {
        return remainingTime;
    }

    /**
     * Called only from CountdownTask.tick, which passes the same StringBuilder on every call and
     * clears it at the start of the next tick.
     */
    public void updateTimeDisplay(long remaining, StringBuilder timeStr) {
        MethodTracer.i(19199);
        remainingTime = remaining;
        timeView.setText(timeStr);
        MethodTracer.o(19199);
    }

    private static class CountdownTask extends LiveJobManager.WeakRepeatTask {

        /**
         * The interval handed to LiveJobManager for every countdown. It is static, so all
         * instances share it.
         */
        private static long interval2 = 1;

        private long remainingSeconds;
        private DecimalFormat formatter;
        StringBuilder timeText;

        CountdownTask(FunTeamWarInfoView mView, long remainingSeconds) {
            super(mView, interval2, true, false);
            this.remainingSeconds = remainingSeconds;
            // The pattern #00 gives at least two integer digits: 5 formats as 05, and 125 stays
            // 125.
            formatter = new DecimalFormat("#00");
            timeText = new StringBuilder();
        }

        @Override
        public void onTargetRun(Object target) {
            MethodTracer.i(19196);
            tick((FunTeamWarInfoView) target);
            MethodTracer.o(19196);
        }

        public void tick(FunTeamWarInfoView mView) {
            MethodTracer.i(19195);
            // The count drops before formatting, so a task armed with 90 shows 01:29 on its first
            // run. Negative counts are clamped, so the display stops at 00:00 while the task keeps
            // running.
            remainingSeconds--;
            if (remainingSeconds < 0) {
                remainingSeconds = 0;
            }
            if (timeText != null) {
                // The builder is reused across ticks, so it is emptied before the new text is
                // appended.
                if (timeText.length() > 0) {
                    timeText.delete(0, timeText.length());
                }
                // Minutes are not folded into hours: 3725 seconds formats as 62:05.
                timeText.append(formatter.format(remainingSeconds / 60))
                        .append(":").append(formatter.format(remainingSeconds % 60));
                mView.updateTimeDisplay(remainingSeconds, timeText);
            }
            MethodTracer.o(19195);
        }

        /**
         * Only replaces the count. setData removes the task before calling this and adds it back
         * afterwards.
         */
        public void setRemainingSeconds(long seconds) {
            this.remainingSeconds = seconds;
        }
    }

    private int clampCharm(int value) {
        // Keeps the value printable by %07d in seven characters: -999999 takes a sign plus six
        // digits, and 9999999 fills all seven.
        if (value < -999999) {
            return -999999;
        } else if (value > 9999999) {
            return 9999999;
        }
        return value;
    }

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
    public int getLayoutId() {
        return R.layout.view_live_fun_team_war_info;
    }

    @Override
    public void init(Context context, AttributeSet attrs, int defStyleAttr) {
        MethodTracer.i(19197);
        // Inflates the layout into this view, so the findViewById lookups below must come after
        // it.
        inflate(context, getLayoutId(), this);

        leftLevelView = findViewById(R.id.war_info_left_level);
        leftCharmView = findViewById(R.id.war_info_left_charm);
        leftProgressBar = findViewById(R.id.war_info_left_progressbar);
        rightLevelView = findViewById(R.id.war_info_right_level);
        rightCharmView = findViewById(R.id.war_info_right_charm);
        rightProgressBar = findViewById(R.id.war_info_right_progressbar);

        timeView = findViewById(R.id.war_info_time);
        MethodTracer.o(19197);
    }

    public void onDestroy() {
        MethodTracer.i(19200);
        // Stops further ticks; the time label keeps the last text it was given.
        LiveJobManager.getInstance().removeTask(countdownTask);
        MethodTracer.o(19200);
    }

    public void setData(LiveFunTeamWar teamWarData) {
        MethodTracer.i(19198);
        if (teamWarData != null) {
            // The first data creates the task with its remaining time. Later data removes the
            // scheduled task first, so it is never added twice, and then resets its count.
            if (countdownTask == null) {
                countdownTask = new CountdownTask(this, teamWarData.remainingTime);
            }else {
                LiveJobManager.getInstance().removeTask(countdownTask);
                countdownTask.setRemainingSeconds(teamWarData.remainingTime);
                // A first call with 0 or less creates the task but never ticks it, so the time
                // label keeps its inflated text until later data arrives.
                if (teamWarData.remainingTime <= 0) {
                    countdownTask.tick(this);
                }
            }
            // With 0 or less remaining the task is not scheduled; an earlier countdown is shown
            // as 00:00.
            if (teamWarData.remainingTime > 0) {
                LiveJobManager.getInstance().addTask(countdownTask);
            }
            LiveFunTeamWarTeamInfo aTeamInfo = teamWarData.aTeamInfo;
            // Progress is measured within the current level band. For example, base 100, next 300
            // and charm 250 give (250-100)*100/(300-100) = 75.
            int leftProgress = 0;
            // When a team's info is null, that side's views keep whatever they showed before.
            if (aTeamInfo != null) {
                // The level is padded to two digits: level 3 shows LV03.
                leftLevelView.setText(String.format("LV%02d", aTeamInfo.teamLevel));
                leftCharmView.setText(String.format("%07d", clampCharm(teamWarData.aTeamInfo.charmValue)));
                LiveFunTeamWarTeamInfo teamInfo = teamWarData.aTeamInfo;
                // A nextFullCharm of 0 or less leaves progress at 0. A band where next equals base
                // is shown as full instead of dividing by zero.
                if (teamInfo.nextFullCharm > 0) {
                    if(teamInfo.nextFullCharm - teamInfo.currentBaseCharm == 0) {
                        leftProgress = 100;
                    } else {
                        // Integer division truncates, so 199 of 200 gives 99. A value outside
                        // 0..100 is clamped by ProgressBar.setProgress to the bar's range.
                        leftProgress = (teamInfo.charmValue - teamInfo.currentBaseCharm) * 100 / (teamInfo.nextFullCharm - teamInfo.currentBaseCharm);
                    }
                }
                leftProgressBar.setProgress(leftProgress);
            }
            LiveFunTeamWarTeamInfo bTeamInfo = teamWarData.bTeamInfo;
            if (bTeamInfo != null) {
                // The right side repeats the left-side rules using bTeamInfo.
                rightLevelView.setText(String.format("LV%02d", bTeamInfo.teamLevel));
                rightCharmView.setText(String.format("%07d", clampCharm(teamWarData.bTeamInfo.charmValue)));
                LiveFunTeamWarTeamInfo teamInfo = teamWarData.bTeamInfo;
                int rightProgress = 0;
                if (teamInfo.nextFullCharm > 0) {
                    if(teamInfo.nextFullCharm - teamInfo.currentBaseCharm == 0) {
                        rightProgress = 100;
                    } else {
                        rightProgress = (teamInfo.charmValue - teamInfo.currentBaseCharm) * 100 / (teamInfo.nextFullCharm - teamInfo.currentBaseCharm);
                    }
                }
                rightProgressBar.setProgress(rightProgress);
            }
        }
        MethodTracer.o(19198);
    }
}
