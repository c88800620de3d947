package com.dorvinia.cylavik.rtczego.EngineAdapter;

import android.text.TextUtils;

import com.dorvinia.cylavik.rtczego.KTVApi.utils.log.ZegoLogger;

import im.zego.zegoexpress.ZegoCopyrightedMusic;
import im.zego.zegoexpress.ZegoExpressEngine;
import im.zego.zegoexpress.callback.IZegoCopyrightedMusicEventHandler;
import im.zego.zegoexpress.callback.IZegoCopyrightedMusicSendExtendedRequestCallback;
import im.zego.zegoexpress.entity.ZegoCopyrightedMusicConfig;
import im.zego.zegoexpress.entity.ZegoUser;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 单例管理
 */
public class CopyrightedMusicHelper {
    private static final String TAG = "CopyrightedMusicHelper";
    /**
     * Created in the constructor and handed back to the engine in releaseResources; each helper
     * owns exactly one.
     */
    private final ZegoCopyrightedMusic copyrightedMusic;
    /**
     * Set only by a startScore that gets past its guard. stopScore leaves it set, so the score
     * getters keep reporting on the last scored resource until release clears it.
     */
    private String resourceId;
    private boolean initialized;
    /**
     * Makes startScore and stopScore a strict pair: a second startScore is ignored until stopScore
     * runs, and stopScore with nothing running does nothing.
     */
    private boolean isScoring;
    /**
     * Adding the same listener twice makes it receive each event twice. Apart from release
     * clearing the list, nothing removes entries.
     */
    private final List<ISongResourceCallback> callbacks = new ArrayList<>();
    /**
     * volatile lets a thread that reads a non-null value outside the lock also see the fully
     * constructed helper.
     */
    private static volatile CopyrightedMusicHelper instance;

    public static CopyrightedMusicHelper getInstance() {
        // The outer check skips locking once the helper exists. The inner check stops two threads
        // that both saw null from each building one.
        if (instance == null) {
            synchronized (CopyrightedMusicHelper.class) {
                if (instance == null) {
                    instance = new CopyrightedMusicHelper();
                }
            }
        }
        return instance;
    }

    /**
     * instance 使用完后调用该函数
     */
    public static void destroyInstance() {
        if (instance != null) {
            synchronized (CopyrightedMusicHelper.class) {
                if (instance != null) {
                    // Engine resources are freed while the class lock is held. The next
                    // getInstance after this sees null and builds a new helper.
                    instance.releaseResources();
                    instance = null;
                }
            }
        }
    }

    private CopyrightedMusicHelper() {
        // Uses whatever engine getEngine() returns at the moment of the first getInstance call.
        copyrightedMusic = ZegoExpressEngine.getEngine().createCopyrightedMusic();
        copyrightedMusic.setEventHandler(new IZegoCopyrightedMusicEventHandler() {
            @Override
            public void onCurrentPitchValueUpdate(ZegoCopyrightedMusic copyrightedMusic, String resourceID, int pitchValue, int relativeStartMillisecond) {
                // Drops the engine object argument and passes only resource ID, pitch and relative
                // time to each listener.
                for (ISongResourceCallback callback : callbacks) {
                    callback.onCurrentPitchValueUpdate(resourceID, pitchValue, relativeStartMillisecond);
                }
            }
        });
        initialized = false;
    }

    /**
     * The initialized flag becomes true as soon as the init request is issued, so a request made
     * while it runs still goes through; it is cleared again if the engine reports an error code.
     */
    public void initWithUser(ZegoUser user) {
        ZegoLogger.debug(TAG, "init user: " + user.userID);
        ZegoCopyrightedMusicConfig config = new ZegoCopyrightedMusicConfig();
        config.user = user;
        initialized = true;
        copyrightedMusic.initCopyrightedMusic(config, (errorCode) -> {
            ZegoLogger.debug(TAG, "initCopyrightedMusic errorCode: " + errorCode);
            if (errorCode != 0) {
                initialized = false;
            }
        });
    }

    public boolean isInitialized() {
        return initialized;
    }

    public void loadCustomResourceFromMemory(String memoryId, String lines, String pitchs) {
        ZegoLogger.debug(TAG, "loadCustomCopyrightResourceFromMemory memoryID: " + memoryId);
        // The reply is parsed for resource_id. If the result is not valid JSON or lacks that key,
        // listeners get a null resource ID and errorCode -1, replacing whatever code the engine
        // reported.
        copyrightedMusic.sendExtendedRequest("/api/load_resource", buildMemoryResourceJson(memoryId, lines, pitchs), new IZegoCopyrightedMusicSendExtendedRequestCallback() {
            @Override
            public void onSendExtendedRequestCallback(int errorCode, String command, String result) {
                String resourceID = null;
                try {
                    JSONObject resultRoot = new JSONObject(result);
                    resourceID = resultRoot.getString("resource_id");
                } catch (JSONException e) {
                    errorCode = -1;
                }
                for (ISongResourceCallback callback : callbacks) {
                    callback.onCustomCopyrightResourceLoaded(memoryId, resourceID, errorCode);
                }
            }
        });
    }

    /**
     * A JSONException stops filling at the failing put and is swallowed. A malformed lines string
     * yields a body with only path and memory_id, while a malformed pitchs string keeps lines but
     * drops pitchs.
     */
    public static String buildMemoryResourceJson(String memoryID, String lines, String pitchs) {
        JSONObject root = new JSONObject();

        try {
            root.put("path", "");
            root.put("memory_id", memoryID);
            root.put("lines", new JSONArray(lines));
            root.put("pitchs", new JSONArray(pitchs));
        } catch (JSONException ignored) {
        }

        return root.toString();
    }

    public void startScore(String resourceID, int timeInterval) {
        ZegoLogger.debug(TAG, "startScore resourceId: " + resourceID + ", pitchValueInterval: " + timeInterval + ", mResourceID: " + resourceId + ", isScoring: " + isScoring);
        // A null or empty ID, or a score already running, makes this a no-op, so resourceId keeps
        // pointing at the running score.
        if (TextUtils.isEmpty(resourceID) || isScoring) {
            return;
        }
        isScoring = true;
        this.resourceId = resourceID;
        copyrightedMusic.startScore(resourceID, timeInterval);
    }

    public void stopScore() {
        ZegoLogger.debug(TAG, "stopScore mResourceID: " + resourceId + ", isScoring: " + isScoring);
        if (!isScoring) {
            return;
        }
        // Stops the remembered ID rather than taking an argument, so it always targets the
        // resource that set isScoring.
        copyrightedMusic.stopScore(resourceId);
        isScoring = false;
    }

    public void addCallback(ISongResourceCallback callback) {
        callbacks.add(callback);
    }

    /**
     * -1 means no resource has been scored since creation or release; otherwise the engine's value
     * is returned unchanged, as in the two getters below.
     */
    public int getTotalScore() {
        if (TextUtils.isEmpty(resourceId)) {
            return -1;
        }
        return copyrightedMusic.getTotalScore(resourceId);
    }

    public int getPreviousScore() {
        if (TextUtils.isEmpty(resourceId)) {
            return -1;
        }
        return copyrightedMusic.getPreviousScore(resourceId);
    }

    public int getAverageScore() {
        if (TextUtils.isEmpty(resourceId)) {
            return -1;
        }
        return copyrightedMusic.getAverageScore(resourceId);
    }

    /**
     * Passed straight to the engine, whether or not a score is running.
     */
    public void setScoringLevel(int level) {
        copyrightedMusic.setScoringLevel(level);
    }

    private void releaseResources() {
        ZegoLogger.debug(TAG, "release");
        initialized = false;
        resourceId = null;
        // Emptying the list stops any further engine events from reaching listeners registered
        // before release.
        callbacks.clear();
        ZegoExpressEngine.getEngine().destroyCopyrightedMusic(copyrightedMusic);
    }

    /**
     * One listener type serves both the load result from loadCustomResourceFromMemory and the
     * engine's pitch updates, so implementers must handle both methods.
     */
    public interface ISongResourceCallback {
        /**
         * 自定义音频资源加载完成的回调
         *
         * @param memoryId   内存资源 ID
         * @param resourceId 音频资源 ID
         * @param errorCode  错误码
         */
        void onCustomCopyrightResourceLoaded(String memoryId, String resourceId, int errorCode);

        /**
         * 当前音高值更新回调
         *
         * @param resourceId          歌曲 ID
         * @param pitchValue          原唱音高值
         * @param relativeStartMsecond 相对开始时间
         */
        void onCurrentPitchValueUpdate(String resourceId, int pitchValue, int relativeStartMsecond);
    }
}
