/*
 * Measures this app's CPU use as a percentage by sampling CPU time twice, SAMPLE_INTERVAL_MILLIS
 * apart, and dividing the app's growth by the system's growth. getCpuRate first tries
 * getAppCpuRate, which pairs CpuUtils.sumTimeInState with the process's /proc/<pid>/stat file.
 * Below Android 8.0 it falls back to getAppCpuRateFromStat, which reads both /proc/stat and the
 * process file twice each. Both paths block the calling thread for the sampling interval.
 */
package com.zentezo.walrus.apm.utils;

import android.os.Build;
import android.os.SystemClock;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.zentezo.walrus.apm.ext.LogKt;

import java.io.File;
import java.io.FileFilter;
import java.io.RandomAccessFile;
import java.util.regex.Pattern;

/**
 * 设备工具类
 */
public class DeviceUtil {
    private static final String TAG = "DeviceUtil";
    /**
     * 采样间隔时间
     */
    private static final int SAMPLE_INTERVAL_MILLIS = 360;
    /**
     * CPU参数节点
     */
    private static final int PROCESS_CPU_TIME_USER = 13;
    /**
     * These are zero-based indexes into the space-split /proc/<pid>/stat line, where user and
     * kernel time are the fourteenth and fifteenth fields.
     */
    private static final int PROCESS_CPU_TIME_KERNEL = 14;

    /**
     * The first line of /proc/stat starts with "cpu" and two spaces, so split(" ") puts an empty
     * token at index 1 and user time at index 2; the indexes here count that empty token.
     */
    private static final int CPU_TIME_USER = 2;
    private static final int CPU_TIME_NICE = 3;
    private static final int CPU_TIME_SYSTEM = 4;
    private static final int CPU_TIME_IDLE = 5;
    private static final int CPU_TIME_IOWAIT = 6;
    private static final int CPU_TIME_IRQ = 7;
    private static final int CPU_TIME_SOFTIRG = 8;

    /**
     * CPU文件过滤器
     */
    private static final FileFilter cpuDirFilter = new FileFilter() {
        @Override
        public boolean accept(File pathname) {
            MethodTracer.i(69600);
            // Pattern.matches needs the whole name to match, so cpu0 through cpu9 pass while names
            // such as cpufreq or cpu10 do not.
            boolean matches = Pattern.matches("cpu[0-9]", pathname.getName());
            MethodTracer.o(69600);
            return matches;
        }
    };

    /**
     * 获取CPU占用率，获取失败且系统低于Android 8.0时改为从stat文件计算
     *
     * @return CPU rate
     */
    public static double getCpuRate() {
        MethodTracer.i(69650);
        double rate = getAppCpuRate();
        // The fallback runs only when the first path returned a negative rate on an SDK below O;
        // on O and later a failed sample is returned as -1.
        if (rate < 0 && Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            rate = getAppCpuRateFromStat();
        }
        MethodTracer.o(69650);
        return rate;
    }

    /**
     * 在采样间隔前后各取一次系统和应用的CPU时间，计算应用的CPU占用率，获取失败返回-1
     *
     * @return CPU rate
     */
    public static double getAppCpuRate() {
        MethodTracer.i(69651);
        long cost = System.currentTimeMillis();
        CpuUtils cpuUtils = CpuUtils.INSTANCE;
        long firstAllCpuTime = cpuUtils.sumTimeInState();
        long firstAppCpuTime = getAppCpuTime();
        // Both first samples must be positive; otherwise the method returns -1 at once, without
        // sleeping.
        if (firstAllCpuTime > 0 && firstAppCpuTime > 0) {
            SystemClock.sleep(SAMPLE_INTERVAL_MILLIS);

            long lastAllCpuTime = cpuUtils.sumTimeInState();
            long lastAppCpuTime = getAppCpuTime();
            double appRate;
            // When the system total did not grow, the rate is set to 0 rather than dividing by a
            // zero delta.
            if (0 == (lastAllCpuTime - firstAllCpuTime)) {
                appRate = 0;
            } else {

                // For example, if the app grows by 30 and the system by 600, the rate is 30 / 600
                // * 100 = 5.0.
                appRate = ((double) (lastAppCpuTime - firstAppCpuTime) / (lastAllCpuTime - firstAllCpuTime)) * 100.0;
            }
            // The logged cost subtracts the sleep, so it reports only the time spent reading.
            LogKt.logD(TAG, "getAppCpuRate cost:" + ((System.currentTimeMillis() - cost - SAMPLE_INTERVAL_MILLIS)) + ",rate:" + appRate);
            MethodTracer.o(69651);
            return appRate;
        } else {
            MethodTracer.o(69651);
            return -1.0;
        }
    }

    /**
     * 读取应用进程已使用的CPU时间(用户态 + 内核态)，失败返回-1
     */
    private static long getAppCpuTime() {
        MethodTracer.i(69653);
        long appCpuTime;
        // try-with-resources closes the file on both the success path and the exception path.
        try (RandomAccessFile reader = new RandomAccessFile("/proc/" + getPid() + "/stat", "r")) {
            String load = reader.readLine();
            String cpuInfos[] = load.split(" ");
            long i1 = Long.parseLong(cpuInfos[PROCESS_CPU_TIME_USER]);
            long i2 = Long.parseLong(cpuInfos[PROCESS_CPU_TIME_KERNEL]);
            appCpuTime = i1 + i2;
        } catch (Exception e) {
            LogKt.logD(TAG, "RandomAccessFile(App Stat) reader fail, error:  " + e.toString());
            MethodTracer.o(69653);
            return -1;
        }
        MethodTracer.o(69653);
        return appCpuTime;
    }

    /**
     * 获取程序进程PID
     *
     * @return Android系统进程PID
     */
    private static int getPid() {
        MethodTracer.i(69637);
        int pid = android.os.Process.myPid();
        MethodTracer.o(69637);
        return pid;
    }

    /**
     * 获取当前程序的进程CPU占用率
     *
     * @return CPU rate
     */
    public static double getAppCpuRateFromStat() {
        MethodTracer.i(69652);
        // Unlike getAppCpuRate, the cost logged at the end of this method includes the sleep.
        long cost = System.currentTimeMillis();
        //获取采样周期内的Android系统总的CPU耗时
        long firstAllCpuTime = 0L;
        // If this read fails, firstAllCpuTime stays 0 and the later delta becomes the whole
        // absolute total.
        RandomAccessFile reader = null;
        try {
            reader = new RandomAccessFile("/proc/stat", "r");

            String load = reader.readLine();
            String cpuInfos[] = load.split(" ");
            firstAllCpuTime = Long.parseLong(cpuInfos[CPU_TIME_USER]) + Long.parseLong(cpuInfos[CPU_TIME_NICE]) +
                    Long.parseLong(cpuInfos[CPU_TIME_SYSTEM]) + Long.parseLong(cpuInfos[CPU_TIME_IDLE])
                    + Long.parseLong(cpuInfos[CPU_TIME_IOWAIT]) + Long.parseLong(cpuInfos[CPU_TIME_IRQ])
                    + Long.parseLong(cpuInfos[CPU_TIME_SOFTIRG]);
        } catch (Exception e) {
            LogKt.logD(TAG, "RandomAccessFile(Process Stat) reader fail, error: %s" + e.toString());
        } finally {
            if (reader != null) {
                try {
                    reader.close();
                } catch (Exception e) {
                    LogKt.logD(TAG, "close process reader " + e.toString());
                }
            }
        }

        //获取采样周期开始时应用进程已使用的CPU时间
        long firstAppCpuTime = 0L;
        // The reader is reset before each new open so that, if opening fails, the finally block
        // does not close the previous, already closed reader again.
        reader = null;
        try {
            reader = new RandomAccessFile("/proc/" + getPid() + "/stat", "r");
            String load = reader.readLine();
            String cpuInfos[] = load.split(" ");
            // If this read fails, firstAppCpuTime stays 0, so the later value is the app's
            // absolute time rather than a delta.
            firstAppCpuTime = Long.parseLong(cpuInfos[PROCESS_CPU_TIME_USER]) + Long.parseLong(cpuInfos[PROCESS_CPU_TIME_KERNEL]);
        } catch (Exception e) {
            LogKt.logD(TAG, "RandomAccessFile(App Stat) reader fail, error:  " + e.toString());
        } finally {
            if (reader != null) {
                try {
                    reader.close();
                } catch (Exception e) {
                    LogKt.logD(TAG, "close app reader  " + e.toString());
                }
            }
        }

        // The sleep always happens, even when both first reads failed.
        SystemClock.sleep(SAMPLE_INTERVAL_MILLIS);

        //获取当前采样周期结束时已用的Android系统总的CPU时间，读取失败时保留首次的值
        long lastAllCpuTime = firstAllCpuTime;
        reader = null;
        try {
            reader = new RandomAccessFile("/proc/stat", "r");

            String load = reader.readLine();
            String cpuInfos[] = load.split(" ");
            // On success, subtracting the first total leaves lastAllCpuTime holding the interval's
            // delta, not an absolute value.
            lastAllCpuTime = Long.parseLong(cpuInfos[CPU_TIME_USER]) + Long.parseLong(cpuInfos[CPU_TIME_NICE]) +
                    Long.parseLong(cpuInfos[CPU_TIME_SYSTEM]) + Long.parseLong(cpuInfos[CPU_TIME_IDLE])
                    + Long.parseLong(cpuInfos[CPU_TIME_IOWAIT]) + Long.parseLong(cpuInfos[CPU_TIME_IRQ])
                    + Long.parseLong(cpuInfos[CPU_TIME_SOFTIRG]) - firstAllCpuTime;
        } catch (Exception e) {
            LogKt.logD(TAG, "RandomAccessFile(Process Stat) reader fail, error: %s" + e.toString());
        } finally {
            if (reader != null) {
                try {
                    reader.close();
                } catch (Exception e) {
                    LogKt.logD(TAG, "close process reader " + e.toString());
                }
            }
        }

        //获取当前采样周期结束时应用进程已使用的CPU时间，读取失败时按0计
        long lastAppCpuTime = 0L;
        reader = null;
        try {
            reader = new RandomAccessFile("/proc/" + getPid() + "/stat", "r");

            String load = reader.readLine();
            String cpuInfos[] = load.split(" ");
            // As with the system total, subtracting firstAppCpuTime turns lastAppCpuTime into the
            // delta over the interval.
            lastAppCpuTime = Long.parseLong(cpuInfos[PROCESS_CPU_TIME_USER]) + Long.parseLong(cpuInfos[PROCESS_CPU_TIME_KERNEL]) - firstAppCpuTime;
        } catch (Exception e) {
            LogKt.logD(TAG, "RandomAccessFile(App Stat) reader fail, error:  " + e.toString());
        } finally {
            if (reader != null) {
                try {
                    reader.close();
                } catch (Exception e) {
                    LogKt.logD(TAG, "close app reader  " + e.toString());
                }
            }
        }

        double appRate;
        // A zero system delta, or a failed read when the first total was also 0, gives a rate of 0
        // instead of a division.
        if (0 == lastAllCpuTime) {
            appRate = 0;
        } else {
            // For example, an app delta of 12 over a system delta of 400 gives 12 / 400 * 100 =
            // 3.0.
            appRate = ((double) (lastAppCpuTime) / lastAllCpuTime) * 100.0;
        }
        LogKt.logD(TAG, "getAppCpuRate cost:" + (System.currentTimeMillis() - cost) + ",rate:" + appRate);
        MethodTracer.o(69652);
        return appRate;
    }
}
