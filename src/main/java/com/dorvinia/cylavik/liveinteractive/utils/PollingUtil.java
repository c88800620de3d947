/*
 * Sends a periodic heartbeat GET to one of a list of base URLs and passes token and sdkType
 * changes from the reply to an observer. startPolling copies the room settings into fields and
 * schedules doRequest on a single-thread executor. doRequest builds the heartbeat URL from those
 * fields and enqueues it on the shared OkHttp client. responseCallback parses the JSON reply on an
 * OkHttp thread, updates sdkType and notifies the observer. Values changed through the setters
 * between ticks go out with the next request.
 */
package com.dorvinia.cylavik.liveinteractive.utils;

import android.text.TextUtils;

import com.dorvinia.cylavik.audio.AVLog;
import com.dorvinia.cylavik.audio.BaseRoleType;

import java.io.IOException;
import java.util.ArrayList;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

import org.json.JSONObject;

public class PollingUtil {

    public PollingUtil() {
    }

    public interface PollingStatusObserver {
        void onRefreshToken(String token);
        void onSdkTypeChanged(int sdkType);
    }


    /**
     * One thread, shut down for good by stopPolling; scheduling on it afterwards throws
     * RejectedExecutionException, so polling again needs a new instance.
     */
    private ScheduledThreadPoolExecutor executor = new ScheduledThreadPoolExecutor(1);
    private String appId;
    private int sdkType;
    private String roomId;
    /**
     * Volatile so values written through the setters are seen by the executor thread that reads
     * them in doRequest.
     */
    private volatile int liveMode;
    private int refreshToken;
    private volatile long uid;
    private ArrayList urls;
    private PollingStatusObserver observer;

    private void doRequest() {

        AVLog.info("PollingUtil", "doRequest");
        // urlIndex only grows in onFailure, and wrapping here makes it cycle: with two URLs,
        // failures move it 0, 1, 2, and the next tick resets it to 0.
        if (urlIndex >= urls.size()) {
            urlIndex = 0;
        }
        String url = (String) urls.get(urlIndex);

        if (TextUtils.isEmpty(url)) {
            return;
        }

        HttpUrl.Builder builder = HttpUrl.parse(url).newBuilder();
        builder.addPathSegment("heartbeat");
        builder.addQueryParameter("appid", appId);
        builder.addQueryParameter("sdkType", String.valueOf(sdkType));
        builder.addQueryParameter("rid", roomId);
        builder.addQueryParameter("liveMode", String.valueOf(liveMode));
        builder.addQueryParameter("refreshToken", String.valueOf(refreshToken));
        builder.addQueryParameter("uid", String.valueOf(uid));
        HttpUrl fixed = builder.build();
        String requestUri = fixed.toString();
        AVLog.info("PollingUtil", "request polling=" + requestUri);
        Request request = new Request.Builder()
                .url(requestUri)
                .build();

        OkHttpClient client = HttpClientHelper.getInstance().getClient();
        // enqueue returns at once and the reply arrives in responseCallback on an OkHttp thread,
        // so a slow server does not hold up the executor.
        client.newCall(request).enqueue(responseCallback);
    }

    private int urlIndex = 0;

    private Callback responseCallback = new Callback() {

        @Override
        public void onFailure(Call call, IOException e) {
            AVLog.error("PollingUtil", "onFailure error=" + e.toString());
            // Only transport failures move to the next URL; a non-200 reply keeps the same one.
            urlIndex ++;
        }

        @Override
        public void onResponse(Call call, Response response) throws IOException {
            if (response != null && response.code() == 200) {

                ResponseBody  responseBody =  response.body();

                if(responseBody != null){
                    // string() reads the whole body and closes it.
                    String msg = responseBody.string();
                    // 响应中带有token，不打印内容
                    AVLog.info("PollingUtil", "onResponse");
                    try {
                        JSONObject jsonObject = new JSONObject(msg);
                        // Defaulting to the current sdkType means a reply without that key changes
                        // nothing.
                        int currentSdkType = jsonObject.optInt("sdkType", sdkType);
                        String token = jsonObject.optString("token");
                        if(observer != null && !TextUtils.isEmpty(token)){
                            observer.onRefreshToken(token);
                        }
                        if ( currentSdkType != sdkType){
                            // Stored before the callback, so the next heartbeat already reports
                            // the value the server sent.
                            sdkType = currentSdkType;
                            if(observer != null ){
                                observer.onSdkTypeChanged(currentSdkType);
                            }
                        }
                    }catch (Exception e){
                        e.printStackTrace();
                    }

                }
            } else if (response != null) {
                // Non-200 replies carry nothing used here; closing releases the connection.
                response.close();
            }
        }
    };

    /**
     * Does nothing for an empty URL list or a non-positive videoWidth. videoWidth is both the
     * first delay and the period in seconds, so with 5 the first request goes out at 5 s and then
     * every 5 s.
     */
    public void startPolling(ArrayList liveUrls, final LiveInteractiveInfo info, PollingStatusObserver observer){

        if (liveUrls == null || liveUrls.size() <= 0 || info == null || info.videoWidth <= 0) {
            return;
        }

        appId = info.appId;
        // sdkType starts from info.liveMode and later follows the server's replies.
        sdkType = info.liveMode;
        roomId = info.roomId;

        // Broadcasters report liveMode 2 and every other role reports 3.
        liveMode = (info.roleType == BaseRoleType.broadcaster) ? 2 : 3;
        // 初始化token
        refreshToken = 0;
        uid = 0;

        urls = liveUrls;
        this.observer = observer;

        AVLog.info("PollingUtil", "startPollingService");
        executor.scheduleAtFixedRate(
                new Runnable() {
                    @Override
                    public void run() {
                        doRequest();
                    }
                },
                info.videoWidth,
                info.videoWidth,
                TimeUnit.SECONDS
        );
    }

    public void stopPolling() {
        AVLog.info("PollingUtil", "stopPollingService");
        executor.shutdown();
        observer = null;
    }

    public void setUidAndLiveMode(long uid,BaseRoleType baseRoleType) {
        this.uid = uid;
        this.liveMode = (baseRoleType == BaseRoleType.broadcaster) ? 2 : 3;
    }

    public void setTokenAndUid(int refreshToken, long uid) {
        this.refreshToken = refreshToken;
        this.uid = uid;
    }
}
