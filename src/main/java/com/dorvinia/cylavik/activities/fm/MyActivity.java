/*
 * Builds a screen with a header back button, a settings button, and a notification dot next to
 * settings. Each onResume sets up the settings button again and works out the dot from shared
 * values, so changes made on other screens show on return. The dot depends on two shared keys: key
 * 26 decides whether the dot is considered at all, and key 51 records whether it was seen. Tapping
 * settings marks the dot as seen and opens SettingsActivity. A result for request 1001 with result
 * code 1000 sends a logged-in user to the chat screen.
 */
package com.dorvinia.cylavik.activities.fm;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;

import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.wbtech.ums.UmsAgent;
import com.dorvinia.cylavik.AppComponents;
import com.dorvinia.cylavik.CylaVikCore;
import com.dorvinia.cylavik.sdk.platformtools.db.storage.session.LzSession;
import com.dorvinia.cylavik.R;
import com.dorvinia.cylavik.activities.settings.SettingsActivity;
import com.dorvinia.cylavik.common.base.router.navigator.ChatNavigator;
import com.dorvinia.cylavik.common.base.views.activitys.NeedLoginOrRegisterActivity;
import com.dorvinia.cylavik.authentication.ui.widgets.Header;
import com.dorvinia.cylavik.sdk.platformtools.IntentBuilder;
import com.dorvinia.cylavik.sdk.platformtools.Logger;

/**
 * 我的
 */
@NBSInstrumented
public class MyActivity extends NeedLoginOrRegisterActivity
{
    /**
     * This result code, together with RECORD_REQUEST_CODE, triggers chat navigation in
     * onActivityResult.
     */
    public static final int RESULT_FOR_NAV = 1000;
    public NBSTraceUnit _nbs_trace;

    public static Intent intentFor(Context context) {
        IntentBuilder builder = new IntentBuilder(context, MyActivity.class);
        return builder.build();
    }

    public static final int RECORD_REQUEST_CODE = 1001;

    private Header header;
    private View settingNotifyDot;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        NBSTraceEngine.startTracing(getClass().getName());
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_activity);
        initViews();
        NBSAppInstrumentation.activityCreateEndIns();

    }

    private void initViews() {
        header = (Header) findViewById(R.id.header);
        header.setLeftButtonOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                finish();
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        settingNotifyDot = findViewById(R.id.settting_notify_dot);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Logger.debug("MyActivity onActivityResult requestCode =%s,resultCode=%s,data=%s", requestCode, resultCode, data);
        // Both codes must match and the user must still be logged in. Any other result is only
        // logged.
        if (requestCode == RECORD_REQUEST_CODE && resultCode == RESULT_FOR_NAV) {
            if (LzSession.getUserHelper().isLoggedIn()) {
                ChatNavigator.navigate(this);
            }
        }
    }

    @Override
    protected void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(getClass().getName());
        super.onResume();
        // Runs on every resume rather than once in onCreate, so the button and dot are rebuilt
        // after returning from settings or other screens.
        setupRightButton();
        updateNotifyDot();
        NBSAppInstrumentation.activityResumeEndIns();
    }

    private void setupRightButton() {
        header.setRightTextVisibility(View.GONE);
        header.setRightBtnText(R.string.ic_setting_star);
        header.setRightBtnTextPrimitiveColor(getResources().getColor(R.color.color_000000_selector));
        header.setRightButtonOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                hideNotifyDot();
                openSettings();
                NBSActionInstrumentation.onClickEventExit();
            }
        });
    }



    private void hideNotifyDot() {
        settingNotifyDot.setVisibility(View.GONE);
        // Writes 1 to key 51, the value updateNotifyDot reads as already seen. The dot then stays
        // hidden on later resumes until something stores 0 there.
        AppComponents.getSharedValues().putValue(51, 1);
    }

    private void updateNotifyDot() {
        int messageWhom = AppComponents.getSharedValues().getValue(
                26, -1);
        boolean needShowDot = false;
        // Only the values 16 or 17 under key 26 let the dot show; otherwise its visibility is left
        // as it was. Key 51 defaults to 1, so the dot appears only when 0 has been stored there.
        if (messageWhom == 17 || messageWhom == 16) {
            needShowDot = true;
        }
        if (needShowDot) {
            int readed = AppComponents.getSharedValues().getValue(51, 1);
            settingNotifyDot.setVisibility(readed == 0 ? View.VISIBLE : View.GONE);
        }
    }

    private void openSettings() {
        //自定义事件，进入设置
        UmsAgent.onEvent(this, "EVENT_MY_SETTING");
        startActivity(SettingsActivity.intentFor(this));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Removes this screen from the shared activity stack after the base teardown.
        AppComponents.getActivityStack().remove(this);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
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
