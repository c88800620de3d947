/*
 * Stand-in for an animation's sound of the app's SVGA player fork (a renamed SVGAPlayer-Android,
 * not served): its key and frame range from the file, and the stream id while it plays (playId,
 * which the drawable stops and resets).
 */
package com.zentezo.opensource.svgaplayer.entities;

public class SVGAAudioEntity {
    public final String audioKey;
    public final int startFrame;
    public final int endFrame;
    public Integer playId;

    public SVGAAudioEntity(String audioKey, int startFrame, int endFrame) {
        this.audioKey = audioKey;
        this.startFrame = startFrame;
        this.endFrame = endFrame;
    }
}
