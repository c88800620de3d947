/*
 * Handles uncaught exceptions: it logs the crash through Ln, records the crash time in a file
 * under the app cache directory, and then passes control on. It forwards to the default handler
 * that was installed when the instance was created. crashFilePath is computed at class load from
 * the application context, so ApplicationContext must be ready before this class is first used. An
 * instance should be built before it is installed as the default, because the previous handler is
 * read at construction.
 */
package com.dorvinia.cylavik.sdk.platformtools;

import android.os.Environment;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;

public class MyCrashHandler implements Thread.UncaughtExceptionHandler {
	private static MyCrashHandler instance = null;
	/**
	 * Read during field initialization, so this is the default handler at the moment this object
	 * is constructed.
	 */
	private final Thread.UncaughtExceptionHandler previousHandler = Thread.getDefaultUncaughtExceptionHandler();
	private static final String cacheDir = ApplicationContext.getAppContext().getCacheDir().getAbsolutePath();
	/**
	 * The cache directory path followed by CylaVikExternalPath.rootAppPath and a fixed
	 * logan/crash.txt suffix.
	 */
	public static final String crashFilePath = cacheDir+ CylaVikExternalPath.rootAppPath+"/Caches/logan/crash.txt";
	
	@Override
	public void uncaughtException(Thread thread, Throwable ex) {
		MethodTracer.i(71552);
		// The previous default handler is called afterwards; without one the process is ended here.
		Ln.errorWithThrowable(ex, "thread.name %s, thread.id %s, uncaughtException.", thread.getName(), thread.getId());
		this.writeCrashTime();
		MethodTracer.o(71552);
		// The check against this prevents endless recursion when this instance was already the
		// default at construction.
		if (previousHandler != null && previousHandler != this) {
			previousHandler.uncaughtException(thread, ex);
		} else {
			android.os.Process.killProcess(android.os.Process.myPid());
			// Exit status 10 is used if the process is still running after killProcess.
			System.exit(10);
		}
	}

	private void writeCrashTime() {
		MethodTracer.i(71553);
		// The time is written only when external storage reports MEDIA_MOUNTED; otherwise nothing
		// is recorded.
		if (!Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
			MethodTracer.o(71553);
			return;
		}
		try {
			File file = new File(crashFilePath);
			if (!file.exists()) {
				file.createNewFile();
			}
			// FileWriter without append truncates, so the file holds only the most recent crash
			// time in milliseconds.
			PrintWriter writer = new PrintWriter(new BufferedWriter(new FileWriter(file)));
			writer.println(String.valueOf(System.currentTimeMillis()));
			writer.close();
		} catch (IOException e) {
			e.printStackTrace(); 
		} catch (Exception e) {
			e.printStackTrace();
		}
		MethodTracer.o(71553);
	}
	
}
