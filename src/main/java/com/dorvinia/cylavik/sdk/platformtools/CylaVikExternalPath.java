/*
 * Computes every storage path once, at class initialization, from two string resources and the
 * app's directories. This gives an internal path under the files directory for the database, and
 * an external tree of Caches, Files, Backups and AnimRes folders. Fields initialize in textual
 * order, so rootAppPath exists before externalDir is joined to it. The app context must already be
 * set, since the initializers dereference it.
 */
package com.dorvinia.cylavik.sdk.platformtools;

import android.content.Context;
import android.os.Environment;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;

import java.io.File;

public class CylaVikExternalPath {
	public final static String rootPath = ApplicationContext.getAppContext().getString(R.string.root_path);
	public final static String appPath = ApplicationContext.getAppContext().getString(R.string.app_path);

	public final static String rootAppPath = String.format("/%s/%s", rootPath, appPath);
	public static final String filesAppPath = ApplicationContext.getAppContext().getFilesDir().getAbsolutePath()
			+ String.format("/%s/", appPath);

	public static String getDatabasePath()
	{
		MethodTracer.i(70068);
		// For example, a files directory /data/files and an app path "X" give /data/files/X/X.db.
		String path = filesAppPath + appPath + ".db";
		MethodTracer.o(70068);
		return path;
	}

	private final static String externalDir = getExternalDir().getAbsolutePath();

	public final static String externalBasePath = externalDir + "/";
	public final static String externalAppPath = externalDir + rootAppPath + "/";
	public final static String cachesPath = externalDir + rootAppPath + "/Caches/";
	public final static String filesPath = externalDir + rootAppPath + "/Files/";
	public final static String backupsPath = externalDir + rootAppPath + "/Backups/";
	public final static String animResPath = externalDir + rootAppPath + "/AnimRes/";
	public final static String animZipPath = animResPath + "ZIP/";
	public final static String animUnzipPath = animResPath + "UNZIP/";
	private final static String[] moduleNames = {"player", "record", "liveplayer"};

	/**
	 * When storage is mounted it prefers the external files directory, or the cache directory if
	 * that is null. When storage is not mounted it uses the internal files directory, or the cache
	 * directory if that is null.
	 */
	public static File getExternalDir() {
		MethodTracer.i(70071);
		String state = Environment.getExternalStorageState();
		Context context = ApplicationContext.getAppContext();
		File target;
		if (state != null && state.equals(Environment.MEDIA_MOUNTED)) {
			target = context.getExternalFilesDir(null);
			if (target == null) {
				MethodTracer.o(70071);
				return context.getCacheDir();
			}
			MethodTracer.o(70071);
			return target;
		} else if (context.getFilesDir() != null) {
			MethodTracer.o(70071);
			return context.getFilesDir();
		}
		MethodTracer.o(70071);
		return context.getCacheDir();
	}
}
