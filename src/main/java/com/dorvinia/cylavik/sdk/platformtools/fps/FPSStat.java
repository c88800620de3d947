/*
 * Collects frames-per-second samples fed through heartbeat and keeps minimum, maximum, count and
 * running sum, both overall and per view key. Each sample is handed to ThreadExecutor.IO. The job
 * there updates the FrameStats entry for the current front view, the shared frontViewData record,
 * the entry for defaultKey and the instance totals. The view name, default key and frontViewData
 * are static and shared by all instances, while the map and the totals belong to each instance.
 */
package com.dorvinia.cylavik.sdk.platformtools.fps;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.dorvinia.cylavik.sdk.platformtools.TextUtils;
import com.dorvinia.cylavik.sdk.platformtools.executor.ThreadExecutor;

import java.text.DecimalFormat;
import java.util.HashMap;

public class FPSStat implements Audience {

    private static String defaultKey;
    private static String frontView;
    private static FrameStats frontViewData;

    static String getFrontView() {
        return frontView;
    }

    /**
     * Formats with one decimal place and an optional integer digit, for example 58.26 as "58.3
     * fps" and 0.5 as ".5 fps".
     */
    private final DecimalFormat fpsFormat = new DecimalFormat("#.0' fps'");

    private double minFps;
    private double maxFps;
    private long sampleCount;
    private double totalFrames;
    private long frameCount;
    private HashMap frameDataMap;

    static class FrameStats {

        String frontView;

        double max;
        double min;
        double average;
        long count;
        long duration;
        double totalFrame;

        @Override
        public String toString() {
            MethodTracer.i(82835);
            String string = "StatFrameData{" +
                    "frontView='" + frontView + '\'' +
                    ", max=" + max +
                    ", min=" + min +
                    ", ave=" + average +
                    ", count=" + count +
                    ", duration=" + duration +
                    ", totalFrame=" + totalFrame +
                    '}';
            MethodTracer.o(82835);
            return string;
        }
    }

    private void dispatchSample(final double sample) {
        MethodTracer.i(82842);
        // While sampleCount is zero, samples are dropped without scheduling any work.
        if (sampleCount == 0) {
            MethodTracer.o(82842);
            return;
        }

        // All map and counter updates happen inside this job, on the IO executor's thread rather
        // than the caller's.
        ThreadExecutor.IO.execute(new Runnable() {
            @Override
            public void run() {
                MethodTracer.i(82829);
                if (!TextUtils.isEmpty(FPSStat.getFrontView())) {
                    recordView(getFrontView(), sample);
                }

                if (frontViewData != null) {
                    updateFrameData(sample, frontViewData);
                }

                recordView(FPSStat.defaultKey, sample);

                updateTotals(sample);
                MethodTracer.o(82829);
            }
        });


        MethodTracer.o(82842);
    }

    private void updateFrameData(double sample, FrameStats data) {
        // A stored 0 means no value yet. Starting from min and max at 0, a sample of 58.5 sets
        // both to 58.5, and a later 60 leaves min at 58.5 while max moves to 60.
        if (data.min == 0 || data.min > sample) {
            data.min = sample;
        }

        if (data.max == 0 || data.max < sample) {
            data.max = sample;
        }

        data.count += 1;
        data.totalFrame += sample;
    }

    private void recordView(String key, double sample) {
        MethodTracer.i(82843);
        // The first sample for a key creates a FrameStats labelled with that key, and later
        // samples update the same entry.
        FrameStats stats = (FrameStats) frameDataMap.get(key);
        if (stats == null) {
            stats = new FrameStats();
            stats.frontView = key;
            frameDataMap.put(key, stats);
        }
        updateFrameData(sample, stats);
        MethodTracer.o(82843);
    }

    private void updateTotals(double sample) {
        if (minFps == 0 || minFps > sample) {
            minFps = sample;
        }

        if (maxFps == 0 || maxFps < sample) {
            maxFps = sample;
        }
        frameCount += 1;
        totalFrames += sample;
    }

    @Override
    public void heartbeat(double fps) {
        MethodTracer.i(82846);
        dispatchSample(fps);
        MethodTracer.o(82846);
    }
}
