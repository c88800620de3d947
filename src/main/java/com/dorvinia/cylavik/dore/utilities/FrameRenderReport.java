package com.dorvinia.cylavik.dore.utilities;

/**
 * Collects the render cost (ms) of each video frame between two RTC status reports; the report
 * reads the average and the maximum of the window and then resets it.
 */
public class FrameRenderReport {
    private long totalCostTime;
    private int frameCount;
    private int maxCostTime;

    public synchronized void addFrameRenderCostTime(int costTime) {
        totalCostTime += costTime;
        frameCount++;
        if (costTime > maxCostTime) {
            maxCostTime = costTime;
        }
    }

    public synchronized int getAVGTimeCostIn2s() {
        return frameCount == 0 ? 0 : (int) (totalCostTime / frameCount);
    }

    public synchronized int getMaxTimeCostIn2s() {
        return maxCostTime;
    }

    public synchronized void reset() {
        totalCostTime = 0;
        frameCount = 0;
        maxCostTime = 0;
    }
}
