/*
 * Shows a message-notification settings screen with four switches (stranger group, toast, push and
 * hello), each mirroring a boolean held by the MessageSettingManager singleton. onCreate inflates
 * the layout, then initView creates each SettingsButton and paints it from the stored value,
 * hiding the stranger-group, push and hello rows when the manager reports them invisible. Only
 * after that does bindListeners attach click handlers, because the handlers read the fields
 * initView fills. Each click reads the stored flag, flips it, writes it back and repaints the
 * switch, so the manager rather than the view holds the state.
 */
package com.zentezo.zalnera.user.ui.setting.activtity;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.zentezo.component.tekiapm.cobra.click.CobraClickReport;
import com.zentezo.component.tekiapm.tracer.block.BlockTracer;
import com.zentezo.zalnera.user.R;
import com.zalnera.common.manager.message.MessageSettingManager;
import com.dorvinia.cylavik.common.base.views.activitys.BaseActivity;
import com.dorvinia.cylavik.authentication.ui.widgets.Header;
import com.dorvinia.cylavik.common.base.views.widget.SettingsButton;
import com.dorvinia.cylavik.sdk.platformtools.ResUtil;

public class MessageNoticeSettingActivity extends BaseActivity {
    private Header header;
    private SettingsButton strangerGroupSwitch;
    private SettingsButton pushSwitch;
    private SettingsButton helloSwitch;

    /**
     * Unlike the other switches, this one is backed by a "closed" flag, so what it shows is the
     * inverse of the stored value.
     */
    private SettingsButton toastSwitch;

    /**
     * Must run after initView, because every lambda dereferences a field set there and would throw
     * NullPointerException on a null field.
     */
    private void bindListeners() {
        MethodTracer.i(89953);
        header.setOnClickListener(v -> {
            MethodTracer.i(89958);
            MessageNoticeSettingActivity.this.finish();
            MethodTracer.o(89958);
        });
        strangerGroupSwitch.setOnClickListener(v -> {
            MethodTracer.i(89957);
            // The new value is derived from the stored flag rather than from how the switch looks,
            // so a tap always flips what the manager holds.
            boolean isOpen = !MessageSettingManager.Companion.getInstance().isStrangerGroupOpen();
            MessageSettingManager.Companion.getInstance().setStrangerGroupOpen(isOpen);
            strangerGroupSwitch.setSwitchStyles(isOpen);
            MethodTracer.o(89957);
        });

        toastSwitch.setOnClickListener(v -> {
            MethodTracer.i(89956);
            // Here isOpen really holds the new closed flag: if isToastClosed() returns false, true
            // is stored and the switch below is painted off.
            boolean isOpen = !MessageSettingManager.Companion.getInstance().isToastClosed();
            MessageSettingManager.Companion.getInstance().setToastClosed(isOpen);
            // 开关样式与存储值相反
            toastSwitch.setSwitchStyles(!isOpen);
            MethodTracer.o(89956);
        });

        pushSwitch.setOnClickListener(v -> {
            MethodTracer.i(89955);
            boolean isOpen = !MessageSettingManager.Companion.getInstance().isPushOpen();
            MessageSettingManager.Companion.getInstance().setPushOpen(isOpen);
            pushSwitch.setSwitchStyles(isOpen);
            MethodTracer.o(89955);
        });

        helloSwitch.setOnClickListener(v -> {
            MethodTracer.i(89954);
            boolean isOpen = !MessageSettingManager.Companion.getInstance().isHelloOpen();
            MessageSettingManager.Companion.getInstance().setHelloOpen(isOpen);
            helloSwitch.setSwitchStyles(isOpen);
            MethodTracer.o(89954);
        });
        MethodTracer.o(89953);
    }

    private void initView() {
        MethodTracer.i(89952);
        header = (Header) findViewById(R.id.header);

        // 陌生人消息开关
        strangerGroupSwitch = SettingsButton.create(this, R.id.settings_message_group_switch, SettingsButton.SettingsBtnType.NORMAL_SWITCH);
        strangerGroupSwitch.setButtonTitle(R.string.settings_stranger_group);
        strangerGroupSwitch.setSwitchStyles(MessageSettingManager.Companion.getInstance().isStrangerGroupOpen());
        // Visibility is decided once, at creation; the row stays GONE for this screen's life even
        // if the manager's visibility flag changes later.
        if (!MessageSettingManager.Companion.getInstance().isStrangerGroupVisible()) {
            strangerGroupSwitch.setVisibility(View.GONE);
        }

        toastSwitch = SettingsButton.create(this, R.id.settings_message_toast, SettingsButton.SettingsBtnType.NORMAL_SWITCH);
        if (toastSwitch != null) {
            toastSwitch.setButtonTitle(ResUtil.getString(R.string.settings_message_toast_group));
            // Negated because the manager stores whether toasts are closed; a stored false paints
            // the switch on.
            toastSwitch.setSwitchStyles(!MessageSettingManager.Companion.getInstance().isToastClosed());
        }

        // 推送开关
        pushSwitch = SettingsButton.create(this, R.id.settings_message_push, SettingsButton.SettingsBtnType.NORMAL_SWITCH);
        pushSwitch.setButtonTitle(getString(R.string.settings_message_push));
        pushSwitch.setSwitchStyles(MessageSettingManager.Companion.getInstance().isPushOpen());
        if (!MessageSettingManager.Companion.getInstance().isPushVisible()) {
            pushSwitch.setVisibility(View.GONE);
        }

        //Hello 开关
        helloSwitch = SettingsButton.create(this, R.id.settings_message_hello, SettingsButton.SettingsBtnType.NORMAL_SWITCH);
        helloSwitch.setButtonTitle(getString(R.string.settings_message_hello));
        helloSwitch.setSwitchStyles(MessageSettingManager.Companion.getInstance().isHelloOpen());
        if (!MessageSettingManager.Companion.getInstance().isHelloVisible()) {
            helloSwitch.setVisibility(View.GONE);
        }
        MethodTracer.o(89952);
    }

    /**
     * Builds an explicit intent with no extras, so the screen needs no arguments from its caller.
     */
    public static void start(Context context) {
        MethodTracer.i(89950);
        Intent intent = new Intent(context, MessageNoticeSettingActivity.class);
        context.startActivity(intent);
        MethodTracer.o(89950);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        MethodTracer.i(89951);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_message_notice_setting);
        initView();
        bindListeners();
        MethodTracer.o(89951);
    }

    @Override
    public void onBackPressed() {
        MethodTracer.i(89959);
        super.onBackPressed();
        // The back press is reported only after the superclass has handled it.
        CobraClickReport.reportOnBackPressed();
        MethodTracer.o(89959);
    }
}
