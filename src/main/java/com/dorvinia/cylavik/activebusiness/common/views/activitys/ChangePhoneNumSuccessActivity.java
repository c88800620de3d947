/*
 * Shows the result screen after the bound phone number has been changed, reading the new number
 * and an appeal flag from intent extras. onCreate binds the annotated views, fills the ring to
 * full and picks the title and info text according to the appeal flag. The header back button, the
 * system back key and the exit button all go through onExitClick, which posts a
 * PhoneNumChangedEvent carrying the new number on the default EventBus before finishing. The
 * screen slides in from the bottom, and finish is overridden so that every exit slides it back
 * out.
 */
package com.dorvinia.cylavik.activebusiness.common.views.activitys;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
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
import com.dorvinia.cylavik.R;
import com.dorvinia.cylavik.activebusiness.common.base.events.PhoneNumChangedEvent;
import com.dorvinia.cylavik.activebusiness.common.views.widget.ColorfulRingProgressView;
import com.dorvinia.cylavik.common.base.views.activitys.BaseActivity;
import com.dorvinia.cylavik.authentication.ui.widgets.Header;
import com.dorvinia.cylavik.common.base.models.bean.IntentBuilder;
import com.dorvinia.cylavik.sdk.platformtools.Logger;

import org.greenrobot.eventbus.EventBus;

/**
 * 更换手机号码成功页
 */
@NBSInstrumented
public class ChangePhoneNumSuccessActivity extends BaseActivity {
    public NBSTraceUnit _nbs_trace;

    /**
     * When the appeal extra is missing, readIntentExtras treats the change as a normal one rather
     * than an appeal.
     */
    public static final String EXTRA_IS_APPEAL = "extra_is_appeal";
    public static final String EXTRA_NEW_PHONE = "extra_new_phone";
    private String newPhoneNum;
    private boolean isAppeal;
    @BindView(R.id.header)
    Header header;
    @BindView(R.id.btn_exit)
    Button btExit;
    @BindView(R.id.ringProgressView)
    ColorfulRingProgressView ringProgressView;
    @BindView(R.id.tv_info)
    TextView tvInfo;

    public static Intent intentFor(Context context, String newPhoneNumber, boolean isAppeal) {
        // The new number is written to the debug log each time an intent is built.
        Logger.d("ChangePhoneNumSuccessActivity intentFor newPhoneNum=%s", newPhoneNumber);
        IntentBuilder builder = new IntentBuilder(context, ChangePhoneNumSuccessActivity.class);
        builder.withExtra(EXTRA_NEW_PHONE, newPhoneNumber);
        builder.withExtra(EXTRA_IS_APPEAL, isAppeal);
        return builder.build();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        NBSTraceEngine.startTracing(this.getClass().getName());
        super.onCreate(savedInstanceState);
        // Replaces the default entry animation with a bottom-to-top slide for this screen.
        overridePendingTransition(R.anim.enter_bottomtotop, R.anim.no_anim);
        setContentView(R.layout.activity_change_phone_num_success, false);
        // Binding has to follow setContentView and come before updateViews, because the annotated
        // fields stay null until bind runs.
        ButterKnife.bind(this);
        readIntentExtras();
        updateViews();
        bindHeaderListener();
        doNothing();
        NBSAppInstrumentation.activityCreateEndIns();
    }

    @Override
    public void finish() {
        super.finish();
        // Overriding finish makes every exit path play the top-to-bottom slide instead of the
        // default transition.
        overridePendingTransition(R.anim.no_anim, R.anim.exit_toptobottom);
    }

    private void readIntentExtras() {
        // If the extra is absent this is null, and the event posted on exit then carries null.
        newPhoneNum = getIntent().getStringExtra(EXTRA_NEW_PHONE);
        isAppeal = getIntent().getBooleanExtra(EXTRA_IS_APPEAL, false);
    }

    private void updateViews() {
        // 100f draws the ring as complete.
        ringProgressView.setPercent(100f);
        if (isAppeal) {
            header.setTitle(R.string.change_phone_appeal_change_bind_phone);
            tvInfo.setText(R.string.change_phone_appeal_success);
        } else {
            header.setTitle(R.string.change_phone_change_bind_phone);
            tvInfo.setText(R.string.change_phone_num_success_and_relogin);
        }
    }

    private void bindHeaderListener() {
        header.setLeftButtonOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                onExitClick();
                NBSActionInstrumentation.onClickEventExit();
            }
        });
    }

    private void doNothing() {

    }

    @Override
    public void onBackPressed() {
        // super is not called; onExitClick finishes the activity itself, so the event is posted
        // before the screen closes.
        onExitClick();
    }

    /**
     * Kept package-private so that the binding class in the same package can call it on button
     * clicks.
     */
    @OnClick({R.id.btn_exit})
    void onExitClick() {
        EventBus.getDefault().post(new PhoneNumChangedEvent(newPhoneNum));
        finish();
    }
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        NBSActionInstrumentation.onKeyDownAction(keyCode,getClass().getName());
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onRestart() {
        NBSAppInstrumentation.activityRestartBeginIns(getClass().getName());
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }

    @Override
    protected void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(getClass().getName());
        super.onResume();
        NBSAppInstrumentation.activityResumeEndIns();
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
