/*
 * Receives calls from the game page running in the WebView and passes them to the host's static
 * CFGameSDK.gCFGameLifecycle listener: lifecycle steps, audio, purchases, seat taps and loading
 * progress. When no listener is set, the call is logged as a warning and dropped. Most methods
 * keep no state. The only shared state is progressFrog, which getGameloadProgress uses so that
 * only rising progress values go on, and which is cleared when progress reaches 100. preJoinGame
 * is the only method that answers the page, returning the listener's verdict through the base
 * class's callbackJs keyed by the page's invokeId, while whole-game state changes bypass the
 * listener and go to GameStateDispatcher.
 */
package com.misalia.gamelibrary.jsinterface;

import android.webkit.JavascriptInterface;

import com.misalia.EmptyMarker;
import com.misalia.LoadingProgressEvent;
import com.misalia.gamelibrary.CFGameSDK;
import com.misalia.gamelibrary.CFGameSDKInternal;
import com.misalia.gamelibrary.GameStateDispatcher;
import com.misalia.gamelibrary.module.CFGameMsg;
import com.misalia.gamelibrary.utils.CFCoreUtils;
import com.misalia.gamelibrary.utils.CFL;
import com.misalia.gamelibrary.view.webview.CFGWebView;
import com.google.gson.Gson;
import com.zentezo.component.tekiapm.tracer.block.MethodTracer;

import java.util.HashMap;

public class CFGameLifeJSInterface extends CFBaseJsInterface {

    /**
     * Highest whole-number load progress passed on so far; 0 means none yet or just reset, so a
     * repeated or falling value from the page is ignored.
     */
    private int progressFrog = 0;

    public CFGameLifeJSInterface(CFGWebView mWebView) {
        super(mWebView);
    }

    /**
     * 用户取消准备，回调onCancelPrepare
     *
     * @param uid      用户id
     */
    @JavascriptInterface
    public void cancelPrepare(String uid) {
        MethodTracer.i(97684);
        CFL.info(TAG, "cancelPrepare(),userId:" + uid);
        // gCFGameLifecycle is read fresh on every bridge call, so a listener registered or cleared
        // later affects the next call; the same null-check-then-forward pattern repeats in the
        // methods below.
        if (CFGameSDK.gCFGameLifecycle == null) {
            CFL.warn("CFGame_CFGameSDKInternal", "gCFGameLifecycle is null!");
        } else {
            CFGameSDK.gCFGameLifecycle.onCancelPrepare(uid);
        }
        MethodTracer.o(97684);
    }

    /**
     * 小游戏加载失败回调gameLoadFail
     */
    @JavascriptInterface
    public void gameLoadFail() {
        MethodTracer.i(97680);
        CFL.error(TAG, "gameLoadFail()!");
        if (CFGameSDK.gCFGameLifecycle == null) {
            CFL.warn("CFGame_CFGameSDKInternal", "gCFGameLifecycle is null!");
        } else {
            CFGameSDK.gCFGameLifecycle.onGameLoadFail();
        }
        MethodTracer.o(97680);
    }

    /**
     * 小游戏加载完成，回调onGameDidFinishLoad
     */
    @JavascriptInterface
    public void gameLoadSuccess() {
        MethodTracer.i(97692);
        CFL.info(TAG, "gameLoadSuccess()!");
        // The marker event is posted before the listener check, so it goes out even when no
        // lifecycle listener is registered.
        CFCoreUtils.send(new EmptyMarker());
        if (CFGameSDK.gCFGameLifecycle == null) {
            CFL.warn("CFGame_CFGameSDKInternal", "gCFGameLifecycle is null!");
        } else {
            CFGameSDK.gCFGameLifecycle.onGameDidFinishLoad();
        }
        MethodTracer.o(97692);
    }

    /**
     * The page's data string is only received here; the listener's onGameOver takes no arguments.
     */
    @JavascriptInterface
    public void gameOver(String data) {
        MethodTracer.i(97689);
        CFL.info(TAG, "gameOver()");
        if (CFGameSDK.gCFGameLifecycle == null) {
            CFL.warn("CFGame_CFGameSDKInternal", "gCFGameLifecycle is null!");
        } else {
            CFGameSDK.gCFGameLifecycle.onGameOver();
        }
        MethodTracer.o(97689);
    }

    /**
     * 用户准备，回调onGamePrepare
     *
     * @param uid         用户id
     */
    @JavascriptInterface
    public void gamePrepare(String uid) {
        MethodTracer.i(97683);
        CFL.info(TAG, "gamePrepare(),userId:" + uid);
        if (CFGameSDK.gCFGameLifecycle == null) {
            CFL.warn("CFGame_CFGameSDKInternal", "gCFGameLifecycle is null!");
        } else {
            CFGameSDK.gCFGameLifecycle.onGamePrepare(uid);
        }
        MethodTracer.o(97683);
    }

    /**
     * 发送截图
     */
    @JavascriptInterface
    public void gameSendScreenshot(String screenShotBase64, String source) {
        MethodTracer.i(97698);
        // Only the label is logged, not the screenshot payload, which keeps large base64 strings
        // out of the log.
        CFL.info(TAG, "gameSendScreenshot(),base64:" );
        if (CFGameSDK.gCFGameLifecycle == null) {
            CFL.warn("CFGame_CFGameSDKInternal", "onGameScreenShotBase64 is null!");
        } else {
            CFGameSDK.gCFGameLifecycle.onGameScreenShotBaseData(screenShotBase64, source);
        }
        MethodTracer.o(97698);
    }

    /**
     * 游戏状态变更
     *
     * @param data
     */
    @JavascriptInterface
    public void gameStateChange(String data) {
        MethodTracer.i(97690);
        CFL.info(TAG, "gameStateChange() dataJson:" + data);
        // Raw state JSON goes straight to GameStateDispatcher without consulting gCFGameLifecycle,
        // so it is dispatched whether or not a listener exists.
        GameStateDispatcher.dispatchState(data);
        MethodTracer.o(97690);
    }

    /**
     * 游戏终止了
     *
     * @param uid
     */
    @JavascriptInterface
    public void gameTerminated(String uid) {
        MethodTracer.i(97685);
        CFL.info(TAG, "gameTerminated(),userId:" + uid);
        if (CFGameSDK.gCFGameLifecycle == null) {
            CFL.warn("CFGame_CFGameSDKInternal", "gCFGameLifecycle is null!");
        }
        MethodTracer.o(97685);
    }

    /**
     * 获取小游戏加载进度值
     *
     * @param value
     */
    @JavascriptInterface
    public void getGameloadProgress(float value) {
        MethodTracer.i(97681);
        // The cast truncates toward zero, e.g. 24.9 becomes 24 and 0.5 becomes 0, which never
        // beats the initial 0 and is dropped.
        int progress = (int) value;
        // Only a strictly higher whole number gets through, e.g. 24.1 then 24.8 yields one update,
        // not two.
        if (progressFrog < progress) {
            progressFrog = progress;
            // 只在几个进度区间内通知宿主
            if (value >= 1 && value <= 3 || value >= 23 && value <= 27 || value >= 48 && value <= 52
                    || value >= 72 && value <= 77 || value >= 98 && value <= 100) {
                if (CFGameSDK.gCFGameLifecycle == null) {
                    CFL.warn("CFGame_CFGameSDKInternal", "gCFGameLifecycle is null!");
                } else {
                    // Builds {"progress":24} style JSON with Gson from the truncated integer and
                    // sends it under the cf_game_call_game_load_progress state name.
                    HashMap hashMap = new HashMap();
                    hashMap.put("progress", progress);
                    String data = new Gson().toJson(hashMap);
                    CFGameSDK.gCFGameLifecycle.onGameStateChangeState("cf_game_call_game_load_progress", data);
                }
            }
            // Reaching 100 clears the gate so the next load can report from the start again; the
            // sticky event below still carries 100.
            if (progress == 100) {
                resetProgress();
            }
            // Posted for every rise, inside or outside the notify ranges, so subscribers see finer
            // progress than the listener does.
            CFCoreUtils.sendSticky(new LoadingProgressEvent(progress));
        }
        MethodTracer.o(97681);
    }

    /**
     * 播放特效音效
     *
     * @param soundId 音效ID
     * @param url     音效地址(播放器预加载版本地址)
     * @param loop    循环播放
     */
    @JavascriptInterface
    public void onGameEffectSoundStartPlay(int soundId, String url, Boolean loop) {
        MethodTracer.i(97696);
        CFL.info(TAG, "onGameEffectSoundStartPlay(),soundId:" + soundId + ",soundUrl:" + url + ",isLoop:" + loop);
        // Any url lacking the substring "http" is taken as relative and prefixed with the preload
        // version plus a slash, e.g. "sfx/hit.mp3" becomes getPreloadVersion() + "/sfx/hit.mp3";
        // absolute urls pass unchanged.
        if (!url.contains("http")) {
            url = CFGameSDKInternal.getPreloadVersion() + "/" + url;
        }
        if (CFGameSDK.gCFGameLifecycle == null) {
            CFL.warn("CFGame_CFGameSDKInternal", "gCFGameLifecycle is null!");
        } else {
            CFGameSDK.gCFGameLifecycle.onGameEffectSoundStartPlay(soundId, url, loop);
        }
        MethodTracer.o(97696);
    }

    /**
     * 停止播放音效
     *
     * @param soundId
     */
    @JavascriptInterface
    public void onGameEffectSoundStopPlay(int soundId) {
        MethodTracer.i(97697);
        CFL.info(TAG, "onGameEffectSoundStopPlay(),soundId:" + soundId);
        if (CFGameSDK.gCFGameLifecycle == null) {
            CFL.warn("CFGame_CFGameSDKInternal", "gCFGameLifecycle is null!");
        } else {
            CFGameSDK.gCFGameLifecycle.onGameEffectSoundStopPlay(soundId);
        }
        MethodTracer.o(97697);
    }

    /**
     * 播放背景音乐
     *
     * @param soundId 音乐ID
     * @param url     音乐地址(播放器预加载版本地址)
     * @param loop    循环播放
     */
    @JavascriptInterface
    public void onGameMusicStartPlay(int soundId, String url, Boolean loop) {
        MethodTracer.i(97694);
        CFL.info(TAG, "onGameMusicStartPlay(),musicId:" + soundId + ",musicUrl:" + url + ",isLoop:" + loop);
        // Same relative-url rule as effect sounds: no "http" means the preload version and a slash
        // are put in front.
        if (!url.contains("http")) {
            url = CFGameSDKInternal.getPreloadVersion() + "/" + url;
        }
        if (CFGameSDK.gCFGameLifecycle == null) {
            CFL.warn("CFGame_CFGameSDKInternal", "gCFGameLifecycle is null!");
        } else {
            CFGameSDK.gCFGameLifecycle.onGameMusicStartPlay(soundId, url, loop);
        }
        MethodTracer.o(97694);
    }

    /**
     * 停止播放背景音乐
     *
     * @param soundId
     */
    @JavascriptInterface
    public void onGameMusicStopPlay(int soundId) {
        MethodTracer.i(97695);
        CFL.info(TAG, "onGameMusicStopPlay(),musicId:" + soundId);
        if (CFGameSDK.gCFGameLifecycle == null) {
            CFL.warn("CFGame_CFGameSDKInternal", "gCFGameLifecycle is null!");
        } else {
            CFGameSDK.gCFGameLifecycle.onGameMusicStopPlay(soundId);
        }
        MethodTracer.o(97695);
    }

    /**
     * 购买结果
     *
     * @param code
     * @param orderId
     */
    @JavascriptInterface
    public void onGamePurchaseResult(int code, String orderId) {
        MethodTracer.i(97693);
        CFL.info(TAG, "onGamePurchaseResult(),code:" + code + ",orderId:" + orderId);
        if (CFGameSDK.gCFGameLifecycle == null) {
            CFL.warn("CFGame_CFGameSDKInternal", "gCFGameLifecycle is null!");
        } else {
            CFGameSDK.gCFGameLifecycle.onGamePurchaseResult(code, orderId);
        }
        MethodTracer.o(97693);
    }

    /**
     * 点击用户头像事件透出给SDK
     */
    @JavascriptInterface
    public void onSeatAvatarTouch(String uid, int seatIndex) {
        MethodTracer.i(97687);
        CFL.info(TAG, "onSeatAvatarTouch(),userId:" + uid + ",seatIndex:" + seatIndex);
        if (CFGameSDK.gCFGameLifecycle == null) {
            CFL.warn("CFGame_CFGameSDKInternal", "gCFGameLifecycle is null!");
        } else {
            CFGameSDK.gCFGameLifecycle.onSeatAvatarTouch(uid, seatIndex);
        }
        MethodTracer.o(97687);
    }

    /**
     * 玩家状态变更
     *
     * @param dataJson
     */
    @JavascriptInterface
    public void playerStateChange(String dataJson) {
        MethodTracer.i(97691);
        CFL.info(TAG, "playerStateChange() dataJson：" + dataJson);
        if (CFGameSDK.gCFGameLifecycle == null) {
            CFL.warn("CFGame_CFGameSDKInternal", "gCFGameLifecycle is null!");
        } else {
            // Parsing happens only after a listener is confirmed, so JSON is not decoded when
            // nobody would receive it.
            CFGameMsg.CFGameData cfGameData = new Gson().fromJson(dataJson, CFGameMsg.CFGameData.class);
            String state = cfGameData.state;
            String details = cfGameData.data;
            String playUid = cfGameData.uid;
            // Arguments are reordered to state, uid, details, while the JSON fields are read as
            // state, data, uid.
            CFGameSDK.gCFGameLifecycle.onPlayerStateChangeState(state, playUid, details);
        }
        MethodTracer.o(97691);
    }

    /**
     * H5->SDK
     * 预加入游戏
     *
     * @param userId
     * @param index
     * @param invokeId
     */
    @JavascriptInterface
    public void preJoinGame(String userId, int index, String invokeId) {
        MethodTracer.i(97682);
        CFL.info(TAG, "preJoinGame(),userId:" + userId + ", seat:" + index);
        HashMap<String, Object> hashMap = new HashMap<>();
        // Defaults to true, so without a listener the page is told the player is ready.
        boolean is_ready = true;
        if (CFGameSDK.gCFGameLifecycle == null) {
            CFL.warn("CFGame_CFGameSDKInternal", "gCFGameLifecycle is null!");
        } else {
            is_ready = CFGameSDK.gCFGameLifecycle.onPreJoinGame(userId, index);
        }
        hashMap.put("is_ready", is_ready);
        // The reply always uses code 0 and "success"; the readiness verdict travels only in the
        // is_ready field.
        callbackJs(invokeId, getResultJson(0, "success", hashMap));
        MethodTracer.o(97682);
    }

    /**
     * Only logs the leaving user; nothing is forwarded to the listener.
     */
    @JavascriptInterface
    public void quitGame(String userId) {
        MethodTracer.i(97686);
        CFL.info(TAG, "quitGame(),userId:" + userId);
        MethodTracer.o(97686);
    }

    /**
     * 上报游戏座位状态
     *
     * @param playerInfo
     */
    @JavascriptInterface
    public void reportGameSeats(String playerInfo) {
        // Seat data is logged and not passed on.
        MethodTracer.i(97688);
        CFL.info(TAG, "reportGameSeats(),data:" + playerInfo);
        MethodTracer.o(97688);
    }

    /**
     * Public so the host can restart progress gating for a new load; getGameloadProgress also
     * calls it when progress hits 100.
     */
    public void resetProgress() {
        progressFrog = 0;
    }
}
