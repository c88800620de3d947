/*
 * Runs a network diagnosis as soon as the screen opens and streams its progress and log text onto
 * the screen, acting as the PromptDiagnosisCallback for a NetChecker. onCreate binds the views,
 * shows 0 percent and calls startCheck, which tags the check with the logged-in user's id and ties
 * it to this activity's lifecycle. The checker's callbacks update the percentage label, append log
 * text, disable and re-enable the check button, show result toasts, and show or dismiss a dialog
 * while the results upload. Tapping the check button starts another run.
 */
package com.zentezo.zalnera.user.ui.setting.activtity;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zentezo.component.tekiapm.cobra.click.CobraClickReport;
import com.zentezo.component.tekiapm.tracer.block.BlockTracer;
import com.zentezo.zalnera.user.R;
import com.dorvinia.cylavik.common.base.utils.ToastUtils;
import com.dorvinia.cylavik.common.base.views.activitys.BaseActivity;
import com.dorvinia.cylavik.authentication.ui.widgets.Header;
import com.dorvinia.cylavik.netcheck.checker.NetChecker;
import com.dorvinia.cylavik.netcheck.checker.callback.PromptDiagnosisCallback;
import com.dorvinia.cylavik.sdk.platformtools.IntentBuilder;
import com.zalnera.base.utils.LoginUserInfoUtil;

public class PromptDiagnosisActivity extends BaseActivity implements PromptDiagnosisCallback {
    @BindView(R.id.header)
    Header mHeader;
    @BindView(R.id.tv_netcheck_progress)
    TextView mTvProgress;
    @BindView(R.id.tv_netcheck_info)
    TextView mTvInfo;
    @BindView(R.id.net_checker_check_btn)
    Button mBtnCheck;

    private StringBuffer infoBuffer = new StringBuffer();
    /**
     * Loaded in onCreate and then formatted with a percentage on every progress update, so
     * callbacks depend on onCreate having run.
     */
    private String progressFormat;
    private NetChecker netChecker = new NetChecker();
    /**
     * Lifecycle event source fed by onCreate and onDestroy; startCheck turns it into a transformer
     * with RxLifecycleAndroid.bindActivity, which ends the bound stream once DESTROY is emitted.
     */
    private final io.reactivex.subjects.BehaviorSubject<com.trello.rxlifecycle2.android.ActivityEvent> lifecycleSubject =
            io.reactivex.subjects.BehaviorSubject.create();

    @OnClick(R.id.net_checker_check_btn) public void onClick(View view) {
        MethodTracer.i(90387);
        startCheck();
        MethodTracer.o(90387);
    }

    @Override protected void onCreate(Bundle savedInstanceState) {
        MethodTracer.i(90388);
        super.onCreate(savedInstanceState);
        // Emitted before startCheck runs, so bindActivity sees CREATE as the latest event and
        // pairs it with DESTROY as the end point.
        lifecycleSubject.onNext(com.trello.rxlifecycle2.android.ActivityEvent.CREATE);
        setContentView(R.layout.activity_prompt_diagnosis);
        ButterKnife.bind(this);

        progressFormat =
                getResources().getString(R.string.checking_please_wait);
        // Shows 0 percent before the first checker callback arrives.
        mTvProgress.setText(String.format(progressFormat, 0));
        hideBottomPlayerView();
        initHeader();
        startCheck();
        MethodTracer.o(90388);
    }

    @Override protected void initView() {
    }

    @Override protected void initData() {
    }

    @Override protected void onDestroy() {
        MethodTracer.i(90391);
        // Emitting DESTROY ends the lifecycle binding that startCheck handed to the checker.
        lifecycleSubject.onNext(com.trello.rxlifecycle2.android.ActivityEvent.DESTROY);
        super.onDestroy();
        MethodTracer.o(90391);
    }

    public void startCheck() {
        MethodTracer.i(90390);
        // The session is set on the static CheckModel before each run, so every run is tagged with
        // the user id current at that moment.
        com.dorvinia.cylavik.netcheck.checker.model.CheckModel.setSession(String.valueOf(LoginUserInfoUtil.getUserId()));
        netChecker.check(this, com.trello.rxlifecycle2.android.RxLifecycleAndroid.bindActivity(lifecycleSubject), this);
        MethodTracer.o(90390);
    }

    @Override public void onCheckStart() {
        MethodTracer.i(90392);
        mTvInfo.setText("");
        // Disabled for the whole run so a second check cannot start on top of it; onCheckEnd and
        // onReportEnd enable it again.
        mBtnCheck.setEnabled(false);
        infoBuffer.setLength(0);
        MethodTracer.o(90392);
    }

    @Override public void onChecking(int progress, CharSequence info) {
        MethodTracer.i(90393);
        // Capped at 99 so that 100 only appears from onCheckEnd; a reported 100 or 120 shows as 99
        // until then.
        String progressText = String.format(progressFormat, Math.min(99, progress));
        mTvProgress.setText(progressText);
        // Appends rather than replaces, so the log grows across callbacks until onCheckStart
        // clears it.
        mTvInfo.append(info);
        MethodTracer.o(90393);
    }

    @Override public void onCheckAllOK() {
        MethodTracer.i(90395);
        ToastUtils.showToast(this, R.string.net_checker_ok_end);
        MethodTracer.o(90395);
    }

    @Override public void onCheckError(String info) {
        MethodTracer.i(90396);
        mTvInfo.append(info);
        ToastUtils.showToast(this, R.string.net_checker_error_end);
        MethodTracer.o(90396);
    }

    @Override public void onCheckEnd() {
        MethodTracer.i(90394);
        mTvProgress.setText(String.format(progressFormat, 100));
        mBtnCheck.setVisibility(View.VISIBLE);
        mBtnCheck.setEnabled(true);
        MethodTracer.o(90394);
    }

    @Override public void onReportStart() {
        MethodTracer.i(90397);
        // Progress dialog for the upload stage; onReportEnd dismisses it.
        showProgressDialog(getResources().getString(R.string.net_checker_uploading), false, null);
        MethodTracer.o(90397);
    }

    @Override public void onReportEnd() {
        MethodTracer.i(90398);
        mBtnCheck.setEnabled(true);
        dismissProgressDialog();
        MethodTracer.o(90398);
    }

    @Override public void onReportError() {
        MethodTracer.i(90399);
        ToastUtils.showToast(this, R.string.net_err_feedback_failed);
        MethodTracer.o(90399);
    }

    private void initHeader() {
        MethodTracer.i(90389);
        mHeader.setLeftButtonOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                MethodTracer.i(90527);
                // Times finish() and passes that duration, together with the clicked view, to the
                // click report.
                long startTime = SystemClock.elapsedRealtime();
                finish();
                CobraClickReport.reportSafely((Object) v, SystemClock.elapsedRealtime() - startTime, 0);
                MethodTracer.o(90527);
            }
        });
        MethodTracer.o(90389);
    }

    /**
     * Returns the intent without starting it, so the caller chooses how to launch the screen.
     */
    public static Intent intentFor(Context context) {
        MethodTracer.i(90386);
        Intent intent = new IntentBuilder(context, PromptDiagnosisActivity.class).build();
        MethodTracer.o(90386);
        return intent;
    }

    @Override
    public void onBackPressed() {
        MethodTracer.i(90400);
        super.onBackPressed();
        CobraClickReport.reportOnBackPressed();
        MethodTracer.o(90400);
    }
}
