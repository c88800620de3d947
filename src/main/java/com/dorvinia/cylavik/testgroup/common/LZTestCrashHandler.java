/*
 * Chains a process-wide uncaught exception handler in front of whatever default handler existed
 * when the singleton was created, passing each crash on to it.
 */
package com.dorvinia.cylavik.testgroup.common;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;

public class LZTestCrashHandler implements Thread.UncaughtExceptionHandler {
  /**
   * Captured at construction, before Hooker installs this instance, so it holds the previous
   * handler rather than this one.
   */
  private Thread.UncaughtExceptionHandler defaultHandler = Thread.getDefaultUncaughtExceptionHandler();
  private static LZTestCrashHandler instance;

  public static synchronized LZTestCrashHandler getInstance() {
    MethodTracer.i(2281);
    if (instance == null) {
      instance = new LZTestCrashHandler();
    }
    LZTestCrashHandler lZTestCrashHandler = instance;
    MethodTracer.o(2281);
    return lZTestCrashHandler;
  }

  @Override
  public void uncaughtException(Thread t, Throwable e) {
    MethodTracer.i(2282);
    new Thread() {
      @Override
      public void run() {
      }
    }.run();
    defaultHandler.uncaughtException(t, e);
    MethodTracer.o(2282);
  }
}
