/*
 * Shows one member of a group chat and lets the viewing user act on that member according to the
 * viewer's own role in the group. onCreate reads the group and member ids from the launch intent
 * and draws the screen from locally stored user and role data. It then registers for scene-end
 * callbacks and requests fresh member info. Promotion, demotion and removal all go through
 * changeRole, which keeps at most one ChangeQunMemberRoleScene in flight. end handles both kinds
 * of reply, redraws through refreshView, and closes the screen after a successful removal.
 */
package com.dorvinia.cylavik.socialbusiness.message.views.activitys;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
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
import com.dorvinia.cylavik.common.base.models.storage.UserStorage;
import com.dorvinia.cylavik.common.base.models.bean.User;
import com.dorvinia.cylavik.common.base.router.builder.user.UserProfileRouter;
import com.dorvinia.cylavik.common.base.utils.ToastUtils;
import com.dorvinia.cylavik.common.base.views.activitys.BaseActivity;
import com.dorvinia.cylavik.common.base.views.dialogs.CommonDialog;
import com.dorvinia.cylavik.authentication.ui.dialogs.SafeDialog;
import com.dorvinia.cylavik.authentication.ui.widgets.Header;
import com.dorvinia.cylavik.common.base.views.widget.SettingsButton;
import com.dorvinia.cylavik.common.netwoker.scenes.UserInfoScene;
import com.dorvinia.cylavik.network.NetSceneManager;
import com.dorvinia.cylavik.network.basecore.ITNetSceneEnd;
import com.dorvinia.cylavik.network.basecore.ITNetSceneBase;
import com.dorvinia.cylavik.protocol.LZSNSBusinessPtlbuf;
import com.dorvinia.cylavik.sdk.platformtools.StringUtils;
import com.dorvinia.cylavik.sdk.platformtools.IntentBuilder;
import com.dorvinia.cylavik.socialbusiness.R;
import com.dorvinia.cylavik.socialbusiness.message.models.network.responses.ChangeQunMemberRoleResponse;
import com.dorvinia.cylavik.socialbusiness.message.models.network.scenes.ChangeQunMemberRoleScene;
import com.dorvinia.cylavik.socialbusiness.message.models.db.GroupCountStorage;
import com.dorvinia.cylavik.socialbusiness.message.views.widget.UserItemView;
import com.dorvinia.cylavik.sdk.platformtools.db.storage.session.SessionManager;

/**
 * 修改群成员角色
 *
 */
@NBSInstrumented
public class QunMemberInfoActivity extends BaseActivity implements ITNetSceneEnd {

  /**
   * Extra keys written by intentFor and read back as longs in onCreate.
   */
  public final static String KEY_QUN_ID = "qun_id";
  public final static String KEY_USER_ID = "user_id";

  public NBSTraceUnit _nbs_trace;

  @BindView(R.id.header) Header header;
  @BindView(R.id.user_item_view) UserItemView userItemView;
  SettingsButton managerSettingsButton;
  @BindView(R.id.remove_from_qun_view) TextView removeFromQunView;
  @BindView(R.id.send_msg_view) TextView sendMsgView;

  /**
   * Both ids come from the intent; onCreate finishes when either is zero or negative, so later
   * code can assume positive ids.
   */
  private long qunId;
  private long userId;
  /**
   * Non-null only while the member info request is pending; end matches the finished scene against
   * it by identity.
   */
  private UserInfoScene memberInfoScene;//获取群成员信息
  /**
   * Also serves as the in-flight guard: changeRole sends nothing while it is non-null, and end
   * resets it after each reply.
   */
  private ChangeQunMemberRoleScene changeRoleScene; //修改成员角色的接口

  /**
   * Both ids must be positive, or onCreate finishes at once.
   */
  public static Intent intentFor(Context context, long qunId, long userId) {
    IntentBuilder builder = new IntentBuilder(context, QunMemberInfoActivity.class);
    builder.putExtra(KEY_QUN_ID, qunId);
    builder.putExtra(KEY_USER_ID, userId);
    return builder.build();
  }

  @Override protected void onCreate(Bundle savedInstanceState) {
    NBSTraceEngine.startTracing(this.getClass().getName());
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_qun_member_info, false);

    // Created before the listener and title below use it, and independently of ButterKnife.bind.
    managerSettingsButton =
        SettingsButton.create(this, R.id.settings_manager_view, SettingsButton.SettingsBtnType.NORMAL_SWITCH);

    // After this call header, userItemView, removeFromQunView and sendMsgView are set, and the
    // three clickable views route to onClick.
    ButterKnife.bind(this);

    header.setLeftButtonOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        onBackPressed();
        NBSActionInstrumentation.onClickEventExit();
      }
    });

    managerSettingsButton.setButtonTitle(R.string.set_manager);
    managerSettingsButton.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        //修改的角色的和当前的相反
        changeRole(GroupCountStorage.getInstance().getRole(qunId, userId) == 3 ? 1 : 3);
        NBSActionInstrumentation.onClickEventExit();
      }
    });

    // A missing extra defaults to 0, which the check below rejects.
    qunId = getIntent().getLongExtra(KEY_QUN_ID, 0);
    userId = getIntent().getLongExtra(KEY_USER_ID, 0);
    if (qunId <= 0 || userId <= 0) {
      finish();
      // The create-end instrumentation call must also run on this early return so the trace
      // started at the top is closed.
      NBSAppInstrumentation.activityCreateEndIns();
      return;
    }

    // Draws from local storage first; a successful member info reply draws again.
    refreshView();

    // Registered only after the id check, so an activity that finished early never subscribes.
    NetSceneManager.getSceneQueue().addSceneEndListener(80, this);
    NetSceneManager.getSceneQueue().addSceneEndListener(1538, this);

    memberInfoScene = new UserInfoScene(userId,0);
    NetSceneManager.getSceneQueue().send(memberInfoScene);
    NBSAppInstrumentation.activityCreateEndIns();
  }

  /**
   * Uses the viewer's role, found by the session uid, to decide what is shown, and the member's
   * role only for the switch state. If the member is not in UserStorage, nothing changes. For
   * example, viewer role 3 hides the manager switch but shows the remove view, while viewer role 2
   * shows both.
   */
  private void refreshView() {
    int role = GroupCountStorage.getInstance().getRole(qunId, SessionManager.getInstance().getSessionUid());
    User user = UserStorage.getInstance().getUser(userId);
    if (user != null) {
      header.setTitle(user.name);
      userItemView.setUser(user);

      //只有群主才能设置管理员
      if (role == 2) {
        managerSettingsButton.setVisibility(View.VISIBLE);
        // The switch is on when the member is currently an admin (3).
        managerSettingsButton.setSwitchStyles(GroupCountStorage.getInstance().getRole(qunId, userId) == 3);
      } else {
        managerSettingsButton.setVisibility(View.GONE);
      }

      //群主和管理员能把群成员移出群聊
      if (role == 2 || role == 3) {
        removeFromQunView.setVisibility(View.VISIBLE);
      } else {
        removeFromQunView.setVisibility(View.GONE);
      }
    }
  }

  /**
   * Shared click handler for the three views wired in the ViewBinding; it dispatches on the view
   * id.
   */
  @OnClick({ R.id.user_item_view, R.id.remove_from_qun_view, R.id.send_msg_view }) public void onClick(
      View v) {
    NBSActionInstrumentation.onClickEventEnter(v, this);
    int id = v.getId();
    if (id == R.id.user_item_view) {
      //跳转到用户详细信息
      new UserProfileRouter(this,userId).start();
    } else if (id == R.id.remove_from_qun_view) {
      //移出群聊
      showRemoveFromQunDialog();
    } else if (id == R.id.send_msg_view) {
      //跳转到私聊页面
      startActivity(PrivateChatActivity.intentFor(this, userId));
    }
    NBSActionInstrumentation.onClickEventExit();
  }

  //显示移出群聊的对话框
  private void showRemoveFromQunDialog() {
    // The message includes the member's stored name; only the confirm action runs the removal.
    Dialog dialog = CommonDialog.confirmDialog(this, getString(R.string.tips),
        getString(R.string.remove_from_qun_msg,
            UserStorage.getInstance().getUser(userId).name),
         new Runnable() {
          @Override public void run() {
            //1：代表群成员；2：代表群主；3：代表管理员；4：代表移出群聊
            changeRole(4);
          }
        }
    );
    SafeDialog dialogHelper = new SafeDialog(this, dialog);
    dialogHelper.showSafely();
  }

  /**
   * Drops the request when one is already pending, so repeated taps before the reply send nothing.
   * The progress dialog stays up until end dismisses it.
   */
  private void changeRole(int targetRole) {
    if (changeRoleScene == null) {
      changeRoleScene = new ChangeQunMemberRoleScene(qunId, userId, targetRole);
      NetSceneManager.getSceneQueue().send(changeRoleScene);
      showProgressDialog("", false, null);
    }
  }

  @Override protected void onDestroy() {
    super.onDestroy();
    // Keys must match those used with addSceneEndListener in onCreate.
    NetSceneManager.getSceneQueue().removeSceneEndListener(80, this);
    NetSceneManager.getSceneQueue().removeSceneEndListener(1538, this);
  }

  /**
   * Receives scenes that finish under both registered keys, so it acts only on the two scenes this
   * screen sent, compared by identity. errType 0 or 4 counts as a usable reply here.
   */
  @Override public void end(int errType, int errCode, String errMsg, ITNetSceneBase scene) {
    if (scene == memberInfoScene) {
      if (errType == 0 || errType == 4) {
        // Redraws only when errCode is 0.
        if (errCode < 246 && errCode == 0) {
          refreshView();
        }
      }
      // Cleared whatever the outcome.
      memberInfoScene = null;
    } else if (scene == changeRoleScene) {
      dismissProgressDialog();
      if ((errType == 0 || errType == 4)
          && (errCode < 246)) {
        // The role comes from the sent scene, so it is the role this reply answers.
        int targetRole = changeRoleScene.role;
        LZSNSBusinessPtlbuf.ResponseChangeQunMemberRole res =
            ((ChangeQunMemberRoleResponse) changeRoleScene.reqResp.getResponse()).pbResp;
        // rcode 0 means success. Any other rcode shows the server's reason when it is non-empty
        // and leaves the screen unchanged.
        switch (res.getRcode()) {
          case 0:
            refreshView();
            if (targetRole == 4) { //移出群聊
              finish();
            }
            break;
          default:
            if (!StringUtils.isEmpty(res.getReason())) {
              ToastUtils.showToast(this, res.getReason());
            }
            break;
        }
      } else {
        // Any other error type or code is left to the base class's defaultEnd.
        defaultEnd(errType, errCode, errMsg, scene);
      }
      // Reset after every reply, success or failure, which lets changeRole send again.
      changeRoleScene = null;
    }
  }

  /**
   * This override and the lifecycle overrides below it only wrap the super call with NBS
   * instrumentation calls.
   */
  @Override public boolean onKeyDown(int keyCode, KeyEvent event) {
    NBSActionInstrumentation.onKeyDownAction(keyCode, getClass().getName());
    return super.onKeyDown(keyCode, event);
  }

  @Override protected void onRestart() {
    NBSAppInstrumentation.activityRestartBeginIns(getClass().getName());
    super.onRestart();
    NBSAppInstrumentation.activityRestartEndIns();
  }

  @Override protected void onResume() {
    NBSAppInstrumentation.activityResumeBeginIns(getClass().getName());
    super.onResume();
    NBSAppInstrumentation.activityResumeEndIns();
  }

  @Override protected void onStart() {
    NBSApplicationStateMonitor.getInstance().activityStarted(getClass().getName());
    super.onStart();
    NBSAppInstrumentation.activityStartEndIns();
  }

  @Override protected void onStop() {
    NBSApplicationStateMonitor.getInstance().activityStopped(getClass().getName());
    super.onStop();
  }

}
