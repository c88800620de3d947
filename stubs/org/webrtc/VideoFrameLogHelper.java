/*
 * Stand-in for the webrtc fork's VideoFrameLogHelper (the fork is not served; io.github.webrtc-sdk
 * has no such type): watches a stream of frames, tells the size listener when the frame size or
 * rotation changes, and the stat listener once per interval with the frame count and average fps.
 */
package org.webrtc;

public class VideoFrameLogHelper {

    public interface SizeChangeListener {
        void onSizeChanged(int oldWidth, int oldHeight, int width, int height, int oldRotation, int rotation);
    }

    public interface StatListener {
        void onStat(long intervalMs, int frameCount, float avgFps);
    }

    private final long intervalMs;
    private int width;
    private int height;
    private int rotation;
    private long intervalStartMs = -1;
    private int frameCount;

    public VideoFrameLogHelper(long intervalMs) {
        this.intervalMs = intervalMs;
    }

    public synchronized void reset() {
        width = 0;
        height = 0;
        rotation = 0;
        intervalStartMs = -1;
        frameCount = 0;
    }

    public synchronized void onFrame(VideoFrame frame, SizeChangeListener sizeListener, StatListener statListener) {
        int w = frame.getRotatedWidth();
        int h = frame.getRotatedHeight();
        int r = frame.getRotation();
        if (w != width || h != height || r != rotation) {
            if (sizeListener != null) {
                sizeListener.onSizeChanged(width, height, w, h, rotation, r);
            }
            width = w;
            height = h;
            rotation = r;
        }
        long now = System.currentTimeMillis();
        if (intervalStartMs < 0) {
            intervalStartMs = now;
        }
        frameCount++;
        long elapsed = now - intervalStartMs;
        if (elapsed >= intervalMs && elapsed > 0) {
            if (statListener != null) {
                statListener.onStat(elapsed, frameCount, frameCount * 1000f / elapsed);
            }
            intervalStartMs = now;
            frameCount = 0;
        }
    }
}
