/*
 * Adapts a KTV music player to the engine's IMusicPlayerEventHandler. The constructor hooks the
 * player's callbacks, keeps the last reported state and render position, and forwards state,
 * progress and sound level to the current handler. Commands such as load, play, pause and seek
 * pass straight through. Player info is fetched on demand and delivered on the main looper; if a
 * fetch returns nothing, it is retried once loading ends in a stop.
 */
package com.dorvinia.cylavik.rtczego.EngineAdapter;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.dorvinia.cylavik.audio.AVLog;
import com.dorvinia.cylavik.rtczego.KTVApi.constants.MusicResourceType;
import com.dorvinia.cylavik.rtczego.KTVApi.player.IKTVMediaPlayerEventHandler;
import com.dorvinia.cylavik.rtczego.KTVApi.player.IKTVMusicPlayer;
import com.dorvinia.cylavik.rtczego.KTVApi.player.KTVPlayerState;
import com.dorvinia.cylavik.rtczego.KTVApi.player.PlayerInfo;

import im.zego.zegoexpress.ZegoMediaPlayer;

import java.nio.ByteBuffer;

public class MusicPlayerWrapper {
    private static final String TAG = "MusicPlayerWrapper";
    /**
     * Last state the player reported. Only the state callback changes it, so it stays INITIAL
     * until the first event.
     */
    private KTVPlayerState playerState = KTVPlayerState.INITIAL;

    private final IKTVMusicPlayer player;
    private IMusicPlayerEventHandler eventHandler;
    /**
     * Set when an info fetch returned null. The next LOADING to STOPPED transition repeats the
     * fetch and clears this flag.
     */
    private boolean pendingInfoRefresh = false;
    /**
     * Last rendered position, replayed to the handler when playback pauses, stops or ends.
     */
    private long lastProgressMs = 0;

    /**
     * Bound to the main looper, so player info reaches the handler on the main thread.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public MusicPlayerWrapper(IKTVMusicPlayer player) {


        this.player = player;
        player.setEventWithIndexCallback(new IKTVMediaPlayerEventHandler() {
            @Override
            public void onPlayerStateUpdate(ZegoMediaPlayer zegoMediaPlayer, KTVPlayerState ktvPlayerState, int i) {
                MethodTracer.i(70429);
                // Compares the stored previous state with the incoming one before playerState is
                // overwritten below, so the retry fires only on a real LOADING to STOPPED move.
                if (pendingInfoRefresh && playerState == KTVPlayerState.LOADING && ktvPlayerState == KTVPlayerState.STOPPED) {
                    notifyPlayerInfo();
                    pendingInfoRefresh = false;
                }

                // Read once into a local, so a concurrent setEventHandler can't swap or null the
                // handler between the check and the calls below.
                IMusicPlayerEventHandler handler = eventHandler;
                if (i != 0) {
                    // Error code 2900001 is dropped without updating the state.
                    if (i == 2900001) {
                        MethodTracer.o(70429);
                        return;
                    }

                    // A non-zero code is first reported with the state held before this event; the
                    // new state then follows with code 0. The handler therefore sees two updates
                    // for one error event.
                    if (handler != null) {
                        handler.onPlayerStateUpdate(EngineConstant.AudioPlayerState.parseBy(playerState), i);
                    }
                }
                playerState = ktvPlayerState;
                if (handler != null) {
                    handler.onPlayerStateUpdate(EngineConstant.AudioPlayerState.parseBy(ktvPlayerState), 0);
                }

                // On pause, stop or end, the last rendered position is pushed once more so
                // listeners see where playback halted. It is then zeroed except on pause, so a
                // stop or end leaves no old position to replay.
                if (ktvPlayerState == KTVPlayerState.PAUSED ||
                        ktvPlayerState == KTVPlayerState.STOPPED ||
                        ktvPlayerState == KTVPlayerState.PLAY_ENDED) {
                    if (handler != null) {
                        dispatchProgress(handler, lastProgressMs);
                    }
                    if (ktvPlayerState != KTVPlayerState.PAUSED) {
                        lastProgressMs = 0;
                    }
                }
                MethodTracer.o(70429);
            }

            @Override
            public void onMediaPlayerRenderingProgress(ZegoMediaPlayer zegoMediaPlayer, long l) {
                MethodTracer.i(70430);
                lastProgressMs = l;
                IMusicPlayerEventHandler handler = eventHandler;
                if (handler != null) {
                    dispatchProgress(handler, l);
                }
                MethodTracer.o(70430);
            }

            @Override
            public void onMediaPlayerSoundLevelUpdate(ZegoMediaPlayer zegoMediaPlayer, float v) {
                MethodTracer.i(70431);
                IMusicPlayerEventHandler handler = eventHandler;
                if (handler != null) {
                    // The float level is truncated to an int, so 37.9 becomes 37.
                    handler.onPlayerSoundLevelUpdate((int) v);
                }
                MethodTracer.o(70431);
            }
        });
    }

    /**
     * Sends the given position with a paused flag that is true for any state other than PLAYING,
     * plus the current resource's unique id. Nothing is sent if the player has no current info.
     */
    private void dispatchProgress(IMusicPlayerEventHandler handler, long l) {
        MethodTracer.i(70446);
        PlayerInfo info = player.getCurrentInfo(false);
        if (info == null) {
            MethodTracer.o(70446);
            return;
        }
        handler.onPlayerProgress((int) l, info.state != KTVPlayerState.PLAYING, info.uniqueId);
        MethodTracer.o(70446);
    }

    /**
     * Asks for fresh info with getCurrentInfo(true); on null it only arms pendingInfoRefresh.
     * Otherwise the converted snapshot is posted to the main looper. The handler is read when the
     * runnable runs, so a handler set after posting still receives the info.
     */
    private void notifyPlayerInfo() {
        MethodTracer.i(70463);
        PlayerInfo playerInfo = player.getCurrentInfo(true);
        if (playerInfo == null) {
            pendingInfoRefresh = true;
            MethodTracer.o(70463);
            return;
        }
        final MediaPlayerInfo info = toMediaPlayerInfo(playerInfo);
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                MethodTracer.i(70437);
                IMusicPlayerEventHandler handler = eventHandler;
                if (handler != null) {
                    handler.onPlayerInfo(info);
                }
                MethodTracer.o(70437);
            }
        });
        MethodTracer.o(70463);
    }

    /**
     * PLAY_ENDED is reported as kStopped with endOfPlay set; every other state goes through
     * parseBy.
     */
    private MediaPlayerInfo toMediaPlayerInfo(PlayerInfo playerInfo) {
        MethodTracer.i(70466);
        MediaPlayerInfo info = new MediaPlayerInfo();
        info.playerVolume = playerInfo.playVolume;
        info.totalDurationMs = playerInfo.position;
        info.playTrackIndex = playerInfo.duration;
        info.publishTrackIndex = playerInfo.publishVolume;
        info.repeatEnabled = playerInfo.repeat;
        info.currentProgressMs = playerInfo.audioTrackIndex;
        info.audioTrackCount = playerInfo.publishTrackIndex;
        if (playerInfo.state == KTVPlayerState.PLAY_ENDED) {
            info.endOfPlay = true;
            info.state = EngineConstant.AudioPlayerState.kStopped;
        }else {
            info.state = EngineConstant.AudioPlayerState.parseBy(playerInfo.state);
        }
        MethodTracer.o(70466);
        return info;
    }

    private MusicResourceType toMusicResourceType(EngineConstant.ResourceType type) {
        if (type == EngineConstant.ResourceType.kResourceTypeLocal) {
            return MusicResourceType.RESOURCE_TYPE_LOCAL;
        }
        if (type == EngineConstant.ResourceType.kResourceTypeCopyright) {
            return MusicResourceType.RESOURCE_TYPE_COPYRIGHT;
        }

        return MusicResourceType.RESOURCE_TYPE_LOCAL;
    }

    public void setProcessInterval(int interval) {
        MethodTracer.i(70455);
        player.setProcessInterval(interval);
        MethodTracer.o(70455);
    }

    public void setPublishVolume(int volume) {
        MethodTracer.i(70457);
        player.setPublishVolume(volume);
        MethodTracer.o(70457);
    }

    public void startPlay() {
        MethodTracer.i(70449);
        player.startPlay();
        MethodTracer.o(70449);
    }

    public void stopPlay() {
        MethodTracer.i(70450);
        player.stopPlay();
        MethodTracer.o(70450);
    }

    public void enableRepeat(boolean enable) {
        MethodTracer.i(70454);
        player.enableRepeat(enable);
        MethodTracer.o(70454);
    }

    /**
     * Disabling passes an interval of 0 to the player, whatever intervalMs holds.
     */
    public void setSoundLevelMonitor(boolean enable, int intervalMs) {
        MethodTracer.i(70461);
        int interval = enable ? intervalMs : 0;
        player.setSoundLevelMonitorInterval(interval);
        MethodTracer.o(70461);
    }

    /**
     * Does nothing until a state callback has moved the state off INITIAL. After that it fetches
     * and posts info the way notifyPlayerInfo does.
     */
    public void refreshPlayerInfo() {
        MethodTracer.i(70462);
        if (playerState == KTVPlayerState.INITIAL) {
            MethodTracer.o(70462);
            return;
        }
        notifyPlayerInfo();
        MethodTracer.o(70462);
    }

    public KTVPlayerState getPlayerState() {
        return playerState;
    }

    public void load(String musicId, String path, EngineConstant.ResourceType resourceType) {
        MethodTracer.i(70447);
        AVLog.info(TAG, "load sid: " + musicId + ", path: " + path + ", resourceType: " + resourceType);


        player.load(musicId, path, 0L, toMusicResourceType(resourceType));
        MethodTracer.o(70447);
    }

    public void loadFromMemory(String sid, String content, ByteBuffer buffer, int len) {
        MethodTracer.i(70448);
        MusicResourceType type = TextUtils.isEmpty(content) ? MusicResourceType.RESOURCE_TYPE_MEMORY : MusicResourceType.RESOURCE_TYPE_MEMORY_COPYRIGHT;
        player.loadFromMemory(sid, content, buffer, len, type);
        MethodTracer.o(70448);
    }

    public void pause() {
        MethodTracer.i(70451);
        player.pause();
        MethodTracer.o(70451);
    }

    public void resume() {
        MethodTracer.i(70452);
        player.resume();
        MethodTracer.o(70452);
    }

    public void seekTo(long timeMs) {
        MethodTracer.i(70453);
        player.seekTo(timeMs);
        MethodTracer.o(70453);
    }

    public void setAudioTrackIndex(int trackIndex) {
        MethodTracer.i(70459);
        player.setAudioTrackIndex(trackIndex);
        MethodTracer.o(70459);
    }

    public void setAudioPublishTrackIndex(int trackIndex) {
        MethodTracer.i(70460);
        player.setAudioPublishTrackIndex(trackIndex);
        MethodTracer.o(70460);
    }

    /**
     * Can be changed at any time; callbacks that are already running keep the handler they read.
     */
    public void setEventHandler(IMusicPlayerEventHandler handler) {
        eventHandler = handler;
    }

    public void setPlayVolume(int volume) {
        MethodTracer.i(70456);
        player.setPlayVolume(volume);
        MethodTracer.o(70456);
    }
}
