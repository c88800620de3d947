/*
 * Runs a command with Runtime.exec and returns its standard output as one string. getProp builds a
 * getprop command on top of it. Failures are logged and never thrown, and the process is destroyed
 * afterwards.
 */
package com.dorvinia.lizhi.tracker.clientdata.utils;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.sensorsdata.analytics.android.sdk.SALog;

import java.io.BufferedReader;
import java.io.InputStreamReader;

/**
 * 工具类
 */

public final class JavaShell {

    public static String execCommand(final String command) {
        MethodTracer.i(105174);
        StringBuilder builder = new StringBuilder();
        Process process = null;
        try {
            // Runtime.exec(String) splits the command on whitespace without a shell, so pipes,
            // quotes and redirects are not interpreted.
            process = Runtime.getRuntime().exec(command);
            BufferedReader reader = new BufferedReader(new InputStreamReader(process.getInputStream()));
            String line;
            while ((line = reader.readLine()) != null) {
                builder.append(line).append('\n');
            }
            // Drops the final '\n'; for example output lines "a" and "b" become "a\nb\n", then
            // "a\nb".
            builder.delete(builder.length() - 1, builder.length());
        } catch (Throwable throwable) {
            SALog.i("SA.LZTracker", "JavaShell exe command fail:" + command, throwable);
        } finally {
            if (process != null) {
                process.destroy();
            }
        }
        String result = builder.toString();
        MethodTracer.o(105174);
        return result;
    }

    public static String getProp(String propName) {
        MethodTracer.i(105175);
        // The name is appended after a space, so getProp("x") runs "getprop x".
        String result = JavaShell.execCommand("getprop " + propName);
        MethodTracer.o(105175);
        return result;
    }
}
