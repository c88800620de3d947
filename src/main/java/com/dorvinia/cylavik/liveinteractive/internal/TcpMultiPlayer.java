/*
 * Races several HTTP or RTMP players against alternative URLs from a multi-URL module and keeps
 * the first one that delivers a frame. setMultiUrlModule or playStream starts a background thread
 * that runs startPlayerLoop, which adds candidate players to playerList at timed intervals. Each
 * candidate reports back through protocolListener: an init failure removes it and may report that
 * all URLs failed, and the first frame picks finalPlayer and drops the other candidates. Events
 * from finalPlayer pass through internalListener to the outer playerListener, and an error can
 * restart the whole race. The getters and setMute delegate to finalPlayer.
 */
package com.dorvinia.cylavik.liveinteractive.internal;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.dorvinia.cylavik.audio.AVLog;
import com.dorvinia.cylavik.audio.BasePullAudioStreamType;
import com.dorvinia.cylavik.liveinteractive.utils.HttpDnsEngine;
import com.dorvinia.cylavik.liveplayer.LivePlayerController;
import com.dorvinia.cylavik.utilities.ThreadUtils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Instances are created only through TcpMultiPlayerFactory, because the constructor is private.
 */
public class TcpMultiPlayer extends LiveInteractiveBasePlayer {
    private BasePullAudioStreamType pullType;
    /**
     * Candidate players that are still connecting, plus the winner once one is chosen. Adds and
     * removes happen under lock, because the loop thread and the player callbacks change the list
     * concurrently.
     */
    private List playerList;
    /**
     * URLs whose player failed to initialise. They are compared with the module's URL set to
     * detect total failure, and the list is cleared when that failure is reported.
     */
    private ArrayList failedUrls;
    /**
     * Set only when the first frame arrives, and never reset afterwards. Until then the getters
     * return 0 or null.
     */
    private LiveInteractiveBasePlayer finalPlayer;
    private LiveInteractiveMultiUrlModule multiUrlModule;
    private LiveInteractiveBasePlayer.ILiveInteractivePlayerListener playerListener;
    private Thread playerThread;
    private IRtmpPlayerInternalStateListener rtmpStateListener;
    /**
     * Cleared by stop and checked on every pass of the loop. It is volatile so the loop thread
     * sees the change.
     */
    private volatile boolean running = false;
    /**
     * Upper bound on concurrent candidates. setBufferSize switches it between 3 and 1.
     */
    private int maxPlayers = 3;
    /**
     * Also decides whether cachedUrl is reused at the start of a round and which retry-delay rule
     * applies.
     */
    private boolean retryEnabled = true;

    /**
     * Minimum gap between starting two candidates while at least one is already running.
     */
    private int intervalTimeoutMs = 500;
    /**
     * Passed to each new player's setConnectTimeout. It is recomputed after each init failure.
     */
    private int retryDelaySec = 5;
    /**
     * Cycles only when retryEnabled is false. Successive failures give delays of 5, 10 and 15,
     * then the count resets to 0, so the fourth failure gives 5 again.
     */
    private int retryCount = 0;
    /**
     * Incremented by each init failure and decremented by the loop when it starts a player while
     * the count is positive. The loop only stalls on it if it is negative.
     */
    private int pendingStarts = 0;
    private volatile boolean firstFrameReceived = false;
    /**
     * URL of the player that won the last race. When retryEnabled is true, the next round starts
     * it before any module URL.
     */
    private String cachedUrl = null;
    /**
     * Guards playerList's contents. The loop itself holds the object's monitor through
     * synchronized.
     */
    private final Object lock = new Object();
    private LiveInteractiveBasePlayer.PlayerSetting playerSetting = new LiveInteractiveBasePlayer.PlayerSetting();

    public static class TcpMultiPlayerFactory {
        public static TcpMultiPlayer createHttpPlayer() {
            MethodTracer.i(87098);
            TcpMultiPlayer player = new TcpMultiPlayer(BasePullAudioStreamType.http);
            MethodTracer.o(87098);
            return player;
        }

        public static TcpMultiPlayer createRtmpPlayer() {
            MethodTracer.i(87097);
            TcpMultiPlayer player = new TcpMultiPlayer(BasePullAudioStreamType.rtmp);
            MethodTracer.o(87097);
            return player;
        }
    }

    /**
     * The pull type is fixed for the life of the object and decides which player class
     * createPlayer builds.
     */
    private TcpMultiPlayer(BasePullAudioStreamType pullType) {
        AVLog.info("TcpMultiPlayer", "TcpMultiPlayer " + pullType.getName() + " hascode=" + hashCode());
        this.pullType = pullType;
        this.playerList = new ArrayList();
        this.failedUrls = new ArrayList();
    }

    /**
     * Returns null for any pull type other than http or rtmp.
     */
    private LiveInteractiveBasePlayer createPlayer() {
        MethodTracer.i(87183);
        LiveInteractiveBasePlayer player = null;
        if (pullType == BasePullAudioStreamType.http) {
            player = new LiveInteractiveHttpPlayer();
        } else if (pullType == BasePullAudioStreamType.rtmp) {
            player = new LiveInteractiveRtmpPlayer();
        } else {
            AVLog.error("TcpMultiPlayer", "not support pullType " + pullType.getName());
        }
        MethodTracer.o(87183);
        return player;
    }

    // Starts players for the module's URLs one after another until one of them delivers the first frame.
    private synchronized void startPlayerLoop() {
        MethodTracer.i(87168);
        AVLog.info("TcpMultiPlayer", "startPlayerInternal start " + hashCode());
        // If stop has already cleared running before the thread got here, the loop is skipped
        // entirely.
        if (!running) {
            AVLog.info("TcpMultiPlayer", "startPlayerInternal thread is exit");
            MethodTracer.o(87168);
            return;
        }
        // Reset so this round waits for a first frame of its own rather than one from an earlier
        // round.
        firstFrameReceived = false;
        // The previous winner's URL is started once, ahead of the module's URLs, and then cleared.
        if (cachedUrl != null && retryEnabled) {
            LiveInteractiveBasePlayer player = createPlayer();
            player.setProtocolListener(protocolListener);
            player.setStateListener(rtmpStateListener);
            player.setConnectTimeout(retryDelaySec);
            player.setPlayerSetting(playerSetting);
            player.setVolume(volume);
            AVLog.info("TcpMultiPlayer", String.format("startPlayer cachedUrl = %s", cachedUrl));
            player.playStream(cachedUrl);

            synchronized (lock) {
                playerList.add(player);
            }
            cachedUrl = null;
        }

        // lastTime starts at the loop's entry. If the cached player was just added, the first
        // module URL therefore still waits intervalTimeoutMs.
        long lastTime = System.currentTimeMillis();
        while (!firstFrameReceived && running) {
            long now = System.currentTimeMillis();
            // The loop waits when the count is negative, when the list is full, or when the gap
            // since the last start is too short and a candidate exists. With maxPlayers 3 and 500
            // ms, the first URL starts at once and the next two follow at 500 ms and 1000 ms.
            // After that, nothing starts until a failure shrinks the list.
            if (pendingStarts < 0
                    || playerList.size() >= maxPlayers
                    || (now - lastTime < intervalTimeoutMs && playerList.size() > 0)) {
                try {
                    Thread.sleep(1);
                } catch (InterruptedException e) {
                }
                continue;
            }
            if (pendingStarts > 0) {
                pendingStarts--;
            }
            lastTime = System.currentTimeMillis();
            String url = multiUrlModule.nextUrl();
            AVLog.info("TcpMultiPlayer", String.format("startPlayer url = %s", url));
            // A null URL means the module has no URL left. The loop ends, and the candidates
            // already running still report through protocolListener.
            if (url == null) {
                break;
            }
            LiveInteractiveBasePlayer player = createPlayer();
            player.setProtocolListener(protocolListener);
            player.setStateListener(rtmpStateListener);
            player.setConnectTimeout(retryDelaySec);
            player.setPlayerSetting(playerSetting);
            player.setVolume(volume);
            player.playStream(url);
            synchronized (lock) {
                playerList.add(player);
            }

            // The 1 ms sleep stops the loop from spinning, and interrupts are ignored.
            try {
                Thread.sleep(1);
            } catch (InterruptedException e) {
            }
        }
        AVLog.info("TcpMultiPlayer", "startPlayerInternal end. mPlayerList.size=" + playerList.size());
        MethodTracer.o(87168);
    }

    /**
     * Restarting calls stop first, which joins the old thread for up to 5 s and stops and releases
     * every candidate. running is set true before start so the new loop does not exit at once.
     */
    public void startThread() {
        MethodTracer.i(87167);
        if (this.playerThread != null) {
            AVLog.warn("TcpMultiPlayer", "already started, to restart");
            stop();
        }
        this.playerThread = new Thread(new Runnable() {
            @Override
            public void run() {
                MethodTracer.i(86944);
                TcpMultiPlayer.this.startPlayerLoop();
                MethodTracer.o(86944);
            }
        });
        this.running = true;
        this.playerThread.start();
        MethodTracer.o(87167);
    }

    @Override
    public long getPosition() {
        MethodTracer.i(87177);
        // Like the other getters below, this returns the default 0 or null until a first frame has
        // chosen finalPlayer.
        if (this.finalPlayer != null) {
            long position = this.finalPlayer.getPosition();
            MethodTracer.o(87177);
            return position;
        }
        MethodTracer.o(87177);
        return 0L;
    }

    @Override
    public long getDuration() {
        MethodTracer.i(87178);
        if (this.finalPlayer != null) {
            long duration = this.finalPlayer.getDuration();
            MethodTracer.o(87178);
            return duration;
        }
        MethodTracer.o(87178);
        return 0L;
    }

    @Override
    public long getBufferedPosition() {
        MethodTracer.i(87179);
        if (this.finalPlayer != null) {
            long bufferedPosition = this.finalPlayer.getBufferedPosition();
            MethodTracer.o(87179);
            return bufferedPosition;
        }
        MethodTracer.o(87179);
        return 0L;
    }

    @Override
    public String getUrl() {
        MethodTracer.i(87176);
        if (this.finalPlayer != null) {
            String url = this.finalPlayer.getUrl();
            MethodTracer.o(87176);
            return url;
        }
        MethodTracer.o(87176);
        return null;
    }

    @Override
    public void setMute(boolean bool) {
        MethodTracer.i(87171);
        AVLog.info("TcpMultiPlayer", String.format("mutePlayer muted = %b", new Object[]{Boolean.valueOf(bool)}));
        // The mute value is not stored, so it reaches only the current finalPlayer and not
        // candidates or later winners.
        if (this.finalPlayer != null) {
            this.finalPlayer.setMute(bool);
        }
        MethodTracer.o(87171);
    }

    /**
     * Besides outside callers, internalListener calls this on an error to run a fresh race on the
     * same module.
     */
    @Override
    public void setMultiUrlModule(LiveInteractiveMultiUrlModule module) {
        MethodTracer.i(87166);
        AVLog.info("TcpMultiPlayer", "playStream multiUrlModule " + hashCode());
        this.multiUrlModule = module;
        startThread();
        MethodTracer.o(87166);
    }

    /**
     * The url argument is ignored, because URLs come only from the module. setMultiUrlModule must
     * have supplied a module first, or the loop calls nextUrl on null.
     */
    @Override
    public void playStream(String url) {
        MethodTracer.i(87169);
        startThread();
        MethodTracer.o(87169);
    }

    /**
     * This does not clear running or join the loop thread. It releases finalPlayer and then every
     * listed candidate.
     */
    @Override
    public void release() {
        MethodTracer.i(87175);
        AVLog.info("TcpMultiPlayer", "release. mPlayerList.size=" + playerList.size());
        if (this.finalPlayer != null) {
            this.finalPlayer.release();
        }
        synchronized (lock) {
            Iterator it = playerList.iterator();
            while (it.hasNext()) {
                LiveInteractiveBasePlayer player = (LiveInteractiveBasePlayer) it.next();
                if (player != null) {
                    player.release();
                }
            }
            playerList.clear();
        }
        MethodTracer.o(87175);
    }

    /**
     * Ignored here, because each candidate's timeout comes from retryDelaySec.
     */
    @Override
    public void setConnectTimeout(int timeout) {
    }

    /**
     * The value is used as the candidate interval in milliseconds. At 30000 or more, for example
     * 30000, only one candidate runs at a time, cachedUrl is not reused, and retry delays grow.
     * Below that, up to 3 candidates race.
     */
    @Override
    public void setBufferSize(int timeout) {
        MethodTracer.i(87170);
        AVLog.info("TcpMultiPlayer", "setIntervalTimeoutSec timeout = " + timeout);
        this.intervalTimeoutMs = timeout;
        if (timeout >= 30 * 1000) {
            this.maxPlayers = 1;
            this.retryEnabled = false;
        } else {
            this.maxPlayers = 3;
            this.retryEnabled = true;
        }
        MethodTracer.o(87170);
    }

    @Override
    public void setVolume(float volume) {
        MethodTracer.i(87184);
        // Candidates created later take volume at construction. The loop then pushes the new value
        // to existing candidates, including the winner, which stays in playerList.
        super.setVolume(volume);
        synchronized (this.lock) {
            Iterator it = this.playerList.iterator();
            while (it.hasNext()) {
                LiveInteractiveBasePlayer player = (LiveInteractiveBasePlayer) it.next();
                player.setVolume(volume);
            }
        }
        MethodTracer.o(87184);
    }

    /**
     * Shared by every candidate, so the player argument identifies which one is reporting.
     */
    private LivePlayerController.ILiveProtocolListener protocolListener =
            new LivePlayerController.ILiveProtocolListener() {

                @Override
                public synchronized void onInitFinished(LiveInteractiveBasePlayer player, boolean isSuccess) {
                    MethodTracer.i(86949);
                    AVLog.info("TcpMultiPlayer", "onInitFinished isSuc = " + isSuccess);
                    // Successful init needs no action here, because success is acted on only when
                    // the first frame arrives.
                    if (isSuccess) {
                        MethodTracer.o(86949);
                        return;
                    }

                    AVLog.info("TcpMultiPlayer", String.format("onInitFinished mPlayerList.size() = %d", playerList.size()));
                    // The failed player is stopped, released and dropped, which frees a slot for
                    // the loop to start another URL.
                    synchronized (lock) {
                        Iterator it = playerList.iterator();
                        while (it.hasNext()) {
                            LiveInteractiveBasePlayer livePlayer = (LiveInteractiveBasePlayer) it.next();
                            AVLog.info("TcpMultiPlayer", "onInitFinished player=" + livePlayer.hashCode());
                            if (livePlayer == player) {
                                livePlayer.stop();
                                livePlayer.release();
                                AVLog.info("TcpMultiPlayer", "onInitFinished remove player = " + livePlayer);
                                it.remove();
                            }
                        }
                    }
                    AVLog.info("TcpMultiPlayer", String.format("onInitFinished mPlayerList.size() = %d", playerList.size()));
                    pendingStarts++;
                    if (!retryEnabled) {
                        retryCount++;
                        retryDelaySec = retryCount * 5;
                        retryCount = (retryCount >= 3) ? 0 : retryCount;
                    } else {
                        retryDelaySec = 5;
                    }

                    AVLog.info("TcpMultiPlayer", String.format("onInitFinished url = %s", new Object[]{player.getUrl()}));
                    // Each URL is recorded once, even if it fails in several rounds.
                    if (!failedUrls.contains(player.getUrl())) {
                        failedUrls.add(player.getUrl());
                    }
                    // Total failure means either every module URL has failed or the module has
                    // nothing left and no candidate remains. Error 201 is raised and failedUrls
                    // reset only when a listener is set.
                    if (multiUrlModule.containsAllUrls(failedUrls)
                            || (multiUrlModule.getRemainingCount() <= 0 && playerList.size() <= 0)) {
                        AVLog.info("TcpMultiPlayer", "all tcp player failed !");
                        if (playerListener != null) {
                            failedUrls.clear();
                            playerListener.onLivePlayerError(201, "all tcp player failed");
                        }
                    }
                    MethodTracer.o(86949);
                }

                @Override
                public synchronized void onFirstFrameRecived(LiveInteractiveBasePlayer player) {
                    MethodTracer.i(86950);
                    synchronized (lock) {
                        AVLog.info("TcpMultiPlayer", "onFirstFrameRecived mPlayerList.size = " + playerList.size());
                        Iterator iterator = playerList.iterator();
                        // Only the first caller wins: every other candidate is stopped, released
                        // and removed. The winner stays in the list, becomes finalPlayer and gets
                        // internalListener. Setting the flag also ends the start loop.
                        if (!firstFrameReceived) {
                            firstFrameReceived = true;
                            while (iterator.hasNext()) {
                                LiveInteractiveBasePlayer nextPlayer = (LiveInteractiveBasePlayer) iterator.next();
                                AVLog.info("TcpMultiPlayer", "onFirstFrameRecived player=" + nextPlayer.hashCode());
                                if (nextPlayer != player) {
                                    AVLog.info("TcpMultiPlayer", "onFirstFrameRecived remove 1 = " + nextPlayer.getUrl());
                                    nextPlayer.stop();
                                    nextPlayer.release();
                                    iterator.remove();
                                } else {
                                    finalPlayer = nextPlayer;
                                    finalPlayer.setPlayerListener(internalListener);
                                    cachedUrl = nextPlayer.getUrl();
                                    // The host of the winning URL is written back to the module
                                    // for later use.
                                    multiUrlModule.writeCachedIp(HttpDnsEngine.getInstance().getUrlHost(cachedUrl));
                                    AVLog.info("TcpMultiPlayer", "onFirstFrameRecived mFinalPlayer.getUrl() = "
                                            + finalPlayer.getUrl());
                                }
                            }
                            AVLog.info("TcpMultiPlayer", "onFirstFrameRecived isFirstFrameRecived false = " + firstFrameReceived);
                        } else {
                            // A candidate that reaches its first frame after a winner is chosen is
                            // discarded in the same way.
                            while (iterator.hasNext()) {
                                LiveInteractiveBasePlayer nextPlayer = (LiveInteractiveBasePlayer) iterator.next();
                                if (nextPlayer == player) {
                                    AVLog.info("TcpMultiPlayer", "onFirstFrameRecived remove 2 = " + nextPlayer.getUrl());
                                    nextPlayer.stop();
                                    nextPlayer.release();
                                    iterator.remove();
                                }
                            }
                            AVLog.info("TcpMultiPlayer", "onFirstFrameRecived isFirstFrameRecived true = " + firstFrameReceived);
                        }
                    }
                    MethodTracer.o(86950);
                }
            };

    @Override
    public void setStateListener(IRtmpPlayerInternalStateListener listener) {
        // The listener is also stored for candidates created later, which receive it in
        // startPlayerLoop.
        MethodTracer.i(87182);
        this.rtmpStateListener = listener;
        if (this.finalPlayer != null) {
            this.finalPlayer.setStateListener(listener);
        }
        MethodTracer.o(87182);
    }

    @Override
    public void setPlayerListener(LiveInteractiveBasePlayer.ILiveInteractivePlayerListener listener) {
        MethodTracer.i(87180);
        AVLog.info("TcpMultiPlayer", "setPlayerListener: " + listener);
        // This is the outer listener. internalListener forwards finalPlayer's events to it, and
        // the all-failed error goes straight to it.
        this.playerListener = listener;
        MethodTracer.o(87180);
    }

    @Override
    public void setPlayerSetting(LiveInteractiveBasePlayer.PlayerSetting setting) {
        MethodTracer.i(87181);
        AVLog.info("TcpMultiPlayer", "setPlayerSetting");
        this.playerSetting = setting;
        MethodTracer.o(87181);
    }

    @Override
    public void setProtocolListener(LivePlayerController.ILiveProtocolListener listener) {
    }

    @Override
    public void stop() {
        MethodTracer.i(87174);
        AVLog.info("TcpMultiPlayer", "stop invoker. mPlayerList.size=" + playerList.size() + " hascode=" + hashCode());
        running = false;
        if (playerThread != null) {
            ThreadUtils.joinUninterruptibly(playerThread, 5000L);
            AVLog.info("TcpMultiPlayer", "stop startThread already exit");
            playerThread = null;
        }
        // Setting the flag also ends a loop still running after a timed-out join.
        firstFrameReceived = true;
        if (finalPlayer != null) {
            finalPlayer.stop();
        }

        synchronized (lock) {
            Iterator it = playerList.iterator();

            while (it.hasNext()) {
                LiveInteractiveBasePlayer player = (LiveInteractiveBasePlayer) it.next();
                if (player != null) {
                    player.stop();
                    player.release();
                }
            }
            playerList.clear();
        }
        AVLog.info("TcpMultiPlayer", "stop done");
        MethodTracer.o(87174);
    }

    /**
     * Attached only to the winning player when its first frame arrives.
     */
    private LiveInteractiveBasePlayer.ILiveInteractivePlayerListener internalListener =
            new LiveInteractiveBasePlayer.ILiveInteractivePlayerListener() {

                @Override
                public void onLivePlayerError(int error, String errorMsg) {
                    MethodTracer.i(87071);
                    AVLog.info("TcpMultiPlayer", String.format("onLivePlayerError: %s", new Object[]{errorMsg}));
                    // Of the errors, only code 205 is forwarded to the outer listener.
                    if (playerListener != null && error == 205)
                        playerListener.onLivePlayerError(error, errorMsg);
                    // If the module is exhausted and no winning URL is cached, the outer listener
                    // sees DISCONNECTED. Otherwise the race restarts, stopping the current
                    // players. Since cachedUrl is set by every win and cleared only when reused,
                    // an error after a win usually restarts.
                    if (multiUrlModule.getRemainingCount() <= 0 && cachedUrl == null) {
                        if (playerListener != null)
                            playerListener.onLivePlayerStateChanged(LiveInteractiveBasePlayer.PlayerStatusInternal.DISCONNECTED);
                    } else {
                        setMultiUrlModule(multiUrlModule);
                    }
                    MethodTracer.o(87071);
                }

                @Override
                public void onLivePlayerStateChanged(LiveInteractiveBasePlayer.PlayerStatusInternal state) {
                    MethodTracer.i(87070);
                    AVLog.info("TcpMultiPlayer", "onLivePlayerStateChanged: " + state);
                    // State changes pass straight through, as do null-stream and sync-data events
                    // below.
                    if (playerListener != null) {
                        playerListener.onLivePlayerStateChanged(state);
                    }
                    MethodTracer.o(87070);
                }

                @Override
                public void onNullStream(String url) {
                    MethodTracer.i(87073);
                    AVLog.info("TcpMultiPlayer", String.format("onNullStream: %s", new Object[]{url}));
                    if (playerListener != null) {
                        playerListener.onNullStream(url);
                    }
                    MethodTracer.o(87073);
                }

                @Override
                public void onGetSynchronData(byte[] data, int timestamp) {
                    MethodTracer.i(87072);
                    if (playerListener != null) {
                        playerListener.onGetSynchronData(data, timestamp);
                    }
                    MethodTracer.o(87072);
                }
            };
}
