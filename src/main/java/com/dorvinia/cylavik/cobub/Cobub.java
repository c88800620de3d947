/*
 * Declares static entry points into the native library "cobub", which the static initializer
 * loads; the Java side holds only a version string and a check code.
 */
package com.dorvinia.cylavik.cobub;

import android.content.Context;

import com.dorvinia.cylavik.sdk.platformtools.LoadLibrary;

public class Cobub {
  public static String COBUB_SO_VERSION = "3.0.4";
  /**
   * Stays 0, the int default, until some caller assigns it, because nothing in this class sets it.
   */
  public static int COBUB_CHECK_CODE;
  public static native String getCobubString(Context context, int type, String appKey, String[] fields, int fieldCount, String channel, String version, String userId, String sessionId, int checkCode);
  
  public static native void initCobub(String appKey, String channel, int checkCode);
  
  public static native void destroy();
  
  public static native String getEventString(Context context, String eventId, String label, String data, int count, int type);
  
  public static native String onPause(Context context, String pageName, String sessionId, long time);
  
  public static native void onResume(Context context, long time);
  
  public static native String getClientDataString(Context context, String data, int type);
  
  public static native String getJSONObject(Context context, int type);
  
  static {
    // Runs once when the class initializes, before the first static call, so the library is loaded
    // before any native method here is linked.
    LoadLibrary.loadLibrary("cobub");
  }
}
