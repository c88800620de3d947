/*
 * Periodically saves JaCoCo execution data from the running agent into a file under the app cache.
 * startCoverageDump first tears down any earlier task and timer through stopCoverageDump, then
 * schedules a JacocoDumpTask that calls dumpExecutionData every 60 seconds on the Timer's own
 * thread. The agent is reached by reflection, so this class compiles without the agent, and a
 * missing agent ends in a caught exception.
 */
package com.dorvinia.cylavik.testgroup.util;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.dorvinia.cylavik.sdk.platformtools.ApplicationContext;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.lang.reflect.Method;
import java.util.Timer;
import java.util.TimerTask;

public class JacocoUtils {
    public static final int DEFAULT_FLAG = 0;
    /**
     * Each dump appends to this file rather than replacing it.
     */
    private static String execFilePath = ApplicationContext.getAppContext().getCacheDir().getPath() + "/183/lizhi.ec";
    private static JacocoDumpTask dumpTask;
    private static Timer dumpTimer;

    public static void startCoverageDump() {
        MethodTracer.i(2300);
        // Because stopping sets dumpTask to null, the null check below always passes, so every
        // call restarts the schedule and the first dump comes 60 seconds later.
        stopCoverageDump();

        try {
            if (dumpTask == null) {
                dumpTask = new JacocoDumpTask();
                // The Timer is kept so that stopping cancels both the task and the timer's thread.
                dumpTimer = new Timer("JacocoTimer");
                // 每60秒保存一次覆盖率数据
                dumpTimer.schedule(dumpTask, 60000, 60000);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        MethodTracer.o(2300);
    }

    public static void stopCoverageDump() {
        MethodTracer.i(2301);
        try {
            // Cancelling the task and the timer separately leaves both fields null, ready for a
            // fresh start.
            if (dumpTask != null) {
                dumpTask.cancel();
                dumpTask = null;
            }
            if (dumpTimer != null) {
                dumpTimer.cancel();
                dumpTimer = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        MethodTracer.o(2301);
    }

    public static void dumpExecutionData() {
        MethodTracer.i(2304);
        File execFile = new File(execFilePath);

        if (!execFile.exists()) {
            try {
                execFile.getParentFile().mkdirs();
                execFile.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        OutputStream coverageWriter = null;
        try {
            Thread.currentThread().getName();
            // Append mode places each new snapshot after the earlier ones in the same file.
            coverageWriter = new FileOutputStream(execFilePath, true);
            Class clzz = Class.forName("org.jacoco.agent.rt.RT");
            Method getAgent = clzz.getMethod("getAgent");
            Object agent = getAgent.invoke(null);
            Method getExecutionData = agent.getClass().getMethod("getExecutionData", boolean.class);
            // Passing false asks the agent not to reset its probes, so each snapshot holds
            // coverage accumulated since the agent started.
            byte[] bytes = (byte[]) getExecutionData.invoke(agent, false);

            coverageWriter.write(bytes);
        } catch (Exception e) {
            // Any reflection or write failure is swallowed, so the file may exist with no new
            // data.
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
        MethodTracer.o(2304);
    }

    /**
     * Runs on the Timer's thread, so each dump happens off the thread that called
     * startCoverageDump.
     */
    static class JacocoDumpTask extends TimerTask {

        @Override
        public void run() {
            MethodTracer.i(2299);
            JacocoUtils.dumpExecutionData();
            MethodTracer.o(2299);
        }
    }
}
