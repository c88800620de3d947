/*
 * Wraps one TCP pull player (RTMP or HTTP, fixed at construction) for live interactive audio, and
 * runs its setup, mute, release and stop on a dedicated HandlerThread. playStream fills the shared
 * multi-URL module and, on that thread, swaps in a newly built player configured from the stored
 * jitter buffer, the old volume and interactiveInfo. The manager registers itself as the player's
 * listener and state listener. It forwards callbacks to one external listener under listenerLock
 * and posts buffer, sync, error and RTMP init statistics as RDS events. release marks the manager
 * dead by clearing context on the player thread, which later posted tasks check first, and then
 * quits the thread; stop blocks its caller until the posted stop has run.
 */
package com.dorvinia.cylavik.liveinteractive.internal;

import android.content.Context;
import android.os.Handler;
import android.os.HandlerThread;
import android.text.TextUtils;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.dorvinia.cylavik.audio.AVLog;
import com.dorvinia.cylavik.audio.BasePullAudioStreamType;
import com.dorvinia.cylavik.liveinteractive.utils.HttpDnsEngine;
import com.dorvinia.cylavik.liveinteractive.utils.LiveInteractiveInfo;
import com.dorvinia.cylavik.liveutilities.RDSAgentUtils;

import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

import org.json.JSONException;
import org.json.JSONObject;

public class LiveInteractivePlayerManager implements LiveInteractiveBasePlayer.ILiveInteractivePlayerListener, IRtmpPlayerInternalStateListener {
    private final String TAG = "LiveInteractivePlayerManager";
    /**
     * Doubles as the released flag: release's posted task sets it to null, and each posted task
     * returns early once it is null.
     */
    private Context context;
    // Lock 用于 listener 的并发调用,对 listener 进行加锁，使用 try-finally 确保锁最终被释放
    private final Lock listenerLock = new ReentrantLock();
    private final Lock settingLock = new ReentrantLock();
    LiveInteractiveInfo interactiveInfo;
    /**
     * Written only while holding listenerLock; each forwarding callback null-checks it under the
     * lock, so a cleared listener silently drops callbacks.
     */
    private LiveInteractiveBasePlayer.ILiveInteractivePlayerListener listener;
    /**
     * Replaced by each playStream task and nulled by release's task, both on the player thread,
     * while the getters and setVolume read it from the caller's thread.
     */
    private LiveInteractiveBasePlayer player;
    /**
     * Created once and handed to every rebuilt player, so its cached IP and URL list outlive
     * player swaps.
     */
    private LiveInteractiveMultiUrlModule multiUrlModule;
    LiveInteractiveBasePlayer.PlayerSetting playerSetting;
    private HandlerThread playerThread;
    private Handler playerHandler;
    private BasePullAudioStreamType pullStreamType = BasePullAudioStreamType.invalid;
    /**
     * Read by playStream's task when it builds a player, so a value from setJitterBufferMs reaches
     * the next rebuilt player, not the current one.
     */
    private int jitterBufferMs = 500;
    private int syncCount = 0;
    private boolean muted = false;
    /**
     * Assigned only in getUrl, so the periodic sync report says none until getUrl has run with a
     * player present.
     */
    private String playUrl = "";
    /**
     * Only ever moves from IDLE to DISCONNECTED, inside onLivePlayerError, and is never reset.
     */
    private LiveInteractiveBasePlayer.PlayerStatusInternal playerState = LiveInteractiveBasePlayer.PlayerStatusInternal.IDLE;
    private boolean firstRtmpInit = true;

    public LiveInteractivePlayerManager(LiveInteractiveInfo info, BasePullAudioStreamType type) throws NullPointerException {
        AVLog.info(TAG, "LiveInteractivePlayerManager " + hashCode());

        interactiveInfo = info;
        // A null info throws NullPointerException here, before anything else is built.
        context = info.context;
        multiUrlModule = new LiveInteractiveMultiUrlModule();
        multiUrlModule.initCache(context);

        // Only rtmp and http get a player; any other type returns below, leaving pullStreamType
        // invalid and player, playerThread and playerHandler null.
        if (type == BasePullAudioStreamType.rtmp){
            player = TcpMultiPlayer.TcpMultiPlayerFactory.createRtmpPlayer();
        } else if (type == BasePullAudioStreamType.http) {
            player = TcpMultiPlayer.TcpMultiPlayerFactory.createHttpPlayer();
        }else {
            AVLog.error(TAG, "not support pullType " + type);
            return;
        }

        pullStreamType = type;
        // Only the player listener is attached here; the state listener is attached when
        // playStream builds a replacement.
        player.setPlayerListener(this);

        playerThread = new HandlerThread("LivePlayerManager");
        playerThread.start();
        playerHandler = new Handler(playerThread.getLooper());
    }

    /**
     * Reports the player's position as the cache size; yields 0 when there is no player or the
     * call throws.
     */
    public long getPlayerCacheMs(){
        MethodTracer.i(84780);
        long cacheSizeMs = 0;
        try {
            if (null != player){
                cacheSizeMs = player.getPosition();
            }
        } catch (Exception e){
            AVLog.error(TAG, "getPlayerCacheMs e = " + e.toString());
        }

        MethodTracer.o(84780);
        return cacheSizeMs;
    }

    /**
     * Reports the player's duration, or 0 without a player; unlike getPlayerCacheMs, exceptions
     * from the player are not caught.
     */
    public long getBufferedMs(){
        MethodTracer.i(84781);
        if (null != player){
            long duration = player.getDuration();

            MethodTracer.o(84781);
            return duration;
        }

        MethodTracer.o(84781);
        return 0;
    }

    /**
     * Reports the player's buffered position, or 0 without a player.
     */
    public long getTrafficMs(){
        MethodTracer.i(84782);
        if (null != player){
            long bufferPosition = player.getBufferedPosition();

            MethodTracer.o(84782);
            return bufferPosition;
        }
        MethodTracer.o(84782);
        return 0;
    }

    public String getUrl(){
        MethodTracer.i(84783);
        String url = "";
        try {

            if (null != player){
                url = player.getUrl();
                playUrl = url;
            }
        } catch (Exception e){
            AVLog.error(TAG, "getUrl e = " + e.toString());
        }
        MethodTracer.o(84783);
        return url;
    }

    public boolean isMuted() {
        return muted;
    }

    /**
     * The mute change is applied asynchronously on the player thread; it is dropped once released.
     * The muted field is updated immediately, so isMuted() reflects the latest request.
     */
    public void setMuted(final boolean muted) {
        MethodTracer.i(84779);
        AVLog.info(TAG, String.format("mutePlayer muted = %b", muted));
        this.muted = muted;
        playerHandler.post(new Runnable() {
            @Override
            public void run() {
                MethodTracer.i(84251);
                if (null == context) {
                    MethodTracer.o(84251);
                    return;
                }

                // playStream carries only the volume over to a rebuilt player, so this mute
                // reaches just the instance that is current when the task runs.
                if (null != player){
                    player.setMute(muted);
                }
                MethodTracer.o(84251);
            }
        });
        MethodTracer.o(84779);
    }

    public void playStream(final String aliRtmpUrl, final ArrayList urlList){
        MethodTracer.i(84784);
        AVLog.info(TAG, String.format("playStream url = %s", aliRtmpUrl));
        // A null or empty URL returns before anything is posted, so the current player and URL
        // list stay as they are.
        if (TextUtils.isEmpty(aliRtmpUrl)){
            AVLog.error(TAG, "playStream url is empty");
            MethodTracer.o(84784);
            return;
        }
        playerHandler.post(new Runnable() {
            @Override
            public void run() {
                MethodTracer.i(84335);
                if (null == context) {
                    AVLog.error(TAG, "already release");
                    MethodTracer.o(84335);
                    return;
                }

                // The primary URL is the stream URL rebuilt around the IP cached in
                // multiUrlModule; extras from urlList are added, the original URL becomes the
                // secondary, and mergeUrlList combines them before the player swap.
                final String ip = HttpDnsEngine.getInstance().buildUrlForIp(multiUrlModule.readCachedIp(), aliRtmpUrl);
                multiUrlModule.setPrimaryUrl(ip);
                multiUrlModule.addExtraUrls(urlList);
                multiUrlModule.setSecondaryUrl(aliRtmpUrl);
                multiUrlModule.mergeUrlList();

                AVLog.info(TAG, "playStream mPlayer=" + player + " hascode=" + LiveInteractivePlayerManager.this.hashCode());
                // Every playStream call replaces the player: the old one is released and a new one
                // is built for the pull type fixed in the constructor, with the old one's volume.
                // An invalid type leaves player pointing at the released instance.
                float lastVolume = null != player ? player.volume : 1.0f;
                if (null != player){
                    player.release();
                }
                if (pullStreamType == BasePullAudioStreamType.rtmp){
                    player = TcpMultiPlayer.TcpMultiPlayerFactory.createRtmpPlayer();
                } else if (pullStreamType == BasePullAudioStreamType.http) {
                    player = TcpMultiPlayer.TcpMultiPlayerFactory.createHttpPlayer();
                } else {
                    MethodTracer.o(84335);
                    return;
                }

                // A fresh PlayerSetting is built on each call, copying five interactiveInfo fields
                // as they stand.
                playerSetting = new LiveInteractiveBasePlayer.PlayerSetting();
                playerSetting.url = interactiveInfo.audioRatio;
                playerSetting.backupUrl = interactiveInfo.volumeRatio;
                playerSetting.token = interactiveInfo.gainRatio;
                playerSetting.cdnNode = interactiveInfo.delayMs;
                playerSetting.userId = interactiveInfo.qualityFactor;

                // jitterBufferMs is read at the moment this task runs on the player thread, not
                // when playStream was called.
                player.setBufferSize(jitterBufferMs);
                player.setVolume(lastVolume);
                player.setPlayerListener(LiveInteractivePlayerManager.this);
                player.setStateListener(LiveInteractivePlayerManager.this);
                player.setPlayerSetting(playerSetting);
                player.setMultiUrlModule(multiUrlModule);
                MethodTracer.o(84335);
            }
        });
        MethodTracer.o(84784);
    }

    @Override
    public void onAudioBufferStateChanged(IRtmpPlayerInternalStateListener.AudioBufferState state) {
        MethodTracer.i(84790);
        // Only two buffer states reach the listener: underrun becomes BUFFER_UNDERRUN and normal
        // becomes BUFFER_NORMAL; speedup only posts an RDS event, and any other state is ignored.
        if (state == IRtmpPlayerInternalStateListener.AudioBufferState.AUDIO_PLAYER_UNDERRUN) {
            // 获得锁并确保最终释放锁
            listenerLock.lock();
            try {
                if (null != listener) {
                    listener.onLivePlayerStateChanged(LiveInteractiveBasePlayer.PlayerStatusInternal.BUFFER_UNDERRUN);
                }
            } finally {
                listenerLock.unlock();
            }
            AVLog.info(TAG, "AUDIO_PLAYER_UNDERRUN");
        } else if (state == IRtmpPlayerInternalStateListener.AudioBufferState.AUDIO_PLAYER_NORMAL) {
            // 获得锁并确保最终释放锁
            listenerLock.lock();
            try {
                if (null != listener) {
                    listener.onLivePlayerStateChanged(LiveInteractiveBasePlayer.PlayerStatusInternal.BUFFER_NORMAL);
                }
            } finally {
                listenerLock.unlock();
            }
            AVLog.error(TAG, "AUDIO_PLAYER_NORMAL");
        } else if (state == IRtmpPlayerInternalStateListener.AudioBufferState.AUDIO_PLAYER_SPEEDUP){
            AVLog.error(TAG, "AUDIO_PLAYER_SPEEDUP");
            try {
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("speedInfo", "begin speed up");
                RDSAgentUtils.getInstance().postRdsEvent("EVENT_AUDIO_INTERACTIVE_TCP", jsonObject);
            } catch (JSONException e){
                e.printStackTrace();
            }
        }
        MethodTracer.o(84790);
    }

    @Override
    public void onGetSynchronData(byte[] bytes, int i) {
        MethodTracer.i(84795);
        // 获得锁并确保最终释放锁
        listenerLock.lock();
        try {
            if (null != listener) {
                listener.onGetSynchronData(bytes, i);
            }
        } finally {
            listenerLock.unlock();
        }
        // Example: calls 1 to 99 only increment; the 100th resets the count to 0 and reports
        // player position and playUrl, giving one report per 100 sync packets.
        syncCount++;
        if (syncCount == 100){
            syncCount = 0;
            // Catches Exception rather than only JSONException, so a failing or null player here
            // just prints a trace.
            try {
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("delayMs", player.getPosition());
                jsonObject.put("realUrlInfo", TextUtils.isEmpty(playUrl) ? "none" : playUrl);
                RDSAgentUtils.getInstance().postRdsEvent("EVENT_AUDIO_INTERACTIVE_TCP", jsonObject);
            } catch (Exception e){
                e.printStackTrace();
            }
        }
        MethodTracer.o(84795);
    }

    @Override
    public void onLivePlayerError(int code, String errMsg) {
        MethodTracer.i(84794);
        AVLog.error(TAG, "onLivePlayerError all tcp player failed ! " + listener);
        // 获得锁并确保最终释放锁
        listenerLock.lock();
        try {
            if (null != listener) {
                listener.onLivePlayerError(code, errMsg);
            }
        } finally {
            listenerLock.unlock();
        }
        // Because playerState is never reset, only the first error in this manager's life emits
        // DISCONNECTED; every error is still forwarded and reported.
        if (playerState != LiveInteractiveBasePlayer.PlayerStatusInternal.DISCONNECTED) {
            playerState = LiveInteractiveBasePlayer.PlayerStatusInternal.DISCONNECTED;
            // 获得锁并确保最终释放锁
            listenerLock.lock();
            try {
                if (null != listener) {
                    listener.onLivePlayerStateChanged(LiveInteractiveBasePlayer.PlayerStatusInternal.DISCONNECTED);
                }
            } finally {
                listenerLock.unlock();
            }
        }
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("errMsg", errMsg);
            // The numeric code is sent as a string under the info key.
            jsonObject.put("info", String.valueOf(code));
            RDSAgentUtils.getInstance().postRdsEvent("EVENT_AUDIO_INTERACTIVE_TCP", jsonObject);
        } catch (JSONException e){
            e.printStackTrace();
        }
        MethodTracer.o(84794);
    }

    @Override
    public void onLivePlayerStateChanged(LiveInteractiveBasePlayer.PlayerStatusInternal state) {
        MethodTracer.i(84793);
        AVLog.info(TAG, String.format("onLivePlayerStateChanged %s", state.toString()));
        // 获得锁并确保最终释放锁
        listenerLock.lock();
        try {
            if (null != listener) {
                listener.onLivePlayerStateChanged(state);
            }
        } finally {
            listenerLock.unlock();
        }
        MethodTracer.o(84793);
    }

    @Override
    public void onNullStream(String aliUrl) {
        MethodTracer.i(84796);
        // 获得锁并确保最终释放锁
        listenerLock.lock();
        try {
            if (null != listener) {
                listener.onNullStream(aliUrl);
            }
        } finally {
            listenerLock.unlock();
        }
        MethodTracer.o(84796);
    }

    @Override
    public void onRtmpInit(boolean result, long timeoutMs) {
        MethodTracer.i(84791);
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("result", result ? 1 : 0);
            jsonObject.put("timeoutMs", timeoutMs);
            // totalTimeoutMs appears only in the first successful init's event; failed inits leave
            // the flag set, so a later success still counts as the first.
            if (firstRtmpInit && result){
                firstRtmpInit = false;
                jsonObject.put("totalTimeoutMs", timeoutMs);
            }
            jsonObject.put("info", "rtmp init result " + result);
            RDSAgentUtils.getInstance().postRdsEvent("EVENT_AUDIO_INTERACTIVE_TCP", jsonObject);
        } catch (JSONException e){
            e.printStackTrace();
        }
        MethodTracer.o(84791);
    }

    @Override
    public void onRtmpTraffic(long noDataTimeOutMs) {
        MethodTracer.i(84792);
        AVLog.error(TAG, String.format("onRtmpTraffic intervalMs = %d", noDataTimeOutMs));
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("noDataTimeOutMs", noDataTimeOutMs);
            RDSAgentUtils.getInstance().postRdsEvent("EVENT_AUDIO_INTERACTIVE_TCP", jsonObject);
        } catch (JSONException e){
            e.printStackTrace();
        }
        MethodTracer.o(84792);
    }

    public void release(){
        MethodTracer.i(84789);
        AVLog.info(TAG, "release " + hashCode());
        // HTTP DNS stops on the caller's thread, before the queued cleanup runs.
        HttpDnsEngine.getInstance().stopHttpDns();
        // The cleanup is queued behind any pending tasks, so a playStream posted earlier still
        // builds its player before this task releases it.
        playerHandler.post(new Runnable() {
            @Override
            public void run() {
                MethodTracer.i(84773);
                if (null == context) {
                    MethodTracer.o(84773);
                    return;
                }

                if (null != player){
                    // Only the player listener is detached; the state listener set by playStream
                    // still points at this manager.
                    player.setPlayerListener(null);
                    player.stop();
                    player.release();
                    player = null;
                }
                // From here on, every later posted task returns at its context check.
                context = null;
                MethodTracer.o(84773);
            }
        });
        // 获得锁并确保最终释放锁
        listenerLock.lock();
        try {
            // Cleared on the caller's thread without waiting for the posted cleanup, so callbacks
            // arriving from now on are dropped.
            listener = null;
        } finally {
            listenerLock.unlock();
        }
        // quitSafely lets already queued tasks, including the cleanup, run first; posts made
        // afterwards return false, which stop uses to skip its wait.
        playerThread.quitSafely();
        MethodTracer.o(84789);
    }

    /**
     * Applied directly on the caller's thread instead of being posted; this sets the volume that
     * playStream copies into the next player, and does nothing when there is no player.
     */
    public void setVolume(float volume){
        MethodTracer.i(84797);
        if (player != null){
            player.setVolume(volume);
        }
        MethodTracer.o(84797);
    }

    public void setJitterBufferMs(int jitterBufferMs) {
        // Only stored; it takes effect when playStream next builds a player.
        this.jitterBufferMs = jitterBufferMs;
    }

    public void setPlayerListener(LiveInteractiveBasePlayer.ILiveInteractivePlayerListener l) {
        MethodTracer.i(84778);
        // 获得锁并确保最终释放锁
        listenerLock.lock();
        try {
            listener = l;
        } finally {
            listenerLock.unlock();
            MethodTracer.o(84778);
        }
    }

    public void stop(){
        MethodTracer.i(84787);
        AVLog.info(TAG, "stop " + hashCode());
        HttpDnsEngine.getInstance().stopHttpDns();
        // Set by the posted task in both branches, so the wait below ends whether or not the
        // manager was already released.
        AtomicBoolean stopFinish = new AtomicBoolean(false);
        boolean posted = playerHandler.post(() -> {
            MethodTracer.i(84798);
            if (null == context) {
                // 已释放时也要结束等待
                stopFinish.set(true);
                MethodTracer.o(84798);
                return;
            }
            if (null != player){
                // The player is stopped but kept, so a later playStream can still release and
                // replace it.
                player.stop();
            }
            stopFinish.set(true);
            MethodTracer.o(84798);
        });

        // 线程已退出时任务不会执行，不再等待
        while (posted && !stopFinish.get()) {
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                AVLog.error(TAG, "try sleep fail " + e.toString());
            }
        }
        MethodTracer.o(84787);
    }
}
