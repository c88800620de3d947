/*
 * Scans QR codes with the camera and dispatches the decoded text. A clientaction query parameter
 * holding JSON becomes an Action run by the host action service, and other http, https or
 * clientaction URLs open in the host web view activity. initData posts startCamera 150 ms later,
 * which builds a QRCodeReaderView tuned for QR codes and starts it only if the camera permission
 * check passes. onResume and onPause start and stop whichever reader view is current, and a
 * request-code-101 permission result rebuilds that view. The scanned flag keeps a read that was
 * already handled from being acted on again before finish takes effect.
 */
package com.zentezo.zalnera.user.other.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.PointF;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.DecodeHintType;
import com.zentezo.component.tekiapm.cobra.click.CobraClickReport;
import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.zentezo.zalnera.user.R;
import com.zentezo.zalnera.user.setting.main.ui.widget.qrcodereaderview.QRCodeReaderView;
import com.luojilab.router.facade.annotation.RouteNode;
import com.wbtech.ums.UmsAgent;
import com.dorvinia.cylavik.common.base.models.bean.IntentBuilder;
import com.dorvinia.cylavik.common.base.models.bean.action.Action;
import com.dorvinia.cylavik.common.base.router.ModuleServiceUtil;
import com.dorvinia.cylavik.common.base.utils.PermissionUtil;
import com.dorvinia.cylavik.common.base.utils.ShowUtils;
import com.dorvinia.cylavik.common.base.utils.TextUtils;
import com.dorvinia.cylavik.common.base.utils.taskexecutor.MyTaskExecutor;
import com.dorvinia.cylavik.common.base.views.activitys.BaseActivity;
import com.dorvinia.cylavik.authentication.ui.widgets.Header;
import com.dorvinia.cylavik.lzlogan.Logz;

import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLDecoder;
import java.net.URLStreamHandler;
import java.util.Collections;
import java.util.EnumMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

@RouteNode(path = "/QRCodeActivity")
public class UserOtherQRCodeActivity extends BaseActivity implements QRCodeReaderView.OnQRCodeReadListener {

    private Header header;
    private TextView tipsView;
    private ViewGroup cameraContainer;
    private QRCodeReaderView readerView;
    /**
     * Set only after handleQrContent returns true; failed reads leave it false so the user can
     * keep scanning.
     */
    private boolean scanned = false;

    /**
     * Builds ZXing hints that accept only the given format, ask the decoder to try harder and
     * decode text as UTF-8; the EnumMap is keyed by DecodeHintType.
     */
    public static Map<DecodeHintType, Object> createDecodeHint(@NonNull BarcodeFormat format) {
        MethodTracer.i(34670);
        Map<DecodeHintType, Object> map = new EnumMap<>(DecodeHintType.class);
        map.put(DecodeHintType.POSSIBLE_FORMATS, Collections.singletonList(format));
        map.put(DecodeHintType.TRY_HARDER, Boolean.TRUE);
        map.put(DecodeHintType.CHARACTER_SET, "UTF-8"); //$NON-NLS-1$
        MethodTracer.o(34670);
        return map;
    }

    public static Intent intentFor(Context context) {
        MethodTracer.i(34664);
        IntentBuilder builder = new IntentBuilder(context, UserOtherQRCodeActivity.class);
        Intent intent = builder.build();
        MethodTracer.o(34664);
        return intent;
    }

    /**
     * Returns true when the content was dispatched, to an Action or to the web view, and false
     * when it should be reported as unreadable. Every return path first calls MethodTracer.o with
     * the same id as the entry call.
     */
    private boolean handleQrContent(String content) {
        MethodTracer.i(34678);
        // 输入判空
        if (TextUtils.isNullOrEmpty(content)) {
            MethodTracer.o(34678);
            return false;
        }
        URL url;
        try {
            // Supplying a handler lets java.net.URL accept schemes it has no built-in handler for,
            // such as clientaction, instead of throwing MalformedURLException. The handler's
            // openConnection is never used here. Text with no scheme at all still throws and
            // yields false.
            url = new URL(null, content, new URLStreamHandler() {
                @Override
                protected URLConnection openConnection(URL u) {
                    return null;
                }
            });
        } catch (MalformedURLException e) {
            e.printStackTrace();
            url = null;
        }
        // 解析为URL结果判空
        if (url == null) {
            MethodTracer.o(34678);
            return false;
        }
        // 不是http、https或clientaction协议时拦截
        if (!url.getProtocol().equals("http") && !url.getProtocol().equals("https") && !url.getProtocol().equals("clientaction")) {
            MethodTracer.o(34678);
            return false;
        }

        // 处理和客户端交互的clientaction
        try {
            // Any exception in this block, including a null query or a failure inside the action
            // service, makes the method return false, so the caller shows the error toast.
            Map<String, String> params = TextUtils.parseQueryParams(url.getQuery());
            if (params.containsKey("clientaction")) {
                String clientaction = params.get("clientaction");
                JSONObject jSONObject = null;
                try {
                    // The parameter value is URL-decoded and parsed as a JSON object; any failure
                    // leaves jSONObject null and the method returns false.
                    jSONObject = new JSONObject(URLDecoder.decode(clientaction));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // json解析结果判空
                if (jSONObject == null) {
                    MethodTracer.o(34678);
                    return false;
                }
                Action action = null;
                try {
                    action = Action.parseJson(jSONObject, "");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // Action解析结果判空
                if (action == null) {
                    MethodTracer.o(34678);
                    return false;
                }
                // The activity is passed as the context for running the action, and the caller
                // finishes it after true is returned.
                ModuleServiceUtil.HostService.actionService.action(action, this, "");
                MethodTracer.o(34678);
                return true;
            }
        } catch (Exception e) {
            MethodTracer.o(34678);
            return false;
        }
        // 其它情况交个H5来处理
        startActivity(ModuleServiceUtil.HostService.hostModuleService.getWebViewActivityIntent(this, content, ""));
        MethodTracer.o(34678);
        return true;
    }

    /**
     * On a failed permission check the camera is not started and the tips text shows the error
     * guide; a later grant is handled in onRequestPermissionsResult.
     */
    private void startScanningIfPermitted() {
        MethodTracer.i(34671);
        if (hasCameraPermission()) {
            resumeScanning();
        } else {
            onCameraOpenFailed();
        }
        MethodTracer.o(34671);
    }

    private boolean hasCameraPermission() {
        MethodTracer.i(34677);
        // Request code 101 is the one onRequestPermissionsResult checks for.
        boolean permit = PermissionUtil.requestPermission(this, 101, PermissionUtil.PermissionEnum.CAMERA);
        MethodTracer.o(34677);
        return permit;
    }

    /**
     * Each call creates and adds a new reader view, so callers holding an older one must remove it
     * first, as the permission callback does. The view is set to decode only QR codes, autofocus
     * every 1000 ms and use the torch, and the read listener is attached after prepareCamera.
     */
    private void setupReaderView() {
        MethodTracer.i(34669);
        readerView = new QRCodeReaderView(this);
        cameraContainer.addView(readerView);
        readerView.setDecodeHints(createDecodeHint(BarcodeFormat.QR_CODE));
        readerView.setQRDecodingEnabled(true);
        readerView.setAutofocusInterval(1000L);
        readerView.setTorchEnabled(true);
        readerView.prepareCamera();
        readerView.setOnQRCodeReadListener(this);
        MethodTracer.o(34669);
    }

    private void startCamera() {
        MethodTracer.i(34680);
        // startCamera runs 150 ms after initData, so the activity may already be closing by then.
        if (isFinishing() || isDestroyed()) {
            MethodTracer.o(34680);
            return;
        }
        setupReaderView();
        startScanningIfPermitted();
        MethodTracer.o(34680);
    }

    private void resumeScanning() {
        MethodTracer.i(34672);
        // Before startCamera has built the reader view this does nothing.
        if (readerView != null) {
            readerView.startCamera();
        }
        MethodTracer.o(34672);
    }

    @Override
    protected void initData() {
        MethodTracer.i(34667);
        // Camera setup is delayed 150 ms and posted to the main thread instead of running inside
        // initData.
        MyTaskExecutor.INSTANCE.postToMainDelayed(this::startCamera, 150L);
        MethodTracer.o(34667);
    }

    @Override
    protected void initListener() {
        MethodTracer.i(34666);
        super.initListener();
        header.setLeftButtonOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MethodTracer.i(34663);
                CobraClickReport.startTrace(v);
                UserOtherQRCodeActivity.this.finish();
                CobraClickReport.reportSafely(0);
                MethodTracer.o(34663);
            }
        });
        MethodTracer.o(34666);
    }

    @Override
    protected void initView() {
        MethodTracer.i(34665);
        setContentView(R.layout.user_other_activity_qr_code);
        header = (Header) findViewById(R.id.header);
        cameraContainer = (ViewGroup) findViewById(R.id.qr_camera_layout);
        tipsView = (TextView) findViewById(R.id.qr_tips);
        MethodTracer.o(34665);
    }

    /**
     * Invoked by QRCodeReaderView through the read listener and also called directly when the
     * permission check fails.
     */
    @Override
    public void onCameraOpenFailed() {
        MethodTracer.i(34674);
        tipsView.setText(R.string.qr_code_error_guide);
        MethodTracer.o(34674);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        MethodTracer.i(34668);
        super.onCreate(savedInstanceState);
        UmsAgent.d(this, "EVENT_SCAN_CODE");
        MethodTracer.o(34668);
    }

    @Override
    protected void onPause() {
        MethodTracer.i(34676);
        super.onPause();
        // readerView stays null until the delayed startCamera runs, so a pause before then has no
        // camera to stop.
        if (readerView != null) {
            readerView.stopCamera();
        }
        MethodTracer.o(34676);
    }

    @Override
    public void onQRCodeRead(String text, PointF[] points) {
        MethodTracer.i(34673);
        Logz.tag("QRCodeActivity").i("onQRCodeRead success->");
        // Reads arriving after a successful dispatch are ignored while finish is pending.
        if (scanned) {
            MethodTracer.o(34673);
            return;
        }
        if (handleQrContent(text)) {
            scanned = true;
            finish();
        } else {
            Logz.tag("QRCodeActivity").i("解析失败->格式异常");
            // Scanning continues after the error toast, so the user can retry without reopening
            // the screen.
            ShowUtils.showToastRes(this, R.string.qr_code_error_toast);
        }
        MethodTracer.o(34673);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        MethodTracer.i(34679);
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == 101) {
            // An empty grantResults array means the request was interrupted, and it is treated the
            // same as a denial.
            if (grantResults.length == 0 || grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                ShowUtils.showConfigToast(this, getResources().getString(R.string.qr_code_error_guide));
            } else {
                // On a grant, the old reader view is stopped and removed before a new one is
                // built, because setupReaderView always adds another view to the container.
                if (readerView != null) {
                    readerView.stopCamera();
                    cameraContainer.removeView(readerView);
                }
                setupReaderView();
                // This restores the normal guide text, replacing the error guide set by
                // onCameraOpenFailed.
                tipsView.setText(R.string.qr_code_guide);
            }
        }
        MethodTracer.o(34679);
    }

    @Override
    protected void onResume() {
        MethodTracer.i(34675);
        super.onResume();
        // Restarts the camera on the current reader view. Before the delayed startCamera has run
        // there is none, and the first start comes from startScanningIfPermitted.
        if (readerView != null) {
            readerView.startCamera();
        }
        MethodTracer.o(34675);
    }

}
