/*
 * Shows three message-notification switches whose starting states are read from
 * UserSettingManager. Each tap flips the stored flag and then copies the new value onto its
 * switch. The stranger-grouping and auto-hello switches are hidden when the manager reports them
 * as not visible. The message-toast switch shows the inverse of the common flag. initView creates
 * the fields that initListener then wires, so initListener relies on initView having run first.
 */
package com.zentezo.zalnera.user.setting.main.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.zentezo.component.tekiapm.cobra.click.CobraClickReport;
import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.zentezo.zalnera.user.R;
import com.zalnera.common.manager.setting.UserSettingManager;
import com.dorvinia.cylavik.common.base.utils.PPResUtil;
import com.dorvinia.cylavik.common.base.views.activitys.BaseActivity;
import com.dorvinia.cylavik.authentication.ui.widgets.Header;
import com.dorvinia.cylavik.common.base.views.widget.SettingsButton;

public class UserSettingMessageNoticeSettingActivity extends BaseActivity {

    private Header header;
    private SettingsButton groupSwitch;
    private SettingsButton toastSwitch;
    private SettingsButton helloSwitch;

    public static void start(Context context) {
        MethodTracer.i(34860);
        Intent intent = new Intent(context, UserSettingMessageNoticeSettingActivity.class);
        context.startActivity(intent);
        MethodTracer.o(34860);
    }

    @Override
    protected void initView() {
        MethodTracer.i(34861);
        setContentView(R.layout.user_setting_activity_message_notice_setting);
        header = findViewById(R.id.header);
        //陌生人消息分组开关
        groupSwitch = SettingsButton.findSettingsButton(this, R.id.settings_message_group_switch,
                SettingsButton.SettingsBtnType.NORMAL_SWITCH_PRIMARY);
        // The switch starts checked when stranger messages are packed, so checked means grouped.
        groupSwitch.setPrimarySwitchInfo(PPResUtil.getString4(R.string.user_setting_stranger_group), "", UserSettingManager.Companion.get().isStrangerMessagePacked());
        // Hiding only sets GONE, so the field stays non-null and initListener can still attach its
        // listener.
        if (!UserSettingManager.Companion.get().isStrangerMessageVisible()) {
            groupSwitch.setVisibility(View.GONE);
        }
        //消息提示开关
        toastSwitch = SettingsButton.findSettingsButton(this, R.id.settings_message_toast,
                SettingsButton.SettingsBtnType.NORMAL_SWITCH_PRIMARY);
        if (toastSwitch != null) {
            // The check state is the inverse of the common flag, so a true flag shows the switch
            // off.
            toastSwitch.setPrimarySwitchInfo(PPResUtil.getString4(R.string.user_setting_message_toast_group), "", !UserSettingManager.Companion.get().isCommonFlag());
        }
        //打招呼开关
        helloSwitch = SettingsButton.findSettingsButton(this, R.id.settings_message_hello,
                SettingsButton.SettingsBtnType.NORMAL_SWITCH_PRIMARY);
        helloSwitch.setPrimarySwitchInfo(PPResUtil.getString4(R.string.user_setting_message_hello), "", UserSettingManager.Companion.get().isAutoSayHiClosed());
        if (!UserSettingManager.Companion.get().isAutoSayHiVisible()) {
            helloSwitch.setVisibility(View.GONE);
        }
        MethodTracer.o(34861);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initListener() {
        MethodTracer.i(34862);
        super.initListener();
        // Tapping the header, not only a back icon inside it, closes the screen.
        header.setOnClickListener(this::onBackClick);
        groupSwitch.setOnClickListener(this::onGroupSwitchClick);
        toastSwitch.setOnClickListener(this::onToastSwitchClick);
        helloSwitch.setOnClickListener(this::onHelloSwitchClick);
        MethodTracer.o(34862);
    }

    private void onGroupSwitchClick(View v) {
        MethodTracer.i(34865);
        CobraClickReport.startTrace(v);
        // The new value comes from the stored flag rather than from the switch, so the manager is
        // the source of truth: stored false gives true, which is saved and then shown as checked.
        boolean isStrangerMessagePacked = !UserSettingManager.Companion.get().isStrangerMessagePacked();
        UserSettingManager.Companion.get().setStrangerMessagePacked(isStrangerMessagePacked);
        groupSwitch.setPrimarySwitchChecked(isStrangerMessagePacked);
        CobraClickReport.reportSafely(0);
        MethodTracer.o(34865);
    }

    private void onToastSwitchClick(View view) {
        MethodTracer.i(34864);
        CobraClickReport.startTrace(view);
        // Worked case: the flag is true, so the switch shows off; the tap stores false and checks
        // the switch with the old true, which keeps the view equal to the inverse of the stored
        // flag.
        boolean isToastClosed = UserSettingManager.Companion.get().isCommonFlag();
        UserSettingManager.Companion.get().setCommonFlag(!isToastClosed);
        toastSwitch.setPrimarySwitchChecked(isToastClosed);
        CobraClickReport.reportSafely(0);
        MethodTracer.o(34864);
    }

    private void onBackClick(View view) {
        MethodTracer.i(34866);
        CobraClickReport.startTrace(view);
        // finish() runs between startTrace and reportSafely, so the click report is still sent
        // after the screen is told to close.
        finish();
        CobraClickReport.reportSafely(0);
        MethodTracer.o(34866);
    }

    private void onHelloSwitchClick(View view) {
        MethodTracer.i(34863);
        CobraClickReport.startTrace(view);
        // Checked means the automatic hello is closed, matching the starting state set in
        // initView.
        boolean isAutoSayHiClosed = !UserSettingManager.Companion.get().isAutoSayHiClosed();
        UserSettingManager.Companion.get().setAutoSayHiClosed(isAutoSayHiClosed);
        helloSwitch.setPrimarySwitchChecked(isAutoSayHiClosed);
        CobraClickReport.reportSafely(0);
        MethodTracer.o(34863);
    }
}
