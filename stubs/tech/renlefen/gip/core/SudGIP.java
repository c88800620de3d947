// Stand-in for the SUD game engine SDK (tech.renlefen.gip.core, not served by any registry).
// The engine itself (game packages, rendering, its own servers) cannot run on this host: init and
// package preloads answer their listeners with a failure, loadMG hands out no game. The config
// and the listeners set on it are kept.
package tech.renlefen.gip.core;

import android.content.Context;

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
        report("initSDK", ERROR_NO_ENGINE);
        listener.onFailure(ERROR_NO_ENGINE, NO_ENGINE);
    }

    /** No game can be loaded: null, as the engine answers a load it cannot start. */
    public static ISudFSTAPP loadMG(SudLoadMGParamModel model, ISudFSMMG fsmMG) {
        report("loadMG", ERROR_NO_ENGINE);
        return null;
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
