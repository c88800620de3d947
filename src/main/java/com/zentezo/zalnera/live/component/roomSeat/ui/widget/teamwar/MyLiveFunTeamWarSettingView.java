/*
 * A settings panel that asks the server to start, extend or end a team war in a live room and
 * shows its countdown. Clicks send switch requests through a presenter. toggleTeamWar sends
 * TYPE_FIRST when there is no war or its state is not 1, and TYPE_THIRD when the state is 1. The
 * time buttons send TYPE_SECOND. Every request carries the 1800-second default. War data arrives
 * through setmTeamWarTime or, while attached, through an EventBus event. When the state is 1, a
 * repeating CountdownTask on LiveJobManager counts remainingTime down, updating the label and the
 * extend buttons. setLiveId must run before any click, because it creates the presenter.
 */
package com.zentezo.zalnera.live.component.roomSeat.ui.widget.teamwar;

import android.app.Dialog;
import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.zentezo.zalnera.live.component.roomSeat.event.LiveFunTeamWarEvent;
import com.zentezo.zalnera.live.service.roomSeat.bean.LiveFunTeamWar;
import com.zentezo.zalnera.live.service.roomSeat.manager.FunModeManager;
import com.zentezo.zalnera.live.service.roomToolbar.mvp.model.LiveFunModeTeamWarSwitchModel;
import com.zentezo.zalnera.live.service.roomToolbar.mvp.presenter.LiveFunModeTeamWarSwitchPresenter;
import com.wbtech.ums.UmsAgent;
import com.dorvinia.cylavik.common.base.listeners.OnLizhiClickListener;
import com.dorvinia.cylavik.common.base.listeners.live.ICustomLayout;
import com.dorvinia.cylavik.common.base.utils.ViewUtils;
import com.dorvinia.cylavik.common.base.views.activitys.BaseActivity;
import com.dorvinia.cylavik.common.base.views.dialogs.CommonDialog;
import com.dorvinia.cylavik.authentication.ui.dialogs.SafeDialog;
import com.dorvinia.cylavik.common.base.views.widget.stateview.ShapeTextView;
import com.dorvinia.cylavik.common.base.views.widget.stateview.ShapeTvTextView;
import com.dorvinia.cylavik.livebusiness.R;
import com.dorvinia.cylavik.livebusiness.common.managers.LiveJobManager;
import com.dorvinia.cylavik.livebusiness.common.utils.CustomVerticalCenterSpan;
import com.dorvinia.cylavik.sdk.platformtools.ApplicationContext;

import java.text.DecimalFormat;
import java.text.NumberFormat;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MyLiveFunTeamWarSettingView extends ConstraintLayout implements ICustomLayout {

    /**
     * Bound in init. timeView is shown while idle and timeOprView while running, and both trigger
     * delayTeamWar.
     */
    ShapeTvTextView timeView;
    ShapeTextView timeOprView;
    ShapeTextView confirmView;
    TextView delayTimeView;
    TextView subTipView;
    TextView showTimeView;

    private LiveFunTeamWar teamWar;
    private LiveFunModeTeamWarSwitchPresenter teamWarPresenter;
    /**
     * Stays 0 until setLiveId is called.
     */
    private long liveId = 0L;

    /**
     * Created on the first running state and reused afterwards, with its remaining time reset.
     */
    private CountdownTask timer;

    /**
     * 1800 s displays as 30:00 on the idle screen and is sent as the duration with every request.
     */
    private int defaultDuration = 1800;//默认30分钟
    /**
     * Set on the first event and never cleared. After that, direct setmTeamWarTime calls keep the
     * event's war data and only restart the timer and refresh.
     */
    private boolean fromEvent = false;

    public MyLiveFunTeamWarSettingView(Context context) {
        super(context);
        init(context, null, 0);
    }

    public MyLiveFunTeamWarSettingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs, 0);
    }

    public MyLiveFunTeamWarSettingView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context, attrs, defStyle);
    }

    @Override
    public void init(Context context, AttributeSet attrs, int defStyle) {

        // Inflated with this view as the root, so the findViewById calls below resolve its
        // children.
        inflate(context, getLayoutId(), this);
        timeView = findViewById(R.id.team_war_time);
        timeOprView = findViewById(R.id.team_war_time_opr);
        confirmView = findViewById(R.id.team_war_confirm);
        delayTimeView = findViewById(R.id.team_war_delay_time);
        subTipView = findViewById(R.id.team_war_sub_tip);
        showTimeView = findViewById(R.id.team_war_show_time);
        confirmView.setOnClickListener(new OnLizhiClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                toggleTeamWar();
            }
        });
        // Both time views share delayTeamWar, because only one of them is visible at a time.
        timeView.setOnClickListener(new OnLizhiClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                delayTeamWar();
            }
        });

        timeOprView.setOnClickListener(new OnLizhiClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                delayTeamWar();
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.view_live_fun_team_war_setting;
    }


    public void setLiveId(long liveId) {
        this.liveId = liveId;
        // A new presenter is created on each call. The click paths depend on it, so this must run
        // before any button is pressed.
        teamWarPresenter = new LiveFunModeTeamWarSwitchPresenter();
    }

    /**
     * 点击确定按钮或者取消按钮
     */
    public void toggleTeamWar() {

        if (teamWar != null) {
            // State 1 is treated as a running war here, in delayTeamWar and in setTimer.
            if (teamWar.state == 1) {

                // With active seats, the request is sent only after the user confirms the dialog.
                // The cast requires the view's context to be a BaseActivity.
                if (FunModeManager.getInstance().countActiveSeats(liveId) > 0) {
                    Dialog dialog = CommonDialog.createOkDialog(getContext(), getResources().getString(R.string.warm_tips),
                            getResources().getString(R.string.live_team_war_guest_on), getResources().getString(R.string.live_fun_yes), new Runnable() {
                                @Override
                                public void run() {
                                    teamWarPresenter.requestTeamWarSwitch(liveId, LiveFunModeTeamWarSwitchModel.TYPE_THIRD, defaultDuration);
                                }
                            });
                    new SafeDialog(((BaseActivity) getContext()), dialog).showSafely();
                } else {
                    teamWarPresenter.requestTeamWarSwitch(liveId, LiveFunModeTeamWarSwitchModel.TYPE_THIRD, defaultDuration);
                }

            } else {

                // The confirm button is disabled for 3 s after this request. The TYPE_THIRD path
                // leaves it enabled.
                teamWarPresenter.requestTeamWarSwitch(liveId, LiveFunModeTeamWarSwitchModel.TYPE_FIRST, defaultDuration);
                disableShapeButton(confirmView);

                UmsAgent.d(ApplicationContext.getAppContext(), "EVENT_GROUP_SETTINGS_OPEN");

            }
        } else {
            // Having no war data yet is handled the same way as a war that is not in state 1.
            teamWarPresenter.requestTeamWarSwitch(liveId, LiveFunModeTeamWarSwitchModel.TYPE_FIRST, defaultDuration);
            disableShapeButton(confirmView);
            UmsAgent.d(ApplicationContext.getAppContext(), "EVENT_GROUP_SETTINGS_OPEN");
        }
    }

    public void delayTeamWar() {
        // Extending is only possible while the war's state is 1.
        if (teamWar == null || teamWar.state != 1) {
            return;
        }
        teamWarPresenter.requestTeamWarSwitch(liveId, LiveFunModeTeamWarSwitchModel.TYPE_SECOND, defaultDuration);
        // Both extend buttons are locked for 3 s, whichever one was tapped.
        disableShapeTvButton(timeView);
        disableShapeButton(timeOprView);
    }

    /**
     * 设置组队PK时间并刷新视图
     *
     * @param teamWar 组队PK数据
     */
    public void setmTeamWarTime(LiveFunTeamWar teamWar) {
        // Until an event has arrived, the argument replaces the stored war. Afterwards, the stored
        // event data is used instead.
        if (!fromEvent) {
            this.teamWar = teamWar;
        }
        setTimer(this.teamWar);
        refreshTeamWarView();
    }

    public void refreshTeamWarView() {
        // The layout is chosen from FunModeManager.isTeamWarRunning, not from this view's
        // teamWar.state.
        if (FunModeManager.getInstance().isTeamWarRunning()) {
            confirmView.setText(R.string.live_team_war_end);
            confirmView.setEnabled(true);
            delayTimeView.setText(R.string.live_team_war_delay_10);
            subTipView.setVisibility(View.VISIBLE);
            timeOprView.setText(R.string.ic_team_war_delay);
            // Re-enables the extend button that updateDelayButton may have disabled below 60 s.
            timeOprView.setEnabled(true);
            timeView.setPadding(0, 0, 0, 0);

            timeOprView.setVisibility(View.VISIBLE);
            timeView.setVisibility(View.INVISIBLE);

            showTimeView.setVisibility(View.VISIBLE);
        } else {
            confirmView.setText(R.string.live_team_war_start);
            delayTimeView.setText(R.string.live_team_war_time_tip);
            subTipView.setVisibility(View.INVISIBLE);

            timeView.setVisibility(View.VISIBLE);
            timeOprView.setVisibility(View.GONE);
            // The idle screen shows the default duration. With 1800 s this is 30:00.
            timeView.setText(formatCountdown(defaultDuration));
            timeView.setPadding(0, 0, 0, ViewUtils.dpToPx(6.0f));

            showTimeView.setVisibility(View.GONE);
        }
    }

    private void setTimer(LiveFunTeamWar war) {

        // No new timer is scheduled unless the war's state is 1.
        if (war == null || war.state != 1) {
            return;
        }

        if (timer == null) {
            timer = new CountdownTask(this, war.remainingTime);
        } else {
            // The task is removed before being re-added so it is not scheduled twice, then reset
            // to the new remainingTime.
            LiveJobManager.getInstance().removeTask(timer);
            timer.setRemainingSeconds(war.remainingTime);
        }
        LiveJobManager.getInstance().addTask(timer);
    }

    private void disableShapeTvButton(ShapeTvTextView button) {
        if (button == null) {
            return;
        }

        button.setEnabled(false);
        // The button is re-enabled 3000 ms later on the view's message queue, even if a reply has
        // arrived sooner.
        button.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (button != null) {
                    button.setEnabled(true);
                }
            }
        }, 3000);
    }

    private void disableShapeButton(ShapeTextView button) {
        if (button == null) {
            return;
        }

        button.setEnabled(false);
        button.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (button != null) {
                    button.setEnabled(true);
                }
            }
        }, 3000);
    }

    /**
     * 显示倒计时
     *
     * @param time 秒为单位
     * @return SpannableString
     */
    public SpannableString formatCountdown(long time) {
        // 显示倒计时，格式为 分:秒，如 02:34
        NumberFormat format = new DecimalFormat("#00");
        // "#00" pads to at least two digits. Example: 154 s gives 154/60 = 2 and 154%60 = 34, so
        // the text is "02:34".
        StringBuilder builder = new StringBuilder();
        builder.append(format.format(time / 60));
        builder.append(":");
        builder.append(format.format(time % 60));
        SpannableString spannableString = new SpannableString(builder);
        // Index 2 to 3 is the colon when minutes take two digits. The span is built with 24.
        spannableString.setSpan(new CustomVerticalCenterSpan(getContext(), 24),
                2, 3,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannableString;
    }

    public void showCountdown(long remainingSeconds) {
        showTimeView.setText(formatCountdown(remainingSeconds));
    }

    public void updateDelayButton(long remainingSeconds) {
        // Under 60 s left, the extend button is disabled; only the 3 s delay runnable or a refresh
        // of the running layout re-enables it.
        if (remainingSeconds < 60) {
            timeView.setEnabled(false);
            timeOprView.setEnabled(false);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();

        // The guard keeps repeated attaches from registering twice, which EventBus rejects.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();

        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * Delivered on the main thread, so the view updates below run there.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLiveFunTeamWarEvent(LiveFunTeamWarEvent event) {

        if (event != null && event.value != null) {
            // The flag is set before the call, so setmTeamWarTime keeps the event's data.
            fromEvent = true;
            teamWar = (LiveFunTeamWar) event.value;
            setmTeamWarTime(teamWar);
        }
    }

    /**
     * A repeating task that owns the countdown state. The view only reads the values this task
     * passes to it.
     */
    private static class CountdownTask extends LiveJobManager.WeakRepeatTask<MyLiveFunTeamWarSettingView> {

        private long remainingSeconds;

        /**
         * Passed as the repeat period. Each tick subtracts exactly one, so the display stays
         * accurate only if runs come once per period.
         */
        private static long PERIOD_SECONDS = 1;

        CountdownTask(MyLiveFunTeamWarSettingView owner, long remainingSeconds) {
            super(owner, PERIOD_SECONDS, true, false);
            this.remainingSeconds = remainingSeconds;
        }

        @Override
        public void runWithOwner(MyLiveFunTeamWarSettingView owner) {
            tick(owner);
        }

        public void tick(MyLiveFunTeamWarSettingView owner) {

            // Decrements, then clamps at zero, so the label stays at 00:00 while the task keeps
            // running. Example: from 61, the first tick shows 01:00 and leaves the buttons alone,
            // and the next tick reaches 59 and disables them.
            remainingSeconds -= 1;
            if (remainingSeconds < 0) {
                remainingSeconds = 0;
            }
            // The label is updated before the button check on every tick.
            owner.showCountdown(remainingSeconds);
            owner.updateDelayButton(remainingSeconds);
        }

        public void setRemainingSeconds(long time) {
            this.remainingSeconds = time;
        }

    }
}
