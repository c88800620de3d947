/*
 * Runs a prompt network diagnosis as soon as the screen opens, and again on each press of the
 * check button. The shared NetChecker reports back through the PromptDiagnosisCallback methods
 * this activity implements. onCheckStart clears the info text and disables the button, and
 * onChecking updates the percentage and appends info lines. onCheckEnd shows 100 and re-enables
 * the button, and the report callbacks show and close an upload dialog. A BehaviorSubject receives
 * CREATE in onCreate and DESTROY in onDestroy, and RxLifecycleAndroid ties each check to it. The
 * generated ViewBinding class fills in the annotated views.
 */
package com.dorvinia.cylavik.network.checker;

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
import com.dorvinia.cylavik.common.base.utils.ToastUtils;
import com.dorvinia.cylavik.common.base.views.activitys.BaseActivity;
import com.dorvinia.cylavik.authentication.ui.widgets.Header;
import com.dorvinia.cylavik.netcheck.checker.NetChecker;
import com.dorvinia.cylavik.netcheck.checker.callback.PromptDiagnosisCallback;
import com.dorvinia.cylavik.netcheck.checker.model.CheckModel;
import com.dorvinia.cylavik.common.base.models.bean.IntentBuilder;
import com.trello.rxlifecycle2.android.ActivityEvent;
import com.trello.rxlifecycle2.android.RxLifecycleAndroid;
import com.zalnera.base.utils.LoginUserInfoUtil;

import io.reactivex.subjects.BehaviorSubject;

@NBSInstrumented
public class PromptDiagnosisActivity extends BaseActivity implements PromptDiagnosisCallback{

    public NBSTraceUnit _nbs_trace;

    @BindView(R.id.header)
    Header mHeader;

    @BindView(R.id.tv_netcheck_progress)
    TextView mTvProgress;
    @BindView(R.id.tv_netcheck_info)
    TextView mTvInfo;
    @BindView(R.id.net_checker_check_btn)
    Button mBtnCheck;

    private String progressFormat;
    private StringBuffer infoBuffer = new StringBuffer();
    /**
     * One checker instance is reused for the first run and every later button press.
     */
    private NetChecker checker = new NetChecker();
    /**
     * A BehaviorSubject replays its latest event to new subscribers, so a check bound after CREATE
     * still sees the current lifecycle state.
     */
    private final BehaviorSubject<ActivityEvent> lifecycleSubject = BehaviorSubject.create();

    /**
     * Builds an intent with no extras that opens this screen.
     */
    public static Intent intentFor(Context context) {
        Intent intent = new IntentBuilder(context, PromptDiagnosisActivity.class)
                .build();
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        NBSTraceEngine.startTracing(this.getClass().getName());
        super.onCreate(savedInstanceState);
        // CREATE is emitted before startCheck binds a check to this subject further down.
        lifecycleSubject.onNext(ActivityEvent.CREATE);
        setContentView(R.layout.activity_prompt_diagnosis);
        // Binding must follow setContentView; until then the annotated view fields are null.
        ButterKnife.bind(this);
        progressFormat = getResources().getString(R.string.checking_please_wait);
        // progressFormat takes one integer percentage, starting here at 0.
        mTvProgress.setText(String.format(progressFormat, 0));
        initHeader();
        startCheck();
        NBSAppInstrumentation.activityCreateEndIns();
    }

    private void initHeader() {
        mHeader.setLeftButtonOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                finish();
                NBSActionInstrumentation.onClickEventExit();
            }
        });
    }

    @OnClick(R.id.net_checker_check_btn)
    public void onClick(View view){
        NBSActionInstrumentation.onClickEventEnter(view, this);
        startCheck();
        NBSActionInstrumentation.onClickEventExit();
    }

    /**
     * 开始检测
     */
    public void startCheck() {
        CheckModel.setSession(LoginUserInfoUtil.getSessionToken());
        // The check is bound to this activity's lifecycle, so it is cancelled in onDestroy.
        checker.check(this, RxLifecycleAndroid.bindActivity(lifecycleSubject), this);
    }

    @Override
    protected void initView() {
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void onDestroy() {
        // DESTROY is emitted before super.onDestroy, so any bound check sees the event while the
        // activity is still being torn down.
        lifecycleSubject.onNext(ActivityEvent.DESTROY);
        super.onDestroy();
    }

    @Override
    public void onCheckStart() {
        mTvInfo.setText("");
        mBtnCheck.setEnabled(false);
        infoBuffer.setLength(0);
    }

    @Override
    public void onChecking(int progress, CharSequence info) {
        // Progress is capped at 99 while checking, so a reported 100 shows as 99. Only onCheckEnd
        // writes 100, and 100% appears only once the run has ended.
        String text = String.format(progressFormat, Math.min(99, progress));
        mTvProgress.setText(text);
        mTvInfo.append(info);
    }

    @Override
    public void onCheckEnd() {
        String text = String.format(progressFormat, 100);
        mTvProgress.setText(text);
        // The button is made visible as well as enabled once a run ends, so it can start another
        // check.
        mBtnCheck.setVisibility(View.VISIBLE);
        mBtnCheck.setEnabled(true);
    }

    @Override
    public void onCheckAllOK() {
        ToastUtils.showToastRes(this, R.string.net_checker_ok_end);
    }

    @Override
    public void onCheckError(String log) {
        // The error log is appended after the progress info already shown, then a failure toast
        // follows.
        mTvInfo.append(log);
        ToastUtils.showToastRes(this, R.string.net_checker_error_end);
    }

    @Override
    public void onReportStart() {
        showProgressDialog(getResources().getString(R.string.net_checker_uploading), false, null);
    }

    @Override
    public void onReportEnd() {
        // The button is re-enabled when an upload ends, and the upload dialog is closed.
        mBtnCheck.setEnabled(true);
        dismissProgressDialog();
    }

    @Override
    public void onReportError() {
        ToastUtils.showToastRes(this, R.string.net_err_feedback_failed);
    }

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
        NBSApplicationStateMonitor.getInstance().activityStarted (this.getClass().getName());
        super.onStart();
        NBSAppInstrumentation.activityStartEndIns();
    }

    @Override
    protected void onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped (this.getClass().getName());
        super.onStop();
    }

}
