/*
 * Runs network diagnostics on one screen and shows their results. initViews resolves the server
 * host once, wires the header and the four buttons, and draws the base network info. The speed
 * button runs a CDN check through CDNChecker, and the check button runs a full check through
 * NetCheckTask. A successful full check stores its readable text, its JSON and its address log.
 * The header copy button reads the stored text, and the report button uploads the stored JSON and
 * log through FeedBackTask. The tracing agent's hooks wrap each lifecycle override and each
 * instrumented click handler.
 */
package com.dorvinia.cylavik.network.checker;

import android.os.Bundle;
import android.text.ClipboardManager;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.dorvinia.cylavik.R;
import com.dorvinia.cylavik.activities.LiveEffectFixActivity;
import com.dorvinia.cylavik.cdn.CDNChecker;
import com.dorvinia.cylavik.common.base.utils.ToastUtils;
import com.dorvinia.cylavik.common.base.views.activitys.BaseActivity;
import com.dorvinia.cylavik.authentication.ui.widgets.Header;
import com.dorvinia.cylavik.netcheck.util.NetCheckInfo;
import com.dorvinia.cylavik.netcheck.checker.callback.NetCheckCallback;
import com.dorvinia.cylavik.netcheck.checker.model.CheckAddressBean;
import com.dorvinia.cylavik.netcheck.checker.model.CheckModel;
import com.dorvinia.cylavik.netcheck.checker.netchecktask.FeedBackTask;
import com.dorvinia.cylavik.netcheck.checker.netchecktask.NetCheckTask;
import com.dorvinia.cylavik.sdk.platformtools.Logger;
import com.dorvinia.cylavik.sdk.platformtools.NetworkUtils;
import com.dorvinia.cylavik.sdk.platformtools.StringUtils;
import com.dorvinia.cylavik.sdk.platformtools.config.AppConfig;
import com.dorvinia.cylavik.sdk.platformtools.http.PlatformHttpUtils;
import com.zalnera.base.utils.LoginUserInfoUtil;

import java.util.List;

import org.json.JSONObject;

/**
 * 显示网络检测结果，并提供了网络检测以及检测结果反馈
 */
@NBSInstrumented
public class NetCheckerActivity extends BaseActivity {

    /**
     * Static and public, so it outlives the activity. Nothing in this class assigns it;
     * buildAddressInfo only reads it and prints 未知 while it is empty.
     */
    public static String mAppServerAddrString = "";

    public NBSTraceUnit _nbs_trace;

    private Header header;
    private TextView contentText;
    private Button checkButton;
    private Button reportButton;
    private Button speedButton;
    private Button effectButton;
    /**
     * Readable result of the last successful full check. It stays null until onSuccess sets it,
     * and the copy button does nothing while it is null or empty.
     */
    private String checkResultText;
    /**
     * Address log passed to loadCheckAddressBean during a full check, and sent with the feedback
     * upload.
     */
    private String checkLog;
    /**
     * JSON of the last successful full check. While it is null, sendFeedback hides the report
     * button instead of uploading.
     */
    private JSONObject checkResultJson;
    /**
     * Host resolved from the configured server host in initViews. Both the CDN check and the full
     * check reuse it instead of resolving again.
     */
    private String hostAddress = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Tracing starts before super.onCreate so the base class setup falls inside the trace, and
        // activityCreateEndIns closes it at the end of the method.
        NBSTraceEngine.startTracing(this.getClass().getName());
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_net_checker);
        // Must come after setContentView, because initViews looks views up by id in the inflated
        // layout.
        initViews();
        NBSAppInstrumentation.activityCreateEndIns();
    }

    private void initViews() {
        hostAddress = PlatformHttpUtils.resolveAddress(false, AppConfig.getInstance().serverHost).host;
        header = (Header) findViewById(R.id.header);
        contentText = (TextView) findViewById(R.id.net_checker_content);
        speedButton = (Button) findViewById(R.id.net_checker_speed_btn);
        checkButton = (Button) findViewById(R.id.net_checker_check_btn);
        reportButton = (Button) findViewById(R.id.net_checker_report_btn);
        effectButton = (Button) findViewById(R.id.net_checker_effect_btn);

        header.setLeftButtonOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                finish();
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        header.setRightButtonOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                // The exit hook is also called on this early return, so every enter call on the
                // agent has a matching exit.
                if (checkResultText == null || StringUtils.isEmpty(checkResultText)) {
                    NBSActionInstrumentation.onClickEventExit();
                    return;
                }
                // Uses the older android.text.ClipboardManager, whose setText puts plain text on
                // the clipboard.
                ClipboardManager cm = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
                cm.setText(checkResultText);
                ToastUtils.showToast(NetCheckerActivity.this, getString(R.string.has_copy_chat_content));
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        speedButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                startCdnCheck();
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        checkButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                startCheck();
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        reportButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                sendFeedback();
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        // Bound by method reference, so unlike the other buttons this click is not wrapped in the
        // agent's enter and exit hooks.
        effectButton.setOnClickListener(this::openEffectFix);
        // Passing true draws the info without the "speed test failed" line on first display.
        showCheckResult(true);
    }

    @Override
    protected void initView() {
    }

    @Override
    protected void initData() {
    }

    final void openEffectFix(View v) {
        LiveEffectFixActivity.start(this);
    }

    /**
     * Builds the socket line as "<resolved host>----><mAppServerAddrString>", with 未知 in place of
     * either side when it is empty. For example, resolved host h1 with an empty static string
     * gives "h1---->未知". resolveAddress(false, null) is called twice, once for the emptiness test
     * and once for the value.
     */
    private String buildAddressInfo() {
        StringBuilder builder = new StringBuilder();

        builder.append(StringUtils.isEmpty(PlatformHttpUtils.resolveAddress(false, null).host)
                        ? "未知" : PlatformHttpUtils.resolveAddress(false, null).host)
                .append("---->")
                .append(StringUtils.isEmpty(mAppServerAddrString) ? "未知" : mAppServerAddrString);

        return builder.toString();
    }

    /**
     * When result is false, the retry message goes first. Base info, the socket section, extra
     * info and the static help string follow. Both NetCheckInfo calls receive the same fresh
     * JSONObject. If anything throws, the stack trace is printed and the text view keeps its old
     * content.
     */
    private void showCheckResult(boolean result) {
        StringBuilder builder = new StringBuilder();
        if (!result) {
            builder.append(("刚才测速失败了，请重试！\n"));
        }
        try {
            JSONObject json = new JSONObject();
            builder.append(NetCheckInfo.getBaseInfo(json)).append("socket连接信息【\n")
                    .append(buildAddressInfo()).append("】\n\n")
                    .append(NetCheckInfo.getExtraInfo(json)).append(getString(R.string.net_checker_content));
            contentText.setText(builder.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The callbacks drive a progress dialog. It first shows while the host list is requested, then
     * shows a processed/total count, and closes on error or completion. onChecked re-enables the
     * button and redraws the info, passing the success flag.
     */
    private void startCdnCheck() {
        CDNChecker checker = new CDNChecker(new CDNChecker.CDNCheckerCallback() {

            @Override
            public void onStartRequestCDNHostList() {
                showProgressDialog(getString(R.string.request_cdn_list), false, null);
            }

            @Override
            public void onRequestCDNHostListError() {
                speedButton.setEnabled(true);
                dismissProgressDialog();
            }

            @Override
            public void onChecking(int processed, int total) {
                // The count is formatted into check_cdn_address; for example, 3 hosts done out of
                // 10 gives "3/10".
                showProgressDialog(getString(R.string.check_cdn_address, processed + "/" + total), false, null);
            }

            @Override
            public void onChecked(boolean success) {
                speedButton.setEnabled(true);
                dismissProgressDialog();
                showCheckResult(success);
            }

            // The two-flag overload and the audio and picture host-list callbacks are left empty,
            // so those events change nothing on this screen.
            @Override
            public void onChecked(boolean b, boolean b1) {

            }

            @Override
            public void onGetAudioCheckSpeedCdns(String s, List<String> list) {

            }

            @Override
            public void onGetPictureCheckSpeedCdns(String s, List<String> list) {

            }
        });
        // Disabled before check() starts so that repeated taps cannot start overlapping checks. If
        // the host list request fails, onRequestCDNHostListError turns the button back on.
        speedButton.setEnabled(false);
        // Starts the CDN flow with the host resolved in initViews; onStartRequestCDNHostList is
        // the first callback expected.
        checker.requestCdnHostList(hostAddress);
    }



    /**
     * 开始检测
     */
    public void startCheck() {
        // With no connection, the message is shown through showResult without enabling the report
        // button, and no task is created.
        if (!NetworkUtils.isConnected(this)) {
            showResult(getString(R.string.check_net_disconn), false);
            return;
        }
        // The current login session token is stored on CheckModel before the task is built and
        // started.
        CheckModel.setSession(LoginUserInfoUtil.getSessionToken());
        NetCheckTask checkTask = new NetCheckTask();
        checkTask.setCallback(new NetCheckCallback() {
            @Override
            public void onNetDisconn(String s) {

            }

            // Each stage change or progress update calls showProgressDialog again, with only the
            // callback's text.
            @Override
            public void onCheckTypeChange(int i, String s) {
                showProgress(s);
            }

            @Override
            public void loadCheckAddressBean(CheckAddressBean bean, String log) {
                // Kept for sendFeedback; the bean itself is only logged.
                checkLog = log;
                Logger.log(bean);
            }

            @Override
            public void netCheckProgress(int i, Object o, int i1, int i2, String s) {
                showProgress(s);
            }

            @Override
            public void onSuccess(JSONObject json, String s, String s1) {
                // The first string becomes the copyable text and the JSON becomes the feedback
                // payload. Passing true to showResult then enables the report button.
                checkResultText = s;
                checkResultJson = json;
                showResult(checkResultText, true);
                Logger.log(json);
            }

            @Override
            public void onFailed(JSONObject json, Exception e, String s) {
                // A failure does not clear checkResultText or checkResultJson, so results from an
                // earlier success can still be copied and reported.
                dismissProgressDialog();
                showResult(s, false);
            }

            @Override
            public void onStart() {

            }
        }).build().start(this, hostAddress);
    }

    /**
     * 发送检测信息反馈
     */
    private void sendFeedback() {
        // Without a successful check there is nothing to upload. The button is hidden, and no code
        // in this class makes it visible again.
        if (checkResultJson == null) {
            reportButton.setVisibility(View.GONE);
            return;
        }
        // The JSON goes through NBSJSONObjectInstrumentation.toString when it is a JSONObject, as
        // the field's type makes it here. The address log is sent alongside it.
        FeedBackTask feedBackTask = new FeedBackTask(this,
                !(checkResultJson instanceof JSONObject) ? checkResultJson.toString() : NBSJSONObjectInstrumentation.toString(checkResultJson),
                checkLog, new FeedBackTask.FeedBackListener() {
            @Override
            public void onStart() {
                showProgressDialog(getResources().getString(R.string.net_checker_uploading), false, null);
            }

            @Override
            public void onSuccess(String message) {
                dismissProgressDialog();
                ToastUtils.showToast(NetCheckerActivity.this, message);
            }

            @Override
            public void onFail(String errorMessage) {
                dismissProgressDialog();
                // An empty error message closes the dialog without showing a toast.
                if (!StringUtils.isEmpty(errorMessage)) {
                    ToastUtils.showToast(NetCheckerActivity.this, errorMessage);
                }
            }

            @Override
            public void onFailWithContactUsUrl(String errorMessage) {
            }
        });
        // Starts the upload; the listener's onStart then shows the uploading dialog.
        feedBackTask.executeNetTask();
    }

    /**
     * Posts to the UI thread because the check callbacks may arrive off it. The check button is
     * enabled afterwards, whether the check passed or failed.
     */
    private void showResult(final String result, final boolean enableReport) {
        runOnUiThread(new Runnable() {

            @Override
            public void run() {
                dismissProgressDialog();
                contentText.setText(result);
                checkButton.setEnabled(true);
                // Only a successful check enables reporting; a failure or a disconnected network
                // leaves the button as it was.
                if (enableReport) {
                    reportButton.setEnabled(true);
                }
            }
        });
    }

    private void showProgress(final String progress) {
        showProgressDialog(progress, false, null);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The key press is recorded with the agent before the default handling runs.
        NBSActionInstrumentation.onKeyDownAction(keyCode, this.getClass().getName());
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Each of these lifecycle overrides brackets its super call with the agent's begin and end
     * hooks. onStart and onStop also notify the application state monitor before calling super.
     */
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
