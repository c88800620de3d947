/*
 * Declares static native entry points, including a file rename, backed by a library that loads
 * when the class initializes.
 */
package com.dorvinia.cylavik.utilities;

public class NativeUtils {
	
	static {
		System.loadLibrary("native_utils");
	}

	public static native boolean rename(final String oldString, final String newString);

	public native static int abcd(final String path, final int a);
}
