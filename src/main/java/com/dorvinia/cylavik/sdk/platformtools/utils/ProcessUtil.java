/*
 * Finds the name of the running process and whether it equals the app's package name, caching both
 * in static fields. getProcessName tries the cache, then /proc/<pid>/cmdline, then the
 * ActivityManager list of running processes. isMainProcess builds on it and caches its answer
 * behind an AtomicBoolean. Every return path calls MethodTracer.o with the same id as the
 * MethodTracer.i call that opened the method, and a new early return must keep that pairing.
 */
package com.dorvinia.cylavik.sdk.platformtools.utils;

import android.app.ActivityManager;
import android.content.Context;
import android.text.TextUtils;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.dorvinia.cylavik.sdk.platformtools.Ln;

import java.io.FileInputStream;
import java.io.IOException;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import zalnera.kotlin.util.PrivacyMethodProcessor;

public final class ProcessUtil {

  private static AtomicBoolean processChecked = new AtomicBoolean(false);
  private static boolean mainProcessResult = false;

  private static String cachedProcessName;

  /**
   * 获取当前进程的 processName
   */
  public static String getProcessName(Context context) {
    MethodTracer.i(86951);
    if (!TextUtils.isEmpty(cachedProcessName)) {
      MethodTracer.o(86951);
      return cachedProcessName;
    }
    // The assignment stores whatever the /proc read returns, including null, so the
    // ActivityManager result below overwrites it; only a non-empty value ends the search here.
    if (!TextUtils.isEmpty(cachedProcessName = getProcessNameFromProc())) {
      MethodTracer.o(86951);
      return cachedProcessName;
    }
    // With a null context and a failed /proc read the method returns null and leaves the cache
    // empty, so a later call tries again.
    if (context != null) {
      cachedProcessName = getProcessNameFromActivityManager(context);
      MethodTracer.o(86951);
      return cachedProcessName;
    }
    MethodTracer.o(86951);
    return null;
  }

  /**
   * 通过ActivityManager获取当前进程的processName
   */
  private static String getProcessNameFromActivityManager(Context context) {
    MethodTracer.i(86955);
    if (context == null) {
      MethodTracer.o(86955);
      return null;
    }
    int pid = android.os.Process.myPid();
    ActivityManager activityManager =
        (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
    if (activityManager == null) {
      MethodTracer.o(86955);
      return null;
    }
    List<ActivityManager.RunningAppProcessInfo> processInfoList =
        PrivacyMethodProcessor.getRunningAppProcesses(activityManager);
    if (processInfoList == null) {
      MethodTracer.o(86955);
      return null;
    }
    // Picks the first entry whose pid equals this process's pid; if none matches, the result is
    // null.
    for (ActivityManager.RunningAppProcessInfo processInfo : processInfoList) {
      if (processInfo != null && processInfo.pid == pid) {
        String processName = processInfo.processName;
        MethodTracer.o(86955);
        return processName;
      }
    }
    MethodTracer.o(86955);
    return null;
  }

  /**
   * 通过查询/proc/pid/cmdline去获取当前processName
   */
  private static String getProcessNameFromProc() {
    MethodTracer.i(86954);
    String cmdLine = "/proc/" + android.os.Process.myPid() + "/cmdline";
    // A single read of at most 1024 bytes; a longer command line is cut off.
    byte[] buffer = new byte[1024];
    FileInputStream reader = null;
    String result = null;
    int bytes = 0;
    try {
      reader = new FileInputStream(cmdLine);
      bytes = reader.read(buffer);
    } catch (Exception e) {
      Ln.errorThrowable(e);
    } finally {
      try {
        if (reader != null) {
          reader.close();
        }
      } catch (IOException e1) {
        Ln.errorThrowable(e1);
      }
    }
    if (bytes > 0) {
      // cmdline ends with a NUL byte, and trim strips characters up to U+0020 including NUL, so
      // "com.example:push\0" becomes "com.example:push".
      result = new String(buffer, 0, bytes).trim();
    }
    MethodTracer.o(86954);
    return result;
  }

  /**
   * 当前进程是否为主进程
   */
  public static boolean isMainProcess(Context context) {
    MethodTracer.i(86952);
    if (processChecked.get()) {
      boolean z = mainProcessResult;
      MethodTracer.o(86952);
      return z;
    } else {
      String processName = getProcessName(context);
      // Empty names return false without setting processChecked, so a failed lookup is retried on
      // the next call; context must be non-null here because its package name is read next.
      if (TextUtils.isEmpty(processName)) {
        MethodTracer.o(86952);
        return false;
      }
      String mainProcessName = context.getPackageName();
      if (TextUtils.isEmpty(mainProcessName)) {
        MethodTracer.o(86952);
        return false;
      }

      // The result is written before the flag is set, so a thread that sees the flag also sees the
      // value.
      boolean z = TextUtils.equals(processName, mainProcessName);
      mainProcessResult = z;
      processChecked.set(true);
      MethodTracer.o(86952);
      return z;
    }
  }

}
