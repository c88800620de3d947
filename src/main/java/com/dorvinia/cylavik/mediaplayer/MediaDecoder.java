package com.dorvinia.cylavik.mediaplayer;

/**
 * The native media decoder of the player process (libdecoder, which MediaPlayerService and the
 * player-process boot task load): each player is a native handle from {@link #initMediaPlayer}
 * (url and start offset), driven by the handle; the decoder reports progress, the end and errors
 * through the {@link OnPlayerListener} set here (called from native code).
 */
public class MediaDecoder {

    public interface OnPlayerListener {
        /** Position and duration of the playing media, in ms. */
        void updatePlayTimeCallBack(long newPosition, long duration);

        /** Playback ended; complete is false when it stopped before the end. */
        void playFinishCallBack(boolean complete);

        void onPlayerError(int engine, int error, String msg);
    }

    private OnPlayerListener onPlayerListener;

    public void setOnPlayerListener(OnPlayerListener listener) {
        this.onPlayerListener = listener;
    }

    // called from native code

    protected void updatePlayTimeCallBack(long newPosition, long duration) {
        OnPlayerListener listener = onPlayerListener;
        if (listener != null) {
            listener.updatePlayTimeCallBack(newPosition, duration);
        }
    }

    protected void playFinishCallBack(boolean complete) {
        OnPlayerListener listener = onPlayerListener;
        if (listener != null) {
            listener.playFinishCallBack(complete);
        }
    }

    protected void onPlayerError(int engine, int error, String msg) {
        OnPlayerListener listener = onPlayerListener;
        if (listener != null) {
            listener.onPlayerError(engine, error, msg);
        }
    }

    public native long initMediaPlayer(String url, long startOffset);

    public native void startMediaPlay(long handle);

    public native void pauseMediaPlay(long handle);

    public native void stopMediaPlay(long handle);

    public native void releaseMediaPlay(long handle);

    public native void seekMediaPlayer(long handle, int position);

    public native void setMediaVolume(long handle, float volume);

    public native void setMediaSpeed(long handle, float speed);

    public native boolean isMediaPlaying(long handle);

    public native long getMediaPosition(long handle);

    public native long getMediaDuration(long handle);
}
