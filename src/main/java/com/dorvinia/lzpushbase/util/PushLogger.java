package com.dorvinia.lzpushbase.util;

import com.zentezo.component.push.lzpushbase.utils.PushLogzUtil;

/**
 * Log calls of the older vendor push proxies, written to the push SDK's log ("LzPush:" + tag).
 * Written from its callers: short (i/d/w/e) and long (info/debug/error) names log at the same
 * levels; a throwable is logged with its stack.
 */
public final class PushLogger {

  private static final String TAG = "PushLogger";

  private PushLogger() {
  }

  public static void i(String tag, String message, Object... args) {
    PushLogzUtil.logI(tag, message, args);
  }

  public static void d(String tag, String message, Object... args) {
    PushLogzUtil.logD(tag, message, args);
  }

  public static void w(String tag, String message, Object... args) {
    PushLogzUtil.logW(tag, message, args);
  }

  public static void e(String tag, String message, Object... args) {
    PushLogzUtil.logE(tag, message, args);
  }

  public static void e(String tag, Throwable t) {
    PushLogzUtil.INSTANCE.logE(tag, t);
  }

  public static void e(Throwable t) {
    PushLogzUtil.INSTANCE.logE(TAG, t);
  }

  public static void info(String tag, String message) {
    i(tag, message);
  }

  public static void debug(String tag, String message) {
    d(tag, message);
  }

  public static void error(String tag, String message) {
    e(tag, message);
  }

  public static void logException(String tag, Throwable t) {
    e(tag, t);
  }
}
