/*
 * Static logging helpers that route messages through Logz under one fixed tag, each guarded by the
 * shared enabled flag so that a single switch silences them all.
 */
package com.dorvinia.cylavik.library;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.dorvinia.cylavik.lzlogan.Logz;

public class XLog {

	/**
	 * Starts as true; LZImageLoader.setLogEnabled writes it, and every helper reads it again on
	 * each call.
	 */
	public static boolean enabled = true;

	/**
	 * The format object is turned into a string by concatenating it with the tag prefix before the
	 * arguments are passed along for formatting.
	 */
	public static void debugFormat(Object format,Object... arguments) {
		MethodTracer.i(71796);
		if (enabled) {
			Logz.tag("LizhiImage:").d("LizhiImage:"+format, arguments);
		}
		MethodTracer.o(71796);
	}

	public static void debug(String msg) {
		MethodTracer.i(71794);
		if (enabled) {
			Logz.tag("LizhiImage:").d((Object)("LizhiImage:"+msg));
		}
		MethodTracer.o(71794);
	}

	public static void error(Throwable throwable) {
		MethodTracer.i(71807);
		if (enabled) {
			// A null throwable is replaced by a fixed message, so the logger receives a value in
			// both cases.
			Logz.tag("LizhiImage:").e(throwable==null?"Exception is null": (Object) throwable);
		}
		MethodTracer.o(71807);
	}

	public static void infoFormat(Object format,Object... arguments) {
		MethodTracer.i(71804);
		if (enabled) {
			Logz.tag("LizhiImage:").i("LizhiImage:"+format, arguments);
		}
		MethodTracer.o(71804);
	}

	public static void info(String msg) {
		MethodTracer.i(71802);
		if (enabled) {
			Logz.tag("LizhiImage:").i((Object)("LizhiImage:"+msg));
		}
		MethodTracer.o(71802);
	}

	public static void warn(String msg) {
		MethodTracer.i(71798);
		if (enabled) {
			Logz.tag("LizhiImage:").w((Object)("LizhiImage:"+msg));
		}
		MethodTracer.o(71798);
	}


	public static void warnThrowable(Throwable throwable) {
		MethodTracer.i(71799);
		if (enabled) {
			Logz.tag("LizhiImage:").w(throwable);
		}
		MethodTracer.o(71799);
	}
}
