/*
 * Declares native CPU queries whose code lives in a library that loads when the class initializes.
 */
package com.dorvinia.cylavik.utilities;

public class CpuInfoUtils {
public native void initLibrary();
    public native String getCpuName();
    public native boolean hasArmNeon();

    static {
        System.loadLibrary("cpuinfo-lib");
    }
}
