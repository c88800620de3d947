/*
 * Host panel for starting, ending or extending a team war in a live room and showing its
 * countdown. The confirm button sends START when no war is running. While a war runs, it sends END
 * instead, after a confirm dialog if FunModeManager reports guests. The time controls send DELAY
 * only during a war. War state comes from setmTeamWarTime or from LiveFunTeamWarEvent on the
 * EventBus, which is registered while the view is attached. After the first event, later
 * setmTeamWarTime arguments are ignored in favour of the event's war. setLiveId must run before
 * any tap, because it creates the TeamWarRequest that every operation uses.
 */
package com.dorvinia.cylavik.livebusiness.funmode.view.widget;

import android.app.Dialog;
import android.content.Context;
import androidx.constraintlayout.widget.ConstraintLayout;
import android.text.Spannable;
import android.text.SpannableString;
import android.util.AttributeSet;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.wbtech.ums.UmsAgent;
import com.dorvinia.cylavik.common.base.listeners.live.ICustomLayout;
import com.dorvinia.cylavik.common.base.utils.DensityUtils;
import com.dorvinia.cylavik.common.base.views.activitys.BaseActivity;
import com.dorvinia.cylavik.authentication.ui.dialogs.SafeDialog;
import com.dorvinia.cylavik.common.base.views.dialogs.CommonDialog;
import com.dorvinia.cylavik.common.base.views.widget.stateview.ShapeTextView;
import com.dorvinia.cylavik.common.base.views.widget.stateview.ShapeTvTextView;
import com.dorvinia.cylavik.livebusiness.R;
import com.dorvinia.cylavik.livebusiness.common.managers.LiveJobManager;
import com.dorvinia.cylavik.livebusiness.common.utils.TextSizeSpan;
import com.dorvinia.cylavik.livebusiness.funmode.requests.TeamWarRequest;
import com.zentezo.zalnera.live.component.roomSeat.event.LiveFunTeamWarEvent;
import com.zentezo.zalnera.live.service.roomSeat.manager.FunModeManager;
import com.zentezo.zalnera.live.service.roomSeat.bean.LiveFunTeamWar;
import com.dorvinia.cylavik.livebusiness.funmode.models.network.scenes.TeamWarOperationScene;
import com.dorvinia.cylavik.sdk.platformtools.AppContextHolder;

import java.text.DecimalFormat;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MyLiveFunTeamWarSettingView extends ConstraintLayout implements ICustomLayout {


  private long liveId = 0;
  /**
   * Set to 1800 seconds (30 minutes) and not changed in this class. It is sent with every
   * operation and shown as 30:00 while no war is running.
   */
  private int durationSeconds = 30 * 60;
  @BindView(R.id.team_war_confirm)
  ShapeTextView mTeamWarConfirm;

  @BindView(R.id.team_war_delay_time)
  TextView mTeamWarDelayTime;

  @BindView(R.id.team_war_time)
  ShapeTvTextView mTeamWarTime;

  @BindView(R.id.team_war_time_operation)
  ShapeTextView mTeamWarTimeOpr;

  @BindView(R.id.team_war_sub_tip)
  TextView mTeamWarSubTip;

  @BindView(R.id.team_war_show_time)
  TextView mTeamWarShowTime;
  /**
   * Once true, setmTeamWarTime keeps the war from the latest event rather than the argument it is
   * given.
   */
  private boolean receivedEvent = false;
  private LiveFunTeamWar teamWar;
  private CountdownTask countdownTask;

  /**
   * Runs once per second through LiveJobManager. Each run counts down, clamps at 0 and pushes the
   * new value to the view. For example, 61 remaining becomes 60 and shows 01:00 with the delay
   * controls still enabled. The next run, at 59, disables them.
   */
  private static class CountdownTask extends LiveJobManager.RepeatJob<MyLiveFunTeamWarSettingView> {

    private long remainingSeconds;
    private static long  intervalSeconds = 1;
    CountdownTask(MyLiveFunTeamWarSettingView runner, long remainingSeconds) {
        super(runner, intervalSeconds, true, false);
        this.remainingSeconds = remainingSeconds;
    }

    public void setRemainingTime(long seconds) {
      this.remainingSeconds = seconds;
    }

    @Override
    public void onRun(MyLiveFunTeamWarSettingView runner) {
        this.remainingSeconds -= 1;
        if (this.remainingSeconds < 0) {
            this.remainingSeconds = 0;
        }
        runner.showCountdown(this.remainingSeconds);
        runner.disableUnderMinute(this.remainingSeconds);
    }
  }

  public MyLiveFunTeamWarSettingView(Context context, AttributeSet attrs) {
    super(context, attrs);
    init(context, attrs, 0);
  }

  public MyLiveFunTeamWarSettingView(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    init(context, attrs, defStyleAttr);
  }

  @Override
  public int getLayoutId() {
    return R.layout.view_live_fun_team_war_setting;
  }

  private TeamWarRequest teamWarRequest;

  @Override
  public void init(Context context, AttributeSet attrs, int defStyleAttr) {
    inflate(context, getLayoutId(), this);
    ButterKnife.bind(this);
  }

  public void setLiveId(long id) {
      this.liveId = id;
      this.teamWarRequest = new TeamWarRequest();
  }

  /**
   * Starts or re-times the countdown before redrawing, so the shown time and the job agree.
   */
  public void setmTeamWarTime(LiveFunTeamWar war) {
    if (!receivedEvent) {
      teamWar = war;
    }
    setTimer(teamWar);
    refreshViews();
  }

  @OnClick(R.id.team_war_confirm)
  public void onConfirm() {
    // State 1 is the running state, both here and in setTimer and OnTimeClick.
    if (teamWar != null && teamWar.state == 1) {
        //比赛状态下  结束比赛
        long gid = FunModeManager.getInstance().getGuestCount(liveId);
        if (gid > 0) {
          //存在同时开麦的嘉宾
          Dialog dialog = CommonDialog.createConfirmDialog(getContext(), getResources().getString(R.string.warm_tips),getResources().getString(R.string.live_team_war_guest_on),getResources().getString(R.string.live_fun_yes), new Runnable() {
            @Override
            public void run() {
              teamWarRequest.sendOperation(liveId, TeamWarOperationScene.OPERATION_END, durationSeconds);
            }
          });
          // The cast requires this view's context to be a BaseActivity. Any other context throws
          // ClassCastException when the dialog is shown.
          new SafeDialog((BaseActivity) getContext(), dialog)
              .showSafely();
        } else {
            teamWarRequest.sendOperation(liveId, TeamWarOperationScene.OPERATION_END, durationSeconds);
        }
    } else {
        //未开始状态下  开始比赛设置
         teamWarRequest.sendOperation(liveId, TeamWarOperationScene.OPERATION_START, durationSeconds);
        // Only the START path disables the confirm button for three seconds. The END path leaves
        // it enabled.
        debounceShapeText(mTeamWarConfirm);
        UmsAgent.onEvent(AppContextHolder.getContext(), "EVENT_GROUP_SETTINGS_OPEN");
    }
  }

  @OnClick({R.id.team_war_time, R.id.team_war_time_operation})
  public void OnTimeClick() {
    // Delay is sent only while the war runs. The two time controls are then both disabled for
    // three seconds.
    if (teamWar != null && teamWar.state == 1) {
      teamWarRequest.sendOperation(liveId, TeamWarOperationScene.OPERATION_DELAY, durationSeconds);
      debounceShapeTv(mTeamWarTime);
      debounceShapeText(mTeamWarTimeOpr);
    }
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onLiveFunTeamWarEvent(LiveFunTeamWarEvent event) {
    // Runs on the main thread, so it can touch the views directly.
    if (event != null && event.teamWar != null) {
        receivedEvent = true;
        teamWar = event.teamWar;
        setmTeamWarTime(teamWar);
    }
  }

  public void refreshViews() {
    // Chooses the layout from FunModeManager's flag rather than from teamWar.state.
    boolean gaming = FunModeManager.getInstance().isTeamWarOn();
    if (gaming) {
      mTeamWarConfirm.setText(R.string.live_team_war_end);
      mTeamWarConfirm.setEnabled(true);
      mTeamWarDelayTime.setText(R.string.live_team_war_delay_10);
      mTeamWarSubTip.setVisibility(VISIBLE);
      // While a war runs, only the delay control is re-enabled here. disableUnderMinute may have
      // disabled mTeamWarTime, and nothing here turns it back on.
      mTeamWarTimeOpr.setText(R.string.ic_team_war_delay);
      mTeamWarTimeOpr.setEnabled(true);
      mTeamWarTime.setPadding(0,0,0,0);
      mTeamWarTimeOpr.setVisibility(VISIBLE);
      mTeamWarTime.setVisibility(INVISIBLE);
      mTeamWarShowTime.setVisibility(VISIBLE);
    } else {
        mTeamWarConfirm.setText(R.string.live_team_war_start);
        mTeamWarDelayTime.setText(R.string.live_team_war_time_tip);
        mTeamWarSubTip.setVisibility(INVISIBLE);
        mTeamWarTime.setVisibility(VISIBLE);
        mTeamWarTimeOpr.setVisibility(GONE);
        mTeamWarTime.setText(formatTime(durationSeconds));
        mTeamWarTime.setPadding(0,0,0, DensityUtils.dpToPx(6f));
        mTeamWarShowTime.setVisibility(GONE);
    }
  }

  /**
   * Checking isRegistered first matters because EventBus throws if the same subscriber registers
   * twice, and a view can be attached again.
   */
  @Override
  protected void onAttachedToWindow() {
    super.onAttachedToWindow();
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
   * Only a running war schedules the countdown. An existing task is removed before its time is
   * reset and it is added again, so one instance is queued. A war in any other state leaves a
   * scheduled task as it is.
   */
  private void setTimer(LiveFunTeamWar war) {
    if (war != null && war.state == 1) {
      if (countdownTask == null) {
          countdownTask = new CountdownTask(this, war.remainingTime);
      }else  {
          LiveJobManager.getInstance().removeJob(countdownTask);
          countdownTask.setRemainingTime(war.remainingTime);
      }
      LiveJobManager.getInstance().addJob(countdownTask);
    }
  }

  public void showCountdown(long seconds) {
    mTeamWarShowTime.setText(formatTime(seconds));
  }

  /**
   * Only ever disables. Re-enabling is left to refreshViews or the debounce runnables.
   */
  public void disableUnderMinute(long seconds) {
    if (seconds < 60) {
        mTeamWarTime.setEnabled(false);
        mTeamWarTimeOpr.setEnabled(false);
    }
  }

  /**
   * Shows minutes and seconds with at least two digits each. For example, 1800 gives "30:00" and
   * 75 gives "01:15". The size span covers index 2 to 3, the colon when the minutes have two
   * digits.
   */
  public SpannableString formatTime(long seconds) {
    DecimalFormat format = new DecimalFormat("#00");
    StringBuilder sb = new StringBuilder();
    sb.append(format.format(seconds / 60)).append(":").append(format.format(seconds % 60));
    SpannableString ss = new SpannableString(sb);
    ss.setSpan( new TextSizeSpan(getContext(), 24), 2,3, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
    return ss;
  }


    /**
     * 避免点击事件太频繁
     *
     */
  private void debounceShapeTv(final ShapeTvTextView textView) {
    if (textView != null) {
      textView.setEnabled(false);
      // The control is re-enabled three seconds later through the view's message queue.
      textView.postDelayed(new Runnable() {
        @Override
        public void run() {
          if (textView != null) {
            textView.setEnabled(true);
          }
        }
      }, 3 * 1000);
    }
  }

  /**
   * Does the same as debounceShapeTv, but for ShapeTextView controls.
   */
  private void debounceShapeText(final ShapeTextView textView) {
    if (textView != null) {
      textView.setEnabled(false);
      textView.postDelayed(new Runnable() {
        @Override
        public void run() {
          if (textView != null) {
            textView.setEnabled(true);
          }
        }
      }, 3 * 1000);
    }
  }
}
