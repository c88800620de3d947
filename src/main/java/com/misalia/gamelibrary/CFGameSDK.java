/*
 * Static facade through which a host app drives an embedded game runtime. initSDK must run first:
 * it fills the shared static fields (application, platform info, GameApiClient, main-thread
 * Handler) and registers activity lifecycle callbacks, and most other entry points log an error
 * and return while gGameEngine is still null. setUserInfo stores the user and posts a JSON token
 * request; the launch and list-dialog methods then require a non-empty user token. Game commands
 * go out as event objects through CFCoreUtils.send, host hooks come in through the nested callback
 * interfaces held in static fields, and releaseSDK cancels pending preload calls and clears the
 * shared state.
 */
package com.misalia.gamelibrary;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;

import com.misalia.AppLifecycleCallbacks;
import com.misalia.ErrorInfo;
import com.misalia.FinishGameWindowEvent;
import com.misalia.GameApiClient;
import com.misalia.GameListCallback;
import com.misalia.GameListDialog;
import com.misalia.GamePreloader;
import com.misalia.ReloadGameEvent;
import com.misalia.PauseGameEvent;
import com.misalia.PlayGameEvent;
import com.misalia.IntHolder;
import com.misalia.LogUploader;
import com.misalia.RefreshTokenCallback;
import com.misalia.QuitGameEvent;
import com.misalia.RefreshUserInfoEvent;
import com.misalia.PlayerRoleEvent;
import com.misalia.StringHolder;
import com.misalia.TerminateGameEvent;
import com.misalia.UserInfo2;
import com.misalia.gamelibrary.event.GameLifecycleEvent;
import com.misalia.gamelibrary.interfaces.ICFGameListCallback;
import com.misalia.gamelibrary.module.CFGameList;
import com.misalia.gamelibrary.module.CFGetToken;
import com.misalia.gamelibrary.utils.CFCoreUtils;
import com.misalia.gamelibrary.utils.CFFP;
import com.misalia.gamelibrary.utils.CFL;
import com.misalia.gamelibrary.view.act.CFGameActivity;
import com.google.gson.Gson;
import okhttp3.Call;
import okhttp3.Request;
import okhttp3.RequestBody;
import com.zentezo.component.tekiapm.tracer.block.MethodTracer;

import java.util.List;
import java.util.Map;
import java.util.Set;

public class CFGameSDK {
    /**
     * Current user; null until setUserInfo runs and again after releaseSDK. onAppPaused and
     * onAppResumed do nothing while it is null.
     */
    public static UserInfo2 gUserInfo;
    static String TAG = "CFGame_CFGameSDK";
    static CFL cfl = null;

    static Handler mHandler;
    static Application gApplication;
    /**
     * Built by initSDK from platformId and language. setLanguage overwrites its message field, and
     * setLanguage, sentExtToGame and setGameVoicePath test it for null before acting.
     */
    static ErrorInfo gPlatformInfo;
    /**
     * Host callbacks set through the setters below; releaseSDK clears all of them except the
     * preload and stats callbacks.
     */
    public static ICFLogger gCFLogger;
    public static ICFBizCallback gCFCallback;
    public static ICFGameLifecycle gCFGameLifecycle;
    public static ICFLoginCallback gCFLoginCallback;
    public static ICFRTCCallback gCFRTCCallback;
    public static ICFPreloadGameCallback gCFPreloadGameCallback;

    public static ICFReportStatsEventCallback gCFReportStatsEventCallback;

    /**
     * Null means the SDK is not initialized, and most public methods test it first. It also
     * carries the service, the preloader and the fields written by showCloseButton, sentExtToGame
     * and setGameVoicePath.
     */
    static GameApiClient gGameEngine = null;
    /**
     * Created lazily on the first registration and set back to null on unregistration, so an
     * initSDK after releaseSDK builds a fresh AppLifecycleCallbacks.
     */
    private static Application.ActivityLifecycleCallbacks gActivityLifecycleCallbacks;

    /**
     * Must be called before any other entry point. CFL receives the application context before its
     * first log call, and lifecycle callbacks are registered only after every shared field has
     * been assigned.
     */
    public static void initSDK(Application application, int platformId, String language, String platformType, boolean isProduct) {
        MethodTracer.i(97075);
        gApplication = application;
        CFL.setContext(application.getApplicationContext());
        CFL.debug(TAG, "init CF SDK version:1.8.4.4.2, appId:" + platformId + ", language:" + language + ",area:" + platformType + ", product:" + isProduct);
        gPlatformInfo = new ErrorInfo(platformId, language);
        gGameEngine = new GameApiClient(isProduct, platformType, gApplication.getApplicationContext());
        // Bound to the main looper, so messages posted to it run on the UI thread; releaseSDK
        // removes queued messages with what 1 before dropping it.
        mHandler = new AnimViewInfo(Looper.getMainLooper());
        registerActivityLifecycleCallback(gApplication);
        MethodTracer.o(97075);
    }

    /**
     * Tears down in a fixed order: lifecycle callbacks are unregistered while gApplication is
     * still set, pending preload calls are cancelled before the preloader reference is dropped,
     * the handler's queued messages are removed, and log-file output is stopped last.
     */
    public static void releaseSDK() {
        MethodTracer.i(97077);
        CFL.debug(TAG, "release CF SDK.");
        unregisterActivityLifecycleCallback(gApplication);
        gApplication = null;
        gPlatformInfo = null;
        gUserInfo = null;
        if (gGameEngine != null) {
            gGameEngine.service = null;
            // 取消所有未完成的预加载下载
            GamePreloader preloader = gGameEngine.preloadEngine;
            // An empty task map only logs; otherwise each non-null Call in it is cancelled.
            // Entries are not removed from the map here.
            if (preloader.pendingTasks.isEmpty()) {
                CFL.error("CFGame_CFGamePreloadGameEngine", "no download task");
            } else {
                for (Map.Entry entry : (Set<Map.Entry>) preloader.pendingTasks.entrySet()) {
                    Call call = (Call) entry.getValue();
                    if (call != null) {
                        call.cancel();
                    }
                }
            }
            // The preloader is dropped after its calls are cancelled. Every later use of
            // gGameEngine.preloadEngine therefore depends on gGameEngine itself being null, which
            // happens on the next line.
            gGameEngine.preloadEngine = null;
        }
        gGameEngine = null;
        gCFLogger = null;
        gCFCallback = null;
        gCFGameLifecycle = null;
        gCFLoginCallback = null;
        gCFRTCCallback = null;
        if (mHandler != null) {
            mHandler.removeMessages(1);
            mHandler = null;
        }
        CFL.stopLogFile();
        MethodTracer.o(97077);
    }

    /**
     * 注册相应生命周期的回调
     *
     * @param application Application
     */
    private static void registerActivityLifecycleCallback(Application application) {
        MethodTracer.i(97097);
        CFL.info(TAG, "unregister activity lifecycle callback.");
        // A null application returns early, so no callbacks object is created or registered.
        if (null == application) {
            CFL.error(TAG, "application is null!");
            MethodTracer.o(97097);
            return;
        }
        // An existing instance is reused rather than replaced.
        if (gActivityLifecycleCallbacks == null) {
            gActivityLifecycleCallbacks = new AppLifecycleCallbacks();
        }
        application.registerActivityLifecycleCallbacks(gActivityLifecycleCallbacks);
        MethodTracer.o(97097);
    }

    /**
     * 取消注册相应生命周期的回调
     *
     * @param application Application
     */
    private static void unregisterActivityLifecycleCallback(Application application) {
        MethodTracer.i(97098);
        CFL.info(TAG, "unregister activity lifecycle callback.");
        // The field is cleared even when application is null, so the old instance is never reused
        // after this call.
        if (null != application) {
            application.unregisterActivityLifecycleCallbacks(gActivityLifecycleCallbacks);
        }
        gActivityLifecycleCallbacks = null;
        MethodTracer.o(97098);
    }

    public static void setLogger(ICFLogger cfLogger) {
        MethodTracer.i(97078);
        CFL.debug(TAG, "set CF SDK logger.");

        gCFLogger = cfLogger;
        MethodTracer.o(97078);
    }

    /**
     * 设置业务回调
     *
     * @param cfCallback ICFBizCallback
     */
    public static void setBizCallback(ICFBizCallback cfCallback) {
        MethodTracer.i(97079);
        CFL.debug(TAG, "set CF SDK business callback.");
        gCFCallback = cfCallback;
        MethodTracer.o(97079);
    }

    /**
     * 设置游戏生命周期回调
     *
     * @param cFGameLifecycle cFGameLifecycle
     */
    public static void setCFGameLifecycle(ICFGameLifecycle cFGameLifecycle) {
        MethodTracer.i(97080);
        CFL.debug(TAG, "set CF SDK game lifecycle callback.");
        gCFGameLifecycle = cFGameLifecycle;
        MethodTracer.o(97080);
    }

    public static void setRTCCallback(ICFRTCCallback callback) {
        MethodTracer.i(97081);
        CFL.debug(TAG, "set CF SDK RTC callback.");
        gCFRTCCallback = callback;
        MethodTracer.o(97081);
    }

    /**
     * 设置用户信息，uid 不为空时请求 access token
     */
    public static void setUserInfo(String uid, String code, ICFLoginCallback callback) {
        MethodTracer.i(97076);
        CFL.debug(TAG, "setUserInfo uid: " + uid);
        // Nothing is stored when the SDK is not initialized, not even the login callback.
        if (gGameEngine == null) {
            CFL.error(TAG, "game sdk is not init!");
            MethodTracer.o(97076);
            return;
        }

        gCFLoginCallback = callback;
        // An empty uid still replaces gUserInfo, with an object built from two empty strings, and
        // sends no token request; the callback stored above is kept.
        if (CFFP.empty(uid)) {
            gUserInfo = new UserInfo2("", "");
            MethodTracer.o(97076);
            return;
        }

        gUserInfo = new UserInfo2(uid, code);

        GameApiClient engine = gGameEngine;
        if (engine != null) {
            if (engine.service == null) {
                CFL.error("CFGame_CFGameApi", "mService is null!");
            } else {
                // The request takes platform id and user id back through CFGameSDKInternal and its
                // code from gUserInfo.userName, and is posted as JSON to LogUploader.baseUrl +
                // "/get_token".
                CFGetToken.GetTokenReq req = new CFGetToken.GetTokenReq();
                req.c_id = CFGameSDKInternal.getPlatformId();
                req.c_uid = CFGameSDKInternal.getUserId();
                String userCode = "";
                UserInfo2 userInfo = gUserInfo;
                if (userInfo == null) {
                    CFL.error("CFGame_CFGameSDKInternal", "gUserInfo is null!");
                } else {
                    userCode = userInfo.userName;
                }
                req.code = userCode;
                Gson gson = LogUploader.gson;
                CFL.debug("CFGame_CFGameService", "reqAccessToken uid : " + req.c_uid);
                Request request = new Request.Builder().url(LogUploader.baseUrl + "/get_token")
                        .post(RequestBody.create(LogUploader.jsonMediaType, gson.toJson(req))).build();
                CFL.debug("CFGame_CFGameService", "reqAccessToken request : " + request.url().toString());
                // enqueue runs the request asynchronously on the OkHttp client, so this method
                // returns before any response arrives; RefreshTokenCallback handles the result.
                LogUploader.httpClient.newCall(request).enqueue(new RefreshTokenCallback());
            }
        }
        MethodTracer.o(97076);
    }

    public static void setReportStatsEventListener(ICFReportStatsEventCallback listener) {
        gCFReportStatsEventCallback = listener;
    }

    /**
     * 以半屏窗口启动游戏
     */
    public static void startHalfWindowGame(Activity activity, int gameId, String url) {
        MethodTracer.i(97082);
        if (gGameEngine == null) {
            CFL.error(TAG, "game sdk is not init!");
            MethodTracer.o(97082);
            return;
        }
        CFL.debug(TAG, "startHalfWindowGame:" + gameId + "url:" + url);
        // Checks run in this order and the first failure only logs: non-empty user token, game id
        // above 0 (so 0 or -1 is rejected), non-empty url, then non-null application.
        if (CFFP.empty(CFGameSDKInternal.getUserToken())) {
            CFL.error("CFGame_CFGameApi", "please setUserInfo first!");
        } else if (gameId <= 0) {
            CFL.error("CFGame_CFGameApi", "game id is 0!");
        } else if (CFFP.empty(url)) {
            CFL.error("CFGame_CFGameApi", "game url is empty!");
        } else if (CFGameSDKInternal.getApplication() != null) {
            // The engine status is set to the game id before the activity starts. The Intent
            // targets CFGameActivity, and CFG_HALF_WINDOW true is the only extra that sets this
            // launch apart from startFullWindowGame.
            CFGameSDKInternal.setEngineStatus(gameId);
            Intent intent = new Intent(CFGameSDKInternal.getApplication(), CFGameActivity.class);
            intent.putExtra("CFG_GAME_ID", gameId);
            intent.putExtra("CFG_URL", url);
            intent.putExtra("CFG_HALF_WINDOW", true);
            activity.startActivity(intent);
        } else {
            CFL.error("CFGame_CFGameApi", "application url is empty!");
        }
        MethodTracer.o(97082);
    }

    /**
     * 以全屏窗口启动游戏
     */
    public static void startFullWindowGame(Activity activity, int gameId, String url) {
        MethodTracer.i(97083);
        if (gGameEngine == null) {
            CFL.error(TAG, "game sdk is not init!");
            MethodTracer.o(97083);
            return;
        }
        CFL.debug(TAG, "startFullWindowGame:" + gameId + "url:" + url);
        // Same checks in the same order as startHalfWindowGame; only the log text for a bad id and
        // the CFG_HALF_WINDOW extra, false here, differ.
        if (CFFP.empty(CFGameSDKInternal.getUserToken())) {
            CFL.error("CFGame_CFGameApi", "please setUserInfo first!");
        } else if (gameId <= 0) {
            CFL.error("CFGame_CFGameApi", "game id is invalid!");
        } else if (CFFP.empty(url)) {
            CFL.error("CFGame_CFGameApi", "game url is empty!");
        } else if (CFGameSDKInternal.getApplication() != null) {
            CFGameSDKInternal.setEngineStatus(gameId);
            Intent intent = new Intent(CFGameSDKInternal.getApplication(), CFGameActivity.class);
            intent.putExtra("CFG_GAME_ID", gameId);
            intent.putExtra("CFG_URL", url);
            intent.putExtra("CFG_HALF_WINDOW", false);
            activity.startActivity(intent);
        } else {
            CFL.error("CFGame_CFGameApi", "application url is empty!");
        }
        MethodTracer.o(97083);
    }

    /**
     * 获取游戏列表
     */
    public static void getGameList(ICFGameListCallback callback) {
        MethodTracer.i(97085);
        if (gGameEngine == null) {
            CFL.error(TAG, "game sdk is not init!");
            MethodTracer.o(97085);
            return;
        }
        CFL.debug(TAG, "getGameList");
        // Unlike the launch methods, no user token check is made here; the token is sent as read.
        if (gGameEngine.service == null) {
            CFL.error("CFGame_CFGameApi", "mService is null!");
        } else {
            // The request carries platform id, user id, token and the SDK version string, posted
            // as JSON to /get_game_list; the caller's callback is handed to GameListCallback for
            // the asynchronous response.
            CFGameList.GameListReq req = new CFGameList.GameListReq();
            req.c_id = CFGameSDKInternal.getPlatformId();
            req.c_uid = CFGameSDKInternal.getUserId();
            req.token = CFGameSDKInternal.getUserToken();
            req.version = "1.8.4.4.2";
            Gson gson = LogUploader.gson;
            CFL.debug("CFGame_CFGameService", "reqGameList uid : " + req.c_uid);
            Request request = new Request.Builder().url(LogUploader.baseUrl + "/get_game_list")
                    .post(RequestBody.create(LogUploader.jsonMediaType, gson.toJson(req))).build();
            CFL.debug("CFGame_CFGameService", "reqGameList requestUrl :  " + request.url().toString());
            LogUploader.httpClient.newCall(request).enqueue(new GameListCallback(callback));
        }
        MethodTracer.o(97085);
    }

    /**
     * 打开游戏列表弹窗
     */
    public static void showGameListDialog(Activity activity) {
        MethodTracer.i(97084);
        if (gGameEngine == null) {
            CFL.error(TAG, "game sdk is not init!");
            MethodTracer.o(97084);
            return;
        }
        CFL.debug(TAG, "showGameListDialog");
        // The token is checked before the activity, so a missing token is reported even when
        // activity is also null.
        if (CFFP.empty(CFGameSDKInternal.getUserToken())) {
            CFL.error("CFGame_CFGameApi", "please setUserInfo first!");
        } else if (activity != null) {
            new GameListDialog(activity).show();
        } else {
            CFL.error("CFGame_CFGameApi", "showGameListDialog activity is null!");
        }
        MethodTracer.o(97084);
    }

    // isEnabled 为 true 时显示关闭按钮（状态 2），否则隐藏（状态 3）
    public static void showCloseButton(boolean isEnabled) {
        MethodTracer.i(97086);
        if (gGameEngine == null) {
            CFL.error(TAG, "game sdk is not init!");
            MethodTracer.o(97086);
            return;
        }
        CFL.debug(TAG, "showCloseButton：" + isEnabled);

        // Only stores the value in gGameEngine.batchSize; nothing is sent to a running game from
        // here.
        if (isEnabled) {
            gGameEngine.batchSize = 2;
        } else {
            gGameEngine.batchSize = 3;
        }
        MethodTracer.o(97086);
    }

    // 通知关闭游戏窗口
    public static void finishGameWindow() {
        MethodTracer.i(97087);
        if (gGameEngine == null) {
            CFL.error(TAG, "game sdk is not init!");
            MethodTracer.o(97087);
            return;
        }
        CFL.debug(TAG, "finishGameWindow");
        // Like the other notify methods, this only hands an event object to CFCoreUtils.send; no
        // result is returned or awaited.
        CFCoreUtils.send(new FinishGameWindowEvent());
        MethodTracer.o(97087);
    }

    /**
     * 通知刷新用户信息
     */
    public static void refreshUserInfo() {
        MethodTracer.i(97088);
        if (gGameEngine == null) {
            CFL.error(TAG, "game sdk is not init!");
        } else {
            CFL.debug(TAG, "refreshUserInfo");
            CFCoreUtils.send(new RefreshUserInfoEvent());
        }
        MethodTracer.o(97088);
    }

    /**
     * 设置语言
     *
     * @param language 新的语言
     */
    public static void setLanguage(String language) {
        MethodTracer.i(97089);
        if (gPlatformInfo == null) {
            CFL.error(TAG, "gPlatformInfo is null!");
        } else {
            CFL.debug(TAG, "setLanguage：" + language);
            // The new language replaces the message field that initSDK filled from its language
            // argument.
            gPlatformInfo.message = language;
        }
        MethodTracer.o(97089);
    }

    /**
     * 透传字符串到游戏内
     */
    public static void sentExtToGame(String extInfo) {
        MethodTracer.i(97090);
        if (gPlatformInfo == null) {
            CFL.error(TAG, "gPlatformInfo is null!");
        } else {
            CFL.debug(TAG, "sentExtToGame is " + extInfo);
            // The string is stored on gGameEngine.lastRoomId exactly as given, with no check on
            // its content.
            gGameEngine.lastRoomId = extInfo;
        }
        MethodTracer.o(97090);
    }

    /**
     * 设置游戏语音路径
     */
    public static void setGameVoicePath(String path) {
        MethodTracer.i(97091);
        if (gPlatformInfo == null) {
            CFL.error(TAG, "gPlatformInfo is null!");
        } else {
            CFL.debug(TAG, "setGameVoicePath: " + path);
            // The path is stored on gGameEngine.lastGameId exactly as given.
            gGameEngine.lastGameId = path;
        }
        MethodTracer.o(97091);
    }

    /**
     * 获取日志文件的路径
     */
    public static String getLogFilePath() {
        MethodTracer.i(97092);
        CFL.debug(TAG, "getLogFilePath");
        // No gGameEngine check is made, so this is reachable before initSDK and after releaseSDK.
        String path = CFL.getLogFilePath();
        MethodTracer.o(97092);
        return path;
    }

    /**
     * 预加载指定的游戏列表
     */
    public static void preloadGameList(List<Long> list, ICFPreloadGameCallback callback) {
        MethodTracer.i(97093);
        // The callback is stored before the init and empty-list checks, so it replaces any earlier
        // callback even when the call returns early.
        gCFPreloadGameCallback = callback;
        if (null == gGameEngine) {
            CFL.error(TAG, "game sdk is not init!");
            MethodTracer.o(97093);
            return;
        }
        if (list.isEmpty()) {
            CFL.error(TAG, "gameId list is null!");
            MethodTracer.o(97093);
            return;
        }
        CFL.debug(TAG, "preloadGameList ：" + list);
        // cancelPreloadGame and releaseSDK later cancel the Calls found in
        // preloadEngine.pendingTasks.
        gGameEngine.preloadGames(list);
        MethodTracer.o(97093);
    }

    /**
     * 取消预加载指定的游戏列表
     */
    public static void cancelPreloadGame(List<Long> list) {
        MethodTracer.i(97094);
        if (null == gGameEngine) {
            CFL.error(TAG, "game sdk is not init!");
            MethodTracer.o(97094);
            return;
        }
        if (list.isEmpty()) {
            CFL.error(TAG, "gameId list is null!");
            MethodTracer.o(97094);
            return;
        }
        CFL.debug(TAG, "cancelPreloadGame ：" + list);
        GamePreloader preloader = gGameEngine.preloadEngine;
        if (preloader.pendingTasks.isEmpty()) {
            CFL.error("CFGame_CFGamePreloadGameEngine", "no download task");
        } else {
            for (Long gameId : list) {
                long id = gameId;
                // pendingTasks is keyed by the decimal string of the game id, so 42L is looked up
                // as "42"; ids without an entry are skipped without a log.
                Call call = (Call) preloader.pendingTasks.get(String.valueOf(id));
                if (call != null) {
                    CFL.info("CFGame_CFGamePreloadGameEngine", "cancel preload game : " + id);
                    // The cancelled entry stays in the map.
                    call.cancel();
                }
            }
        }
        MethodTracer.o(97094);
    }

    /**
     * 重新加载游戏
     */
    public static void gameReload() {
        MethodTracer.i(97095);
        if (gGameEngine == null) {
            CFL.error(TAG, "game sdk is not init!");
        } else {
            CFL.debug(TAG, "gameReload");
            CFCoreUtils.send(new ReloadGameEvent());
        }
        MethodTracer.o(97095);
    }

    /**
     * 通知游戏 app 状态变更
     */
    public static void appNotifyStateChange(String state, String data) {
        MethodTracer.i(97096);
        if (gGameEngine == null) {
            CFL.error(TAG, "game sdk is not init!");
            MethodTracer.o(97096);
            return;
        }
        // data 需为合法的 JSON，直接拼接进消息
        String msg = "{\"state\":\"" + state + "\",\"data\":" + data + "}";
        CFL.debug(TAG, "appNotifyStateChange :" + msg);
        // The message is wrapped in a StringHolder before being sent.
        CFCoreUtils.send(new StringHolder(msg));
        MethodTracer.o(97096);
    }


    /**
     * app 回到前台：若在后台超过十分钟则刷新 access token
     */
    public static void onAppResumed(Activity activity) {
        MethodTracer.i(97099);
        if (gUserInfo != null) {
            System.out.println("app回到前台");
            // Times are seconds since the epoch, matching what onAppPaused stores under
            // CFGameAppPausedTime in the CFGame preferences.
            long currentTime = System.currentTimeMillis() / 1000L;
            long time = activity.getApplicationContext().getSharedPreferences("CFGame", Context.MODE_PRIVATE).getLong("CFGameAppPausedTime", 0);
            // A stored 0 means no pause was recorded, so nothing happens. Otherwise the gap must
            // exceed 600 seconds: paused at 1000 and resumed at 1700 gives 700 and calls
            // refreshTokenIfNeeded, while resuming at 1500 gives 500 and does nothing. The stored
            // time is not cleared, so later resumes compare against it until onAppPaused writes a
            // new one.
            if (time > 0 && currentTime - time > 10 * 60L) {
                gGameEngine.refreshTokenIfNeeded();
            } else {
                System.out.println("app 进入后台 不超过十分钟 不操作");
            }
        }
        MethodTracer.o(97099);
    }

    public static void onAppPaused(Activity activity) {
        MethodTracer.i(97100);
        // No pause time is recorded while no user is set.
        if (gUserInfo != null) {
            System.out.println("app进入后台");
            long currentTime = System.currentTimeMillis() / 1000L;
            // apply writes asynchronously into the app-private CFGame preferences that
            // onAppResumed reads.
            SharedPreferences.Editor saveData = activity.getApplicationContext().getSharedPreferences("CFGame", Context.MODE_PRIVATE).edit();
            saveData.putLong("CFGameAppPausedTime", currentTime);
            saveData.apply();
        }
        MethodTracer.o(97100);
    }

    /**
     * Log sink stored by setLogger; each method receives a tag and a message.
     */
    public interface ICFLogger {
        void onInfo(String tag, String message);

        void onError(String tag, String message);

        void onDebug(String tag, String message);

        void onWarn(String tag, String message);
    }

    /**
     * Plain value holder; the constructor copies its arguments in order left, top, right, bottom,
     * then the float limit.
     */
    public static class CFRect {
        public int left;
        public int top;
        public int right;
        public int bottom;
        public float scaleMinLimit;

        public CFRect(int l, int t, int r, int b, float scale) {
            left = l;
            top = t;
            right = r;
            bottom = b;
            scaleMinLimit = scale;
        }
    }

    /**
     * Host-side hooks stored by setBizCallback in gCFCallback; onWindowSafeArea returns a CFRect.
     */
    public interface ICFBizCallback {
        /**
         * @return 游戏画面的安全区域
         */
        CFRect onWindowSafeArea();

        /**
         * 游戏页面关闭时回调
         */
        void onGamePageClose();

        /**
         * 业务层需要打开页面
         *
         * @param page 页面
         * @param url  页面地址
         */
        void openPlatformPage(String page, String url);

        /**
         * @return 当前房间 id
         */
        String onGetCurrentRoomId();

        /**
         * @return 当前用户是否为房主
         */
        boolean onIsRoomOwner();

        void onOpenChargePage();
    }

    /**
     * Hooks stored by setCFGameLifecycle in gCFGameLifecycle. Game ids arrive here as strings,
     * while the launch methods take int ids; the sound and music start methods return an int that
     * the stop methods take back as soundId.
     */
    public interface ICFGameLifecycle {

        /**
         * @param gameId 游戏id
         */
        void onGamePrepare(String gameId);

        /**
         * @param gameId 游戏ID
         */
        void onCancelPrepare(String gameId);

        /**
         * 游戏状态改变
         *
         * @param gameId 游戏ID
         * @param status 状态
         */
        void onGameStateChangeState(String gameId, String status);

        boolean onPreJoinGame(String gameId, int uid);

        /**
         * 玩家状态改变
         *
         * @param gameId  游戏ID
         * @param uid     玩家uid
         * @param message 玩家状态对应的消息体
         */
        void onPlayerStateChangeState(String gameId, String uid, String message);

        /**
         * 座位上的玩家头像被触摸时回调
         *
         * @param uid  被触摸的玩家uid
         * @param seat 被触摸玩家的座位
         */
        void onSeatAvatarTouch(String uid, int seat);

        void onGamePurchaseResult(int result, String str);

        void onGameScreenShotBaseData(String gameId, String gameData);

        void onGameDidFinishLoad();

        void onGameLoadFail();

        void onGameOver();

        /**
         * 播放游戏音效
         *
         * @param path 音效路径
         */
        int onGameEffectSoundStartPlay(int type, String path, Boolean repeat);

        /**
         * 停止游戏音效
         */
        int onGameEffectSoundStopPlay(int soundId);

        /**
         * 播放游戏音乐
         *
         * @param path 音乐路径
         */
        int onGameMusicStartPlay(int type, String path, Boolean repeat);

        /**
         * 停止游戏音乐
         */
        int onGameMusicStopPlay(int soundId);
    }

    /**
     * Stored by setUserInfo, even when uid is empty, and cleared by releaseSDK.
     */
    public interface ICFLoginCallback {
        /**
         * Access Token 刷新时回调
         *
         * @param token 新的token
         */
        void onRefreshToken(String token);

        /**
         * 登录成功回调
         */
        void onLoginSuccess();

        /**
         * 登录失败回调
         *
         * @param code 错误码
         * @param msg  错误信息
         */
        void onLoginFail(int code, String msg);
    }

    /**
     * Stored by setRTCCallback; both methods return a boolean to whoever invokes them.
     */
    public interface ICFRTCCallback {
        /**
         * 游戏需要推自己的流
         */
        boolean onCFGamePushSelfRTC(boolean audio);

        /**
         * 游戏需要拉对方的流
         */
        boolean onCFGamePullOtherRTC(String uid, boolean audio);
    }

    /**
     * Stored by preloadGameList in gCFPreloadGameCallback, which reports a game id as a string
     * with an int progress.
     */
    public interface ICFPreloadGameCallback {
        /**
         * 游戏预加载成功回调
         *
         * @param gameId   成功gameId
         * @param progress 进度
         */
        void onPreLoadGameSuccess(String gameId, int progress);
    }

    /**
     * Stored by setReportStatsEventListener, which, unlike the other setters, has no trace or log
     * calls.
     */
    public interface ICFReportStatsEventCallback {
        void onReportStatsEvent(String event, int gameId, String msg);
    }

    /**
     * Commands to a running game. Each method returns early with an error log when gGameEngine is
     * null, otherwise logs and passes one event object to CFCoreUtils.send; none waits for a
     * reply.
     */
    public static class GameLifecycleApi {
        /**
         * 将指定玩家移出游戏
         *
         * @param uid 玩家uid
         */
        public static void playerRemoveWithUid(String uid) {
            MethodTracer.i(96868);
            if (null == gGameEngine) {
                CFL.error(TAG, "game sdk is not init!");
                MethodTracer.o(96868);
                return;
            }
            CFL.debug(TAG, "playerRemoveWithUid:" + uid);
            CFCoreUtils.send(new GameLifecycleEvent.KickOutPlayer(uid));
            MethodTracer.o(96868);
        }

        /**
         * 开始游戏
         */
        public static void gameStart() {
            MethodTracer.i(96867);
            if (null == gGameEngine) {
                CFL.error(TAG, "game sdk is not init!");
                MethodTracer.o(96867);
                return;
            }
            CFL.debug(TAG, "gameStart");
            CFCoreUtils.send(new GameLifecycleEvent.StartGame());
            MethodTracer.o(96867);
        }

        /**
         * 设置游戏背景音乐
         */
        public static void gameBackgroundMusicSet(boolean isLoop) {
            MethodTracer.i(96869);
            if (null == gGameEngine) {
                CFL.error(TAG, "game sdk is not init!");
                MethodTracer.o(96869);
                return;
            }
            CFL.debug(TAG, "gameBackgroundMusicSet:" + isLoop);
            CFCoreUtils.send(new GameLifecycleEvent.GameBackgroundMusicSet(isLoop));
            MethodTracer.o(96869);
        }

        /**
         * 设置游戏音效
         */
        public static void gameSoundSet(boolean isLoop) {
            MethodTracer.i(96870);
            if (null == gGameEngine) {
                CFL.error(TAG, "game sdk is not init!");
                MethodTracer.o(96870);
                return;
            }
            CFL.debug(TAG, "gameSoundSet:" + isLoop);
            CFCoreUtils.send(new GameLifecycleEvent.GameSoundSet(isLoop));
            MethodTracer.o(96870);
        }

        /**
         * 终止游戏
         */
        public static void terminateGame() {
            MethodTracer.i(96871);
            if (null == gGameEngine) {
                CFL.error(TAG, "game sdk is not init!");
                MethodTracer.o(96871);
                return;
            }
            CFL.debug(TAG, "terminateGame");
            CFCoreUtils.send(new TerminateGameEvent());
            MethodTracer.o(96871);
        }

        /**
         * 退出游戏
         */
        public static void quitGame() {
            MethodTracer.i(96872);
            if (null == gGameEngine) {
                CFL.error(TAG, "game sdk is not init!");
                MethodTracer.o(96872);
                return;
            }
            CFL.debug(TAG, "quitGame");
            CFCoreUtils.send(new QuitGameEvent());
            MethodTracer.o(96872);
        }

        /**
         * 暂停游戏
         */
        public static void pauseGame() {
            MethodTracer.i(96873);
            if (null == gGameEngine) {
                CFL.error(TAG, "game sdk is not init!");
                MethodTracer.o(96873);
                return;
            }
            CFL.debug(TAG, "pauseGame");
            CFCoreUtils.send(new PauseGameEvent());
            MethodTracer.o(96873);
        }

        /**
         * 继续游戏
         */
        public static void playGame() {
            MethodTracer.i(96874);
            if (null == gGameEngine) {
                CFL.error(TAG, "game sdk is not init!");
                MethodTracer.o(96874);
                return;
            }
            CFL.debug(TAG, "playGame");
            CFCoreUtils.send(new PlayGameEvent());
            MethodTracer.o(96874);
        }

        /**
         * 玩家加入游戏
         *
         * @param seat 座位
         */
        public static void joinGame(int seat) {
            MethodTracer.i(96875);
            if (null == gGameEngine) {
                CFL.error(TAG, "game sdk is not init!");
                MethodTracer.o(96875);
                return;
            }
            CFL.debug(TAG, "joinGame:" + seat);
            // The seat number is sent wrapped in an IntHolder, with no range check.
            CFCoreUtils.send(new IntHolder(seat));
            MethodTracer.o(96875);
        }

        /**
         * 设置玩家角色
         *
         * @param adult 取值 1 或 0，其余值按 0 处理
         */
        public static void setPlayerRole(int adult) {
            MethodTracer.i(96876);
            if (null == gGameEngine) {
                CFL.error(TAG, "game sdk is not init!");
                MethodTracer.o(96876);
                return;
            }
            // For example 1 stays 1, while 2 or -1 become 0 before the event is built.
            if (adult != 1) {
                adult = 0;
            }
            CFL.debug(TAG, "setPlayerRole:" + adult);
            CFCoreUtils.send(new PlayerRoleEvent(adult));
            MethodTracer.o(96876);
        }
    }

}
