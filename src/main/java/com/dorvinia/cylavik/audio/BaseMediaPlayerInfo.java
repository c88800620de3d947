/*
 * Mutable bag of media-player facts: volume, duration, track indexes, repeat flag, progress, state
 * and end flag, plus the progress, round-trip time, pause and song fields that reset clears.
 * toString lists them all under m-prefixed names.
 */
package com.dorvinia.cylavik.audio;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;

public class BaseMediaPlayerInfo {
    /**
     * Volume starts at 100; the other counters and indexes start at 0, and state starts at
     * initial.
     */
    public int playerVolume=100;
    public int totalDurationMs=0;
    public int playTrackIndex=0;
    public int publishTrackIndex=0;
    public boolean repeatEnabled=false;
    public int currentProgressMs=0;
    public int audioTrackCount=0;
    public BaseAudioPlayerState state=BaseAudioPlayerState.initial;
    public boolean endOfPlay=false;
    public long playerProgress;
    public long  rtt;
    public boolean isPaused;
    public String songId;
    /**
     * Runs reset, which leaves songId as an empty string rather than null.
     */
    public BaseMediaPlayerInfo() {
        reset();
    }

    /**
     * Touches only playerProgress, songId, rtt and isPaused; volume, durations, indexes, state and
     * endOfPlay keep whatever they held, so this is not a full reset to the initial values.
     */
    public void reset() {
        playerProgress = 0;
        songId = "";
        rtt = 0;
        isPaused = false;
    }

    @Override
    public String toString() {
        MethodTracer.i(71081);
        String str = "BaseMediaPlayerInfo{" +
                "mPlayerVolume=" + playerVolume +
                ", mTotalDurationMs=" + totalDurationMs +
                ", mPlayTrackIndex=" + playTrackIndex +
                ", mPublishTrackIndex=" + publishTrackIndex +
                ", mRepeatEnabled=" + repeatEnabled +
                ", mCurrentProgressMs=" + currentProgressMs +
                ", mAudioTrackCount=" + audioTrackCount +
                ", mState=" + (state != null ? state.getName() : "null") +
                ", mEndOfPlay=" + endOfPlay +
                ", mPlayerProgress=" + playerProgress +
                ", mSongID='" + (songId != null ? songId : "") + '\'' +
                ", mRtt=" + rtt +
                ", mIsPaused=" + isPaused +
                '}';
        MethodTracer.o(71081);
        return str;
    }
}
