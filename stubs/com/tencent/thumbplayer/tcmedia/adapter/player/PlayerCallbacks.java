/*
 * Stand-in for the ThumbPlayer SDK's player callbacks (com.tencent.thumbplayer.tcmedia, not
 * served): the listener types the app's PlayerCore takes; no member of them is called.
 */
package com.tencent.thumbplayer.tcmedia.adapter.player;

public final class PlayerCallbacks {
    private PlayerCallbacks() {
    }

    public interface PrepareListener {
    }

    public interface CompletionListener {
    }

    public interface ErrorListener {
    }

    public interface SeekCompleteListener {
    }

    public interface InfoListener {
    }

    public interface VideoSizeListener {
    }

    public interface BufferingListener {
    }

    public interface SnapshotListener {
    }

    public interface SubtitleListener {
    }

    public interface CaptureListener {
    }

    public interface StateListener {
    }

    public interface TimeListener {
    }

    public interface ProgramListener {
    }

    public interface TrackListener {
    }

    public interface AudioListener {
    }
}
