/*
 * Shows the settings screen: onCreate binds each settings row to its layout id and current state,
 * wires the click handlers, and then shows either the login section or the account row and logout
 * control, depending on whether the session store reports a logged-in user. Toggle rows flip a
 * flag held in shared preferences or in a manager or service, then repaint their switch at once,
 * while the other rows open further screens. Logout sends a scene through the shared net scene
 * queue, and the end callback, registered in onCreate and removed in onDestroy, completes the
 * local logout and opens the login home. A background thread sums the cache directory sizes and
 * posts the formatted text to a main-thread handler, which writes it onto the clear-cache row.
 */
package com.dorvinia.cylavik.activities.settings;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;

import com.zentezo.zalnera.ui.privacy.activity.UserVipPrivilegeSwitchActivity;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.zalnera.common.manager.message.setting.StrangerGroupSettingManager;
import com.wbtech.ums.UmsAgent;
import com.dorvinia.cylavik.AppComponents;
import com.dorvinia.cylavik.CylaVikCore;
import com.dorvinia.cylavik.R;
import com.dorvinia.cylavik.activities.AppActivityManager;
import com.dorvinia.cylavik.common.base.router.ModuleServiceUtil;
import com.dorvinia.cylavik.common.base.utils.UpdateVersionUtil;
import com.dorvinia.cylavik.common.base.views.activitys.NeedLoginOrRegisterActivity;
import com.dorvinia.cylavik.authentication.ui.widgets.Header;
import com.dorvinia.cylavik.common.base.views.widget.SettingsButton;
import com.dorvinia.cylavik.common.managers.ActivityStackManager;
import com.dorvinia.cylavik.common.managers.notification.NotificationObserver;
import com.dorvinia.cylavik.commonbusiness.login.component.router.LoginIntentFactory;
import com.dorvinia.cylavik.commonbusiness.login.views.activitys.AccountSecurityListActivity;
import com.dorvinia.cylavik.network.basecore.ITNetSceneEnd;
import com.dorvinia.cylavik.network.basecore.ITNetSceneBase;
import com.dorvinia.cylavik.network.checker.PromptDiagnosisActivity;
import com.dorvinia.cylavik.commonbusiness.network.scene.LogoutScene;
import com.dorvinia.cylavik.sdk.SdkConfig;
import com.dorvinia.cylavik.sdk.platformtools.AppContextHolder;
import com.dorvinia.cylavik.sdk.platformtools.FileFilterFactory;
import com.dorvinia.cylavik.sdk.platformtools.IntentBuilder;
import com.dorvinia.cylavik.sdk.platformtools.StringUtils;
import com.dorvinia.cylavik.sdk.platformtools.db.storage.session.SessionDBHelper;
import com.zentezo.component.push.lzpushsdk.PushSdkManager;

import zalnera.kotlin.teenagers.TeenagerModeRouter;

/**
 * Observes two notification keys and receives net scene results, so these registrations must be
 * removed in onDestroy once they are added in onCreate.
 */
@NBSInstrumented
public class SettingsActivity extends NeedLoginOrRegisterActivity implements NotificationObserver, ITNetSceneEnd {

  public NBSTraceUnit _nbs_trace;

  public static final String HEADSET_WIRE_SWITCH = "headset_wire_switch";
  public static final String LOCKSCREEN_SWITCH = "lockscreen_switch";
  /**
   * Key in the app-wide shared preferences file. A missing value reads as false, so the flow alert
   * switch starts off when nothing has been stored yet.
   */
  public static final String NETWORK_SWITCH = "network_switch";

  private Header header;
  private SettingsButton bindPhoneButton;
  private SettingsButton teenagerButton;
  private SettingsButton clearCacheButton;//清除缓存
  private SettingsButton demotionButton;
  private SettingsButton networkSwitchButton;
  private SettingsButton netCheckButton;
  private SettingsButton strangerGroupButton;
  private SettingsButton feedbackButton;
  private SettingsButton checkVersionButton;
  private SettingsButton aboutButton;
  //贵族特权功能
  private boolean privacyPrivilegeEnabled;
  /**
   * Created only when privacyPrivilegeEnabled is true, and otherwise left null; every use below is
   * guarded by that flag.
   */
  private SettingsButton privacyPrivilegeButton;
  private View loginSection;
  private Button loginButton;
  private View logoutView;
  private Button exitButton;
  /**
   * Created lazily on the first check-version tap and then reused. onDestroy removes it from the
   * net scene queue only if it was created.
   */
  private UpdateVersionUtil updateVersionUtil;

  /**
   * Builds the intent that callers use to open this screen; no extras are attached.
   */
  public static Intent intentFor(Context context) {
    return new IntentBuilder(context, SettingsActivity.class).build();
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    NBSTraceEngine.startTracing(this.getClass().getName());
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_settings, false);

    // Views must be bound before the listeners and the login state are set up, because both
    // dereference the row fields without null checks.
    initViews();

    initListeners();
    refreshLoginState();

    // Registers for net scene results with id 12387 and for two notification keys. Each
    // registration is undone in onDestroy so that the queue and the notification center stop
    // calling this activity after it is gone.
    CylaVikCore.getNetSceneQueue().addSceneEndListener(12387, this);
    CylaVikCore.getNotificationCenter().addObserver("notifiLogOutOk", this);
    CylaVikCore.getNotificationCenter().addObserver("newAppVersionChanged", this);
    NBSAppInstrumentation.activityCreateEndIns();
  }

  @Override
  protected void onRestart() {
    NBSAppInstrumentation.activityRestartBeginIns(this.getClass().getName());
    // Login may have happened on another screen while this one was stopped, so row visibility and
    // the cache size are recomputed each time the screen comes back.
    refreshLoginState();
    super.onRestart();
    NBSAppInstrumentation.activityRestartEndIns();
  }

  @Override
  protected void onPause() {
    super.onPause();
  }

  @Override
  protected void onDestroy() {

    // Unregisters the same id and keys used in onCreate. The update checker is registered only
    // after a check-version tap, hence the null check.
    CylaVikCore.getNetSceneQueue().removeSceneEndListener(12387, this);
    CylaVikCore.getNotificationCenter().removeObserver("notifiLogOutOk", this);
    CylaVikCore.getNotificationCenter().removeObserver("newAppVersionChanged", this);
    if (updateVersionUtil != null) {
      CylaVikCore.getNetSceneQueue().removeSceneEndListener(10, updateVersionUtil);
    }
    // Drops pending handler messages and nulls the handler. The cache size thread checks for null
    // before posting, so a result that arrives after destroy is discarded.
    if (handler != null) {
      handler.removeMessages(20);
      handler.removeMessages(10);
      handler = null;
    }
    super.onDestroy();
  }

  /**
   * Creates each row with SettingsButton.create, giving its layout id and style, then seeds titles
   * and switch states from their sources: shared preferences for the flow alert, the live service
   * for the demotion switch, and the stranger group manager for message grouping.
   */
  private void initViews() {

    header = (Header) findViewById(R.id.header);

    bindPhoneButton = SettingsButton.create(this, R.id.settings_bind_phone,
        SettingsButton.SettingsBtnType.NORMAL_TEXT);
    bindPhoneButton.setButtonTitle(R.string.settings_bind_phone);

    //青少年
    teenagerButton = SettingsButton.create(this, R.id.setting_teenager, SettingsButton.SettingsBtnType.NORMAL_TEXT);
    teenagerButton.setButtonTitle(R.string.settings_teenager_mode);

    feedbackButton = SettingsButton.create(this, R.id.settings_feedback,
        SettingsButton.SettingsBtnType.NORMAL);

    checkVersionButton = SettingsButton.create(this, R.id.settings_check_version,
        SettingsButton.SettingsBtnType.NORMAL_NEW);

    aboutButton = SettingsButton.create(this, R.id.settings_about,
        SettingsButton.SettingsBtnType.NORMAL);

    demotionButton = SettingsButton.create(this, R.id.settings_demotion_btn,
        SettingsButton.SettingsBtnType.NORMAL_SWITCH);

    // The demotion row is made visible only when the live service reports a low version; otherwise
    // it keeps the visibility set in the layout.
    if (ModuleServiceUtil.LiveService.service.isLowVersion()) {
      demotionButton.setVisibility(View.VISIBLE);
    }

    clearCacheButton = SettingsButton.create(this, R.id.settings_clear_cache,
        SettingsButton.SettingsBtnType.NORMAL_TEXT);
    networkSwitchButton = SettingsButton.create(this, R.id.settings_network_switch,
        SettingsButton.SettingsBtnType.NORMAL_SWITCH);

    // This is the same preferences file that the network switch listener reads and writes, so the
    // initial switch state matches what the last tap stored.
    SharedPreferences preferences = AppContextHolder.getContext()
        .getSharedPreferences(AppContextHolder.getPreferencesName(),
            Context.MODE_PRIVATE);

    clearCacheButton.setButtonTitle(R.string.settings_clear_cache);
    networkSwitchButton.setButtonTitle(R.string.settings_network_flow_alert_switch);
    networkSwitchButton.setSwitchStyles(
        preferences.getBoolean(NETWORK_SWITCH, false));

    demotionButton.setButtonTitle(R.string.dialog_demotion_type);
    demotionButton.setSwitchStyles(ModuleServiceUtil.LiveService.service.isOpenOptimization());

    strangerGroupButton = SettingsButton.create(this, R.id.settings_message_group_switch,
        SettingsButton.SettingsBtnType.NORMAL_SWITCH);
    strangerGroupButton.setButtonTitle(R.string.settings_stranger_group);
    strangerGroupButton.setSwitchStyles(StrangerGroupSettingManager.getInstance().isStrangerGroupOpen());

    feedbackButton.setButtonTitle(R.string.settings_feedback);
    checkVersionButton.setButtonTitle(R.string.settings_check_version);
    // Config value 26 defaults to 0 when unset. The badge shows only for 17 or 16, so 0 or any
    // other value hides it; onNotify repeats this check when a version change is announced.
    int hasNewVersion = AppComponents.getConfigStorage()
        .getValue(26, 0);
    checkVersionButton
        .setNewBadgeVisivility(hasNewVersion == 17 || hasNewVersion == 16);
    aboutButton.setButtonTitle(R.string.settings_about);

    loginSection = findViewById(R.id.settings_login_section);
    loginButton = (Button) findViewById(R.id.settings_login);
    logoutView = findViewById(R.id.settings_logout);
    exitButton = (Button) findViewById(R.id.settings_exit);
    //贵族特权功能
    privacyPrivilegeEnabled = SdkConfig.getInstance().isVipPrivilegeEnabled();
    // The privilege row is created and shown only when the SDK config enables it. When disabled,
    // the field stays null and initListeners skips its listener.
    if (privacyPrivilegeEnabled) {
      privacyPrivilegeButton = SettingsButton.create(this, R.id.settings_privacy_privilege, SettingsButton.SettingsBtnType.NORMAL_TEXT);
      privacyPrivilegeButton.setButtonTitle(R.string.user_vip_privilege_switch_entry);
      privacyPrivilegeButton.setVisibility(View.VISIBLE);
    }

    netCheckButton = SettingsButton.create(this, R.id.bv_net_check, SettingsButton.SettingsBtnType.NORMAL_TEXT);
    // The title here and the listener in initListeners are set only when create returns a non-null
    // row.
    if (netCheckButton != null) {
      netCheckButton.setButtonTitle(getString(R.string.setting_network_check));
    }
  }

  /**
   * Each anonymous handler places its work between onClickEventEnter and onClickEventExit, and new
   * handlers should keep that pairing. The two method references below do not have it.
   */
  private void initListeners() {

    header.setLeftButtonOnClickListener(new OnClickListener() {
      @Override
      public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        finish();
        NBSActionInstrumentation.onClickEventExit();
      }
    });

    // Logs an analytics event and opens the account security list with argument 5. This row is
    // visible only while logged in, as set by refreshLoginState.
    bindPhoneButton.setOnClickListener(new OnClickListener() {
      @Override
      public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        UmsAgent.onEvent(v.getContext(), "EVENT_SETTING_ACCOUNT");
        startActivity(AccountSecurityListActivity.intentFor(SettingsActivity.this, 5));
        NBSActionInstrumentation.onClickEventExit();
      }
    });

    //青少年模式
    teenagerButton.setOnClickListener(new OnClickListener() {
      @Override
      public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v,this);
        TeenagerModeRouter.instance.openTeenagerMode();
        NBSActionInstrumentation.onClickEventExit();
      }
    });

    // Reads the live service's current state rather than the switch, flips it, and then repaints
    // the switch to the state the service was just set to.
    demotionButton.setOnClickListener(new OnClickListener() {
      @Override
      public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        if (ModuleServiceUtil.LiveService.service.isOpenOptimization()) {
          ModuleServiceUtil.LiveService.service.closeOptimization();
          demotionButton.setSwitchStyles(false);
        } else {
          ModuleServiceUtil.LiveService.service.openOptimization();
          demotionButton.setSwitchStyles(true);
        }
        NBSActionInstrumentation.onClickEventExit();
      }
    });

    clearCacheButton.setOnClickListener(new OnClickListener() {
      @Override
      public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        UmsAgent.onEvent(SettingsActivity.this, "EVENT_SETTING_CLEAR_CACHE");
        startActivity(ClearCacheActivity.intentFor(SettingsActivity.this));
        NBSActionInstrumentation.onClickEventExit();
      }
    });

    // Flips the stored flag with commit, which writes synchronously on the UI thread, then
    // repaints the switch. Because a missing key counts as false, the first tap turns the alert
    // on.
    networkSwitchButton.setOnClickListener(new OnClickListener() {
      @Override
      public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        SharedPreferences preferences = AppContextHolder.getContext()
            .getSharedPreferences(AppContextHolder.getPreferencesName(),
                Context.MODE_PRIVATE);
        if (preferences.getBoolean(NETWORK_SWITCH, false)) {
          preferences.edit()
              .putBoolean(NETWORK_SWITCH, false)
              .commit();
          networkSwitchButton.setSwitchStyles(false);
        } else {
          preferences.edit()
              .putBoolean(NETWORK_SWITCH, true)
              .commit();
          networkSwitchButton.setSwitchStyles(true);
        }
        NBSActionInstrumentation.onClickEventExit();
      }
    });

    strangerGroupButton.setOnClickListener(this::onStrangerGroupClick);

    aboutButton.setOnClickListener(new OnClickListener() {
      @Override
      public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        startActivity(AboutActivity.intentFor(SettingsActivity.this));
        NBSActionInstrumentation.onClickEventExit();
      }
    });
    feedbackButton.setOnClickListener(new OnClickListener() {

      @Override
      public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        UmsAgent.onEvent(SettingsActivity.this, "EVENT_SETTING_FEEDBACK");
        UmsAgent.onEvent(SettingsActivity.this, "EVENT_PUBLIC_SETTINGS_TO_FEEDBACK");
        startActivity(FeedBackTypeActivity.intentFor(SettingsActivity.this, FeedBackTypeActivity.SETTING));
        NBSActionInstrumentation.onClickEventExit();
      }
    });

    // Creates the checker once, seeding it with config value 26, which defaults to 16 here rather
    // than the 0 used for the badge. Each tap sets config value 51 to 1, registers the checker for
    // scene id 10, and starts a check with argument 0.
    checkVersionButton.setOnClickListener(new OnClickListener() {
      @Override
      public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        if (updateVersionUtil == null) {
          updateVersionUtil = new UpdateVersionUtil(
              SettingsActivity.this, AppComponents.getConfigStorage()
              .getValue(26, 16), true, null);
        }
        AppComponents.getConfigStorage().setValue(51, 1);
        CylaVikCore.getNetSceneQueue().addSceneEndListener(10, updateVersionUtil);
        updateVersionUtil.checkUpdate(0);
        NBSActionInstrumentation.onClickEventExit();
      }
    });
    // Starts login with request code 4098. onActivityResult closes this screen when that request
    // returns RESULT_OK.
    loginButton.setOnClickListener(new OnClickListener() {
      @Override
      public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        UmsAgent.onEvent(SettingsActivity.this, "EVENT_SETTING_LOGIN ");
        LoginIntentFactory.startLogin(SettingsActivity.this, 4098);
        NBSActionInstrumentation.onClickEventExit();
      }
    });
    // Logout runs only after the user confirms the dialog; the Runnable is the positive action.
    logoutView.setOnClickListener(new OnClickListener() {

      @Override
      public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        UmsAgent.onEvent(SettingsActivity.this, "EVENT_SETTING_LOGOUT");
        showPosiNaviDialog(getString(R.string.app_name),
            getString(R.string.settings_logout_alert_msg),
            new Runnable() {

              @Override
              public void run() {
                logout();
              }
            });
        NBSActionInstrumentation.onClickEventExit();
      }
    });
    // On confirmation, clears the boot flag first and then asks the activity manager to exit the
    // app, passing this activity as the caller.
    exitButton.setOnClickListener(new OnClickListener() {

      @Override
      public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        showPosiNaviDialog(getString(R.string.app_name),
            getString(R.string.settings_exit_alert_msg),
            new Runnable() {

              @Override
              public void run() {
                com.dorvinia.cylavik.boot.AppBootState.setBooted(false);
                AppActivityManager.getInstance()
                    .setAbsolutelyExit(SettingsActivity.this);

              }
            });
        NBSActionInstrumentation.onClickEventExit();
      }
    });
    if (privacyPrivilegeEnabled) {
      privacyPrivilegeButton.setOnClickListener(this::onPrivilegeEntranceClick);
    }
    if (netCheckButton != null) {
      netCheckButton.setOnClickListener(new OnClickListener() {
        @Override
        public void onClick(View v) {
          NBSActionInstrumentation.onClickEventEnter(v, this);
          startActivity(PromptDiagnosisActivity.intentFor(SettingsActivity.this));
          NBSActionInstrumentation.onClickEventExit();
        }
      });
    }
  }


  /**
   * Takes the new state from the manager rather than the switch, repaints the switch, then stores
   * the state. For example, if the manager reports open, isAccepted is false, so the switch turns
   * off and the manager is set to closed.
   */
  final void onStrangerGroupClick(View v) {
    boolean isAccepted = !StrangerGroupSettingManager.getInstance().isStrangerGroupOpen();
    strangerGroupButton.setSwitchStyles(isAccepted);
    StrangerGroupSettingManager.getInstance().setStrangerGroupOpen(isAccepted);
  }

  /**
   * Opens the privilege switch screen, then logs a click event using the application context. It
   * is reachable only when the privilege row exists.
   */
  final void onPrivilegeEntranceClick(View v) {
    startActivity(new Intent(SettingsActivity.this, UserVipPrivilegeSwitchActivity.class));
    UmsAgent.onEvent(AppContextHolder.getContext(),"EVENT_PUBLIC_SETTING_NOBLE_ENTRANCE_CLICK");
  }

  /**
   * Queries the session store for login state. When logged in, it shows the account row and the
   * logout control; otherwise it hides both and shows the login section. It ends by refreshing the
   * cache size, so every call starts a background thread.
   */
  private void refreshLoginState() {
    SessionDBHelper sessionDBHelper = CylaVikCore.getAccountStorage()
        .getSessionDBHelper();
    if (sessionDBHelper.isLoggedIn()) {
      bindPhoneButton.setVisibility(View.VISIBLE);
    } else {
      bindPhoneButton.setVisibility(View.GONE);
    }
    if (sessionDBHelper.isLoggedIn()) {
      loginSection.setVisibility(View.GONE);
      logoutView.setVisibility(View.VISIBLE);
    } else {
      loginSection.setVisibility(View.VISIBLE);
      logoutView.setVisibility(View.GONE);
    }
    refreshCacheSize();
  }

  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);

    // Only request codes 4098 and 4097 that return RESULT_OK close the screen. Cancelled results
    // or other codes leave it open.
    if (Activity.RESULT_OK == resultCode && (requestCode == 4098
        || requestCode == 4097)) {
      finish();
    }

  }

  /**
   * Tells the push manager about the logout first, then queues the logout scene and shows a
   * cancellable progress dialog. Cancelling the dialog cancels the queued scene; end dismisses the
   * dialog once a result arrives.
   */
  private void logout() {
    PushSdkManager.getInstance()
        .onLogout();
    final LogoutScene logoutScene = new LogoutScene();
    CylaVikCore.getNetSceneQueue()
        .send(logoutScene);
    showProgressDialog("", true, new Runnable() {

      @Override
      public void run() {
        if (logoutScene != null) {
          CylaVikCore.getNetSceneQueue()
              .cancel(logoutScene);
        }
      }
    });
  }

  /**
   * Dismisses the progress dialog for every result. The local logout, the success toast and the
   * move to the login home happen only when both error values are 0, the scene's command id is
   * 12387, and the session store still reports a logged-in user.
   */
  @Override
  public void end(int errType, int errCode, String errMsg, ITNetSceneBase scene) {
    dismissProgressDialog();
    SessionDBHelper sessionDBHelper = CylaVikCore.getAccountStorage()
        .getSessionDBHelper();
    if (errType == 0 && errCode == 0 && scene.getCmdId() == 12387) {
      if (sessionDBHelper.isLoggedIn()) {
        if (sessionDBHelper.isLoggedIn()) {
          AppComponents.logoutLocally();
        }
        toastError(getString(R.string.settings_logout_success_title));
        // Opens the login home from the top activity reported by the stack manager, which may
        // differ from this activity.
        LoginIntentFactory.startLoginHome(ActivityStackManager.getInstance().getTopActivity());
      }
    }
  }

  /**
   * Supplies this activity as the context for this observer.
   */
  @Override
  public Context getObserverContext() {

    return this;
  }


  /**
   * A logout notification finishes the screen unless it is already finishing. A version change
   * notification recomputes the new-version badge using the same 16-or-17 rule as initViews.
   */
  @Override
  public void onNotify(String key, Object obj) {
    if ("notifiLogOutOk".equals(key)) {
      if (!isFinishing()) {
        finish();
      }
    } else if ("newAppVersionChanged".equals(key)) {
      if (checkVersionButton != null) {
        int hasNewVersion = AppComponents.getConfigStorage()
            .getValue(26, 0);
        checkVersionButton.setNewBadgeVisivility(
            hasNewVersion == 17 || hasNewVersion == 16);
      }
    }
  }

  /**
   * Sums four cache directories off the main thread, because walking directories can block. The
   * total is formatted and sent as message 20 to the handler, which sets the row text on the main
   * thread.
   */
  private void refreshCacheSize() {
    new Thread() {
      @Override
      public void run() {
        long ass = 0;

        ass += FileFilterFactory.getDirSize(AppComponents.getCacheRootPath() + "onlineTmp/");
        ass += FileFilterFactory.getDirSize(AppComponents.getFileCachePath());

        ass += FileFilterFactory.getDirSize(AppComponents.getDataCachePath());
        ass += FileFilterFactory.getDirSize(AppComponents.getMediaCachePath());

        Message msg = new Message();
        msg.what = 20;
        msg.obj = StringUtils.formatSize(ass);
        if (handler != null) {
          handler.sendMessage(msg);
        }
      }
    }.start();
  }

  /**
   * Built with the no-argument Handler constructor during activity construction, so it runs on the
   * main looper. Message 20 shows the formatted size text; message 10 dismisses the progress
   * dialog and shows 0.0KB.
   */
  @SuppressLint("HandlerLeak")
  private Handler handler = new Handler() {
    @Override
    public void handleMessage(Message msg) {
      switch (msg.what) {
        case 10:
          dismissProgressDialog();
          if (clearCacheButton != null) {
            clearCacheButton.setButtonText("0.0KB");
          }
          break;
        case 20:
          if (clearCacheButton != null) {
            clearCacheButton.setButtonText((String) msg.obj);
          }
          break;
      }
    }
  };


  /**
   * Every finish plays the exit animation, including those triggered by the header's back button,
   * onActivityResult and onNotify.
   */
  @Override
  public void finish() {
    super.finish();
    overridePendingTransition(R.anim.no_anim, R.anim.exit_lefttoright);
  }

  @Override
  public boolean onKeyDown(int keyCode, KeyEvent event) {
    // Reports the key press to the tracing instrumentation before the default key handling runs.
    NBSActionInstrumentation.onKeyDownAction(keyCode, getClass().getName());
    return super.onKeyDown(keyCode, event);
  }

  @Override protected void onResume() {
    NBSAppInstrumentation.activityResumeBeginIns(this.getClass().getName());
    super.onResume();
    NBSAppInstrumentation.activityResumeEndIns();
  }

  @Override protected void onStart() {
    // Start and stop are reported to the application state monitor before the superclass call.
    NBSApplicationStateMonitor.getInstance().activityStarted(getClass().getName());
    super.onStart();
    NBSAppInstrumentation.activityStartEndIns();
  }

  @Override
  protected void onStop() {
    NBSApplicationStateMonitor.getInstance().activityStopped(getClass().getName());
    super.onStop();
  }

}
