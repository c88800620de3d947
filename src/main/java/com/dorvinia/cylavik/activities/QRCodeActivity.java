/*
 * Scans a QR code with the camera and acts on its text. The text is parsed as a URL: a
 * clientaction query parameter holding URL-encoded JSON is run as an Action through ActionEngine,
 * and any other http, https or clientaction URL opens in WebViewActivity. onCreate checks camera
 * permission; if the check returns false the tips view shows the error guide, and a later grant
 * under request code 101 starts the scanner from onRequestPermissionsResult. The scanner view is
 * created on demand, so readerView stays null until startScanner runs, and a successful scan
 * closes the screen.
 */
package com.dorvinia.cylavik.activities;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.PointF;
import android.os.Bundle;
import androidx.annotation.NonNull;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.luojilab.router.facade.annotation.RouteNode;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.wbtech.ums.UmsAgent;
import com.dorvinia.cylavik.R;
import com.dorvinia.cylavik.common.base.models.bean.action.Action;
import com.dorvinia.cylavik.common.base.utils.PermissionUtil;
import com.dorvinia.cylavik.common.base.utils.TextUtils;
import com.dorvinia.cylavik.common.base.utils.ToastUtils;
import com.dorvinia.cylavik.common.base.views.activitys.BaseActivity;
import com.dorvinia.cylavik.authentication.ui.widgets.Header;
import com.dorvinia.cylavik.page.json.WebViewActivity;
import com.dorvinia.cylavik.page.json.model.element.ActionEngine;
import com.dorvinia.cylavik.sdk.platformtools.StringUtils;
import com.dorvinia.cylavik.sdk.platformtools.IntentBuilder;
import com.zentezo.zalnera.user.setting.main.ui.widget.qrcodereaderview.QRCodeReaderView;

import java.io.IOException;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLDecoder;
import java.net.URLStreamHandler;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

@RouteNode(path = "/QRCodeActivity")
@NBSInstrumented
public class QRCodeActivity extends BaseActivity implements QRCodeReaderView.OnQRCodeReadListener {

    public NBSTraceUnit _nbs_trace;
    private Header header;
    private ViewGroup cameraLayout;
    private TextView tipsView;
    private QRCodeReaderView readerView;
    /**
     * Set once a scan has been handled, so frames the reader reports while the screen is finishing
     * are ignored; failed scans leave it false so scanning goes on.
     */
    private boolean scanned = false;

    public static Intent intentFor(Context context) {
        return new IntentBuilder(context, QRCodeActivity.class).build();
    }

    // The older base screen's form: the views are set up by initViews()/initHeader() after the
    // layout is set.
    @Override
    protected void initView() {
    }

    @Override
    protected void initData() {
    }

    @Override protected void onCreate(Bundle savedInstanceState) {
        NBSTraceEngine.startTracing(getClass().getName());
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_qr_code, false);
        initViews();
        initHeader();
        if (checkCameraPermission()) {
            startScanner();
        } else {
            onCameraOpenFailed();
        }
        UmsAgent.onEvent(this, "EVENT_SCAN_CODE");
        NBSAppInstrumentation.activityCreateEndIns();
    }

    private void initViews() {
        header = (Header)findViewById(R.id.header);
        cameraLayout = (ViewGroup)findViewById(R.id.qr_camera_layout);
        tipsView = (TextView)findViewById(R.id.qr_tips);
    }

    private void initHeader() {
        header.setLeftButtonOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                finish();
                NBSActionInstrumentation.onClickEventExit();
            }
        });
    }

    /**
     * Builds the reader view in code and adds it to cameraLayout, so it exists only once
     * permission is known; this activity is registered as the read listener before startCamera so
     * results reach onQRCodeRead.
     */
    private void startScanner() {
        readerView = new QRCodeReaderView(this);
        cameraLayout.addView(readerView);
        readerView.setQRDecodingEnabled(true);
        readerView.setAutofocusInterval(1000L);
        readerView.setTorchEnabled(true);
        readerView.prepareCamera();
        readerView.setOnQRCodeReadListener(this);
        readerView.startCamera();
    }

    @Override
    public void onQRCodeRead(String text, PointF[] points) {
        // The flag is set only on success, so an unreadable or unsupported code shows the error
        // toast again for every frame in which it is reported.
        if (!scanned) {
            if (handleScanResult(text)) {
                scanned = true;
                finish();
            } else {
                ToastUtils.showToast(this, R.string.qr_code_error_toast);
            }
        }
    }

    @Override
    public void onCameraOpenFailed() {
        tipsView.setText(R.string.qr_code_error_guide);
    }

    @Override
    protected void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(getClass().getName());
        super.onResume();
        // readerView is null until startScanner has run, so without camera permission resuming and
        // pausing touch no camera.
        if (readerView != null) {
            readerView.startCamera();
        }
        NBSAppInstrumentation.activityResumeEndIns();
    }

    @Override protected void onPause() {
        super.onPause();
        if (readerView != null) {
            readerView.stopCamera();
        }
    }

    /**
     * Request code 101 must match the case handled in onRequestPermissionsResult.
     */
    private boolean checkCameraPermission() {
        return PermissionUtil.requestPermission(QRCodeActivity.this, 101,
                PermissionUtil.PermissionEnum.CAMERA);
    }

    private boolean handleScanResult(String text) {
        if (StringUtils.isNullOrEmpty(text)) {
            return false;
        }

        URL url = null;
        // Passing an explicit handler makes java.net.URL accept schemes it has no built-in handler
        // for, so clientaction: text parses instead of throwing MalformedURLException; text with
        // no scheme still throws and ends as a false result.
        try {
            // handler that never opens a connection; the URL is only parsed
            URLStreamHandler urlHandler = new URLStreamHandler() {
                @Override
                protected URLConnection openConnection(URL u) throws IOException {
                    return null;
                }
            };
            url = new URL(null, text, urlHandler);
        } catch (MalformedURLException e) {
            e.printStackTrace();
        }
        if (url == null) {
            return false;
        }
        String protocol = url.getProtocol();
        if (!protocol.equals("http") && !protocol.equals("https") && !protocol.equals("clientaction")) {
            return false;
        }

        try {
            // Any exception from reading the query, decoding or running the action makes the scan
            // count as failed, so the toast is shown and scanning continues.
            Map<String, String> params = TextUtils.parseQueryParams(url.getQuery());
            if (params.containsKey("clientaction")) {
                String actionBundle = params.get("clientaction");

                JSONObject jsonObject = null;
                try {
                    // The parameter value is URL-decoded before JSON parsing, so %7B%22k%22%3A1%7D
                    // becomes {"k":1}; a parse failure leaves jsonObject null and the method
                    // returns false.
                    jsonObject = NBSJSONObjectInstrumentation.init(URLDecoder.decode(actionBundle));
                } catch (Exception e) {
                    e.printStackTrace();
                }

                if (jsonObject == null) {
                    return false;
                }

                // 构造action
                Action action = null;
                try {
                    action = Action.parseJson(jsonObject, "");
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                if (action == null) {
                    return false;
                }

                // 处理
                ActionEngine.getInstance().action(action, this, "");
                // Returning here skips the web view, so an action link is not also opened as a
                // page.
                return true;
            }
        } catch (Exception e) {
            return false;
        }
        // Reached by any accepted URL without a clientaction parameter, clientaction: URLs
        // included; the full scanned text, not the parsed URL, is passed on.
        startActivity(WebViewActivity.intentFor(this, text, ""));
        return true;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String permissions[], @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case 101:
                 // An empty result array means the request was interrupted, and it is treated like
                 // a denial.
                 if (grantResults.length == 0
                        || grantResults[0] != PackageManager.PERMISSION_GRANTED
                       ) {
                   ToastUtils.showToast(QRCodeActivity.this, getResources().getString(R.string.qr_code_error_guide));
                 } else {
                     // onCreate skipped the scanner, so it starts here on a grant, and the tips
                     // switch from the error guide to the normal guide.
                     startScanner();
                     tipsView.setText(R.string.qr_code_guide);
                 }
                 break;
        }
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
