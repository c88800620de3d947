/*
 * Records which activities start and collects coverage data while the app runs, driven by two
 * preference-backed static flags. Once installed as the process instrumentation, the framework
 * routes activity start and destroy through this instance. onCreate reloads both flags and starts
 * whichever writers are on. The setters persist a flag, reread it, and at once start or stop the
 * matching writer, so a runtime toggle needs no reinstall. Reports are saved and the final dump
 * taken only when NavBarActivity is destroyed.
 */
package com.dorvinia.cylavik.testgroup.common;

import android.app.Activity;
import android.app.Instrumentation;
import android.os.Bundle;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.dorvinia.cylavik.testgroup.util.ActivityCoverageUtil;
import com.dorvinia.cylavik.testgroup.util.JacocoUtils;
import com.dorvinia.cylavik.testgroup.util.TestSharePreferencesUtil;

public class LZInstrumentation extends Instrumentation {
  /**
   * Static so the setters and lifecycle callbacks share one value across instances; loaded at
   * class init and reloaded in onCreate.
   */
  public static boolean activityCoverageEnabled = TestSharePreferencesUtil.isActivityCoverage();
  public static boolean jacocoEnabled = TestSharePreferencesUtil.isJacocoCoverage();


  public static boolean isActivityCoverageEnabled() {
    return activityCoverageEnabled;
  }

  public static boolean isJacocoEnabled() {
    return jacocoEnabled;
  }

  public static void setActivityCoverageEnabled(boolean activityCoverageEnabled) {
    MethodTracer.i(2279);
    TestSharePreferencesUtil.setActivityCoverage(activityCoverageEnabled);
    LZInstrumentation.activityCoverageEnabled = TestSharePreferencesUtil.isActivityCoverage();
    refreshActivityCoverage();
    MethodTracer.o(2279);
  }

  public static void setJacocoEnabled(boolean jacocoEnabled) {
    MethodTracer.i(2280);
    TestSharePreferencesUtil.setJacocoCoverage(jacocoEnabled);
    LZInstrumentation.jacocoEnabled = TestSharePreferencesUtil.isJacocoCoverage();
    refreshJacoco();
    MethodTracer.o(2280);
  }

  /**
   * Makes the writer state follow the current flag, so it is called after each change made by the
   * setter.
   */
  public static void refreshActivityCoverage() {
    MethodTracer.i(2277);
    if (activityCoverageEnabled) {
      ActivityCoverageUtil.startCoverageWriter();
    } else {
      ActivityCoverageUtil.stopCoverageWriter();
    }
    MethodTracer.o(2277);
  }

  public static void refreshJacoco() {
    MethodTracer.i(2278);
    if (jacocoEnabled) {
      JacocoUtils.startCoverageDump();
    } else {
      JacocoUtils.stopCoverageDump();
    }
    MethodTracer.o(2278);
  }


  public void onActivityStart(Activity activity) {
    MethodTracer.i(2274);
    if (!activityCoverageEnabled) {
      MethodTracer.o(2274);
      return;
    }
    // Only the local class name is recorded, which is relative to the app package.
    ActivityCoverageUtil.recordStartedActivity(activity.getLocalClassName());
    MethodTracer.o(2274);
  }

  @Override
  public void callActivityOnDestroy(Activity activity) {
    MethodTracer.i(2273);
    // Coverage is finished before the framework's own destroy handling runs in super.
    endActivityCoverage(activity);
    endJacocoCoverage(activity);
    super.callActivityOnDestroy(activity);
    MethodTracer.o(2273);
  }


  @Override
  public void callActivityOnStart(Activity activity) {
    MethodTracer.i(2272);
    // super runs first, so the activity's onStart has completed before it is recorded.
    super.callActivityOnStart(activity);
    onActivityStart(activity);
    MethodTracer.o(2272);
  }

  public void endActivityCoverage(Activity activity) {
    MethodTracer.i(2275);
    if (!activityCoverageEnabled) {
      MethodTracer.o(2275);
      return;
    }
    // Only destroying this activity saves the report and group coverage; every other activity
    // passes through.
    if ("activities.fm.NavBarActivity".equals(activity.getLocalClassName())) {
      ActivityCoverageUtil.saveCoverageReport(activity);
      ActivityCoverageUtil.writeGroupCoverage(activity);
    }
    MethodTracer.o(2275);
  }


  public void endJacocoCoverage(Activity activity) {
    MethodTracer.i(2276);
    if (!jacocoEnabled) {
      MethodTracer.o(2276);
      return;
    }
    if ("activities.fm.NavBarActivity".equals(activity.getLocalClassName())) {
      JacocoUtils.stopCoverageDump();
      new Thread() {
        @Override
        public void run() {
          MethodTracer.i(2270);
          Thread.currentThread().getName();
          JacocoUtils.dumpExecutionData();
          MethodTracer.o(2270);
        }
      }.run();
    }
    MethodTracer.o(2276);
  }


  @Override
  public void onCreate(Bundle arguments) {
    MethodTracer.i(2271);
    activityCoverageEnabled = TestSharePreferencesUtil.isActivityCoverage();
    jacocoEnabled = TestSharePreferencesUtil.isJacocoCoverage();
    if (activityCoverageEnabled) {
      ActivityCoverageUtil.startCoverageWriter();
    }
    if (jacocoEnabled) {
      JacocoUtils.startCoverageDump();
    }
    MethodTracer.o(2271);
  }
}
