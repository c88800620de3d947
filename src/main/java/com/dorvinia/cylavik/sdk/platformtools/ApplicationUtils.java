package com.dorvinia.cylavik.sdk.platformtools;

import android.os.Handler;
import android.os.Looper;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;

public class ApplicationUtils
{

	/**
	 * Both are captured at class load and tied to the main looper, whatever thread loads the
	 * class.
	 */
	public static Thread mainThread = Looper.getMainLooper().getThread();
	public static Handler mainHandler = new Handler(Looper.getMainLooper());

	public static boolean enabled = true;

	/** Debug build: extra checks and logs. Off in the app as built here. */
	public static boolean IS_DEBUG = false;

	/**
	 * True only when called on the thread that owns the main looper.
	 */
	public static boolean isMainThread()
	{
		MethodTracer.i(67351);
		boolean isMain = (Looper.getMainLooper().getThread() == Thread.currentThread());
		MethodTracer.o(67351);
		return isMain;
	}
}
