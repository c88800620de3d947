/*
 * Shows and edits the signed-in user's message notification settings. Voice and vibrate are
 * flipped locally through MessageNotifySettings, while the other switches and the do-not-disturb
 * window live in a shared switchSettings object loaded from push switch storage. Each change to
 * that object calls syncPushSwitches, which shows a cancellable progress dialog, queues an oplog
 * that sends only the changed switches, and sends a CoinRequestScene stamped with requestTime. The
 * activity listens for command 128 between onCreate and onDestroy; end() matches that stamp,
 * dismisses the dialog and, on failure, reloads stored state into the views. Leaving by back
 * reports a changed system notification permission to the server.
 */
package com.dorvinia.cylavik.activities.settings;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.trello.rxlifecycle2.android.ActivityEvent;
import com.wbtech.ums.UmsAgent;
import com.dorvinia.cylavik.R;
import com.dorvinia.cylavik.activebusiness.common.base.analytics.ActivityEventTracker;
import com.dorvinia.cylavik.activebusiness.common.network.repository.ActiveBusinessRepository;
import com.dorvinia.cylavik.common.base.analytics.PushEventTracker;
import com.dorvinia.cylavik.common.base.listeners.Oplog;
import com.dorvinia.cylavik.common.base.models.model.MessageNotifySettings;
import com.dorvinia.cylavik.common.base.views.activitys.BaseActivity;
import com.dorvinia.cylavik.authentication.ui.widgets.Header;
import com.dorvinia.cylavik.common.base.views.widget.SettingsButton;
import com.dorvinia.cylavik.common.base.views.widget.SwitchButton;
import com.dorvinia.cylavik.common.netwoker.scenes.CoinRequestScene;
import com.dorvinia.cylavik.AppComponents;
import com.dorvinia.cylavik.sdk.platformtools.db.storage.session.LzSession;
import com.dorvinia.cylavik.CylaVikCore;
import com.dorvinia.cylavik.network.basecore.ITNetSceneEnd;
import com.dorvinia.cylavik.network.basecore.ITNetSceneBase;
import com.dorvinia.cylavik.network.rxscene.model.SceneObserver;
import com.dorvinia.cylavik.network.rxscene.core.SceneResponse;
import com.dorvinia.cylavik.protocol.LZActiveBusinessPtlbuf;
import com.dorvinia.cylavik.protocol.LZModelsPtlbuf;
import com.dorvinia.cylavik.protocol.LZUserSyncPtlbuf;
import com.dorvinia.cylavik.sdk.platformtools.config.AppConfig;
import com.dorvinia.cylavik.sdk.platformtools.db.storage.session.SessionDBHelper;
import com.dorvinia.cylavik.sdk.platformtools.IntentBuilder;
import com.dorvinia.cylavik.sdk.platformtools.Logger;
import com.dorvinia.cylavik.util.db.PushSwitchStorage;
import com.dorvinia.cylavik.util.PermissionUtils;
import com.dorvinia.cylavik.views.DoublePickerView;

import java.util.ArrayList;
import java.util.List;

/**
 * Implements ITNetSceneEnd so that the scene queue can call end() for command 128, which onCreate
 * registers for and onDestroy unregisters.
 */
@NBSInstrumented
public class MessageNotificationActivity extends BaseActivity implements ITNetSceneEnd {

    public NBSTraceUnit _nbs_trace;

    /**
     * Builds a plain Intent for this activity through IntentBuilder, with no extras, so callers
     * only need a Context to open the screen.
     */
    public static Intent intentfor(Context context) {
        Intent i = new IntentBuilder(context, MessageNotificationActivity.class).build();
        return i;
    }

    private Header header;

    /**
     * Voice and vibrate read and write MessageNotifySettings directly; they are never part of
     * switchSettings, the oplog or the progress dialog.
     */
    private SettingsButton voiceSwitch;
    private SettingsButton vibrateSwitch;

    /**
     * Each of these switches mirrors one int in switchSettings, and each click handler writes that
     * int before calling syncPushSwitches.
     */
    private SettingsButton radioUpdateSwitch;
    private SettingsButton laudShareSubSwitch;
    private SettingsButton generalCommentSwitch;
    private SettingsButton commentLaudSwitch;
    private SettingsButton giveLizhiSwitch;
    private SettingsButton lizhiRankSwitch;
    private SettingsButton activeUpdateSwitch;
    TextView notifyTip;
    private TextView notifyStatusText;
    private TextView noDisturbText;
    /**
     * Checked exactly when switchSettings.noDisturb is 1 after a refresh; its click target is
     * view_no_disturb rather than the switch itself.
     */
    private SwitchButton noDisturbSwitch;
    RelativeLayout notifyLayout;

    private CoinRequestScene updatePushScene;
    private CoinRequestScene syncPushScene;
    /**
     * Fixed once when the activity is built, so every update scene sent by this instance carries
     * the same stamp, and end() uses it to tell these replies apart from other scenes with command
     * 128.
     */
    private long requestTime = System.currentTimeMillis();
    /**
     * Shared, mutable state: click handlers and the picker change it, the oplog reads it later,
     * and a cancel or failure replaces it with a fresh copy from storage.
     */
    private PushSwitchStorage.PushSwitches switchSettings;
    /**
     * Captured at the end of initViews; onBackPressed compares it with the current permission to
     * decide whether to report a change.
     */
    private boolean initialNotifyEnabled;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        NBSTraceEngine.startTracing(this.getClass().getName());
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_message_notification_setting, false);

        // Settings must be loaded before refreshSettings runs, and initViews must run first so
        // that the buttons that refreshSettings styles exist.
        SessionDBHelper sessionDBHelper = LzSession.getUserHelper();
        switchSettings = AppComponents.getDataManager().getPushSwitchStorage().getPushSwitches(sessionDBHelper.getSessionUid());
        initViews();
        refreshSettings(switchSettings);

        // Registered after the views and settings are ready, because end() touches both; onDestroy
        // removes the same pair.
        CylaVikCore.getNetSceneQueue().addNetSceneEndListener(128, this);
        NBSAppInstrumentation.activityCreateEndIns();
    }

    @Override
    protected void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(this.getClass().getName());
        super.onResume();
        // Re-read on every resume because the status text opens the system notification settings,
        // and the user may have changed the permission there before coming back.
        boolean notificationEnabled = PermissionUtils.isNotificationEnabled(this);
        notifyStatusText.setText(notificationEnabled ? R.string.settings_radio_update_open : R.string.settings_radio_timer_close);

        updateNotifyLayout();
        NBSAppInstrumentation.activityResumeEndIns();
    }

    @Override
    protected void onDestroy() {
        // Removing the listener before the activity goes away stops end() from touching views and
        // dialogs of a destroyed activity.
        CylaVikCore.getNetSceneQueue().removeNetSceneEndListener(128, this);
        super.onDestroy();
    }

    /**
     * 初始化Views
     */
    private void initViews() {
        header = (Header) findViewById(R.id.header);
        // The header's back button goes through onBackPressed, so it also triggers the permission
        // change report.
        header.setLeftButtonOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                onBackPressed();
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        // Voice and activeUpdate-style rows use NORMAL_SWITCH_NEW for vibrate and activeUpdate;
        // all other rows use NORMAL_SWITCH, and the type only sets how SettingsButton draws them.
        voiceSwitch = SettingsButton.create(this, R.id.settings_switch_voice, SettingsButton.SettingsBtnType.NORMAL_SWITCH);
        vibrateSwitch = SettingsButton.create(this, R.id.settings_switch_vibrate, SettingsButton.SettingsBtnType.NORMAL_SWITCH_NEW);
        radioUpdateSwitch = SettingsButton.create(this, R.id.settings_radio_update_switch, SettingsButton.SettingsBtnType.NORMAL_SWITCH);
        laudShareSubSwitch = SettingsButton.create(this, R.id.settings_laud_share_sub_switch, SettingsButton.SettingsBtnType.NORMAL_SWITCH);
        generalCommentSwitch = SettingsButton.create(this, R.id.settings_general_comment_switch, SettingsButton.SettingsBtnType.NORMAL_SWITCH);
        commentLaudSwitch = SettingsButton.create(this, R.id.settings_comment_laud_switch, SettingsButton.SettingsBtnType.NORMAL_SWITCH);
        giveLizhiSwitch = SettingsButton.create(this, R.id.settings_give_lizhi_switch, SettingsButton.SettingsBtnType.NORMAL_SWITCH);
        lizhiRankSwitch = SettingsButton.create(this, R.id.settings_lizhi_rank_switch, SettingsButton.SettingsBtnType.NORMAL_SWITCH);
        activeUpdateSwitch = SettingsButton.create(this, R.id.settings_active_update_switch, SettingsButton.SettingsBtnType.NORMAL_SWITCH_NEW);

        notifyStatusText = (TextView) findViewById(R.id.settings_notify_switch);
        noDisturbText = (TextView) findViewById(R.id.txv_no_disturb);
        noDisturbSwitch = (SwitchButton) findViewById(R.id.btn_no_disturb);
        notifyLayout = (RelativeLayout) findViewById(R.id.notify_layout);
        notifyTip = (TextView) findViewById(R.id.notify_tip);

        // Sets the notify banner at creation time; onResume calls it again once the activity is
        // shown.
        updateNotifyLayout();

        voiceSwitch.setButtonTitle(R.string.message_notification_voice);
        vibrateSwitch.setButtonTitle(R.string.message_notification_vibrate);
        radioUpdateSwitch.setButtonTitle(R.string.settings_radio_update);
        laudShareSubSwitch.setButtonTitle(R.string.settings_laud_share_sub);
        generalCommentSwitch.setButtonTitle(R.string.settings_general_comment);
        commentLaudSwitch.setButtonTitle(R.string.settings_comment_laud);
        giveLizhiSwitch.setButtonTitle(R.string.settings_give_lizhi_switch);
        lizhiRankSwitch.setButtonTitle(R.string.settings_lizhi_rank_switch);
        activeUpdateSwitch.setButtonTitle(R.string.settings_active_update_switch);

        voiceSwitch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                // Toggles the stored flag first and then redraws from it, so the button always
                // shows what MessageNotifySettings holds.
                MessageNotifySettings.setVoiceEnabled(!MessageNotifySettings.isVoiceEnabled());
                refreshVoiceSwitch();
                NBSActionInstrumentation.onClickEventExit();
            }
        });

        vibrateSwitch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                MessageNotifySettings.setVibrateEnabled(!MessageNotifySettings.isVibrateEnabled());
                refreshVibrateSwitch();
                NBSActionInstrumentation.onClickEventExit();
            }
        });

        radioUpdateSwitch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                UmsAgent.onEvent(MessageNotificationActivity.this, "EVENT_SETTING_SUBSCRIBE_NOTIFY");
                // The stored value is inverted relative to the switch: if the switch was on, the
                // click turns it off and stores 1; if it was off, it turns on and stores 0. The
                // other server-synced handlers follow the same pattern.
                if (radioUpdateSwitch.isSwitchOn()) {
                    switchSettings.radioUpdate = 1;
                    radioUpdateSwitch.setSwitchStyles(false);
                } else {
                    switchSettings.radioUpdate = 0;
                    radioUpdateSwitch.setSwitchStyles(true);
                }
                // Called after the field is updated, because the oplog built there compares
                // switchSettings with storage to find what changed.
                syncPushSwitches();
                NBSActionInstrumentation.onClickEventExit();
            }
        });

        laudShareSubSwitch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                UmsAgent.onEvent(MessageNotificationActivity.this, "EVENT_SETTING_MESSAGE_NOTIFY_PROGRAM_RFS");
                if (laudShareSubSwitch.isSwitchOn()) {
                    switchSettings.laudShareSub = 1;
                    laudShareSubSwitch.setSwitchStyles(false);
                } else {
                    switchSettings.laudShareSub = 0;
                    laudShareSubSwitch.setSwitchStyles(true);
                }
                syncPushSwitches();
                NBSActionInstrumentation.onClickEventExit();
            }
        });

        generalCommentSwitch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                UmsAgent.onEvent(MessageNotificationActivity.this, "EVENT_SETTING_MESSAGE_NOTIFY_COMMENT");
                if (generalCommentSwitch.isSwitchOn()) {
                    switchSettings.generalComment = 1;
                    generalCommentSwitch.setSwitchStyles(false);
                } else {
                    switchSettings.generalComment = 0;
                    generalCommentSwitch.setSwitchStyles(true);
                }
                syncPushSwitches();
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        commentLaudSwitch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                UmsAgent.onEvent(MessageNotificationActivity.this, "EVENT_SETTING_MESSAGE_NOTIFY_RATE_COMMENT");
                if (commentLaudSwitch.isSwitchOn()) {
                    switchSettings.commentLaud = 1;
                    commentLaudSwitch.setSwitchStyles(false);
                } else {
                    switchSettings.commentLaud = 0;
                    commentLaudSwitch.setSwitchStyles(true);
                }
                syncPushSwitches();
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        giveLizhiSwitch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                UmsAgent.onEvent(MessageNotificationActivity.this, "EVENT_SETTING_MESSAGE_NOTIFY_PRESENT");
                if (giveLizhiSwitch.isSwitchOn()) {
                    switchSettings.giveLizhi = 1;
                    giveLizhiSwitch.setSwitchStyles(false);
                } else {
                    switchSettings.giveLizhi = 0;
                    giveLizhiSwitch.setSwitchStyles(true);
                }
                syncPushSwitches();
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        lizhiRankSwitch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                UmsAgent.onEvent(MessageNotificationActivity.this, "EVENT_SETTING_MESSAGE_NOTIFY_RANK");
                if (lizhiRankSwitch.isSwitchOn()) {
                    switchSettings.lizhiRank = 1;
                    lizhiRankSwitch.setSwitchStyles(false);
                } else {
                    switchSettings.lizhiRank = 0;
                    lizhiRankSwitch.setSwitchStyles(true);
                }
                syncPushSwitches();
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        activeUpdateSwitch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                // Unlike the others, this handler logs its event after the assignment, so the
                // tracker receives the new stored value (1 for now off, 0 for now on).
                if (activeUpdateSwitch.isSwitchOn()) {
                    switchSettings.activeUpdate = 1;
                    activeUpdateSwitch.setSwitchStyles(false);
                } else {
                    switchSettings.activeUpdate = 0;
                    activeUpdateSwitch.setSwitchStyles(true);
                }
                PushEventTracker.onEvent("EVENT_SETTING_MESSAGE_NOTIFY_MOMENT_UPDATE", PushEventTracker.buildStatusParam(switchSettings.activeUpdate));
                syncPushSwitches();
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        notifyStatusText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                // The tracked status is 0 when notifications are already enabled and 1 when they
                // are not, read before the system settings screen opens.
                ActivityEventTracker.onEvent("EVENT_OPENMESSAGE_CLICK", ActivityEventTracker.buildStatusParam(PermissionUtils.isNotificationEnabled(MessageNotificationActivity.this) ? 0 : 1));
                PermissionUtils.openNotificationSettings(MessageNotificationActivity.this);
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        findViewById(R.id.view_no_disturb).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                // Clicking the row flips the switch and stores the matching value: unchecked
                // stores 0, checked stores 1, with the current window text sent along on the
                // unchecking path.
                if (noDisturbSwitch.isChecked()) {
                    noDisturbSwitch.setChecked(false);
                    switchSettings.noDisturb = 0;
                    PushEventTracker.onEvent("EVENT_PUSH_PREVENT_DISTURB_BEGIN", PushEventTracker.buildTextParam(noDisturbText.getText().toString()));
                } else {
                    noDisturbSwitch.setChecked(true);
                    switchSettings.noDisturb = 1;
                    PushEventTracker.onEvent("EVENT_PUSH_PREVENT_DISTURB_CLOSE");
                }
                syncPushSwitches();
                NBSActionInstrumentation.onClickEventExit();
            }
        });

        // Tapping the time text only opens the picker; the window changes only if the user
        // confirms with OK there.
        noDisturbText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                showTimePickerDialog();
                NBSActionInstrumentation.onClickEventExit();
            }
        });

        // Read here, once, so later resumes do not move the baseline that onBackPressed compares
        // against.
        initialNotifyEnabled = PermissionUtils.isNotificationEnabled(this);
    }

    private void updateNotifyLayout() {
        // A missing or non-Integer config value counts as 0, so the banner stays visible unless
        // the config is exactly the Integer 1.
        Object value = AppConfig.getInstance().getConfig(3013);
        int systemMsgStatus = 0;
        if (value != null && value instanceof Integer) {
            systemMsgStatus = (int) value;
        }
        // The banner hides only when both the permission is granted and the config is 1; either
        // one failing shows it.
        if (PermissionUtils.isNotificationEnabled(MessageNotificationActivity.this) && systemMsgStatus == 1) {
            notifyLayout.setVisibility(View.GONE);
        } else {
            notifyLayout.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onBackPressed() {
        // Only a difference from the value seen at creation sends a request, so opening and
        // leaving the screen without changing the permission sends nothing.
        if (initialNotifyEnabled != PermissionUtils.isNotificationEnabled(MessageNotificationActivity.this)) {
            sendSystemMsgSwitch();
        }
        super.onBackPressed();
    }

    private void sendSystemMsgSwitch() {
        int status = 0;
        if (PermissionUtils.isNotificationEnabled(MessageNotificationActivity.this)) {
            status = 1;
        }
        // Sends 1 for enabled and 0 for disabled; the subscription is tied to the DESTROY event,
        // and the empty onSucceed means the result is not used.
        ActiveBusinessRepository.getInstance().requestSystemMsgSwitch(status).bindActivityLife(this, ActivityEvent.DESTROY).asObservable().subscribe(new SceneObserver<SceneResponse<LZActiveBusinessPtlbuf.ResponseSystemMsgSwitch>>() {
            @Override
            public void onSucceed(SceneResponse<LZActiveBusinessPtlbuf.ResponseSystemMsgSwitch> response) {

            }
        });
    }

    /**
     * Queues the changed push switches for the server and reloads the stored state if the request is cancelled.
     */
    private void syncPushSwitches() {
        Logger.debug("MessageNotificationActivity showProgressDialog");
        // Cancelling the dialog throws away the in-memory edits by reloading switchSettings from
        // storage and redrawing all switches from it.
        showProgressDialog("", true, new Runnable() {
            @Override
            public void run() {
                SessionDBHelper sessionDBHelper = LzSession.getUserHelper();
                switchSettings = AppComponents.getDataManager().getPushSwitchStorage().getPushSwitches(sessionDBHelper.getSessionUid());
                refreshSettings(switchSettings);
            }
        });
        // The data is built when the oplog queue calls getData, not now, so it reflects
        // switchSettings as it stands at that moment.
        AppComponents.getDataManager().getOplogQueue().addOplog(new Oplog() {
            @Override
            public byte[] getData() {
                LZUserSyncPtlbuf.RequestUpdateMyPushSwitches.Builder builder = LZUserSyncPtlbuf.RequestUpdateMyPushSwitches.newBuilder();
                SessionDBHelper sessionDBHelper = LzSession.getUserHelper();
                // Storage is the baseline: each switch is set on the builder only when the stored
                // value and switchSettings differ, so unchanged switches are left out of the
                // request.
                PushSwitchStorage.PushSwitches oldSettings = AppComponents.getDataManager().getPushSwitchStorage().getPushSwitches(sessionDBHelper.getSessionUid());
                if (oldSettings.pushSwitch != switchSettings.pushSwitch) {
                    builder.setPushSwitch(switchSettings.pushSwitch);
                }
                if (oldSettings.commentLaud != switchSettings.commentLaud) {
                    builder.setCommentLaudSwitch(switchSettings.commentLaud);
                }
                if (oldSettings.generalComment != switchSettings.generalComment) {
                    builder.setGeneralCommentSwitch(switchSettings.generalComment);
                }
                if (oldSettings.radioUpdate != switchSettings.radioUpdate) {
                    builder.setRadioUpdateSwitch(switchSettings.radioUpdate);
                }
                if (oldSettings.laudShareSub != switchSettings.laudShareSub) {
                    builder.setLaudShareSubSwitch(switchSettings.laudShareSub);
                }
                if (oldSettings.giveLizhi != switchSettings.giveLizhi) {
                    builder.setGiveLizhiSwitch(switchSettings.giveLizhi);
                }
                if (oldSettings.lizhiRank != switchSettings.lizhiRank) {
                    builder.setLizhiRankSwitch(switchSettings.lizhiRank);
                }
                if (oldSettings.activeUpdate != switchSettings.activeUpdate) {
                    builder.setActiveUpdateSwitch(switchSettings.activeUpdate);
                }

                // Unlike the switches, the do-not-disturb flag and window are always sent, whether
                // or not they changed.
                LZModelsPtlbuf.pushNoDisturbSetting noDisturbSetting = LZModelsPtlbuf.pushNoDisturbSetting.newBuilder()
                        .setNoDisturb(switchSettings.noDisturb)
                        .setStartTime(switchSettings.noDisturbStart)
                        .setEndTime(switchSettings.noDisturbEnd)
                        .build();
                builder.setNoDisturbSetting(noDisturbSetting);
                return builder.build().toByteArray();
            }

            @Override
            public int getCmd() {
                // The command id that the oplog queue uses for this payload.
                return 61460;
            }
        });
        // Each sync creates a new scene but stamps it with the same requestTime, and keeps it in
        // updatePushScene so end() knows an update is pending.
        updatePushScene = new CoinRequestScene(2, requestTime);
        CylaVikCore.getNetSceneQueue().send(updatePushScene);
    }

    private void refreshVoiceSwitch() {
        if (MessageNotifySettings.isVoiceEnabled()) {
            voiceSwitch.setSwitchStyles(true);
        } else {
            voiceSwitch.setSwitchStyles(false);
        }
    }

    private void refreshVibrateSwitch() {
        if (MessageNotifySettings.isVibrateEnabled()) {
            vibrateSwitch.setSwitchStyles(true);
        } else {
            vibrateSwitch.setSwitchStyles(false);
        }
    }

    private void refreshNoDisturbViews() {
        // Start is read as an hour from midnight capped at 23; end is turned into a duration
        // counted from that start and capped at 22 hours.
        noDisturbSwitch.setChecked(switchSettings.noDisturb == 1);
        int start = secondsToClampedHour(switchSettings.noDisturbStart, 0, 23);
        // For example, a start of 79200 seconds gives hour 22, and an end of 108000 seconds gives
        // 108000 minus 79200 seconds, which is 8 hours, shown by formatTimeRange as a next-day
        // window.
        int end = secondsToClampedHour(switchSettings.noDisturbEnd, start, 22);
        noDisturbText.setText(formatTimeRange(start, end));
    }

    /**
     * The parameter shadows the field; the switch rows use the argument, but refreshNoDisturbViews
     * reads the field, so callers pass the field itself to keep them in step.
     */
    private void refreshSettings(PushSwitchStorage.PushSwitches switchSettings) {
        refreshVoiceSwitch();
        refreshVibrateSwitch();
        refreshNoDisturbViews();

        applySwitchStyle(laudShareSubSwitch, switchSettings.laudShareSub);
        applySwitchStyle(generalCommentSwitch, switchSettings.generalComment);
        applySwitchStyle(commentLaudSwitch, switchSettings.commentLaud);
        applySwitchStyle(radioUpdateSwitch, switchSettings.radioUpdate);
        applySwitchStyle(giveLizhiSwitch, switchSettings.giveLizhi);
        applySwitchStyle(lizhiRankSwitch, switchSettings.lizhiRank);
        applySwitchStyle(activeUpdateSwitch, switchSettings.activeUpdate);
    }

    // A stored value of 1 shows the switch as off
    private void applySwitchStyle(SettingsButton button, int value) {
        if (value == 1) {
            button.setSwitchStyles(false);
        } else {
            button.setSwitchStyles(true);
        }
    }

    /**
     * Sends a second scene without a timestamp when a user is signed in; end() recognizes its
     * reply by comparing the scene reference with syncPushScene.
     */
    private void queryPushSwitches() {
        SessionDBHelper sessionDBHelper = LzSession.getUserHelper();
        if (sessionDBHelper.isLoggedIn()) {
            syncPushScene = new CoinRequestScene(2);
            CylaVikCore.getNetSceneQueue().send(syncPushScene);
        }
    }


    @Override
    public void end(final int errType, final int errCode, final String errMsg, final ITNetSceneBase scene) {
        Logger.debug("MessageNotificationActivity end errType=%s,errCode=%s,scene=%s", errType, errCode, scene);
        // Only command 128 is handled; scene is read here before the null checks below.
        if (scene.getCmdId() == 128) {
            // The timestamp test picks out scenes sent by syncPushSwitches from this activity;
            // updatePushScene being non-null means at least one has been sent.
            if (scene != null && updatePushScene != null && scene instanceof CoinRequestScene && ((CoinRequestScene) scene).timestamp == requestTime) {
                //正常的请求
                dismissProgressDialog();
                // After an update reply, the dialog is closed and a follow-up query is sent
                // whatever the result.
                queryPushSwitches();

                // An errType of 0 or 4 with an errCode below 246 counts as success, and nothing is
                // shown to the user.
                if ((errType == 0 || errType == 4) && errCode < 246) {
                    //正确返回 不做任何的提示处理
                } else {
                    defaultEnd(errType, errCode, errMsg, scene);
                    //如果 服务器push 接口返回异常 需要用之前保存的状态刷新界面
                    SessionDBHelper sessionDBHelper = LzSession.getUserHelper();
                    // On failure, switchSettings is replaced with the stored copy so that the
                    // switches go back to the last saved state.
                    switchSettings = AppComponents.getDataManager().getPushSwitchStorage().getPushSwitches(sessionDBHelper.getSessionUid());
                    refreshSettings(switchSettings);
                }
            } else if (scene != null && syncPushScene == scene) {
                dismissProgressDialog();
            }

        }


    }

    private void showTimePickerDialog() {
        final Dialog dialog = new Dialog(this, R.style.CommonDialogNoTitle);
        List<String> leftList = new ArrayList<>();
        List<String> rightList = new ArrayList<>();
        // The left list holds 24 start times from 00:00 to 23:00; the right list holds 23
        // durations from 1 to 23 hours, so right index i means i plus 1 hours.
        for (int i = 0; i < 24; i++) {
            leftList.add(String.format("%02d:00", i));
            if (i != 0) {
                rightList.add(i + getResources().getString(R.string.hour));
            }
        }
        View contentView = LayoutInflater.from(this).inflate(R.layout.dialog_push_time_picker, null);
        dialog.setContentView(contentView);
        final DoublePickerView picker = (DoublePickerView) contentView.findViewById(R.id.picker);
        final TextView title = (TextView) contentView.findViewById(R.id.title);

        // The same conversion as refreshNoDisturbViews; the duration is passed as end minus 1
        // because the right list starts at one hour.
        int start = secondsToClampedHour(switchSettings.noDisturbStart, 0, 23);
        int end = secondsToClampedHour(switchSettings.noDisturbEnd, start, 22);
        picker.setData(leftList, rightList, start, end - 1);

        picker.setOnPickedListener(new DoublePickerView.OnPickedListener() {
            @Override
            public void onTimePicked(int left, int right) {
                // The title previews the window while scrolling, adding 1 to turn the right index
                // into hours.
                title.setText(formatTimeRange(left, right + 1));
            }
        });
        contentView.findViewById(R.id.dialog_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                dialog.dismiss();
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        contentView.findViewById(R.id.dialog_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                // Confirming a window stores noDisturb as 0 and unchecks the switch, then syncs
                // the new window.
                switchSettings.noDisturb = 0;
                switchSettings.noDisturbStart = hoursToSeconds(picker.getLeftSelectIndex());
                // The end is stored as start plus duration in seconds from midnight and may pass
                // 24 hours, such as start 22 and index 7 giving 30 hours, which is 108000 seconds.
                switchSettings.noDisturbEnd = hoursToSeconds(picker.getLeftSelectIndex() + picker.getRightSelectIndex() + 1);
                noDisturbSwitch.setChecked(false);
                dialog.dismiss();
                noDisturbText.setText(formatTimeRange(picker.getLeftSelectIndex(), picker.getRightSelectIndex() + 1));
                syncPushSwitches();
                PushEventTracker.onEvent("EVENT_PUSH_PREVENT_DISTURB_BEGIN", PushEventTracker.buildTextParam(noDisturbText.getText().toString()));
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        dialog.show();
    }

    /**
     * Takes a start hour and a duration: 9 and 8 give the one-day text with 9 and 17, while 22 and
     * 8 sum to 30 past 24 and give the two-day text with 22 and 6. A sum of exactly 24 still uses
     * the one-day text.
     */
    private String formatTimeRange(int start, int hours) {
        if (start + hours > 24) {
            return String.format(getResources().getString(R.string.message_notification_time_picker_title_tow_day), start, start + hours - 24);
        }
        return String.format(getResources().getString(R.string.message_notification_time_picker_title_one_day), start, start + hours);
    }

    /**
     * The product is computed in int and then widened; picker values stay well under the int
     * limit.
     */
    private long hoursToSeconds(int hours) {
        return hours * 60 * 60;
    }

    // Converts seconds to hours counted from start, capped at maxHour; 0 stays 0
    private int secondsToClampedHour(long seconds, int start, int maxHour) {
        int result;
        // For example, with start 22 and a maximum of 22, 108000 seconds is not more than 22 hours
        // past start, so the result is 30 minus 22, which is 8, while anything beyond 165600
        // seconds becomes 22.
        if (seconds == 0) {
            result = 0;
        } else if (seconds - start * 3600 > maxHour * 3600) {
            result = maxHour;
        } else {
            result = (int) (seconds / 3600) - start;
        }
        return result;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // These lifecycle and key overrides only wrap the framework call with the NBS monitoring
        // hooks and add no behavior of their own.
        NBSActionInstrumentation.onKeyDownAction(keyCode, getClass().getName());
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onRestart() {
        NBSAppInstrumentation.activityRestartBeginIns(getClass().getName());
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }

    @Override
    protected void onStart() {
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
