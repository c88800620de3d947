/*
 * Sends the SDK's network requests: token refresh, SDK config fetch, game package preloading and
 * exception reports. The constructor picks a host by region and builds a LogUploader and a
 * GamePreloader. The request methods then use LogUploader's static baseUrl, httpClient, gson and
 * jsonMediaType, and only check the service instance for null. Every request is enqueued
 * asynchronously, and replies go to separate callback classes. preloadGames only matches ids
 * against gameList, so that list must be filled before it is called.
 */
package com.misalia;

import android.content.Context;

import com.misalia.gamelibrary.CFGameSDK;
import com.misalia.gamelibrary.CFGameSDKInternal;
import com.misalia.gamelibrary.module.CFCrashData;
import com.misalia.gamelibrary.module.CFGameList;
import com.misalia.gamelibrary.module.CFGetConfig;
import com.misalia.gamelibrary.module.CFRefreshToken;
import com.misalia.gamelibrary.utils.CFFP;
import com.misalia.gamelibrary.utils.CFL;
import com.misalia.gamelibrary.utils.CFMDUtil;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import com.zentezo.component.tekiapm.tracer.block.MethodTracer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.TimeUnit;

public final class GameApiClient {
    public CFGetConfig.ConfigData configData;
    public GamePreloader preloadEngine;
    public LogUploader service;

    /**
     * region must be non-null, or equals throws. The match is case-sensitive: "sg" and "fra"
     * select two hosts, and any other value, including "SG" or an empty string, falls to the
     * third. mode is passed to LogUploader unchanged.
     */
    public GameApiClient(boolean mode, String region, Context context) {
        String url;
        if (region.equals("sg")) {
            url = "https://sdk-sg.vendor-a.example";
        } else if (region.equals("fra")) {
            url = "https://sdk.vendor-a.example";
        } else {
            url = "https://api.vendor-b.example";
        }
        this.service = new LogUploader(url, mode);
        this.preloadEngine = new GamePreloader(context);
    }

    public int pendingCount = 0;
    public int batchSize = 1;
    public String lastRoomId = "";
    public String lastGameId = "";
    /**
     * Thread-safe list of known games that this class only reads. preloadGames looks requested ids
     * up here, so ids that are absent are skipped silently.
     */
    public final CopyOnWriteArrayList<CFGameList.GameInfo> gameList = new CopyOnWriteArrayList<>();

    /**
     * Posts with no check of token age whenever service is non-null. It sends platform id, user id
     * and the current token as JSON to baseUrl + /refresh_token, and RefreshTokenCallback handles
     * the reply.
     */
    public final void refreshTokenIfNeeded() {
        MethodTracer.i(141392);
        if (this.service == null) {
            CFL.error("CFGame_CFGameApi", "mService is null!");
        } else {
            CFRefreshToken.RefreshTokenReq data = new CFRefreshToken.RefreshTokenReq();
            data.c_id = CFGameSDKInternal.getPlatformId();
            data.c_uid = CFGameSDKInternal.getUserId();
            data.token = CFGameSDKInternal.getUserToken();
            // Only the two ids are logged; the token is kept out of the debug line.
            CFL.debug("CFGame_CFGameService", "refreshAccessToken data: c_id=" + data.c_id + ", c_uid=" + data.c_uid);
            Request requestBuilder = new Request.Builder()
                    .url(LogUploader.baseUrl + "/refresh_token")
                    .post(RequestBody.create(LogUploader.jsonMediaType, LogUploader.gson.toJson((Object) data)))
                    .build();
            CFL.debug("CFGame_CFGameService", "refreshAccessToken requestUrl: " + requestBuilder.url().toString());
            // The call is asynchronous, so the method returns before any reply arrives.
            LogUploader.httpClient.newCall(requestBuilder).enqueue(new RefreshTokenCallback());
        }
        MethodTracer.o(141392);
    }

    /**
     * Asks the server for the SDK config (loading layer, close button, screen); SdkConfigCallback
     * installs it and tells the callback on the main thread.
     */
    public final void reqSDKConfig(UploadCallback callback) {
        // When service is null the callback is never invoked, so a caller waiting on it gets no
        // answer.
        if (this.service == null) {
            CFL.error("CFGame_CFGameApi", "mService is null!");
            return;
        }
        // Carries the same three identity fields as the token refresh, built as a map instead of a
        // request class; Gson turns both into a JSON object.
        Map<String, Object> data = new HashMap<>();
        data.put("c_id", CFGameSDKInternal.getPlatformId());
        data.put("c_uid", CFGameSDKInternal.getUserId());
        data.put("token", CFGameSDKInternal.getUserToken());
        Request request = new Request.Builder()
                .url(LogUploader.baseUrl + "/get_sdk_config")
                .post(RequestBody.create(LogUploader.jsonMediaType, LogUploader.gson.toJson(data)))
                .build();
        LogUploader.httpClient.newCall(request).enqueue(new SdkConfigCallback(callback));
    }

    /**
     * Expects a list of Long ids. Any other element type throws ClassCastException, and a null
     * element throws NullPointerException on unboxing. The checks run in order, missing user token
     * first and then an empty list; each is logged and returns without a request.
     */
    public final void preloadGames(List gameIds) {
        MethodTracer.i(141391);
        String errMsg;
        if (CFFP.empty(CFGameSDKInternal.getUserToken())) {
            errMsg = "please setUserInfo first!";
        } else if (gameIds.isEmpty()) {
            errMsg = "gameId list is null";
        } else {
            // Compares each id with every gameList entry and skips entries with an empty zip URL.
            // An id listed twice, or one that matches two entries, adds that game twice. Example:
            // ids [5, 7] against entries 5 (zip set) and 9 yield one game.
            ArrayList arr = new ArrayList();
            Iterator it = gameIds.iterator();
            while (it.hasNext()) {
                long v = ((Long) it.next()).longValue();
                for (int i = 0; i < this.gameList.size(); i++) {
                    CFGameList.GameInfo gi = this.gameList.get(i);
                    if (v == ((long) gi.g_id) && !gi.g_zip_url.isEmpty()) {
                        arr.add(gi);
                    }
                }
            }
            // Logged as an error when none of the requested ids matched a downloadable game.
            if (arr.isEmpty()) {
                CFL.error("CFGame_CFGameApi", "download list is null");
                MethodTracer.o(141391);
                return;
            }
            GamePreloader preloader = this.preloadEngine;
            Iterator iter = arr.iterator();
            while (iter.hasNext()) {
                CFGameList.GameInfo gi2 = (CFGameList.GameInfo) iter.next();
                // Builds a per-game key, such as CFETag-5 for g_id 5, and reads it from the
                // preloader's preferences. An empty stored value means there is no cached package.
                String key = String.format("CFETag-%d", new Object[]{Integer.valueOf(gi2.g_id)});
                String tag = preloader.prefs.getString(key, "");
                if (!tag.equals("")) {
                    // A cached package exists: ask the server whether it changed
                    String zipUrl = gi2.g_zip_url;
                    PreloadGameTask task = new PreloadGameTask(preloader, gi2, tag);
                    CFL.debug(
                            "CFGame_CFGamePreloadGameEngine",
                            "checkIsNewGame request:" + zipUrl);
                    // Sends a HEAD request with the stored tag in If-None-Match and a 3-second
                    // connect timeout, building a new client for each game. The reply goes to
                    // PreloadDownloadCallback together with the task.
                    new OkHttpClient.Builder()
                            .connectTimeout(3, TimeUnit.SECONDS)
                            .build()
                            .newCall(
                                    new Request.Builder()
                                            .url(zipUrl)
                                            .addHeader("If-None-Match", tag)
                                            .head()
                                            .build())
                            .enqueue(
                                    new PreloadDownloadCallback(
                                            preloader,
                                            task));
                } else {
                    CFL.info(
                            "CFGame_CFGamePreloadGameEngine",
                            "gameDownloadList 本地无包 加入下载");
                    String url = gi2.g_zip_url;
                    String gamesDir = preloader.getGamesDir();
                    String gameIdStr = String.valueOf(gi2.g_id);
                    CFL.debug(
                            "CFGame_CFGamePreloadGameEngine",
                            "downloadGame request:" + url);
                    // Sends a full GET with a 10-second connect timeout and an empty
                    // If-None-Match, on a new client per game. GameZipDownloadCallback receives
                    // the game id as text and the games directory.
                    new OkHttpClient.Builder()
                            .connectTimeout(10, TimeUnit.SECONDS)
                            .build()
                            .newCall(
                                    new Request.Builder()
                                            .url(url)
                                            .addHeader("If-None-Match", "")
                                            .build())
                            .enqueue(
                                    new GameZipDownloadCallback(
                                            preloader,
                                            gameIdStr,
                                            gamesDir));
                }
            }
            // The success path returns here, so the shared error log below runs only for the two
            // validation failures.
            MethodTracer.o(141391);
            return;
        }
        CFL.error("CFGame_CFGameApi", errMsg);
        MethodTracer.o(141391);
    }

    /**
     * Builds a signed report holding one log entry (level and description) plus identity fields,
     * and posts it to a fixed host instead of baseUrl.
     */
    public final void reportException(String code, String description, String level, UploadCallback callback) {
        MethodTracer.i(141393);
        if (this.service == null) {
            CFL.error("CFGame_CFGameApi", "mService is null!");
            MethodTracer.o(141393);
            return;
        }
        // Seconds since the epoch serve as both nonce and unix, so two reports in the same second
        // share a nonce. Example: 5999 ms becomes "5".
        long unixTime = System.currentTimeMillis() / 1000;
        Map m = new HashMap();
        m.put("lv", level);
        m.put("content", description);
        ArrayList logsList = new ArrayList();
        logsList.add(m);
        String nonce = String.valueOf(unixTime);
        String str = String.valueOf(unixTime);
        // A zero platform id is sent as the text null rather than 0.
        String platformId = CFGameSDKInternal.getPlatformId() != 0
                ? String.valueOf(CFGameSDKInternal.getPlatformId())
                : "null";
        // game_id takes the value of getEngineStatus; zero is sent as the text null.
        String gameId = CFGameSDKInternal.getEngineStatus() != 0
                ? String.valueOf(CFGameSDKInternal.getEngineStatus())
                : "null";
        String userId = CFGameSDKInternal.getUserId();
        String currentRoom;
        // The room id comes from the app's business callback; when none is registered it is
        // reported as 0.
        CFGameSDK.ICFBizCallback bizCallback = CFGameSDK.gCFCallback;
        if (bizCallback == null) {
            CFL.error("CFGame_CFGameSDKInternal", "gCFCallback is null!");
            currentRoom = "0";
        } else {
            currentRoom = bizCallback.onGetCurrentRoomId();
        }
        String env = LogUploader.baseUrl;
        String os = "android";
        // The signature input joins the fields as key=value pairs with & in alphabetical key
        // order, then appends a fixed suffix with no separator. Its MD5 is sent as sign, so these
        // values and this order must match the fields set below.
        StringBuilder sb = new StringBuilder()
                .append("app_id=").append(platformId)
                .append("&code=").append(code)
                .append("&env=").append(env)
                .append("&game_id=").append(gameId)
                .append("&nonce=").append(nonce)
                .append("&os=").append(os)
                .append("&room_id=").append(currentRoom)
                .append("&unix=").append(str)
                .append("&user_id=").append(userId)
                .append("SIGN_SALT");
        String sign = CFMDUtil.MD5(sb.toString());
        CFCrashData.CFCrashReqData data = new CFCrashData.CFCrashReqData();
        data.sign = sign;
        data.nonce = nonce;
        data.unix = str;
        data.code = code;
        data.app_id = platformId;
        data.game_id = gameId;
        data.user_id = userId;
        data.room_id = currentRoom;
        data.env = env;
        data.os = os;
        data.logs = logsList;
        // The full payload, signature included, is written to the debug log.
        CFL.debug("CFGame_CFGameService", "reqException data: " + LogUploader.gson.toJson((Object) data));
        Request requestBuilder = new Request.Builder()
                .url("https://pre-play.vendor-b.example/game/sdk/client_log/log")
                .post(RequestBody.create(LogUploader.jsonMediaType, LogUploader.gson.toJson((Object) data)))
                .build();
        CFL.debug("CFGame_CFGameService", "reqException requestUrl :  " + requestBuilder.url().toString());
        // ConfigCallback handles the reply and receives the caller's callback.
        LogUploader.httpClient.newCall(requestBuilder).enqueue(new ConfigCallback(callback));
        MethodTracer.o(141393);
    }
}
