/*
 * Collects frame-rate statistics from heartbeat readings. reset must come first, since it sets
 * startTime and creates the per-view map, and heartbeats arriving while startTime is 0 are
 * dropped. Each reading is posted to MyTaskExecutor, which updates min, max, count and total for
 * the whole run, for the views named by the static frontView and lastFrontView, and for any window
 * opened by start. end records the run duration and posts a summary that logs overall and per-view
 * averages and shows the overall figures in a long Toast; the static fields are shared by every
 * instance.
 */
package com.dorvinia.cylavik.common.base.utils.fps;

import android.text.format.DateUtils;
import android.widget.Toast;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.dorvinia.cylavik.common.base.utils.TextUtils;
import com.dorvinia.cylavik.common.base.utils.taskexecutor.MyTaskExecutor;
import com.dorvinia.cylavik.lzlogan.Logz;
import com.dorvinia.cylavik.sdk.platformtools.ApplicationContext;
import com.dorvinia.cylavik.sdk.platformtools.ApplicationUtils;

import java.text.DecimalFormat;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public class FPSStat implements Audience {

    /**
     * Accumulator for one scope: min, max, number of readings in count and their sum in
     * totalFrame; ave is filled in only when summarize or stop divides the sum by the count.
     */
    static class StatFrameData {
        String frontView;
        double max;
        double min;
        double ave;
        long count;
        long duration;
        double totalFrame;
        long startTime;

        @Override
        public String toString() {
            MethodTracer.i(55842);
            String stringBuilder = "StatFrameData{" +
                    "frontView='" + frontView + '\'' +
                    ", max=" + max +
                    ", min=" + min +
                    ", ave=" + ave +
                    ", count=" + count +
                    ", duration=" + duration +
                    ", totalFrame=" + totalFrame +
                    '}';
            MethodTracer.o(55842);
            return stringBuilder;
        }
    }

    private double maxFps;
    private double minFps;
    private double aveFps;
    private long frameCount;
    private long duration;
    private double totalFrames;
    private long startTime;
    /**
     * The # pattern drops a zero integer part, so 0 prints as .0 fps, while 59.96 prints as 60.0
     * fps.
     */
    private final DecimalFormat fpsFormat = new DecimalFormat("#.0' fps'");

    /**
     * Static, so shared by all instances and read by executor tasks; recordFrame files readings
     * under whatever names these hold.
     */
    private static String frontView;
    private static String lastFrontView;
    private static StatFrameData currentStat;

    /**
     * Raw map from view name to StatFrameData; null until reset runs.
     */
    private HashMap statsByView;

    /**
     * Static accessor used by the anonymous Runnable in showToast to reach this instance's format.
     */
    static DecimalFormat formatOf(FPSStat stat) {
        return stat.fpsFormat;
    }

    public void reset() {
        MethodTracer.i(55843);
        startTime = System.currentTimeMillis();
        statsByView = new HashMap();
        maxFps = 0;
        minFps = 0;
        aveFps = 0;
        frameCount = 0;
        duration = 0;
        totalFrames = 0;
        frontView = "";
        lastFrontView = "";
        currentStat = null;
        MethodTracer.o(55843);
    }

    public void end() {
        MethodTracer.i(55846);
        // Measured from the last reset.
        duration = System.currentTimeMillis() - startTime;
        postSummary();
        MethodTracer.o(55846);
    }

    private void postSummary() {
        MethodTracer.i(55851);
        MyTaskExecutor.INSTANCE.execute(() -> summarize());
        MethodTracer.o(55851);
    }

    private void postHeartbeat(final double fps) {
        MethodTracer.i(55849);
        if (startTime == 0) {
            MethodTracer.o(55849);
            return;
        }
        // The reading is captured in the lambda and processed on MyTaskExecutor instead of the
        // caller's thread.
        MyTaskExecutor.INSTANCE.execute(() -> recordFrame(fps));
        MethodTracer.o(55849);
    }

    private void summarize() {
        MethodTracer.i(55855);
        // With no recorded frames this is 0.0 divided by 0, which gives NaN instead of throwing.
        aveFps = totalFrames / frameCount;
        StatFrameData stat = new StatFrameData();
        stat.frontView = "overallApp";
        stat.max = maxFps;
        stat.min = minFps;
        stat.ave = aveFps;
        stat.count = frameCount;
        stat.duration = duration;
        stat.totalFrame = totalFrames;

        Logz.d(stat.toString());
        showToast(stat);

        for (Map.Entry<String, StatFrameData> entry : (Set<Map.Entry<String, StatFrameData>>) statsByView.entrySet()) {
            StatFrameData value = entry.getValue();
            // Per-view averages are computed here and only logged, not shown in the Toast.
            value.ave = value.totalFrame / value.count;

            Logz.d(value.toString());
        }
        MethodTracer.o(55855);
    }

    private void recordFrame(double fps) {
        MethodTracer.i(55856);
        if (!TextUtils.isNullOrEmpty(lastFrontView)) {
            recordForView(lastFrontView, fps);
        }

        StatFrameData stat = currentStat;
        if (stat != null) {
            updateStat(fps, stat);
        }

        recordForView(frontView, fps);
        recordOverall(fps);
        MethodTracer.o(55856);
    }

    private void updateStat(final double fps, final StatFrameData stat) {
        // Zero marks an unset min or max, so a real 0 fps reading is replaced by the next one;
        // e.g. readings 0, 30, 20 leave min 20 and max 30.
        if (stat.min == 0 || stat.min > fps) {
            stat.min = fps;
        }

        if (stat.max == 0 || stat.max < fps) {
            stat.max = fps;
        }

        stat.count++;
        stat.totalFrame += fps;
    }

    private void recordForView(final String view, final double fps) {
        MethodTracer.i(55850);
        StatFrameData stat;
        stat = (StatFrameData) statsByView.get(view);
        if (stat == null) {
            stat = new StatFrameData();
            stat.frontView = view;
            statsByView.put(view, stat);
        }
        updateStat(fps, stat);
        MethodTracer.o(55850);
    }

    private void recordOverall(final double fps) {
        if (minFps == 0 || minFps > fps) {
            minFps = fps;
        }

        if (maxFps == 0 || maxFps < fps) {
            maxFps = fps;
        }

        frameCount++;
        totalFrames += fps;
    }

    /**
     * Opens a static measurement window; a second start replaces the open window and its data.
     */
    public static void start() {
        MethodTracer.i(55847);
        currentStat = new StatFrameData();
        currentStat.startTime = System.currentTimeMillis();
        MethodTracer.o(55847);
    }

    /**
     * Closes the window, fills in its duration and average and clears currentStat; returns null
     * when no window is open, and with no readings ave is NaN.
     */
    public static StatFrameData stop() {
        MethodTracer.i(55848);
        if (currentStat == null) {
            MethodTracer.o(55848);
            return null;
        }

        final long stopTime = System.currentTimeMillis();
        currentStat.duration = stopTime - currentStat.startTime;
        final StatFrameData temp = currentStat;
        temp.ave = temp.totalFrame / temp.count;
        currentStat = null;
        MethodTracer.o(55848);
        return temp;
    }

    private void showToast(final StatFrameData data) {
        MethodTracer.i(55852);
        // Posted to the main handler because summarize runs on an executor thread and a Toast
        // needs a looper thread.
        ApplicationUtils.mainHandler.post(new Runnable() {
            @Override
            public void run() {
                MethodTracer.i(55841);
                String text = String.format("\u672c\u6b21\u542f\u52a8FPS Max = %s , Min = %s , Ave = %s ,\n \u603b\u8017\u65f6= %s",
                        formatOf(FPSStat.this).format(data.max),
                        formatOf(FPSStat.this).format(data.min),
                        formatOf(FPSStat.this).format(data.ave),
                        formatDuration(data.duration));
                // 1 is Toast.LENGTH_LONG.
                Toast.makeText(ApplicationContext.getAppContext(), text, 1).show();
                MethodTracer.o(55841);
            }
        });
        MethodTracer.o(55852);
    }

    @Override
    public void heartbeat(final double fps) {
        MethodTracer.i(55853);
        postHeartbeat(fps);
        MethodTracer.o(55853);
    }

    /**
     * Formats milliseconds as minutes and seconds within the current hour, discarding days and
     * hours; e.g. 125000 ms gives minute 2 and second 5 and prints 02 分钟 05 秒, and 3725000 ms
     * prints the same.
     */
    public static String formatDuration(long t) {
        MethodTracer.i(55854);

        // Each t - t / X * X removes whole multiples of X, acting as a remainder by X.
        long minute = (t - t / DateUtils.DAY_IN_MILLIS * DateUtils.DAY_IN_MILLIS)
                - (t - t / DateUtils.DAY_IN_MILLIS * DateUtils.DAY_IN_MILLIS) / DateUtils.HOUR_IN_MILLIS * DateUtils.HOUR_IN_MILLIS;
        long seconds = ((t - t / DateUtils.DAY_IN_MILLIS * DateUtils.DAY_IN_MILLIS)
                - (t - t / DateUtils.DAY_IN_MILLIS * DateUtils.DAY_IN_MILLIS) / DateUtils.HOUR_IN_MILLIS * DateUtils.HOUR_IN_MILLIS)
                - minute / DateUtils.MINUTE_IN_MILLIS * DateUtils.MINUTE_IN_MILLIS;
        minute = minute / DateUtils.MINUTE_IN_MILLIS;
        long second = seconds / DateUtils.SECOND_IN_MILLIS;
        seconds = seconds - seconds / DateUtils.SECOND_IN_MILLIS * DateUtils.SECOND_IN_MILLIS;

        String minuteStr;
        String secondStr;
        String secondsStr;

        if (minute < 10) {
            minuteStr = "0" + minute;
        } else {
            minuteStr = minute + "";
        }

        if (second < 10) {
            secondStr = "0" + second;
        } else {
            secondStr = second + "";
        }

        if (seconds < 10) {
            secondsStr = "0" + seconds;
        } else {
            secondsStr = seconds + "";
        }

        String format = minuteStr + " 分钟 " + secondStr + " 秒";
        MethodTracer.o(55854);
        return format;
    }

}
