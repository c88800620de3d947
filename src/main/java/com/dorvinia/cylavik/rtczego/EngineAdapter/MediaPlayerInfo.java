/*
 * Snapshot of a media player's settings and playback position, which MusicPlayerWrapper fills and
 * hands to listeners. The defaults describe a fresh player at volume 100 with no tracks, in the
 * initial state and not ended.
 */
package com.dorvinia.cylavik.rtczego.EngineAdapter;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;

public class MediaPlayerInfo {
    public int playerVolume = 100;

    public int totalDurationMs = 0;
    public int publishTrackIndex = 0;
    public int playTrackIndex = 0;
    public boolean repeatEnabled = false;
    public int currentProgressMs = 0;
    public int audioTrackCount = 0;
    public EngineConstant.AudioPlayerState state = EngineConstant.AudioPlayerState.kInitial;
    /**
     * Set together with state kStopped when the player reports the end of playback, so a listener
     * can tell a natural end from a stop.
     */
    public boolean endOfPlay = false;

    @Override
    public String toString() {
        MethodTracer.i(70404);
        String str = "MediaPlayerInfo{" +
                "playerVolume=" + playerVolume +
                ", totalDurationMs=" + totalDurationMs +
                ", playTrackIndex=" + playTrackIndex +
                ", publishTrackIndex=" + publishTrackIndex +
                ", repeatEnabled=" + repeatEnabled +
                ", currentProgressMs=" + currentProgressMs +
                ", audioTrackCount=" + audioTrackCount +
                ", state=" + state +
                ", endOfPlay=" + endOfPlay +
                '}';
        MethodTracer.o(70404);
        return str;
    }
}
