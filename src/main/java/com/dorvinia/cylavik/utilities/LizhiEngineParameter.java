/*
 * Holds process-wide tuning state in static fields; constructing an instance zeroes the result
 * buffer and replaces the model threshold with the per-device value.
 */
package com.dorvinia.cylavik.utilities;

public class LizhiEngineParameter {

  public static boolean enabled = false;
  public static float gainLimit = 4;
  public static float modelThreshold = 0.025f;

  public static float[] historyBuffer = new float[10];
  public static float resultBuffer[] = new float[10];
  public static float[] coefficients = new float[9];

  public LizhiEngineParameter() {
    modelThreshold = ModelAdapter.getDeviceThreshold();
    for (int i = 0; i < resultBuffer.length; i++) {
      resultBuffer[i] = 0;
    }
  }

}
