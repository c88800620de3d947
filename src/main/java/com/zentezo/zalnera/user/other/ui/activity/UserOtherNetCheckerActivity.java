/*
 * Runs a diagnostics screen with three actions: a CDN speed test, a full network check, and
 * uploading the last check result as feedback. onCreate sets the layout, and initViews then finds
 * the views, wires the click handlers and fills in the initial CDN and socket text. The network
 * check's success callback stores the result JSON and its text. The report button later sends that
 * JSON together with the check address captured during the check, and the header's right button
 * copies the text to the clipboard. Progress from either check appears in the base activity's
 * progress dialog, and results end up in resultText.
 */
package com.zentezo.zalnera.user.other.ui.activity;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import appserver.AppServerConfig;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.zentezo.component.tekiapm.tracer.block.BlockTracer;
import com.zentezo.zalnera.user.R;
import com.dorvinia.cylavik.cdn.CDNChecker;
import com.dorvinia.cylavik.common.base.utils.DeviceUtils;
import com.dorvinia.cylavik.common.base.utils.ToastUtils;
import com.dorvinia.cylavik.common.base.views.activitys.BaseActivity;
import com.dorvinia.cylavik.authentication.ui.widgets.Header;
import com.dorvinia.cylavik.lzlogan.Logz;
import com.dorvinia.cylavik.netcheck.checker.model.CheckAddressBean;
import com.dorvinia.cylavik.netcheck.checker.model.CheckNetWorkCacheManager;
import com.dorvinia.cylavik.netcheck.checker.netchecktask.FeedBackTask;
import com.dorvinia.cylavik.netcheck.checker.netchecktask.NetCheckManager;
import com.dorvinia.cylavik.netcheck.util.NetCheckUtils;
import com.dorvinia.cylavik.sdk.platformtools.config.AppConfig;
import com.dorvinia.cylavik.sdk.platformtools.NetworkUtils;
import com.dorvinia.cylavik.sdk.platformtools.db.storage.session.SessionStorage;
import com.dorvinia.cylavik.sdk.platformtools.db.storage.session.LzSession;
import com.dorvinia.cylavik.sdk.platformtools.http.PlatformHttpUtils;
import com.dorvinia.cylavik.sdk.platformtools.StringUtils;

import java.util.List;

import autotrack.ClickTracker;
import netcheck.NetCheckTaskCallback;

import org.json.JSONObject;

/**
 * 网络检测页：CDN测速、网络检测及检测结果上报.
 *
 */
public class UserOtherNetCheckerActivity extends BaseActivity {
    /**
     * Read once when the class loads and shared by all instances; buildNetworkInfo shows it as the
     * server side of the socket line.
     */
    public static String mAppServerAddrString = AppServerConfig.INSTANCE.getServerAddress();
    private Header header;
    private TextView resultText;
    private Button speedButton;
    private Button checkButton;
    private Button reportButton;
    private Button effectButton;
    private TextView deviceStyleText;
    /**
     * Resolved in initViews and used as the target of both the CDN check and the network check, so
     * neither check may start before initViews has run.
     */
    private String hostAddress = null;
    /**
     * Set by the network check's loadCheckAddressBean callback and sent along with the feedback
     * upload.
     */
    private String checkAddress;

    /**
     * Set only by a successful network check; a failed check leaves any earlier result in place.
     */
    private JSONObject checkResultJson;
    /**
     * Text of the last successful check; the header's right button copies it when it is non-empty.
     */
    private String copyContent;

    private void sendFeedback() {
        MethodTracer.i(106855);
        // Without a successful check there is nothing to upload, so the report button is hidden
        // instead of a report being sent.
        if (checkResultJson == null) {
            reportButton.setVisibility(View.GONE);
            MethodTracer.o(106855);
            return;
        }
        String result = checkResultJson.toString();
        // The listener shows a non-cancelable upload dialog on start and dismisses it on success
        // or failure; a failure with an empty message shows no toast, and the contact-us callback
        // does nothing.
        new FeedBackTask(this, result, checkAddress, new FeedBackTask.FeedBackListener() {

            @Override
            public void onStart() {
                MethodTracer.i(106845);
                showProgressDialog(getResources().getString(R.string.net_checker_uploading), false, null);
                MethodTracer.o(106845);
            }

            @Override
            public void onSuccess(String resultMsg) {
                MethodTracer.i(106847);
                dismissProgressDialog();
                ToastUtils.show(UserOtherNetCheckerActivity.this, resultMsg);
                MethodTracer.o(106847);
            }

            @Override
            public void onFail(String resultMsg) {
                MethodTracer.i(106846);
                dismissProgressDialog();
                if (!StringUtils.isEmpty(resultMsg))
                    ToastUtils.show(UserOtherNetCheckerActivity.this, resultMsg);
                MethodTracer.o(106846);
            }

            @Override
            public void onFailWithContactUsUrl(String contactUsUrl) {

            }
        }).executeNetTask();
        MethodTracer.o(106855);
    }

    /**
     * The speed button stays disabled until onChecked or onRequestCDNHostListError re-enables it.
     */
    private void startCdnCheck() {
        MethodTracer.i(106853);
        // Disabling first stops repeated taps from starting overlapping CDN checks while one is
        // running.
        speedButton.setEnabled(false);
        CDNChecker cdnChecker = new CDNChecker(new CDNChecker.CDNCheckerCallback() {

            @Override
            public void onStartRequestCDNHostList() {
                MethodTracer.i(106836);
                showProgressDialog(getString(R.string.request_cdn_list), false, null);
                MethodTracer.o(106836);
            }

            @Override
            public void onRequestCDNHostListError() {
                MethodTracer.i(106837);
                // An error fetching the host list re-enables the button but leaves the info text
                // unrefreshed.
                speedButton.setEnabled(true);
                dismissProgressDialog();
                MethodTracer.o(106837);

            }

            @Override
            public void onChecking(int checkedFinish, int max) {
                MethodTracer.i(106838);
                // The dialog text is rebuilt on each progress step with a "done/total" count, for
                // example "3/10" after three of ten addresses.
                showProgressDialog(getString(R.string.check_cdn_address, checkedFinish + "/" + max), false, null);
                MethodTracer.o(106838);
            }

            @Override
            public void onChecked(boolean isFinish) {
                MethodTracer.i(106839);
                speedButton.setEnabled(true);
                dismissProgressDialog();
                // Passing isFinish through lets refreshInfoText prepend the retry notice when the
                // speed test did not finish.
                refreshInfoText(isFinish);
                MethodTracer.o(106839);
            }

            @Override
            public void onGetPictureCheckSpeedCdns(String checkSpeedCdnIds, List<String> picCheckSpeedCdns) {
            }

            @Override
            public void onGetAudioCheckSpeedCdns(String checkSpeedCdnIds, List<String> audioCheckSpeedCdns) {
            }

            @Override
            public void onChecked(boolean isFinishPictureType, boolean isFinishAudioType) {
            }
        });
        cdnChecker.setForceCheck(false);
        // The check targets hostAddress as resolved in initViews.
        cdnChecker.startCheck(hostAddress);
        MethodTracer.o(106853);
    }

    //拼接socket连接信息
    private String buildNetworkInfo() {
        MethodTracer.i(106851);
        // Either part that is empty is replaced by the fixed unknown label, giving text like
        // "host---->address"; resolveHost is called a second time only when its first host is
        // non-empty.
        String networkInfo = (StringUtils.isEmpty(PlatformHttpUtils.resolveHost(false, null).host) ? "未知" : PlatformHttpUtils.resolveHost(false, null).host)
                + "---->"
                + (StringUtils.isEmpty(mAppServerAddrString) ? "未知" : mAppServerAddrString)
        ;
        MethodTracer.o(106851);
        return networkInfo;
    }

    private void initViews() {
        MethodTracer.i(106850);
        // Resolved from the configured server host and kept as the target for both checks.
        hostAddress = PlatformHttpUtils.resolveHost(false, AppConfig.getInstance().serverHost).host;
        header = (Header) findViewById(R.id.header);
        resultText = (TextView) findViewById(R.id.net_checker_content);
        speedButton = (Button) findViewById(R.id.net_checker_speed_btn);
        checkButton = (Button) findViewById(R.id.net_checker_check_btn);
        reportButton = (Button) findViewById(R.id.net_checker_report_btn);
        effectButton = (Button) findViewById(R.id.net_checker_effect_btn);
        deviceStyleText = (TextView) findViewById(R.id.device_style);
        // Device levels 0, 1 and 2 map to low-, mid- and high-end labels; any other value leaves
        // the label empty.
        if (DeviceUtils.getDeviceLevel(getApplicationContext()) == 0) {
            deviceStyleText.setText("低端机");
        } else if (DeviceUtils.getDeviceLevel(getApplicationContext()) == 1) {
            deviceStyleText.setText("中端机");
        } else if (DeviceUtils.getDeviceLevel(getApplicationContext()) == 2) {
            deviceStyleText.setText("高端机");
        } else {
            deviceStyleText.setText("");
        }
        // Each click handler brackets its work with ClickTracker.trackClick and trackClickEnd
        // inside the method tracer.
        header.setLeftButtonOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MethodTracer.i(106831);
                ClickTracker.trackClick(v);
                finish();
                ClickTracker.trackClickEnd(0);
                MethodTracer.o(106831);
            }
        });
        header.setRightButtonOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MethodTracer.i(106832);
                ClickTracker.trackClick(v);
                // Copying happens only once a successful check has produced text; otherwise the
                // click does nothing beyond tracking.
                if (copyContent != null && !StringUtils.isEmpty(copyContent)) {
                    android.text.ClipboardManager clipboard = (android.text.ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                    clipboard.setText(copyContent);
                    ToastUtils.show(UserOtherNetCheckerActivity.this, getString(R.string.has_copy_chat_content));
                    ClickTracker.trackClickEnd(0);
                    MethodTracer.o(106832);
                    return;
                }
                ClickTracker.trackClickEnd(0);
                MethodTracer.o(106832);
            }
        });
        speedButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MethodTracer.i(106833);
                ClickTracker.trackClick(v);
                startCdnCheck();
                ClickTracker.trackClickEnd(0);
                MethodTracer.o(106833);
            }
        });

        checkButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MethodTracer.i(106834);
                ClickTracker.trackClick(v);
                startCheck();
                ClickTracker.trackClickEnd(0);
                MethodTracer.o(106834);
            }
        });
        reportButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MethodTracer.i(106835);
                ClickTracker.trackClick(v);
                sendFeedback();
                ClickTracker.trackClickEnd(0);
                MethodTracer.o(106835);
            }
        });

        // The lambda forwards to openLiveEffectFix, which does its own click tracking.
        effectButton.setOnClickListener(v -> openLiveEffectFix(v));
        //设置网络和socket连接信息
        refreshInfoText(true);
        MethodTracer.o(106850);
    }

    private void openLiveEffectFix(View view) {
        MethodTracer.i(106858);
        ClickTracker.trackClick(view);
        // Opens the live-effect fix screen through its static start helper.
        UserOtherLiveEffectFixActivity.start(this);
        ClickTracker.trackClickEnd(0);
        MethodTracer.o(106858);
    }

    /**
     * Runs on the UI thread because check callbacks may arrive off it. The check button is never
     * disabled, so the check can be run again; the report button is only ever enabled here, never
     * disabled.
     */
    private void showCheckResult(final String text, final boolean enableReportButton) {
        MethodTracer.i(106856);
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                MethodTracer.i(106848);
                dismissProgressDialog();
                resultText.setText(text);
                if (enableReportButton) {
                    reportButton.setEnabled(true);
                }
                MethodTracer.o(106848);
            }
        });
        MethodTracer.o(106856);
    }

    /**
     * Builds the text in a fixed order: the optional retry notice, CDN info, the socket line from
     * buildNetworkInfo in brackets, socket info, and a fixed trailing string.
     */
    private void refreshInfoText(boolean isFinish) {
        MethodTracer.i(106852);
        StringBuilder text = new StringBuilder();
        if (!isFinish) {
            text.append("刚才测速失败了，请重试！\n");
        }
        try {
            // One fresh, empty JSONObject is handed to both NetCheckUtils calls, so they share it
            // within this single refresh.
            JSONObject checkInfo = new JSONObject();
            String cdnInfo = NetCheckUtils.getCdnInfo(checkInfo);
            text.append(cdnInfo).append("socket连接信息【\n")
                    .append(buildNetworkInfo())
                    .append("】\n\n")
                    .append(NetCheckUtils.getSocketInfo(checkInfo))
                    .append(getString(R.string.user_setting_net_checker_content));

            resultText.setText(text.toString());
        } catch (Exception e) {
            // Any exception while building the text is only printed, and resultText keeps its
            // previous contents.
            e.printStackTrace();
        }

        MethodTracer.o(106852);
    }

    /**
     * Also used by the network check's progress callbacks; each call replaces the dialog text.
     */
    private void displayProgress(String text) {
        MethodTracer.i(106857);
        showProgressDialog(text, false, null);
        MethodTracer.o(106857);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        MethodTracer.i(106849);
        super.onCreate(savedInstanceState);
        // setContentView must come before initViews, because initViews finds every view with
        // findViewById on this layout.
        setContentView(R.layout.user_other_activity_net_checker, false);
        initViews();
        MethodTracer.o(106849);
    }

    /**
     * 开始网络检测
     */
    public void startCheck() {
        MethodTracer.i(106854);
        // With no connection the check is not started, and the message is shown without enabling
        // the report button.
        if (!NetworkUtils.isConnected(this)) {
            showCheckResult(getString(R.string.check_net_disconn), false);
            MethodTracer.o(106854);
            return;
        }
        // The current session id is stored on the cache manager before the check starts.
        CheckNetWorkCacheManager.setSessionId(SessionStorage.getInstance().getSessionId());

        // The manager is given the callback, initialised and then started against hostAddress, in
        // that order.
        new NetCheckManager().setCallback(new NetCheckTaskCallback() {

            @Override
            public void onSuccess(JSONObject retSrvJson, String copyContent, String privateNernetContent) {
                MethodTracer.i(106844);
                // The parameter shadows the field, so the qualified this is needed to store the
                // text on the activity.
                UserOtherNetCheckerActivity.this.copyContent = copyContent;
                checkResultJson = retSrvJson;
                // A successful check is the only path that enables the report button.
                showCheckResult(UserOtherNetCheckerActivity.this.copyContent, true);
                Logz.d(retSrvJson);
                MethodTracer.o(106844);
            }

            @Override
            public void onStart() {

            }

            // A failed check shows its text, but it neither enables the report button nor replaces
            // checkResultJson or copyContent.
            @Override
            public void onFailed(JSONObject retSrvJson, Exception e, String copyContent) {
                MethodTracer.i(106843);
                dismissProgressDialog();
                showCheckResult(copyContent, false);
                MethodTracer.o(106843);
            }

            @Override
            public void netCheckProgress(int checkStep, Object addrInfo, int step, int total, String copyContent) {
                MethodTracer.i(106842);
                displayProgress(copyContent);
                MethodTracer.o(106842);
            }

            @Override
            public void onCheckTypeChange(int code, String content) {
                MethodTracer.i(106840);
                displayProgress(content);
                MethodTracer.o(106840);
            }

            @Override
            public void loadCheckAddressBean(CheckAddressBean retSrvJson, String checkAddress) {
                MethodTracer.i(106841);
                // Kept for sendFeedback, which uploads it alongside the result.
                UserOtherNetCheckerActivity.this.checkAddress = checkAddress;
                Logz.d(retSrvJson);
                MethodTracer.o(106841);
            }

            @Override
            public void onNetDisconn(String content) {

            }
        }).init().start(this, hostAddress);
        MethodTracer.o(106854);
    }

    @Override
    public void onBackPressed() {
        MethodTracer.i(106859);
        super.onBackPressed();
        // The back press is tracked after super.onBackPressed has run.
        ClickTracker.trackBackPressed();
        MethodTracer.o(106859);
    }
}
