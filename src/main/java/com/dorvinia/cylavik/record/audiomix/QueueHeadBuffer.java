package com.dorvinia.cylavik.record.audiomix;

/**
 * One entry taken from a {@link DataBuffer}: a PCM frame and its length in samples, or no data
 * and length 0 when nothing was queued.
 */
public class QueueHeadBuffer {

    public final short[] data;
    public final int length;

    public QueueHeadBuffer(short[] data, int length) {
        this.data = data;
        this.length = length;
    }
}
