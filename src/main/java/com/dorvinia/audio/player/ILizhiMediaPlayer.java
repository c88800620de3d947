package com.dorvinia.audio.player;

import java.io.IOException;

/**
 * The audio player's own media player (over the native decoder, {@link LizhiMediaPlayer}), in the
 * shape of the platform's MediaPlayer: a data source with a start offset, prepare, start, pause,
 * seek, stop, reset, release, speed and volume, with error and completion listeners.
 */
public interface ILizhiMediaPlayer {

    interface OnErrorListener {
        /** engine: which decoder engine failed; error: its code; msg: its message. */
        void onError(ILizhiMediaPlayer player, int engine, int error, String msg);
    }

    interface OnCompletionListener {
        void onCompletion(ILizhiMediaPlayer player);
    }

    void setDataSource(String url, long start) throws Exception;

    void prepare();

    void start();

    void pause();

    void stop();

    void reset();

    void release();

    void seekTo(int pos) throws IOException;

    int getCurrentPosition();

    int getDuration();

    boolean isPlaying();

    void setSpeed(float speed);

    void setVolume(float vol);

    void setOnErrorListener(OnErrorListener listener);

    void setOnCompletionListener(OnCompletionListener listener);

    OnCompletionListener getOnCompletionListener();
}
