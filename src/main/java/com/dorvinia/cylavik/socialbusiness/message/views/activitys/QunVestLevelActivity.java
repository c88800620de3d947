/*
 * Shows a web page for one group in a JS web view whose header title follows the page title. The
 * caller passes the url and the group id as extras through intentFor. If the locally cached info
 * for the session user in that group has role 2, a gear button opens QunVestUpdateActivity. When
 * that screen returns OK, its "qun_vest" string is passed back to this activity's caller and this
 * activity finishes.
 */
package com.dorvinia.cylavik.socialbusiness.message.views.activitys;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;

import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.dorvinia.cylavik.common.base.models.bean.social.msg.UserInfoForQun;
import com.dorvinia.cylavik.common.base.views.activitys.JSWebViewActivity;
import com.dorvinia.cylavik.authentication.ui.widgets.Header;
import com.dorvinia.cylavik.sdk.platformtools.IntentBuilder;
import com.dorvinia.cylavik.sdk.platformtools.Logger;
import com.dorvinia.cylavik.sdk.platformtools.db.storage.session.SessionManager;
import com.dorvinia.cylavik.sdk.platformtools.ui.webview.LJsPromptResult;
import com.dorvinia.cylavik.sdk.platformtools.ui.webview.LWebView;
import com.dorvinia.cylavik.sdk.platformtools.ui.webview.JsConsoleMessage;
import com.dorvinia.cylavik.sdk.platformtools.ui.webview.LWebChromeClient;
import com.dorvinia.cylavik.socialbusiness.R;
import com.dorvinia.cylavik.socialbusiness.message.models.db.GroupCountStorage;

/**
 * 详情等级详情
 *
 *
 */
@NBSInstrumented
public class QunVestLevelActivity extends JSWebViewActivity {
    // 群id
    public static String QUN_ID = "qun_id";

    public NBSTraceUnit _nbs_trace;

    protected Header header;
    // 是否设置了title
    private boolean   titleSet;
    /**
     * Read from the QUN_ID extra; it is 0 when the extra is missing.
     */
    private long      qunId;

    public static Intent intentFor(Context context, String url, long qunId) {
        IntentBuilder builder = new IntentBuilder(context, QunVestLevelActivity.class);
        // The "url" extra is not read in this class itself.
        builder.withString("url", url);
        builder.withLong(QUN_ID, qunId);
        return builder.build();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        NBSTraceEngine.startTracing(this.getClass().getName());
        // The layout is set before super.onCreate, so it already exists while the base class's
        // onCreate runs.
        setContentView(R.layout.activity_qun_vest_level);
        super.onCreate(savedInstanceState);
        titleSet = false;
        header = (Header) findViewById(R.id.header);

        qunId = getIntent().getLongExtra(QUN_ID, 0);

        setupWebView();

        // A null cache entry counts the same as any role other than 2, so the right button is
        // hidden.
        UserInfoForQun userInfoCache = GroupCountStorage.getInstance().getUserInfoForQun(qunId, SessionManager.getInstance().getSessionUid(), 0);

        // 角色为2时显示设置按钮
        if (userInfoCache != null && userInfoCache.role == 2) {
            header.setRightBtnText(R.string.ic_gear);
            header.setRightButtonOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    NBSActionInstrumentation.onClickEventEnter(v, this);
                    // Request code 1 matches the only case handled in onActivityResult.
                    startActivityForResult(QunVestUpdateActivity.intentFor(QunVestLevelActivity.this, qunId), 1);
                    NBSActionInstrumentation.onClickEventExit();
                }
            });
        } else {
            header.hideRightButton();
        }

        NBSAppInstrumentation.activityCreateEndIns();
    }

    private void setupWebView() {
        mWebView.setWebChromeClient(new LWebChromeClient() {
            @Override
            public void onReceivedTitle(LWebView view, String title) {
                super.onReceivedTitle(view, title);
                // Each page title that is received replaces the header title, resetting the title
                // bar first when titleSet is true.
                if (titleSet) {
                    header.resetTitleBar();
                }
                header.setTitle(title);
            }

            @Override
            public void onProgressChanged(LWebView view, int newProgress) {
                Logger.debug("onProgressChanged : newProgress = %s", newProgress);
                Logger.error("JSBridge onProgressChanged url = %s, progress = %s", view.getUrl(), newProgress);
                // The load-failure layout is hidden once progress passes 50, unless a load failure
                // has been flagged.
                if (!isLoadingFail && newProgress > 50 && mLoadFailLayout.getVisibility() == View.VISIBLE) {
                    mLoadFailLayout.setVisibility(View.GONE);
                }
                // On versions below KitKat with JS injection turned on, bridge events are
                // triggered by loading a script string once the page reaches 100.
                if (newProgress == 100 && mIsInjectJs && Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT
                        && mWebView != null) {
                    mWebView.loadJavaScriptString("javascript:LizhiJSBridge._triggerEvents()");
                }
                // Records that the reload is done once progress reaches 100 or more.
                if (newProgress >= 100) {
                    isReloadFinish = true;
                }
            }

            @Override
            public boolean onConsoleMessage(JsConsoleMessage consoleMessage) {
                Logger.error("JSBridge onConsoleMessage %s, %s", consoleMessage.message(), consoleMessage.sourceId());
                return super.onConsoleMessage(consoleMessage);
            }

            @Override
            public boolean onJsPrompt(LWebView view, String url, String message, String defaultValue, LJsPromptResult result) {
                Logger.error("JSBridge onJsPrompt message = %s", message);
                return super.onJsPrompt(view, url, message, defaultValue, result);
            }
        });
        if (!titleSet) {
            // Because titleSet is false at this point, the title bar is set up before the first
            // title arrives.
            header.initTitleBar();
        }
        header.setLeftButtonOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                // The left header button closes the screen without setting a result.
                finish();
                NBSActionInstrumentation.onClickEventExit();
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only OK results are handled; a cancelled settings screen leaves this page open.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case 1:
                    // 将设置页返回的qun_vest传回上一页
                    String qunVest = data.getStringExtra("qun_vest");
                    Intent intent = new Intent();
                    intent.putExtra("qun_vest", qunVest);
                    setResult(Activity.RESULT_OK, intent);
                    finish();
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * This and the following lifecycle overrides only surround the super calls with
     * instrumentation hooks.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        NBSActionInstrumentation.onKeyDownAction(keyCode, getClass().getName());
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
        NBSApplicationStateMonitor.getInstance().activityStarted(this.getClass().getName());
        super.onStart();
        NBSAppInstrumentation.activityStartEndIns();
    }

    @Override
    protected void onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(this.getClass().getName());
        super.onStop();
    }
}
