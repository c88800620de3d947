/*
 * Installs a custom Instrumentation into the running ActivityThread by reflection, choosing the
 * coverage-recording LZInstrumentation when a stored preference enables it and a plain
 * Instrumentation otherwise. start re-reads that preference, adds a crash handler when enabled,
 * installs, then calls onCreate so the coverage writers start. setEnabled only persists the flag,
 * which takes effect on the next install.
 */
package com.dorvinia.cylavik.testgroup;

import android.app.Application;
import android.app.Instrumentation;
import android.os.Bundle;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.dorvinia.cylavik.testgroup.common.LZInstrumentation;
import com.dorvinia.cylavik.testgroup.common.LZTestCrashHandler;
import com.dorvinia.cylavik.testgroup.util.TestSharePreferencesUtil;

import java.lang.reflect.Field;

public class Hooker {
  private static boolean enabled = TestSharePreferencesUtil.isHookInstrumentation();

  public static boolean isEnabled() {
    return enabled;
  }

  private static Instrumentation instrumentation;

  public static void installInstrumentation() {
    MethodTracer.i(2268);
    if (enabled) {
      instrumentation = new LZInstrumentation();
    } else {
      instrumentation = new Instrumentation();
    }
    // Swap the ActivityThread's instrumentation for ours via reflection
    try {
      Class<?> activityThreadClass = Class.forName("android.app.ActivityThread");
      // currentActivityThread is a static method, hence the null receiver.
      Object activityThread = activityThreadClass.getDeclaredMethod("currentActivityThread").invoke(null);
      Field mInstrumentationField = activityThreadClass.getDeclaredField("mInstrumentation");
      mInstrumentationField.setAccessible(true);
      mInstrumentationField.set(activityThread, instrumentation);
    } catch (Exception e) {
      // On failure the framework keeps its own instrumentation, yet start still calls onCreate on
      // the unattached instance.
      e.printStackTrace();
    }
    MethodTracer.o(2268);
  }

  public static void start(Application application) {
    MethodTracer.i(2267);
    enabled = TestSharePreferencesUtil.isHookInstrumentation();
    if (enabled) {
      Thread.setDefaultUncaughtExceptionHandler(LZTestCrashHandler.getInstance());
    }
    installInstrumentation();
    instrumentation.onCreate(new Bundle());
    MethodTracer.o(2267);
  }

  public static void setEnabled(boolean enabled) {
    MethodTracer.i(2269);
    TestSharePreferencesUtil.setHookInstrumentation(enabled);
    // Reads the value back from storage so the field matches what was actually persisted.
    Hooker.enabled = TestSharePreferencesUtil.isHookInstrumentation();
    MethodTracer.o(2269);
  }
}
