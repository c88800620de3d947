/*
 * Wraps one AudioPlayer so callers can start, pause, resume, seek and change the volume of a
 * single audio stream, and forwards the player's callbacks to an EventHandleListener. play stores
 * the request's tag, URL, start offset and buffer bounds in fields, then startPlayback chooses,
 * from the context, the network type and the ready flag, between startPlayerInternal and
 * stopPlayer. startPlayerInternal always closes the old player session before initialising a new
 * one with those stored fields. Two Handlers act on the shared state: fadeHandler steps the player
 * volume up or down under lock, and retryHandler counts to ten before replaying the stored request
 * through play.
 */
package com.dorvinia.audio.player;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.os.RemoteException;

import com.dorvinia.cylavik.sdk.platformtools.AppContextHolder;
import com.dorvinia.cylavik.sdk.platformtools.Logger;
import com.dorvinia.cylavik.sdk.platformtools.NetworkUtils;

/**
 * The player passes its callbacks back through event. getInstance keeps one lazily created shared
 * instance, but the public constructor also allows separate ones.
 */
class AudioManager implements EventListener {

    // ----------------------- 基本属性 ----------------------//

    private String tag;

    private String url;

    /**
     * Static, so it is read once when the class loads; if it is null, startPlayback only stops the
     * player and startPlayerInternal never initialises it.
     */
    private static Context context = AppContextHolder.getContext();

    /**
     * Start offset given to player.init, and reused when retryHandler replays the request; it is
     * separate from the seekTo(long) method.
     */
    private int seekTo;

    private EventHandleListener eventListener;

    private int bufferLow;

    private int bufferHigh;

    /**
     * Guards the fade state and pause, resume and isPlaying; startPlayerInternal synchronises on
     * this instead, so the two blocks do not exclude each other.
     */
    private final Object lock = new Object();

    /**
     * Built with this as its listener, so every player event arrives in event.
     */
    private final AudioPlayer player = new AudioPlayer(this);

    /**
     * -1 means no pending seek; pausePlayback applies only positive values and then resets it, and
     * resume discards it.
     */
    private long pendingSeek = -1;

    /**
     * Remembered so that each newly initialised player is given the last requested volume.
     */
    private float volume = 1.0f;

    /**
     * On a mobile network a false value holds for one startPlayback call only: that call resets it
     * to true and plays only when playNow is set, so a later call plays.
     */
    public boolean ready = true;

    public void setEventHandleListener(EventHandleListener listener) {
        eventListener = listener;
    }

    /**
     * Stop player quietly.
     */
    private void stopPlayerQuietly() {

        stopPlayer();
    }

    /**
     * Start player.
     */
    private void startPlayerInternal() {

        synchronized (this) {
            // Releases any previous session first, so init always starts from a closed player; a
            // failed init is closed again below.
            player.close();
            // A start needs a stored URL, the manager not paused and a context; if any is missing,
            // the player stays closed.
            if (this.url != null && !paused && context != null) {
                // Drops any queued fade-out step (FADE_OUT_MSG), so a fade still pending from the
                // old session cannot pause the new one.
                fadeHandler.removeMessages(12);
                if (player.init(context, this.tag, this.url, this.seekTo, bufferLow, bufferHigh)) {
                    player.setVolume(this.volume);
                    player.start();
                } else {
                    player.close();
                    Logger.debug("startPlay error when init player.");
                }
            }
        }
    }

    /**
     * Read by startPlayerInternal and resumeInternal; while it is true, neither starts nor resumes
     * playback.
     */
    private Boolean paused = false;

    private void pauseInternal() {

        this.pausePlayback();
    }

    private void resumeInternal() {

        if (!this.paused) {
            // A player state of 6 is resumed in place; any other state goes through restart.
            if (this.getPlayerState() == 6) {
                player.resume();
            } else {
                this.resumePlayer();
            }
        }
    }

    private void resumePlayer() {

        player.restart();
    }

    private static AudioManager instance;

    /**
     * Synchronized, so threads racing on the first call still get the same instance.
     */
    public synchronized static AudioManager getInstance() {

        if (instance == null) {
            instance = new AudioManager();
        }
        return instance;
    }

    public AudioManager() {

    }

    /**
     * A null URL returns at once and keeps the previous request's fields; otherwise every field is
     * replaced before startPlayback runs, with flag passed on as playNow.
     */
    public void play(String tag, String url, int seekTo, boolean flag, int bufferLow, int bufferHigh) {

        Logger.debug("tag = %s, url = %s, seekTo = %s, flag = %s", tag, url, seekTo, flag);
        if (url != null) {
            this.tag = tag;
            this.url = url;
            this.seekTo = seekTo;
            this.bufferLow = bufferLow;
            this.bufferHigh = bufferHigh;
        } else {
            return;
        }

        this.startPlayback(false, flag);
    }

    private void startPlayback(boolean retry, boolean playNow) {

        Logger.debug("startplay tag = %s, url = %s, seekTo = %s", tag, url, seekTo);
        if (context != null) {
            // Only a mobile network consults ready; any other network starts directly. Example:
            // mobile, ready false, playNow false: ready becomes true and the player is stopped.
            if (NetworkUtils.isMobileNetwork(AppContextHolder.getContext())) {
                if (ready) {
                    startPlayerInternal();
                } else {
                    ready = true;
                    if (playNow) {
                        startPlayerInternal();
                    } else {
                        stopPlayer();
                    }
                }
            } else {
                startPlayerInternal();
            }
        } else {
            Logger.info("AudioManager playBeforeLogic:current pos invalid");
            stopPlayerQuietly();
        }
    }

    /**
     * Clamps the target into the track before seeking. Example: -5 becomes 0, and 90000 with a
     * duration of 60000 becomes 60000; the result is then cast to int.
     */
    public long seekTo(long pos) {

        if (pos < 0) {
            pos = 0;
        }
        long tmpPos = pos > player.getDuration() ? player.getDuration() : pos;
        return player.seekTo((int) tmpPos);
    }
    
    /**
     * Created with no Looper argument, so it binds to the Looper of the thread that builds the
     * manager.
     */
    private final Handler fadeHandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {

            synchronized (lock) {

                switch (msg.what) {
                    case FADE_IN_MSG:
                        // Fade-in runs from 0 in steps of 0.15 every 100 ms: 0.15, 0.30 and so on
                        // up to 0.90. Once the volume is at least 0.85, it jumps to 1.0 and the
                        // fade stops.
                        if (fadeState == FADEING_IN) {
                            if (fadeVolume < 0) {
                                fadeVolume = 0;
                            }
                            if (fadeVolume >= 0.85f) {
                                if (fadeState == FADEING_IN) {
                                    fadeVolume = 1.0f;
                                    player.setPlayerVolume(fadeVolume);
                                    fadeState = STOP_FADE;
                                }
                            } else {
                                fadeVolume += VOLUME_GAP;
                                player.setPlayerVolume(fadeVolume);
                                fadeHandler.sendEmptyMessageDelayed(FADE_IN_MSG, 100);
                            }
                        }
                        break;
                    case FADE_OUT_MSG:
                        // Fade-out steps down by 0.15 every 200 ms while the volume is above 0.15.
                        // From 1.0: 0.85, 0.70, 0.55, 0.40, 0.25, 0.10, then the fade ends.
                        if (fadeState == FADEING_OUT) {
                            if (fadeVolume > 1.0f) {
                                fadeVolume = 1.0f;
                            }
                            Logger.debug("volume = %s, fadeState = %s, arg1 = %s", fadeVolume, fadeState, msg.arg1);
                            if (fadeVolume > VOLUME_GAP) {
                                fadeVolume -= VOLUME_GAP;
                                player.setPlayerVolume(fadeVolume);
                                // The handled message is recycled after handleMessage returns, so
                                // each next step gets a fresh Message carrying the same what and
                                // arg1.
                                final Message message = Message.obtain();
                                message.what = msg.what;
                                message.arg1 = msg.arg1;
                                fadeHandler.sendMessageDelayed(message, 200);
                            } else {
                                if (fadeState == FADEING_OUT) {
                                    // The stored fadeVolume is reset to 1.0 without being applied
                                    // to the player; the player stays at the last faded level. An
                                    // arg1 of 0 also pauses.
                                    fadeVolume = 1.0f;
                                    if (msg.arg1 == 0) {
                                        pausePlayback();
                                    }
                                    fadeState = STOP_FADE;
                                }
                            }
                        }
                        break;
                }
            }
        }
    };

    private boolean repeat = false;

    /**
     * Maps player event codes to listener calls: 1 completed, 2 error, 4 state change, 14
     * buffering with extend as a Float; other codes are ignored, and so is every event when no
     * listener is set.
     */
    @Override
    public void event(int evt, int arg0, Object extend) {

        switch (evt) {
            case 1:
                if (eventListener != null) {
                    eventListener.onPlayCompleted();
                }
                break;
            case 4:
                if (eventListener != null) {
                    long id = 0;
                    if (extend != null) {
                        try {
                            // If extend is not a Long, the ClassCastException is logged and id
                            // stays 0.
                            id = (Long) extend;
                        } catch (Exception e) {
                            Logger.debugException(e);
                        }
                    }
                    eventListener.onStateChanged(arg0, id);
                }
                break;
            case 2:
                if (eventListener != null) {
                    eventListener.onError(arg0);
                }
                break;
            case 14:
                if (eventListener != null) {
                    eventListener.onBuffering((Float) extend);
                }
                break;
        }
    }

    public boolean isPlaying() {
        synchronized (lock) {
            // Also reports true while pendingPause is set, even if the player itself has stopped.
            return isPlayerPlaying() || pendingPause;
        }
    }

    public boolean isPlayerPlaying() {
        return this.player.isPlaying();
    }

    public int getPlayerState() {
        return this.player.getState();
    }

    public void pause() {
        synchronized (lock) {
            this.pauseInternal();
        }
    }

    private boolean pendingPause = false;

    private static final int FADE_IN_MSG = 11;

    private static final int FADE_OUT_MSG = 12;

    private static final int STOP_FADE = 0;

    private static final int FADEING_OUT = 1;

    private static final int FADEING_IN = 2;

    private int fadeState = STOP_FADE;

    private float fadeVolume = 1.0f;

    private static final float VOLUME_GAP = 0.15f;

    /**
     * Takes no lock itself; the fade-out path calls it while already holding lock.
     */
    public void pausePlayback() {

        Logger.debug("AudioManager.pause");
        player.pause();
        if (pendingSeek > 0) {
            player.seekTo((int) pendingSeek);
            pendingSeek = -1;
        }
    }

    public void resume() {
        synchronized (lock) {
            pendingSeek = -1;
            this.resumeInternal();
        }
    }

    public void stopPlayer() {

        player.stop();
    }

    public long getCurrentPosition() {
        return player.getCurrentPosition();
    }

    public long getDuration() {
        return player.getDuration();
    }

    public long getBufferedPosition() {
        return player.getBufferedPosition();
    }

    public long getBufferedTime() {
        return player.getBufferedTime();
    }

    /**
     * Sets the player's level directly without storing it, so the next init reverts to the stored
     * volume.
     */
    public void setPlayerVolume(float level) {
        this.player.setPlayerVolume(level);
    }

    public void setVolume(float volume) {
        // Forwards only a changed value, and stores it for the next player that
        // startPlayerInternal initialises.
        if (this.volume != volume) {
            this.volume = volume;
            if (player != null) {
                player.setVolume(volume);
            }
        }
    }

    public float getVolume() {
        return this.volume;
    }

    public boolean isSeekable() {
        return player != null ? player.isSeekable() : false;
    }
    
    public void setNetworkAlert(INetworkAlert listener) throws RemoteException{
    	if (player!=null) {
    		
    		player.setNetworkAlert(listener);
			return;
		}
    }

    private boolean retryPending = false;

    /**
     * player Playback state listener
     */
    public interface EventHandleListener {

        void onBuffering(float percent);

        void onError(int errorCode);

        void onStateChanged(int event, long oldState);

        void onPlayCompleted();
    }

    /**
     * Each message re-posts itself with what+1 every 100 ms until what reaches 10. Example: what 0
     * gives ten re-posts, about 1 s, then play replays the stored request with repeat as flag.
     */
    private Handler retryHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {

            try {
                if (msg.what < 10) {
                    msg.what++;
                    retryHandler.sendEmptyMessageDelayed(msg.what, 100);
                } else {
                    retryPending = false;
                    play(AudioManager.this.tag, url, seekTo, repeat, bufferLow, bufferHigh);
                }
            } catch (Exception e) {
                retryPending = false;
                e.printStackTrace();
            }
        }
    };
}
