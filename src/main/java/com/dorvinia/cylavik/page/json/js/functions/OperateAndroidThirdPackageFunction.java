/*
 * Carries out a web page's request to act on a third-party Android package through the shared
 * GameAdDownloadManager. It can install the package's downloaded APK, launch the app, or cancel,
 * start, resume or pause its download. invoke reads packageName, downloadUrl and operation from
 * the JSON and requires all three to be non-empty. It then branches on operation and replies with
 * a status JSON. The download operations build a file name from the manager's safe file name plus
 * ".ldg". download then registers a listener that reports progress to the manager and, on
 * completion, renames that file to the safe name plus ".apk".
 */
package com.dorvinia.cylavik.page.json.js.functions;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.zentezo.zalnera.game.managers.GameAdDownloadManager;
import com.zalnera.common.utils.UpdateVersionUtil;
import com.dorvinia.cylavik.R;
import com.dorvinia.cylavik.activebusiness.login.util.CheckClientUtil;
import com.dorvinia.cylavik.common.base.models.js.JSFunction;
import com.dorvinia.cylavik.common.base.utils.ShowUtils;
import com.dorvinia.cylavik.common.base.views.activitys.BaseActivity;
import com.dorvinia.cylavik.download.DownloadException;
import com.dorvinia.cylavik.download.DownloadListener;
import com.dorvinia.cylavik.lzlogan.Logz;
import com.dorvinia.cylavik.sdk.platformtools.ApplicationContext;
import com.dorvinia.cylavik.sdk.webview.LWebView;

import android.text.TextUtils;

import java.io.File;

import org.json.JSONException;
import org.json.JSONObject;

public class OperateAndroidThirdPackageFunction extends JSFunction {

    /**
     * Kept as a field because the progress callback in download reads it each time it fires; a
     * later invoke on the same instance replaces it, and from then on progress is recorded under
     * the new name.
     */
    private String mAppName;

    private GameAdDownloadManager mDownloadManager = GameAdDownloadManager.getInstance();


    @Override
    public void invoke(BaseActivity activity, LWebView webView, JSONObject data) throws JSONException {
        MethodTracer.i(2002);
        try {
            if (data.has("packageName")) {
                mAppName = data.getString("packageName");
            }

            String downloadUrl = "";
            if (data.has("downloadUrl")) {
                downloadUrl = data.getString("downloadUrl");
            }

            String operation = "";
            if (data.has("operation")) {
                operation = data.getString("operation");
            }

            // If the value cannot be read as a boolean, getBoolean throws JSONException, which the
            // catch below turns into a failed reply.
            if (data.has("nativeProgress")) {
                // 值未使用，仅校验类型
                data.getBoolean("nativeProgress");
            }

            // All three keys are required for every operation, so an "open" request with an empty
            // downloadUrl is answered with failed even though the open branch never uses the URL.
            if (TextUtils.isEmpty(mAppName) || TextUtils.isEmpty(downloadUrl) || TextUtils.isEmpty(operation)) {
                callOnFunctionResultInvokedListener("{\"status\":\"failed\"}");
                MethodTracer.o(2002);
                return;
            }

            // Success is reported as soon as startActivity returns, not when the installation
            // finishes.
            if ("install".equals(operation)) {
                activity.startActivity(UpdateVersionUtil.buildInstallIntent(
                        GameAdDownloadManager.getInstance().getApkPath(mAppName)));
                callOnFunctionResultInvokedListener("{\"status\":\"success\"}");
            } else if ("open".equals(operation)) {
                CheckClientUtil.launchApp(activity, mAppName);
                callOnFunctionResultInvokedListener("{\"status\":\"success\"}");
            } else if ("cancel".equals(operation)) {
                // For example, a safe name "x" gives "x.ldg". An empty safe name makes getFileName
                // return null, and the method then returns without sending any reply to the page.
                String packageName = mDownloadManager.toSafeFileName(mAppName);
                String fileName = getFileName(packageName);
                if (fileName == null) {
                    MethodTracer.o(2002);
                    return;
                }
                GameAdDownloadManager.getInstance().cancelDownload(fileName);
                callOnFunctionResultInvokedListener("{\"status\":\"success\"}");
            } else if ("download".equals(operation) || "resume".equals(operation)) {
                String packageName = mDownloadManager.toSafeFileName(mAppName);
                String fileName = getFileName(packageName);
                if (fileName == null) {
                    MethodTracer.o(2002);
                    return;
                }
                download(activity, downloadUrl, fileName, fileName, packageName);
                callOnFunctionResultInvokedListener("{\"status\":\"success\"}");
            } else if ("pause".equals(operation)) {
                String packageName = mDownloadManager.toSafeFileName(mAppName);
                String fileName = getFileName(packageName);
                if (fileName == null) {
                    MethodTracer.o(2002);
                    return;
                }
                mDownloadManager.pauseDownload(fileName);
                callOnFunctionResultInvokedListener("{\"status\":\"success\"}");
            } else {
                // 未知操作同样返回成功
                callOnFunctionResultInvokedListener("{\"status\":\"success\"}");
            }
        } catch (JSONException e) {
            Logz.e(e);
            callOnFunctionResultInvokedListener("{\"status\":\"failed\"}");
        }
        MethodTracer.o(2002);
    }

    private void download(final BaseActivity activity, final String downloadUrl, final String fileName,
            final String finalFileName, final String formatPkgName) {
        MethodTracer.i(2004);
        GameAdDownloadManager.getInstance().startDownload(downloadUrl, fileName, new DownloadListener() {
            @Override
            public void onDownloadCanceled(String url) {

            }

            @Override
            public void onStarted(String url) {
            }

            @Override
            public void onConnecting(String url) {
            }

            @Override
            public void onConnected(String url, long total, boolean isRangeSupport) {
            }

            @Override
            public void onProgress(String url, long downloadSize, long allSize, int percent) {
                MethodTracer.i(1999);
                // Converts the integer percent to a fraction, so 45 is stored as 0.45.
                GameAdDownloadManager.getInstance().setProgress(mAppName, percent / 100f);
                MethodTracer.o(1999);
            }

            @Override
            public void onFailed(String url, DownloadException e) {
                MethodTracer.i(2001);
                ShowUtils.showToast(ApplicationContext.getAppContext(), activity.getString(R.string.check_network));
                MethodTracer.o(2001);
            }

            @Override
            public void onDownloadPaused(String _url) {

            }

            @Override
            public void onCompleted(String filePath) {
                MethodTracer.i(2000);
                // When the manager has no install directory, nothing is renamed.
                final String downloadDir = mDownloadManager.getInstallDir();
                if (TextUtils.isEmpty(downloadDir)) {
                    MethodTracer.o(2000);
                    return;
                }

                // With directory "/d", finalFileName "x.ldg" and formatPkgName "x", the file
                // "/d/x.ldg" is renamed to "/d/x.apk" if it exists.
                String fileLocalPath = downloadDir.concat("/").concat(finalFileName);
                String fileLocalPathTemp = downloadDir.concat("/").concat(formatPkgName).concat(".apk");
                File fileTemp = new File(fileLocalPath);
                if (fileTemp.exists()) {
                    fileTemp.renameTo(new File(fileLocalPathTemp));
                }
                MethodTracer.o(2000);
            }
        });
        MethodTracer.o(2004);
    }

    /**
     * 用包名来生成对应的downloadInfo
     */
    private String getFileName(String packageName) {
        MethodTracer.i(2003);
        // A null or empty name returns null, and every caller then stops without a reply;
        // otherwise ".ldg" is appended.
        if (TextUtils.isEmpty(packageName)) {
            MethodTracer.o(2003);
            return null;
        }
        String filePath = packageName.concat(".ldg");
        MethodTracer.o(2003);
        return filePath;
    }
}
