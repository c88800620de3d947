/*
 * Uploads the SDK's log file as a multipart form, with platform id, user id, a timestamp in
 * seconds and the current user's description and creator, over an asynchronous OkHttp call. The
 * constructor sets the shared static baseUrl and an HTTP client with 20-second connect, read and
 * write timeouts; uploadLog then reads the file path and user data from the SDK and hands the
 * response to LogUploadCallback together with this uploader, the caller's callback and the file.
 */
package com.misalia;

import com.misalia.gamelibrary.CFGameSDK;
import com.misalia.gamelibrary.CFGameSDKInternal;
import com.misalia.gamelibrary.utils.CFL;
import com.google.gson.Gson;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import com.zentezo.component.tekiapm.tracer.block.MethodTracer;

import java.io.File;
import java.util.concurrent.TimeUnit;

public final class LogUploader {
    public static final MediaType jsonMediaType = MediaType.parse("application/json; charset=utf-8");
    public static final Gson gson = new Gson();
    /** The game servers' address as a setting (system property); unset, the region's host is used. */
    public static final String SERVER_SETTING = "luk.server";
    /**
     * Static, so each new LogUploader replaces the base URL and client for all instances.
     */
    public static String baseUrl;
    public static OkHttpClient httpClient;
    public int uploadCount = 0;

    public LogUploader(String env, boolean isTest) {
        String server = System.getProperty(SERVER_SETTING, "").trim();
        baseUrl = (!server.isEmpty() ? server : isTest ? env : "https://pre.game-service.example").concat("/sdk");
        //  设置各超时。连接超时，读超时，写超时
        httpClient = new OkHttpClient.Builder()
                .connectTimeout(20, TimeUnit.SECONDS)
                .readTimeout(20, TimeUnit.SECONDS)
                .writeTimeout(20, TimeUnit.SECONDS)
                .build();
    }

    public final void uploadLog(UploadCallback callback) {
        MethodTracer.i(135986);
        String filePath = CFL.getUploadFilePath();
        File file = new File(filePath);

        // A missing file only prints a message and returns, so the callback is never invoked in
        // that case.
        if (!file.exists()) {
            System.out.println("File does not exist!");
            MethodTracer.o(135986);
            return;
        }

        String app_id = Integer.toString(CFGameSDKInternal.getPlatformId());
        String user_id = CFGameSDKInternal.getUserId();
        long timestamp = System.currentTimeMillis();
        // Milliseconds to whole seconds: 12,345 ms becomes 12.
        timestamp = timestamp / 1000L;
        String timestamp2_str = Long.toString(timestamp);
        String task_desc;
        String creator;
        // The description is used only when gUserInfo and its creator are both set; otherwise the
        // error is logged and "unknown" is sent.
        if (CFGameSDK.gUserInfo != null && CFGameSDK.gUserInfo.creator != null) {
            task_desc = CFGameSDK.gUserInfo.description;
        } else {
            CFL.error("CFGame_CFGameSDKInternal", "gUserInfo is null!");
            task_desc = "unknown";
        }
        // An empty description is sent as "null"; a non-empty one passes through the same check
        // again and keeps its value, or "unknown", which logs the error a second time.
        if (task_desc.isEmpty()) {
            task_desc = "null";
        } else {
            if (CFGameSDK.gUserInfo != null && CFGameSDK.gUserInfo.creator != null) {
                task_desc = CFGameSDK.gUserInfo.description;
            } else {
                CFL.error("CFGame_CFGameSDKInternal", "gUserInfo is null!");
                task_desc = "unknown";
            }
        }
        // Creator follows the same rule as the description: its value when set, "null" when empty,
        // otherwise "unknown".
        if (CFGameSDK.gUserInfo != null && CFGameSDK.gUserInfo.creator != null) {
            creator = CFGameSDK.gUserInfo.creator;
        } else {
            CFL.error("CFGame_CFGameSDKInternal", "gUserInfo is null!");
            creator = "unknown";
        }
        if (creator.isEmpty()) {
            creator = "null";
        } else {
            if (CFGameSDK.gUserInfo != null && CFGameSDK.gUserInfo.creator != null) {
                creator = CFGameSDK.gUserInfo.creator;
            } else {
                CFL.error("CFGame_CFGameSDKInternal", "gUserInfo is null!");
                creator = "unknown";
            }
        }

        // 构建 multipart body
        RequestBody requestBody = new MultipartBody.Builder()
                .setType(MultipartBody.FORM)
                .addFormDataPart("name", file.getName())
                .addFormDataPart("file", file.getName(), RequestBody.create(MediaType.parse("application/octet-stream"), file))
                .addFormDataPart("app_id", app_id)
                .addFormDataPart("user_id", user_id)
                .addFormDataPart("timestamp", timestamp2_str)
                .addFormDataPart("task_desc", task_desc)
                .addFormDataPart("creator", creator)
                .build();

        // 构建请求
        String requestUrl_logupload = "https://pre-play.game-service.example/game/sdk/client_log/upload";
        // The request goes to a fixed upload endpoint, not to baseUrl.
        Request request = new Request.Builder()
                .url(requestUrl_logupload)
                .post(requestBody)
                .build();
        CFL.debug("CFGame_CFGameService", "reqLogUpload requestUrl :  " + request.url().toString());
        // The call runs asynchronously, so this method returns before the outcome is known and the
        // callback is driven from LogUploadCallback.
        httpClient.newCall(request).enqueue(new LogUploadCallback(this, callback, file));
        MethodTracer.o(135986);
    }
}
