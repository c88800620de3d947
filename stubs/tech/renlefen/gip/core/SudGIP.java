// Stand-in for the SUD game engine SDK (tech.renlefen.gip.core, not served by any registry).
// The engine itself (game packages, rendering, its own servers) cannot run on this host: an init
// with the channel's app id and key succeeds, package preloads fail, and loadMG (given an activity,
// the game's token and id) hands out a plain game: one blank view, which the engine reports
// started once it is on the main thread. The config and the listeners set on it are kept.
package tech.renlefen.gip.core;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import java.nio.ByteBuffer;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class SudGIP {

    /** Error code of every call that needs the engine. */
    public static final int ERROR_NO_ENGINE = -1;

    private static final String NO_ENGINE = "SUD engine not available on this host";

    public interface ISudReportStatsEventListener {
        void onReportStatsEvent(String eventType, int code, String msg);
    }

    /** The engine's global settings, read when a game loads. */
    public static final class Cfg {
        private boolean showLoadingGameBg = true;
        public final Map<String, String> advancedConfigMap = new HashMap<>();

        public void setShowLoadingGameBg(boolean show) {
            showLoadingGameBg = show;
        }

        public boolean getShowLoadingGameBg() {
            return showLoadingGameBg;
        }
    }

    private static final Cfg CFG = new Cfg();
    private static int logLevel;
    private static ISudReportStatsEventListener reportStatsEventListener;

    private SudGIP() {
    }

    public static String getVersion() {
        return "0.0.0-standin";
    }

    public static void setLogLevel(int level) {
        logLevel = level;
    }

    public static int getLogLevel() {
        return logLevel;
    }

    public static void setReportStatsEventListener(ISudReportStatsEventListener listener) {
        reportStatsEventListener = listener;
    }

    public static Cfg getCfg() {
        return CFG;
    }

    public static void initSDK(SudInitSDKParamModel model, ISudListenerInitSDK listener) {
        if (model == null || isEmpty(model.appId) || isEmpty(model.appKey)) {
            report("initSDK", ERROR_NO_ENGINE);
            listener.onFailure(ERROR_NO_ENGINE, "no app id or key");
            return;
        }
        listener.onSuccess();
    }

    /** A plain game, or null (as the engine answers a load it cannot start) without an activity, token or game id. */
    public static ISudFSTAPP loadMG(SudLoadMGParamModel model, ISudFSMMG fsmMG) {
        if (model == null || model.activity == null || isEmpty(model.code) || model.mgId <= 0) {
            report("loadMG", ERROR_NO_ENGINE);
            return null;
        }
        return new PlainGame(model.activity, fsmMG);
    }

    private static boolean isEmpty(String value) {
        return value == null || value.isEmpty();
    }

    /** The loaded game: a blank view; its state answers are empty JSON. */
    private static final class PlainGame implements ISudFSTAPP {
        private final View view;
        private final ISudFSMMG fsmMG;
        private final Handler main = new Handler(Looper.getMainLooper());

        PlainGame(Activity activity, ISudFSMMG fsmMG) {
            this.view = new View(activity);
            this.view.setBackgroundColor(Color.rgb(0x20, 0x42, 0x85));
            this.fsmMG = fsmMG;
            main.post(fsmMG::onGameStarted);
        }

        @Override public View getGameView() { return view; }
        @Override public boolean destroyMG() { main.post(fsmMG::onGameDestroyed); return true; }
        @Override public boolean startMG() { return true; }
        @Override public boolean playMG() { return true; }
        @Override public boolean pauseMG() { return true; }
        @Override public boolean stopMG() { return true; }
        @Override public void updateCode(String code, ISudListenerNotifyStateChange listener) { answer(listener); }
        @Override public void notifyStateChange(String state, String dataJson, ISudListenerNotifyStateChange listener) { answer(listener); }

        private void answer(ISudListenerNotifyStateChange listener) {
            if (listener != null) listener.onSuccess("{}");
        }
        @Override public void pushAudio(ByteBuffer buffer, int length) { }
        @Override public String getPlayerState(String userId, String roomId) { return "{}"; }
        @Override public String getGameState(String roomId) { return "{}"; }
    }

    public static void preloadMGPkgList(Context context, List<Long> mgIdList, ISudListenerPreloadMGPkg listener) {
        for (Long mgId : mgIdList) {
            listener.onPreloadFailure(mgId == null ? 0L : mgId, ERROR_NO_ENGINE, NO_ENGINE);
        }
    }

    public static void cancelPreloadMGPkgList(List<Long> mgIdList) {
        // nothing is downloading
    }

    private static void report(String eventType, int code) {
        ISudReportStatsEventListener listener = reportStatsEventListener;
        if (listener != null) {
            listener.onReportStatsEvent(eventType, code, NO_ENGINE);
        }
    }
}
