/*
 * Records which activities have been opened into a text file under the app cache, then compares
 * that list with the activities declared in the app's package info to report coverage overall and
 * per business group. recordStartedActivity hands a name to the shared CoverageWriterThread object
 * and runs its loop directly on the caller's thread. That loop appends the name only when the file
 * does not already hold that exact line. The readers reload the same file on every call, filter it
 * by a package prefix built from a group name, and subtract it from that group's declared
 * activities. buildCoverageReport feeds saveCoverageReport, which overwrites one summary file,
 * while writeGroupCoverage writes one file per entry of businessGroups.
 */
package com.dorvinia.cylavik.testgroup.util;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.dorvinia.cylavik.sdk.platformtools.ApplicationContext;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.IOException;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.Reader;
import java.math.RoundingMode;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.List;

import zalnera.kotlin.util.PrivacyMethodProcessor;

/**
 * Activity测试覆盖率工具类
 * 目前实现了界面遍历率的统计
 */
public class ActivityCoverageUtil {

    /**
     * All files live under a "183" folder in the app cache directory. The writers create missing
     * directories before creating their files.
     */
    private static String onStartedActivitiesPath = ApplicationContext.getAppContext().getCacheDir().getPath() +
            "/183/onStartedActivities.txt";

    /**
     * Summary file that saveCoverageReport overwrites on every call with the text from
     * buildCoverageReport.
     */
    private static String coverageFilePath = ApplicationContext.getAppContext().getCacheDir().getPath() +
            "/183/ActivityCoverage.txt";

    /**
     * Ends with a slash so a group name plus ".txt" can be appended directly to form each
     * per-group file path.
     */
    private static String coverageDirPath = ApplicationContext.getAppContext().getCacheDir().getPath() +
            "/183/ActivityCoverage/";

    /**
     * Each name becomes a package segment after "com.dorvinia.cylavik.", and this array order sets
     * the order of per-group lines in the report.
     */
    public static String[] businessGroups = new String[]{
            "commonbusiness", "voicebusiness", "socialbusiness", "recordbusiness", "videobusiness", "livebusiness"};

    /**
     * Stays null until startCoverageWriter runs, so recordStartedActivity must not be called
     * before it.
     */
    public static CoverageWriterThread writerThread;


    static String getOnStartedActivitiesPath(){return onStartedActivitiesPath;}

    /**
     * 记录已启动Activity的线程
     * 调用recordStartedActivity后，若文件中还没有该Activity，则将其追加写入到文件
     */
    public static class CoverageWriterThread extends Thread {
        /**
         * Volatile so a stop requested from another thread is seen by the loop; once true, run()
         * returns without writing and startCoverageWriter replaces the object.
         */
        private volatile boolean stopRequested = false;
        /**
         * Null means nothing to record; run() sets it back to null once the name is found in the
         * file.
         */
        private String pendingActivity = null;

        public CoverageWriterThread(String threadName) {
            super(threadName);

        }

        /**
         * Overwrites any name that has not yet been handled by run().
         */
        public void setPendingActivity(String activity) {
            pendingActivity = activity;
        }

        public void requestStop() {
            stopRequested = true;
        }

        /**
         * Ends only once the pending name can be read back from the file: one pass appends it, the
         * next pass finds it, clears pendingActivity and leaves through the null check. Example:
         * the file holds "A" and the pending name is "B", so the first pass appends "B" and the
         * second finds it and returns; with "A" pending, the first pass finds it and returns
         * without writing.
         */
        @Override
        public void run() {
            MethodTracer.i(2283);
            while (!stopRequested) {
                if (pendingActivity == null) {
                    MethodTracer.o(2283);
                    return;
                }

                // The thread was built with only a name and no Runnable, so Thread.run has no
                // target to call here.
                super.run();
                File onStartedActivitiesFile = new File(getOnStartedActivitiesPath());
                boolean existActivity = false;

                // A missing file is created empty and the read is skipped, so control falls
                // straight through to the append.
                if (!onStartedActivitiesFile.exists()) {
                    try {
                        onStartedActivitiesFile.getParentFile().mkdirs();
                        onStartedActivitiesFile.createNewFile();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                } else {
                    Reader reader = null;
                    BufferedReader br = null;
                    try {
                        reader = new FileReader(onStartedActivitiesFile);
                        br = new BufferedReader(reader);

                        String line;
                        while ((line = br.readLine()) != null) {
                            // Whole-line equality, so a name that only shares a prefix with a
                            // recorded line counts as not recorded.
                            if (line.equals(pendingActivity)) {
                                existActivity = true;
                                break;
                            }
                        }
                    } catch (Exception e) {
                        // A read failure is swallowed; unless a match was seen before the error,
                        // existActivity stays false and the name is appended.
                        e.toString();
                    } finally {
                        if (br != null) {
                            try {
                                br.close();
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                        }
                        if (reader != null) {
                            try {
                                reader.close();
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                        }
                    }

                    if (existActivity) {
                        pendingActivity = null;
                        // Returns to the loop head, where the now-null pending name ends the run.
                        continue;
                    }
                }

                // 写入后不清空，下一轮读到已写入的记录后结束
                OutputStream writer = null;
                try {
                    // Append mode keeps earlier records, and the trailing newline lets readLine
                    // return the name alone on the next pass.
                    writer = new FileOutputStream(getOnStartedActivitiesPath(), true);
                    writer.write((pendingActivity + '\n').getBytes());
                } catch (Exception e) {
                    e.toString();
                } finally {
                    if (writer != null) {
                        try {
                            writer.close();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
            MethodTracer.o(2283);
        }
    }

    /**
     * Deleting the file makes every reader return an empty list until the next recorded activity
     * recreates it.
     */
    public static void clearOnStartedActivities() {
        MethodTracer.i(2289);
        File onStartedActivitiesFile = new File(getOnStartedActivitiesPath());
        if (onStartedActivitiesFile.exists()) {
            onStartedActivitiesFile.delete();
        }
        MethodTracer.o(2289);
    }

    /**
     * Returns every recorded line in file order as a raw List of Strings; it is empty when the
     * file is missing and holds only the lines read so far if reading fails.
     */
    public static List readStartedActivities() {
        MethodTracer.i(2287);
        List lines = new ArrayList();

        File onStartedActivitiesFile = new File(getOnStartedActivitiesPath());
        if (onStartedActivitiesFile.exists()) {
            Reader reader = null;
            BufferedReader br = null;
            try {
                reader = new FileReader(onStartedActivitiesFile);
                br = new BufferedReader(reader);

                String line;
                while ((line = br.readLine()) != null) {
                    lines.add(line);
                }
            } catch (Exception e) {
                e.toString();
            } finally {
                if (br != null) {
                    try {
                        br.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
                if (reader != null) {
                    try {
                        reader.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
        }

        MethodTracer.o(2287);
        return lines;
    }

    /**
     * Counts all activities declared in the package; 9999 is returned when the lookup throws,
     * including when the activities array is null.
     */
    public static int getTotalActivityCount(Activity activity) {
        MethodTracer.i(2290);
        int activityCount = 9999;
        try {
            PackageInfo packageInfo = PrivacyMethodProcessor.getPackageInfo(activity.getPackageManager(),
                    ApplicationContext.getPackageName(), PackageManager.GET_ACTIVITIES);
            ActivityInfo[] activities = packageInfo.activities;
            activityCount = activities.length;
        } catch (Exception e) {
            e.toString();
        }

        MethodTracer.o(2290);
        return activityCount;
    }


    /**
     * The count starts at 0 only after package info is obtained, so a failed lookup returns 9999;
     * names are matched by substring anywhere in the class name.
     */
    public static int countTinkerActivities(Activity activity) {
        MethodTracer.i(2293);
        int tinkerActivityCount = 9999;
        try {
            PackageInfo packageInfo = PrivacyMethodProcessor.getPackageInfo(activity.getPackageManager(),
                    ApplicationContext.getPackageName(), PackageManager.GET_ACTIVITIES);
            ActivityInfo[] activities = packageInfo.activities;
            tinkerActivityCount = 0;
            for (int i = 0; i < activities.length; i++) {
                if (activities[i].name.contains("com.tencent.tinker.loader.hotplug")) {
                    tinkerActivityCount++;
                }
            }
        } catch (Exception e) {
            e.toString();
        }

        MethodTracer.o(2293);
        return tinkerActivityCount;
    }

    /**
     * Same scheme as countTinkerActivities, matching the substring "loader.a.Activity" and
     * returning 9999 if the lookup throws.
     */
    public static int countRePluginActivities(Activity activity) {
        MethodTracer.i(2294);
        int rePluginActivityCount = 9999;
        try {
            PackageInfo packageInfo = PrivacyMethodProcessor.getPackageInfo(activity.getPackageManager(),
                    ApplicationContext.getPackageName(), PackageManager.GET_ACTIVITIES);
            ActivityInfo[] activities = packageInfo.activities;
            rePluginActivityCount = 0;
            for (int i = 0; i < activities.length; i++) {
                if (activities[i].name.contains("loader.a.Activity")) {
                    rePluginActivityCount++;
                }
            }
        } catch (Exception e) {
            e.toString();
        }

        MethodTracer.o(2294);
        return rePluginActivityCount;
    }


    /**
     * Collects declared names that start with the group's package prefix; for group "livebusiness"
     * the prefix is "com.dorvinia.cylavik.livebusiness". A failed lookup leaves the list empty
     * instead of returning a marker value.
     */
    public static List getActivitiesInGroup(Activity activity, String group) {
        MethodTracer.i(2292);
        List activitiesInGroup = new ArrayList();
        try {
            PackageInfo packageInfo = PrivacyMethodProcessor.getPackageInfo(activity.getPackageManager(),
                    ApplicationContext.getPackageName(), PackageManager.GET_ACTIVITIES);
            ActivityInfo[] activities = packageInfo.activities;
            for (int i = 0; i < activities.length; i++) {
                if (activities[i].name.startsWith("com.dorvinia.cylavik." + group)) {
                    activitiesInGroup.add(activities[i].name);
                }
            }
        } catch (Exception e) {
            e.toString();
        }

        MethodTracer.o(2292);
        return activitiesInGroup;
    }

    public static List getUntestedActivities(Activity activity, String group) {
        MethodTracer.i(2295);
        List untestedActivities = getActivitiesInGroup(activity, group);
        // removeAll drops every declared name equal to a recorded one; declared [X, Y, Z] with
        // recorded [Y] leaves [X, Z].
        untestedActivities.removeAll(readTestedActivities(group));

        MethodTracer.o(2295);
        return untestedActivities;
    }

    /**
     * Re-reads the record file on each call and returns an empty list when it is missing.
     */
    public static List readTestedActivities(String group) {
        MethodTracer.i(2288);
        List testedActivities = new ArrayList();

        File onStartedActivitiesFile = new File(getOnStartedActivitiesPath());
        if (onStartedActivitiesFile.exists()) {
            BufferedReader br = null;
            FileReader fr = null;

            try {
                fr = new FileReader(onStartedActivitiesFile);
                br = new BufferedReader(fr);
                String line;
                while ((line = br.readLine()) != null) {
                    // Keeps only lines whose text begins with the package path for this group,
                    // matching getActivitiesInGroup.
                    if (line.startsWith("com.dorvinia.cylavik." + group)) {
                        testedActivities.add(line);
                    }
                }
            } catch (Exception e) {
                e.toString();
            } finally {
                if (br != null) {
                    try {
                        br.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
                if (fr != null) {
                    try {
                        fr.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
        }

        MethodTracer.o(2288);
        return testedActivities;
    }

    /**
     * Builds one text block per business group and replaces that group's file with it, so the
     * files reflect the record file at the moment of the call.
     */
    public static void writeGroupCoverage(Activity activity) {
        MethodTracer.i(2298);
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < businessGroups.length; i++) {
            sb.append("已测界面：");
            sb.append("\n");
            // Appends the List's toString, so tested names appear on one line in brackets, while
            // untested names below get one line each.
            sb.append(readTestedActivities(businessGroups[i]));
            sb.append("\n");
            sb.append("\n");
            sb.append("未测界面：");
            sb.append("\n");

            List untestedActivities = getUntestedActivities(activity, businessGroups[i]);
            for (int j = 0; j < untestedActivities.size(); j++) {
                sb.append((String) untestedActivities.get(j));
                sb.append("\n");
            }

            // For "videobusiness" this resolves to the ActivityCoverage folder plus
            // "videobusiness.txt".
            File coverageFile = new File(coverageDirPath + businessGroups[i] + ".txt");
            if (!coverageFile.exists()) {
                if (!coverageFile.getParentFile().exists()) {
                    try {
                        coverageFile.getParentFile().mkdirs();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                try {
                    coverageFile.createNewFile();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            } else {
                try {
                    // The old file is removed; the FileOutputStream below creates it again.
                    coverageFile.delete();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            OutputStreamWriter coverageWriter = null;
            try {
                // Append flag false truncates, and UTF-8 encoding is set explicitly for the
                // Chinese labels.
                coverageWriter = new OutputStreamWriter(new FileOutputStream(coverageDirPath + businessGroups[i] + ".txt", false), "utf-8");
                coverageWriter.append(sb);
            } catch (Exception e) {
                e.toString();
            } finally {
                if (coverageWriter != null) {
                    try {
                        coverageWriter.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }


            }

            // Clearing the builder keeps each group's file limited to its own section.
            sb.delete(0, sb.length());
        }
        MethodTracer.o(2298);
    }

    public static String buildCoverageReport(Activity activity) {
        MethodTracer.i(2296);
        // Counts every recorded line, including activities outside the business groups.
        int testedActivityCount = readStartedActivities().size();
        int totalActivityCount = getTotalActivityCount(activity);
        int tinkerActivityCount = countTinkerActivities(activity);
        int rePluginActivityCount = countRePluginActivities(activity);
        int[] activitiesCountInGroup = new int[businessGroups.length];
        int[] testedActivitiesCountInGroup = new int[businessGroups.length];
        for (int i = 0; i < businessGroups.length; i++) {
            // Each call queries package info again, so one report performs several package
            // lookups.
            activitiesCountInGroup[i] = getActivitiesInGroup(activity, businessGroups[i]).size();
            testedActivitiesCountInGroup[i] = readTestedActivities(businessGroups[i]).size();
        }

        NumberFormat nf = NumberFormat.getPercentInstance();
        nf.setMinimumFractionDigits(2);
        nf.setRoundingMode(RoundingMode.HALF_UP);
        // The cast forces float division. Example: 10 tested, 50 total, 2 and 8 excluded gives 10
        // / 40 = 0.25, formatted as "25.00%" with two fraction digits and HALF_UP. A zero
        // denominator yields Infinity or NaN rather than an exception.
        String coverage = nf.format((float) testedActivityCount / (totalActivityCount - tinkerActivityCount - rePluginActivityCount));
        StringBuilder sb = new StringBuilder();
        sb.append(">>>>>>Activity测试覆盖率<<<<<<");
        sb.append("\n");
        sb.append("界面测试覆盖率：");
        sb.append(coverage);
        sb.append("\n");
        sb.append("已测Activity数：");
        sb.append(testedActivityCount);
        sb.append("\n");
        sb.append("apk总Activity数：");
        sb.append(totalActivityCount);
        sb.append("\n");
        sb.append("Tinker占坑Activity数：");
        sb.append(tinkerActivityCount);
        sb.append("\n");
        sb.append("RePlugin占坑Activity数：");
        sb.append(rePluginActivityCount);
        sb.append("\n");
        for(int i = 0; i<businessGroups.length; i++) {
            sb.append(businessGroups[i]);
            sb.append("Activity数：");
            sb.append(activitiesCountInGroup[i]);
            // Per-group line reads like "voicebusinessActivity数：12 (已测：5）", with the tested count
            // taken from the record file.
            sb.append(" (已测："+testedActivitiesCountInGroup[i]+"）");
            sb.append("\n");
        }
        sb.append("各业务组数据杀进程后看sdcard/183/ActivityCoverage/");
        sb.append("\n");
        sb.append(">>>>>>Activity测试覆盖率<<<<<<");

        String report = sb.toString();
        MethodTracer.o(2296);
        return report;
    }

    /**
     * 报告格式：
     * 界面测试覆盖率：55.56%
     * 已测Activity数：45
     * apk总Activity数：87
     * Tinker占坑Activity数：3
     * RePlugin占坑Activity数：36
     */
    public static void saveCoverageReport(Activity activity) {
        MethodTracer.i(2297);
        // The report is built before any file work, so a write failure leaves nothing partially
        // computed to clean up.
        String coverageReport = buildCoverageReport(activity);

        File coverageFile = new File(coverageFilePath);
        // If the "183" folder is missing, it is created before the file. Any exception is only
        // printed, and a failure opening the stream below is swallowed as well.
        if (!coverageFile.exists()) {
            try {
                coverageFile.getParentFile().mkdirs();
                coverageFile.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        OutputStreamWriter coverageWriter = null;
        try {
            // False truncates the summary file, so only the latest report is kept.
            coverageWriter = new OutputStreamWriter(new FileOutputStream(coverageFilePath, false), "utf-8");
            coverageWriter.append(coverageReport);
        } catch (Exception e) {
            e.toString();
        } finally {
            if (coverageWriter != null) {
                try {
                    coverageWriter.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        MethodTracer.o(2297);
    }

    public static void startCoverageWriter() {
        MethodTracer.i(2284);
        // A new thread object is created when none exists, the old one has finished, or a stop
        // was requested on it, because a terminated Thread cannot be started again.
        if (writerThread == null || writerThread.getState() == Thread.State.TERMINATED
                || writerThread.stopRequested) {
            writerThread = new CoverageWriterThread("Thread-coverageWriterThread");
        }

        // start() is reached only while the held thread's interrupt flag is set; recording does
        // not depend on it, because recordStartedActivity calls run() directly.
        if(writerThread.isInterrupted()) {
            writerThread.start();
        }
        MethodTracer.o(2284);
    }

    /**
     * Does the file read and append synchronously on the calling thread. After stopCoverageWriter,
     * run() returns at once and nothing is written until startCoverageWriter replaces the object.
     */
    public static void recordStartedActivity(String activityName) {
        MethodTracer.i(2285);
        writerThread.setPendingActivity(activityName);
        writerThread.run();
        MethodTracer.o(2285);
    }

    /**
     * Sets the stop flag and the interrupt flag on the current writer; it does nothing when no
     * writer was ever created.
     */
    public static void stopCoverageWriter() {
        MethodTracer.i(2286);
        if (writerThread != null) {
            writerThread.requestStop();
            writerThread.interrupt();
        }
        MethodTracer.o(2286);
    }
}
