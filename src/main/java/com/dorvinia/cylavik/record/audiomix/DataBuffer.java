package com.dorvinia.cylavik.record.audiomix;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

/**
 * The frame queue between the recorder's mixer (writer) and the AAC encoder thread (reader).
 * Each written frame is copied; dequeue waits a little for one and answers an empty entry (no
 * data, length 0) when none came. The handle stays positive while the buffer is open;
 * nativeClose drops what is queued and closes it, after which writes are ignored.
 */
public class DataBuffer {

    private static final long WAIT_MS = 10;

    private final int channelCount;
    private final LinkedBlockingQueue<short[]> frames = new LinkedBlockingQueue<>();
    private volatile boolean inputFinished = false;
    private volatile int handle = 1;

    public DataBuffer(int channelCount) {
        this.channelCount = channelCount;
    }

    public int getChannelCount() {
        return channelCount;
    }

    public void write(short[] frame) {
        if (handle > 0 && frame != null) {
            frames.offer(frame.clone());
        }
    }

    /** The next frame; once input is finished it no longer waits for more. */
    public QueueHeadBuffer dequeue() {
        short[] data;
        try {
            data = inputFinished ? frames.poll() : frames.poll(WAIT_MS, TimeUnit.MILLISECONDS);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
            data = null;
        }
        return new QueueHeadBuffer(data, data == null ? 0 : data.length);
    }

    public void setInputFinished(boolean inputFinished) {
        this.inputFinished = inputFinished;
    }

    public int getNativeHandle() {
        return handle;
    }

    public void nativeClose(int handle) {
        if (handle == this.handle) {
            this.handle = 0;
            frames.clear();
        }
    }
}
