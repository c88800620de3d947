package com.dorvinia.audio.player;

import android.content.Context;
import android.media.MediaPlayer;
import android.os.RemoteException;

import com.dorvinia.cylavik.sdk.platformtools.Logger;
import com.dorvinia.cylavik.sdk.platformtools.NetworkUtils;

/**
 * One track at a time on the device's MediaPlayer, as a state machine that tells its
 * {@link EventListener} each change.
 * <p>
 * {@link #init} loads a track (a file path or an http url) with its start position and its buffer
 * marks; {@link #start} prepares it and plays once prepared. A stream that runs low (less than
 * bufferLow ms buffered ahead of the position) waits in {@link #STATE_BUFFERING} until bufferHigh
 * ms are buffered or the whole stream is. On a mobile network, a stream is started only if the
 * network alert does not ask for a check; otherwise the alert is shown and the track waits.
 */
class AudioPlayer {

    static final int STATE_IDLE = 0;
    static final int STATE_INITIALIZED = 1;
    static final int STATE_PREPARING = 2;
    static final int STATE_PREPARED = 3;
    static final int STATE_BUFFERING = 4;
    static final int STATE_PLAYING = 5;
    static final int STATE_PAUSED = 6;
    static final int STATE_STOPPED = 7;
    static final int STATE_COMPLETED = 8;
    static final int STATE_ERROR = 9;

    static final int EVENT_COMPLETED = 1;
    static final int EVENT_ERROR = 2;
    static final int EVENT_STATE_CHANGED = 4;
    static final int EVENT_BUFFERING = 14;

    private final EventListener listener;
    private MediaPlayer mediaPlayer;
    private Context context;
    private String tag;
    private String url;
    private int startPosition;
    private int bufferLow;
    private int bufferHigh;
    private int state = STATE_IDLE;
    private boolean playWhenPrepared;
    private float bufferPercent;
    private float volume = 1.0f;
    private float playerVolume = 1.0f;
    private INetworkAlert networkAlert;

    AudioPlayer(EventListener listener) {
        this.listener = listener;
    }

    private boolean isStream() {
        return url != null && (url.startsWith("http://") || url.startsWith("https://"));
    }

    private boolean isPrepared() {
        return state == STATE_PREPARED || state == STATE_BUFFERING || state == STATE_PLAYING
                || state == STATE_PAUSED || state == STATE_COMPLETED;
    }

    private void setState(int newState) {
        int old = state;
        if (old == newState) {
            return;
        }
        state = newState;
        Logger.debug("AudioPlayer %s state %d -> %d", tag, old, newState);
        listener.event(EVENT_STATE_CHANGED, newState, (long) old);
    }

    /** Loads the track; false when the player could not take it. */
    synchronized boolean init(Context context, String tag, String url, int seekTo, int bufferLow,
            int bufferHigh) {
        close();
        this.context = context;
        this.tag = tag;
        this.url = url;
        this.startPosition = Math.max(seekTo, 0);
        this.bufferLow = bufferLow;
        this.bufferHigh = bufferHigh;
        this.bufferPercent = isStream() ? 0f : 100f;
        final MediaPlayer mp = new MediaPlayer();
        mp.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer p) {
                onPlayerPrepared(p);
            }
        });
        mp.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer p) {
                onPlayerCompleted(p);
            }
        });
        mp.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer p, int what, int extra) {
                onPlayerError(p, what);
                return true;
            }
        });
        mp.setOnBufferingUpdateListener(new MediaPlayer.OnBufferingUpdateListener() {
            @Override
            public void onBufferingUpdate(MediaPlayer p, int percent) {
                onPlayerBuffering(p, percent);
            }
        });
        try {
            mp.setDataSource(url);
        } catch (Exception e) {
            Logger.error(e, "AudioPlayer init %s", url);
            mp.release();
            return false;
        }
        mediaPlayer = mp;
        setState(STATE_INITIALIZED);
        return true;
    }

    private synchronized void onPlayerPrepared(MediaPlayer p) {
        if (p != mediaPlayer || state != STATE_PREPARING) {
            return;
        }
        applyVolume();
        if (startPosition > 0) {
            p.seekTo(startPosition);
        }
        setState(STATE_PREPARED);
        if (playWhenPrepared) {
            p.start();
            setState(STATE_PLAYING);
        } else {
            setState(STATE_PAUSED);
        }
    }

    private synchronized void onPlayerCompleted(MediaPlayer p) {
        if (p != mediaPlayer) {
            return;
        }
        setState(STATE_COMPLETED);
        listener.event(EVENT_COMPLETED, 0, null);
    }

    private synchronized void onPlayerError(MediaPlayer p, int what) {
        if (p != mediaPlayer) {
            return;
        }
        Logger.error("AudioPlayer %s error %d", tag, what);
        setState(STATE_ERROR);
        listener.event(EVENT_ERROR, what, null);
    }

    private synchronized void onPlayerBuffering(MediaPlayer p, int percent) {
        if (p != mediaPlayer) {
            return;
        }
        bufferPercent = percent;
        listener.event(EVENT_BUFFERING, 0, (float) percent);
        long ahead = getBufferedTime();
        boolean all = percent >= 100;
        if (state == STATE_PLAYING && !all && ahead < bufferLow) {
            p.pause();
            setState(STATE_BUFFERING);
        } else if (state == STATE_BUFFERING && (all || ahead >= bufferHigh)) {
            p.start();
            setState(STATE_PLAYING);
        }
    }

    /** True when a stream must wait for the user's answer to the mobile network alert. */
    private boolean networkAlertStops() {
        if (networkAlert == null || !isStream() || !NetworkUtils.isMobileNetwork(context)) {
            return false;
        }
        try {
            if (networkAlert.needCheckNetwork()) {
                networkAlert.showOrSaveNetworkAlertState();
                return true;
            }
        } catch (RemoteException e) {
            Logger.error(e);
        }
        return false;
    }

    synchronized void start() {
        if (mediaPlayer == null) {
            return;
        }
        if (state == STATE_INITIALIZED || state == STATE_STOPPED || state == STATE_ERROR) {
            if (networkAlertStops()) {
                return;
            }
            boolean retry = state == STATE_ERROR;
            playWhenPrepared = true;
            setState(STATE_PREPARING);
            try {
                if (retry) {
                    mediaPlayer.reset();
                    mediaPlayer.setDataSource(url);
                }
                mediaPlayer.prepareAsync();
            } catch (Exception e) {
                Logger.error(e, "AudioPlayer prepare %s", url);
                onPlayerError(mediaPlayer, -1);
            }
        } else if (state == STATE_PREPARING) {
            playWhenPrepared = true;
        } else if (state == STATE_PREPARED || state == STATE_PAUSED || state == STATE_COMPLETED) {
            mediaPlayer.start();
            setState(STATE_PLAYING);
        }
    }

    synchronized void pause() {
        if (state == STATE_PLAYING || state == STATE_BUFFERING) {
            mediaPlayer.pause();
            setState(STATE_PAUSED);
        } else if (state == STATE_PREPARING) {
            playWhenPrepared = false;
        }
    }

    /** Plays a paused track on from where it stands. */
    synchronized void resume() {
        if (state == STATE_PAUSED) {
            mediaPlayer.start();
            setState(STATE_PLAYING);
        }
    }

    /** Loads the last track again from its start position and plays it. */
    synchronized void restart() {
        if (url != null && init(context, tag, url, startPosition, bufferLow, bufferHigh)) {
            start();
        }
    }

    synchronized void stop() {
        if (isPrepared() || state == STATE_PREPARING) {
            mediaPlayer.stop();
            setState(STATE_STOPPED);
        }
    }

    /** Releases the track; the player is idle until the next {@link #init}. */
    synchronized void close() {
        MediaPlayer mp = mediaPlayer;
        mediaPlayer = null;
        if (mp != null) {
            try {
                mp.release();
            } catch (Exception e) {
                Logger.error(e);
            }
        }
        playWhenPrepared = false;
        setState(STATE_IDLE);
    }

    /** Seeks a prepared track; before that, the position is where the track will start. */
    synchronized int seekTo(int pos) {
        if (isPrepared()) {
            mediaPlayer.seekTo(pos);
        } else {
            startPosition = pos;
        }
        return pos;
    }

    synchronized long getDuration() {
        return isPrepared() ? mediaPlayer.getDuration() : 0;
    }

    synchronized long getCurrentPosition() {
        return isPrepared() ? mediaPlayer.getCurrentPosition() : startPosition;
    }

    /** How far the track is loaded, in ms. */
    synchronized long getBufferedPosition() {
        return (long) (getDuration() * bufferPercent / 100);
    }

    /** How much is loaded ahead of the position, in ms. */
    synchronized long getBufferedTime() {
        return Math.max(0, getBufferedPosition() - getCurrentPosition());
    }

    synchronized boolean isSeekable() {
        return isPrepared() && getDuration() > 0;
    }

    synchronized boolean isPlaying() {
        return state == STATE_PLAYING;
    }

    synchronized int getState() {
        return state;
    }

    /** The user's volume. */
    synchronized void setVolume(float volume) {
        this.volume = volume;
        applyVolume();
    }

    /** The fade level, applied on top of the user's volume. */
    synchronized void setPlayerVolume(float level) {
        this.playerVolume = level;
        applyVolume();
    }

    private void applyVolume() {
        if (mediaPlayer != null && state != STATE_IDLE && state != STATE_ERROR) {
            float v = volume * playerVolume;
            mediaPlayer.setVolume(v, v);
        }
    }

    synchronized void setNetworkAlert(INetworkAlert alert) {
        this.networkAlert = alert;
    }
}
