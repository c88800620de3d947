/*
 * Shows a qun's details screen: a cover with a blurred backdrop, title, label, level, experience
 * bar, member count, the current user's vest, the announcement, a mute switch and an exit button.
 * refreshQunInfo draws everything on screen from locally stored qun, role and per-user records.
 * Detail, member-info, update and exit requests go through the shared scene queue, and their
 * replies come back to end(), which redraws the screen or finishes the activity. Each request is
 * held in its own field, which also acts as an in-flight guard and is cleared when its reply
 * arrives. Edits made in child screens come back through onActivityResult and are sent as an
 * update request.
 */
package com.dorvinia.cylavik.socialbusiness.message.views.activitys;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.dorvinia.cylavik.common.base.models.bean.social.msg.Qun;
import com.dorvinia.cylavik.common.base.models.bean.social.msg.UserInfoForQun;
import com.dorvinia.cylavik.common.base.router.builder.web.WebPageRouter;
import com.dorvinia.cylavik.common.base.utils.blur.BlurProcessor;
import com.dorvinia.cylavik.common.base.views.activitys.BaseActivity;
import com.dorvinia.cylavik.authentication.ui.dialogs.SafeDialog;
import com.dorvinia.cylavik.common.base.views.dialogs.CommonDialog;
import com.dorvinia.cylavik.authentication.ui.widgets.Header;
import com.dorvinia.cylavik.authentication.ui.widgets.IconFontTextView;
import com.dorvinia.cylavik.common.base.views.widget.SettingsButton;
import com.dorvinia.cylavik.library.LZImageLoader;
import com.dorvinia.cylavik.library.glide.listener.ImageLoadingListener;
import com.dorvinia.cylavik.network.NetSceneManager;
import com.dorvinia.cylavik.network.basecore.ITNetSceneEnd;
import com.dorvinia.cylavik.network.basecore.ITNetSceneBase;
import com.dorvinia.cylavik.pay.utils.ToastUtils;
import com.dorvinia.cylavik.protocol.LZSNSBusinessPtlbuf;
import com.dorvinia.cylavik.sdk.platformtools.AppContextHolder;
import com.dorvinia.cylavik.sdk.platformtools.IntentBuilder;
import com.dorvinia.cylavik.sdk.platformtools.Logger;
import com.dorvinia.cylavik.sdk.platformtools.StringUtils;
import com.dorvinia.cylavik.sdk.platformtools.db.storage.session.SessionManager;
import com.dorvinia.cylavik.sdk.platformtools.ui.DensityUtils;
import com.dorvinia.cylavik.socialbusiness.R;
import com.dorvinia.cylavik.socialbusiness.common.base.utils.ConversationTracker;
import com.dorvinia.cylavik.socialbusiness.message.models.net.scene.NetSceneJoinOrExitQun;
import com.dorvinia.cylavik.socialbusiness.message.models.net.scene.NetSceneQunDetail;
import com.dorvinia.cylavik.socialbusiness.message.models.net.scene.NetSceneQunMemberInfo;
import com.dorvinia.cylavik.socialbusiness.message.models.net.scene.NetSceneUpdateQun;
import com.dorvinia.cylavik.socialbusiness.message.models.net.response.NetSceneUpdateQunResult;
import com.dorvinia.cylavik.socialbusiness.message.models.db.ConversationStorage;
import com.dorvinia.cylavik.socialbusiness.message.models.db.GroupCountStorage;
import com.dorvinia.cylavik.socialbusiness.message.models.db.QunCursorConverter;

import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;

import java.util.ArrayList;
import java.util.List;

@NBSInstrumented
public class QunInfoActivity extends BaseActivity implements ITNetSceneEnd {
  /**
   * Request codes for the two child screens; onActivityResult tells their results apart by these
   * values.
   */
  public static final int REQUEST_CODE_UPDATE_QUN_VEST = 1;
  public static final int REQUEST_CODE_UPDATE_QUN_ANNOUNCEMENT = 2;

  /**
   * intentFor writes KEY_QUN_ID and KEY_IS_CREATED and onCreate reads them back; KEY_IS_EXIT_QUN
   * is set on the result intent after a successful exit.
   */
  public static final String KEY_QUN_ID = "qun_id";
  public static final String KEY_IS_CREATED = "is_created";
  public static final String KEY_IS_EXIT_QUN = "is_exit_qun";

  public NBSTraceUnit _nbs_trace;

  /**
   * Comes from the launch intent, and every storage lookup and request below is keyed by it.
   */
  private long qunId;
  private boolean isCreated;

  @BindView(R.id.blur_qun_cover_view)
  ImageView blurQunCoverView;
  @BindView(R.id.header)
  Header header;
  @BindView(R.id.qun_cover_view)
  ImageView qunCoverView;
  @BindView(R.id.qun_title_view)
  TextView qunTitleView;
  @BindView(R.id.qun_label_view)
  TextView qunLabelView;
  @BindView(R.id.qun_level_view)
  TextView qunLevelView;
  @BindView(R.id.qun_experience_progress)
  View qunExperienceProgress;
  @BindView(R.id.qun_experience_progress_text)
  TextView qunExperienceProgressText;
  @BindView(R.id.qun_members_view)
  TextView qunMembersView;
  @BindView(R.id.qun_vest_view)
  ImageView qunVestView;
  @BindView(R.id.qun_vest_arrows)
  IconFontTextView qunVestArrows;
  @BindView(R.id.qun_announcement_arrows)
  IconFontTextView qunAnnouncementArrows;
  @BindView(R.id.qun_announcement_view)
  TextView qunAnnouncementView;
  @BindView(R.id.exit_qun_view)
  TextView exitQunView;

  /**
   * Has no binding annotation; onCreate creates it with SettingsButton.create before
   * ButterKnife.bind runs.
   */
  SettingsButton notificationSwitch;

  @OnClick({R.id.qun_vest_container,
      R.id.qun_announcement_container,
      R.id.qun_announcement_view,
      R.id.exit_qun_view,
      R.id.qun_experience_progress_layout,
      R.id.qun_experience_info})
  public void onClick(View v) {
    NBSActionInstrumentation.onClickEventEnter(v, this);
    // Role and per-user info are read from local storage on every click, so the rules follow the
    // latest stored data. Roles 2 and 3 may edit the announcement. Every role except 2 may exit.
    int role = GroupCountStorage.getInstance().getRole(qunId, SessionManager.getInstance().getUserId());
    UserInfoForQun userInfoForQun = GroupCountStorage.getInstance().getUserInfoForQun(qunId,
        SessionManager.getInstance().getUserId(), 0);
    // Covers the six ids wired up by the view binding. The two experience views open a web page
    // unconditionally, and the other targets are gated by the stored data read above.
    switch (v.getId()) {
      case R.id.qun_vest_container:
        // The vest screen is given the per-user level page URL, so when no per-user record is
        // stored the tap does nothing.
        if (userInfoForQun != null) {
          startActivityForResult(
              QunVestLevelActivity.intentFor(this, userInfoForQun.levelPageUrl,
                  qunId), REQUEST_CODE_UPDATE_QUN_VEST);
        }
        break;
      case R.id.qun_announcement_container:
      case R.id.qun_announcement_view:
        if (role == 2 || role == 3) {
          startActivityForResult(QunAnnouncementUpdateActivity.intentFor(this, qunId),
              REQUEST_CODE_UPDATE_QUN_ANNOUNCEMENT);
        }
        break;
      case R.id.exit_qun_view:
        if (role != 2) {
          showExitQunDialog();
        }
        break;
      case R.id.qun_experience_info:
      case R.id.qun_experience_progress_layout:
        // Both experience views open the same static page, with an empty second argument.
        new WebPageRouter(this, "https://cdn.example/static/group/grouplevel.html", "").start();
        break;
    }
    NBSActionInstrumentation.onClickEventExit();
  }

  /**
   * Keeps the current blurred backdrop so updateBlurredBackground can recycle it once a newer one
   * replaces it.
   */
  private Bitmap blurredCover;

  /**
   * Builds the launch intent; passing isCreated as true makes onCreate show the creation success
   * dialog.
   */
  public static final Intent intentFor(Context context, long qunId, boolean isCreated) {
    IntentBuilder builder = new IntentBuilder(context, QunInfoActivity.class);
    builder.putLong(KEY_QUN_ID, qunId);
    builder.putBoolean(KEY_IS_CREATED, isCreated);
    return builder.build();
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    NBSTraceEngine.startTracing(this.getClass().getName());
    super.onCreate(savedInstanceState);
    // Defaults to 0 when the extra is missing, which the check below rejects. The create trace is
    // still ended before the early return.
    qunId = getIntent().getLongExtra(KEY_QUN_ID, 0);
    if (qunId <= 0) {
      finish();
      NBSAppInstrumentation.activityCreateEndIns();
      return;
    }
    isCreated = getIntent().getBooleanExtra(KEY_IS_CREATED, false);
    setContentView(R.layout.activity_qun_info, false);

    // Created before ButterKnife.bind. Both the listener below and refreshQunInfo set its state
    // through setNotificationSwitch.
    notificationSwitch = SettingsButton.create(this, R.id.qun_msg_switch_view, SettingsButton.SettingsBtnType.NORMAL_SWITCH);
    ButterKnife.bind(this);

    notificationSwitch.setButtonTitle(R.string.qun_message_free);
    notificationSwitch.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        // Sends NOTIFY when the local store reports notifications as enabled, and DO_NOT_DISTURB
        // otherwise. The local store and the switch change only in onSuccess, using the status the
        // client returns.
        RongIMClient.getInstance().setConversationNotificationStatus(Conversation.ConversationType.GROUP,
            String.valueOf(qunId),
            ConversationStorage.getInstance().isNotifyEnabled(qunId) ? Conversation.ConversationNotificationStatus.NOTIFY
                : Conversation.ConversationNotificationStatus.DO_NOT_DISTURB, new RongIMClient.ResultCallback() {
          @Override
          public void onSuccess(Object o) {
            setConversationStatus((Conversation.ConversationNotificationStatus) o);
          }

          public void setConversationStatus(
              Conversation.ConversationNotificationStatus conversationNotificationStatus) {
            // Stores the returned status locally, with DO_NOT_DISTURB mapped to true, and passes
            // the same boolean to the switch so the two stay in step.
            ConversationStorage.getInstance().setConversationStatus(qunId, 5,
                conversationNotificationStatus == Conversation.ConversationNotificationStatus.DO_NOT_DISTURB);
            setNotificationSwitch(
                conversationNotificationStatus == Conversation.ConversationNotificationStatus.DO_NOT_DISTURB);
          }

          @Override
          public void onError(RongIMClient.ErrorCode errorCode) {
            // On failure nothing local changes; the error code and message are only logged and
            // reported.
            Logger.e("setConversationNotificationStatus targetId = %d, errCode = %s", qunId,
                "[" + errorCode.getValue() + ", " + errorCode.getMessage() + "]");
            ConversationTracker.report(AppContextHolder.getContext(), "setConvStatus",
                errorCode.getValue(), errorCode.getMessage());
          }
        });

        NBSActionInstrumentation.onClickEventExit();
      }
    });

    // 设置“头部banner”的背景
    header.setLeftButtonBackground(0);
    // Left button text and title are set to white, drawn over the cover backdrop.
    header.setLeftBtnTextColor(R.color.color_ffffff);
    header.setTitleColor(R.color.color_ffffff);
    // The left header button behaves like the system back key.
    header.setLeftButtonOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        onBackPressed();
        NBSActionInstrumentation.onClickEventExit();
      }
    });
    // The first draw uses whatever is already stored locally, before the requests below return.
    refreshQunInfo();

    if (isCreated) {
      showCreateQunSuccessDialog();
    }

    // The same four scene types are unregistered in onDestroy. end() tells replies apart by
    // comparing the scene object with the request fields, not by type.
    NetSceneManager.getSceneQueue().registerObserver(1537, this);
    NetSceneManager.getSceneQueue().registerObserver(1543, this);
    NetSceneManager.getSceneQueue().registerObserver(1539, this);
    NetSceneManager.getSceneQueue().registerObserver(1540, this);
    // The observers are registered before these two requests are queued.
    requestQunDetail();
    requestQunMemberInfo();

    NBSAppInstrumentation.activityCreateEndIns();
  }

  /**
   * Shows a single-button dialog with a null listener.
   */
  private void showCreateQunSuccessDialog() {
    Dialog dialog = CommonDialog.singleButtonDialog(this, getString(R.string.create_qun_success_title),
        getString(R.string.create_qun_success_msg),
        getString(R.string.tell_fans), null);
    new SafeDialog(QunInfoActivity.this, dialog).showSafely();
  }

  private void refreshQunInfo() {
    // When no record is stored, nothing on screen changes; a later detail or member-info reply
    // calls this again.
    Qun qun = QunCursorConverter.getInstance().getQun(qunId);
    if (qun != null) {
      // The cover loads asynchronously; coverLoadingListener sets the sharp cover and the blurred
      // backdrop once the bitmap arrives.
      coverUrl = qun.cover.original.file;
      LZImageLoader.getInstance().loadImage(coverUrl, coverLoadingListener);

      qunTitleView.setText(qun.title);
      qunLabelView.setText(getString(R.string.qun_label, qun.label));
      qunLevelView.setText("lv." + qun.level);
      updateExperienceProgress(qun);
      // With 12 members and a capacity of 50, the string resource receives "12/50".
      qunMembersView.setText(getString(R.string.qum_members_count, qun.members + "/" + qun.memberCapacity));

      // The current user's per-user levelUrl, when one is stored, replaces the qun's own vest
      // image.
      String vestImg = qun.vestImg;
      UserInfoForQun userInfoForQun = GroupCountStorage.getInstance().getUserInfoForQun(qunId,
          SessionManager.getInstance().getUserId(), 0);
      if (userInfoForQun != null) {
        vestImg = userInfoForQun.levelUrl;
      }
      LZImageLoader.getInstance().displayImage(vestImg, qunVestView);
      qunVestArrows.setVisibility(View.VISIBLE);

      qunAnnouncementView.setText(qun.announcement);

      // Visibility follows the checks in onClick. Role 2 gets the announcement arrow and no exit
      // button, role 3 gets both, and any other role gets only the exit button.
      switch (GroupCountStorage.getInstance().getRole(qunId, SessionManager.getInstance().getUserId())) {
        case 2:
          qunAnnouncementArrows.setVisibility(View.VISIBLE);
          exitQunView.setVisibility(View.GONE);
          break;
        case 3:
          qunAnnouncementArrows.setVisibility(View.VISIBLE);
          exitQunView.setVisibility(View.VISIBLE);
          break;
        default:
          qunAnnouncementArrows.setVisibility(View.GONE);
          exitQunView.setVisibility(View.VISIBLE);
          break;
      }

      setNotificationSwitch(ConversationStorage.getInstance().isNotifyEnabled(qunId));
    }
  }

  private void updateExperienceProgress(Qun qun) {
    float value = 0;
    // A threshold of zero or less leaves value at 0, which avoids dividing by zero and shows
    // 0.00%.
    if (qun.upgradeExperience > 0) {
      value = Math.min(1.0f, (float) qun.experience * 1.0f / (float) qun.upgradeExperience);
    }
    // Formatted with the default locale. For example, 1 of 3 gives 0.3333 and the text 33.33%.
    qunExperienceProgressText.setText(String.format("%.2f", 100.0f * value) + "%");
    int maxWidth = DensityUtils.dp2px(this, 120.0f);
    // Scales the bar to the same fraction as the text. Example: experience 30 of 120 is 0.25, so a
    // 120dp track draws a 30dp bar. Experience above the threshold is capped at 1, so the bar
    // fills the track.
    qunExperienceProgress.getLayoutParams().width = (int) ((float) maxWidth * value);
  }

  /**
   * Passing true shows the do-not-disturb state.
   */
  private void setNotificationSwitch(boolean doNotDisturb) {
    notificationSwitch.setSwitchStyles(doNotDisturb);
  }

  private void showExitQunDialog() {
    // The exit request is queued only after the user confirms. The progress dialog it opens is
    // dismissed in end() when the reply arrives.
    Dialog dialog = CommonDialog.confirmDialog(this,
        getString(R.string.tips),
        getString(R.string.exit_qun_msg),
        new Runnable() {
          @Override
          public void run() {
            exitQunScene = new NetSceneJoinOrExitQun(qunId, 0);
            NetSceneManager.getSceneQueue().doScene(exitQunScene);
            showProgressDialog("", true, null);
          }
        });
    new SafeDialog(QunInfoActivity.this, dialog).showSafely();
  }

  /**
   * A non-null field marks a request in flight. end() matches each reply against these fields by
   * identity and sets the matching one back to null.
   */
  private NetSceneQunDetail qunDetailScene;
  private NetSceneQunMemberInfo memberInfoScene;
  private NetSceneJoinOrExitQun exitQunScene;
  private NetSceneUpdateQun updateQunScene;
  private boolean isCoverLoading;
  /**
   * Both callbacks clear the loading flag. On success, the backdrop is derived first, then the
   * same bitmap is set as the sharp cover.
   */
  private ImageLoadingListener coverLoadingListener = new ImageLoadingListener() {
    @Override
    public void onException(String imageUri, View view, Exception e) {
      isCoverLoading = false;
    }

    @Override
    public void onResourceReady(String imageUri, View view, Bitmap bitmap) {
      isCoverLoading = false;
      updateBlurredBackground(bitmap);
      qunCoverView.setImageBitmap(bitmap);
    }
  };
  private String coverUrl;

  private void updateBlurredBackground(Bitmap bitmap) {
    if (bitmap != null) {
      // Scales to a width of 160 while keeping the aspect ratio: a 640x480 cover gives scale 0.25
      // and a 160x120 bitmap to blur.
      int newWidth = 160;
      float w = (float) bitmap.getWidth();
      float scale = newWidth / w;
      Bitmap temp = Bitmap.createScaledBitmap(bitmap, (int) (bitmap.getWidth() * scale),
          (int) (bitmap.getHeight() * scale), true);
      // The blur input is a mutable RGB_565 copy of the scaled bitmap.
      temp = temp.copy(Bitmap.Config.RGB_565, true);
      Bitmap old = blurredCover;
      BlurProcessor processor = new BlurProcessor(temp);
      blurredCover = processor.blur(10);
      // The working copy is recycled after blurring, because only the blur result is kept.
      if (temp != null && !temp.isRecycled()) {
        temp.recycle();
      }
      // The old backdrop is recycled only after the view holds the new drawable. If blur returns
      // null, the old bitmap stays displayed and is not recycled.
      if (blurredCover != null) {
        blurQunCoverView.setBackgroundDrawable(
            new BitmapDrawable(getResources(), blurredCover));
        if (old != null && !old.isRecycled()) {
          old.recycle();
        }
      }
    }
  }

  @Override
  protected void onDestroy() {
    // Mirrors the four registrations made in onCreate.
    NetSceneManager.getSceneQueue().unregisterObserver(1537, this);
    NetSceneManager.getSceneQueue().unregisterObserver(1543, this);
    NetSceneManager.getSceneQueue().unregisterObserver(1539, this);
    NetSceneManager.getSceneQueue().unregisterObserver(1540, this);
    super.onDestroy();
  }

  private void requestQunDetail() {
    // Does nothing while a detail request is still in flight.
    if (qunDetailScene == null) {
      qunDetailScene = new NetSceneQunDetail(qunId);
      NetSceneManager.getSceneQueue().doScene(qunDetailScene);
    }
  }

  private void requestQunMemberInfo() {
    if (memberInfoScene == null) {
      List<Long> ids = new ArrayList<>();
      // The id list holds only the current user.
      ids.add(SessionManager.getInstance().getUserId());
      memberInfoScene = new NetSceneQunMemberInfo(qunId, ids);
      NetSceneManager.getSceneQueue().doScene(memberInfoScene);
    }
  }

  private void requestUpdateQunInfo(String announcement, String vest) {
    // While an update is pending, further calls are ignored and the values they carry are dropped.
    if (updateQunScene == null) {
      updateQunScene = new NetSceneUpdateQun(qunId, announcement, vest);
      NetSceneManager.getSceneQueue().doScene(updateQunScene);
      showProgressDialog("", false, null);
    }
  }

  @Override
  public void end(int errType, int errCode, String errMsg, ITNetSceneBase scene) {
    if (scene == qunDetailScene) {
      // Every branch uses the same acceptance test: errType 0 or 4 with errCode below 246. For
      // detail, exit and member info, only errCode 0 leads to further action.
      if ((errType == 0 || errType == 4)
          && errCode < 246) {
        if (errCode == 0) {
          refreshQunInfo();
        }
      }
      // Cleared on every outcome so that requestQunDetail can send again.
      qunDetailScene = null;
    } else if (scene == exitQunScene) {
      dismissProgressDialog();
      if ((errType == 0 || errType == 4)
          && errCode < 246) {
        if (errCode == 0) {
          // Reports the exit to the caller through KEY_IS_EXIT_QUN before closing.
          Intent resultIntent = new Intent();
          resultIntent.putExtra(KEY_IS_EXIT_QUN, true);
          setResult(RESULT_OK, resultIntent);
          finish();
        }
      }
      exitQunScene = null;
    } else if (scene == updateQunScene) {
      dismissProgressDialog();
      if ((errType == 0 || errType == 4)
          && errCode < 246) {
        // The server's verdict is read from the response rcode. A nonzero rcode shows the reason
        // as a toast when the reason is not empty.
        LZSNSBusinessPtlbuf.ResponseUpdateQunInfo response =
            ((NetSceneUpdateQunResult) updateQunScene.reqResp.getResponse()).response;
        switch (response.getRcode()) {
          case 0:
            refreshQunInfo();
            // After a vest change, member info is fetched again, because refreshQunInfo takes the
            // vest image from the per-user record.
            if (!StringUtils.isEmpty(updateQunScene.vest)) {
              requestQunMemberInfo();
            }
            break;
          default:
            if (!StringUtils.isEmpty(response.getReason())) {
              ToastUtils.show(this, response.getReason());
            }
            break;
        }
      } else {
        // Only this branch passes rejected replies on to defaultEnd.
        defaultEnd(errType, errCode, errMsg, scene);
      }
      updateQunScene = null;
    } else if (scene == memberInfoScene) {
      if ((errType == 0 || errType == 4)
          && errCode < 246) {
        if (errCode == 0) {
          refreshQunInfo();
        }
      }
      // Cleared on every outcome so that requestQunMemberInfo can send again.
      memberInfoScene = null;
    }
  }

  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // Any result other than RESULT_OK is ignored.
    if (resultCode == RESULT_OK) {
      switch (requestCode) {
        case REQUEST_CODE_UPDATE_QUN_VEST: {
          // Each child screen returns one value, so the other argument of the update request is
          // null.
          String vestUrl = data.getStringExtra("qun_vest");
          requestUpdateQunInfo(null, vestUrl);
          break;
        }
        case REQUEST_CODE_UPDATE_QUN_ANNOUNCEMENT: {
          String qunAnnouncement = data.getStringExtra("qun_announcement");
          requestUpdateQunInfo(qunAnnouncement, null);
          break;
        }
      }
    }
  }

  /**
   * This and the following lifecycle overrides only wrap the super call with instrumentation
   * hooks.
   */
  @Override
  public boolean onKeyDown(int keyCode, KeyEvent event) {
    NBSActionInstrumentation.onKeyDownAction(keyCode, this.getClass().getName());
    return super.onKeyDown(keyCode, event);
  }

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
