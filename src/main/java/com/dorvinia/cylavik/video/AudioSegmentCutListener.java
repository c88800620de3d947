/*
 * Callbacks for audio segment cutting, covering volume, progress, position and finish events.
 */
package com.dorvinia.cylavik.video;

public interface AudioSegmentCutListener {
    public void onAudioPlayAndDisplayDidVolumeIndicate(float volume);
    public void onAudioPlayAndDisplayDidPlayProgress(float progress);
    public void onAudioPlayAndDisplayDidPlayFinish();
    /**
     * The position is a long, unlike progress, which is a float.
     */
    public void onAudioSegmentCutPlayPosition(long position);
    public void onAudioSegmentCutDidReplayFinish();
}
