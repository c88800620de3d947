/*
 * Static accessors over the global SDK state held in CFGameSDK: application, platform info, user
 * info, the GameApiClient engine, a handler and the login callback. Most getters return a fallback
 * value (0, "", "en" or null) and log an error when the object they read is null, and most setters
 * log and do nothing in that case. getGameInfo and preloadGame search engine.gameList, which
 * setGameList refills in place. setUserToken writes the token into user info, schedules a delayed
 * handler message, then asks the engine for SDK config.
 */
package com.misalia.gamelibrary;

import android.app.Application;

import com.misalia.gamelibrary.module.CFGameList;
import com.misalia.gamelibrary.module.CFGetConfig;
import com.misalia.gamelibrary.utils.CFFP;
import com.misalia.gamelibrary.utils.CFL;
import com.misalia.LocalGameLoader;
import com.misalia.GamePreloader;
import com.misalia.UploadCallback;
import com.misalia.GameListCallback2;
import com.misalia.TextCallbackImpl;
import com.misalia.ForwardingCallback;
import com.misalia.GameApiClient;
import com.zentezo.component.tekiapm.tracer.block.MethodTracer;

import java.util.List;

public abstract class CFGameSDKInternal {

    private static final String TAG = "CFGame_CFGameSDKInternal";

    public static Application getApplication() {
        return CFGameSDK.gApplication;
    }

    /**
     * Returns 0 when platform info is absent, otherwise its code field.
     */
    public static int getPlatformId(){
        MethodTracer.i(97198);
        if (CFGameSDK.gPlatformInfo == null) {
            CFL.error(TAG, "gPlatformInfo is null!");
            MethodTracer.o(97198);
            return 0;
        }
        int id = CFGameSDK.gPlatformInfo.code;
        MethodTracer.o(97198);
        return id;
    }

    /**
     * The engine status lives in the engine's pendingCount field, which setEngineStatus writes, so
     * the two round-trip; 0 when there is no engine.
     */
    public static int getEngineStatus(){
        MethodTracer.i(97200);
        if (CFGameSDK.gGameEngine == null) {
            CFL.error(TAG, "gGameEngine is null!");
            MethodTracer.o(97200);
            return 0;
        }
        int status = CFGameSDK.gGameEngine.pendingCount;
        MethodTracer.o(97200);
        return status;
    }

    /**
     * The name is read from lastRoomId; an empty string comes back when there is no engine.
     */
    public static String getEngineName(){
        MethodTracer.i(97203);
        if (CFGameSDK.gGameEngine == null) {
            CFL.error(TAG, "gGameEngine is null!");
            MethodTracer.o(97203);
            return "";
        }
        String name = CFGameSDK.gGameEngine.lastRoomId;
        MethodTracer.o(97203);
        return name;
    }

    /**
     * The preloader's games directory serves as the version; null when either the engine or its
     * preloader is missing.
     */
    public static String getPreloadVersion(){
        MethodTracer.i(97210);
        if (CFGameSDK.gGameEngine == null) {
            CFL.error(TAG, "gGameEngine is null!");
            MethodTracer.o(97210);
            return null;
        }
        GamePreloader preloadEngine = CFGameSDK.gGameEngine.preloadEngine;
        String version = preloadEngine != null ? preloadEngine.getGamesDir() : null;
        MethodTracer.o(97210);
        return version;
    }

    /**
     * There is no null check here, so the engine must already be set before this and getEngineType
     * are called.
     */
    public static String getEngineUrl(){
        return CFGameSDK.gGameEngine.lastGameId;
    }

    public static int getEngineType(){
        return CFGameSDK.gGameEngine.batchSize;
    }

    /**
     * Falls back to "en" without platform info; otherwise the language is read from its message
     * field.
     */
    public static String getLanguage() {
        MethodTracer.i(97199);
        if (CFGameSDK.gPlatformInfo == null) {
            CFL.error(TAG, "gPlatformInfo is null!");
            MethodTracer.o(97199);
            return "en";
        }
        String language = CFGameSDK.gPlatformInfo.message;
        MethodTracer.o(97199);
        return language;
    }

    /**
     * Lazily creates an empty ConfigData and stores it on the engine, so later calls and other
     * readers share one instance; the engine must be non-null.
     */
    public static CFGetConfig.ConfigData getConfigData(){
        MethodTracer.i(97206);
        GameApiClient engine = CFGameSDK.gGameEngine;
        CFGetConfig.ConfigData data = engine.configData;
        if(data == null){
            data = new CFGetConfig.ConfigData();
            engine.configData = data;
        }
        MethodTracer.o(97206);
        return data;
    }

    public static String getUserId(){
        MethodTracer.i(97202);
        if (CFGameSDK.gUserInfo == null) {
            CFL.error(TAG, "gUserInfo is null!");
            MethodTracer.o(97202);
            return "";
        }
        String id = CFGameSDK.gUserInfo.userId;
        MethodTracer.o(97202);
        return id;
    }

    /**
     * The token is kept in the user's remark field, the same field setUserToken writes.
     */
    public static String getUserToken(){
        MethodTracer.i(97209);
        if (CFGameSDK.gUserInfo == null) {
            CFL.error(TAG, "gUserInfo is null!");
            MethodTracer.o(97209);
            return "";
        }
        String token = CFGameSDK.gUserInfo.remark;
        MethodTracer.o(97209);
        return token;
    }

    /**
     * Linear scan returning the first entry whose g_id matches; null when nothing matches or there
     * is no engine.
     */
    public static CFGameList.GameInfo getGameInfo(int gameId){
        MethodTracer.i(97208);
        GameApiClient engine = CFGameSDK.gGameEngine;
        if (engine == null) {
            CFL.error(TAG, "gGameEngine is null!");
            MethodTracer.o(97208);
            return null;
        }
        CFGameList.GameInfo targetInfo = null;
        for(CFGameList.GameInfo info : engine.gameList){
            if(info.g_id == gameId){
                targetInfo = info;
                break;
            }
        }
        MethodTracer.o(97208);
        return targetInfo;
    }

    public static void setEngineStatus(int status){
        MethodTracer.i(97201);
        GameApiClient Engine = CFGameSDK.gGameEngine;
        if (Engine == null) {
            CFL.error(TAG, "gGameEngine is null!");
            MethodTracer.o(97201);
            return;
        }
        Engine.pendingCount = status;
        MethodTracer.o(97201);
    }

    /**
     * Each list entry whose id matches is handed to the preloader, with the loader wrapped in
     * TextCallbackImpl and ForwardingCallback; when nothing matches, the loader's loadUrl runs
     * directly instead. The engine and its preloader must be non-null.
     */
    public static void preloadGame(int gameId, LocalGameLoader target){
        MethodTracer.i(97213);
        GameApiClient engine = CFGameSDK.gGameEngine;
        TextCallbackImpl callback;
        callback = new TextCallbackImpl(target);
        boolean found = false;
        for(CFGameList.GameInfo info : engine.gameList){
            if(gameId == info.g_id){
                engine.preloadEngine.preloadGame(info, new ForwardingCallback(callback));
                found = true;
            }
        }
        if(!found){
            target.loadUrl();
        }
        MethodTracer.o(97213);
    }

    /**
     * Missing user info is only logged; the registered login callback still receives the code and
     * message when it is set.
     */
    public static void notifyLoginFailed(int code, String message){
        MethodTracer.i(97204);
        if(CFGameSDK.gUserInfo == null){
            CFL.error(TAG, "gUserInfo is null!");
        }
        if (CFGameSDK.gCFLoginCallback != null) {
            CFGameSDK.gCFLoginCallback.onLoginFail(code, message);
        }
        MethodTracer.o(97204);
    }

    /**
     * Without an engine this only logs, and the upload callback is never invoked.
     */
    public static void reportError(String errMsg, UploadCallback uploadCallback){
        MethodTracer.i(97212);
        GameApiClient engine = CFGameSDK.gGameEngine;
        if(engine == null){
            CFL.error(TAG, "gGameEngine is null!");
        }else{
            engine.reportException("999988", errMsg, "ERR", uploadCallback);
        }
        MethodTracer.o(97212);
    }

    /**
     * Clears and refills the existing list in place, so any reference to engine.gameList stays
     * valid; the argument must be non-null.
     */
    public static void setGameList(List<CFGameList.GameInfo> list){
        MethodTracer.i(97207);
        GameApiClient engine = CFGameSDK.gGameEngine;
        if(engine == null){
            CFL.error(TAG, "gGameEngine is null!");
            MethodTracer.o(97207);
            return;
        }
        engine.gameList.clear();
        engine.gameList.addAll(list);
        MethodTracer.o(97207);
    }

    /**
     * A null value is accepted here, and getConfigData would then replace it with a fresh empty
     * ConfigData.
     */
    public static void setConfigData(CFGetConfig.ConfigData data){
        MethodTracer.i(97205);
        CFL.info(TAG, "set sdk config.");
        GameApiClient engine = CFGameSDK.gGameEngine;
        if(engine == null){
            CFL.error(TAG, "gGameEngine is null!");
            MethodTracer.o(97205);
            return;
        }
        engine.configData = data;
        MethodTracer.o(97205);
    }

    /**
     * An empty token clears the stored token and skips the rest; a non-empty token with no engine
     * stores nothing at all.
     */
    public static void setUserToken(String token, long expiredTime, int status, String description, String creator){
        MethodTracer.i(97211);
        if (CFGameSDK.gUserInfo == null) {
            CFL.error(TAG, "gUserInfo is null!");
        } else {
            if (CFFP.empty(token)) {
                CFL.error(TAG, "set user token is null!");
                CFGameSDK.gUserInfo.remark = "";
            } else {
                GameApiClient engine = CFGameSDK.gGameEngine;
                if (engine != null) {
                    CFGameSDK.gUserInfo.remark = token;
                    CFGameSDK.gUserInfo.status = status;
                    CFGameSDK.gUserInfo.description = description;
                    CFGameSDK.gUserInfo.creator = creator;
                    // message 1 is sent after about two thirds of the expire time
                    long delayMills = expiredTime - (long) Math.floor(expiredTime / 3);
                    // Scheduling only when no message 1 is pending keeps repeated calls from
                    // stacking timers.
                    if (CFGameSDK.mHandler != null && !CFGameSDK.mHandler.hasMessages(1)) {
                        CFGameSDK.mHandler.sendEmptyMessageDelayed(1, delayMills * 1000);
                    }
                    // The config request starts only after the user info above has been updated.
                    GameListCallback2 listCallback2 = new GameListCallback2(token);
                    engine.reqSDKConfig(listCallback2);
                }
            }
        }
        MethodTracer.o(97211);
    }
}
