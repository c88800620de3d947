/*
 * Holds one transcode setting of width, height, frame rate and bitrate, and orders such settings
 * by pixel area. Both compareTo and the shared areaComparator delegate to compareArea.
 */
package com.dorvinia.cylavik.common.base.utils.videotranscode;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;

import java.util.Comparator;

public class TransCodeGradient implements Comparable{

    private int width;
    private int height;
    private int fps;
    private int bitrate;

    public TransCodeGradient(int width, int height, int fps, int bitrate) {
        this.width = width;
        this.height = height;
        this.fps = fps;
        this.bitrate = bitrate;
    }

    /**
     * Returns the difference in pixel area, so a positive result means this setting is larger. For
     * example, 1280x720 against 640x480 gives 921600 - 307200 = 614400. Equal areas give 0 even
     * when fps or bitrate differ.
     */
    public int compareArea(TransCodeGradient gradient) {
        return width * height - gradient.width * gradient.height;
    }

    /**
     * This raw Comparator casts both arguments to TransCodeGradient, so collections holding other
     * types throw ClassCastException. It orders the same way as compareTo.
     */
    public static final Comparator areaComparator = new Comparator(){
        public int compareAreas(TransCodeGradient g1, TransCodeGradient g2){
            MethodTracer.i(56071);
            int result = g1.compareArea(g2);
            MethodTracer.o(56071);
            return result;
        }
        @Override
        public int compare(final Object a, final Object b){
            MethodTracer.i(56072);
            int result = compareAreas((TransCodeGradient) a,(TransCodeGradient) b);
            MethodTracer.o(56072);
            return result;
        }
    };

    public int getBitrate() {
        return bitrate;
    }

    public int getFps() {
        return fps;
    }

    @Override
    public int compareTo(Object o) {
        MethodTracer.i(56073);
        int result = compareArea((TransCodeGradient) o);
        MethodTracer.o(56073);
        return result;
    }

    public int getHeight() {
        return height;
    }

    public int getWidth() {
        return width;
    }
}
