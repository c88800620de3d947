/*
 * Stand-in for the frame range of the app's SVGA player fork (a renamed SVGAPlayer-Android, not
 * served): the first frame and the number of frames to play, under the names the app reads them
 * by: b() the first frame (location), a() the count (length).
 */
package com.zentezo.opensource.svgaplayer.utils;

public class SVGARange {
    private final int location;
    private final int length;

    public SVGARange(int location, int length) {
        this.location = location;
        this.length = length;
    }

    public int b() {
        return location;
    }

    public int a() {
        return length;
    }
}
