package com.renrerel.devkit.media;

/**
 * Callbacks of a media player (MediaController): state changes, progress and errors.
 */
public interface MediaListener {
    void onStatePreparing();

    void onPrepared();

    void onStart();

    void onInfo(int what, int extra);

    void onProgress(int progress, long position, long duration);

    void onStatePause();

    void onStateError(int what, int extra);

    void onAutoCompletion();

    void onReset();

    void onSeekComplete();

    void onVideoSizeChanged(int width, int height);

    void onBufferProgress(int percent);
}
