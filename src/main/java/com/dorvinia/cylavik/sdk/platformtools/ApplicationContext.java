/*
 * Keeps process-wide static references to the app context, the Application and the package name,
 * and derives process and preferences details from them. init stores the context, replaces the
 * default package name with the context's real one and records the app start time; setContext only
 * swaps the context. getProcessName and isMainProcess give null or false while no context is set,
 * or when the ProcessUtil call throws, in which case they log the exception instead of passing it
 * on. getSharedPreferences opens an MMKV store named by getPreferencesName.
 */
package com.dorvinia.cylavik.sdk.platformtools;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.tencent.mmkv.MMKV;
import com.dorvinia.cylavik.sdk.platformtools.utils.MmkvSharedPreferences;
import com.dorvinia.cylavik.sdk.platformtools.utils.ProcessUtil;

public class ApplicationContext {
	private static Context appContext = null;
	/**
	 * This default is used until init replaces it with the context's package name.
	 */
	private static String packageName = "com.dorvinia.cylavik";
	private static Application application;
	
	public static Application getApplication() {
		return application;
	}
	public static Context getAppContext() {
		return appContext;
	}
	public static void setContext(Context context) {
		appContext = context;
	}
	public static String getProcessName()
	{
		MethodTracer.i(67145);
		if (appContext == null)
		{
			MethodTracer.o(67145);
			return null;
		}

		try
		{
			String processName = ProcessUtil.getProcessName(appContext);
			MethodTracer.o(67145);
			return processName;
		}
		catch (Exception e)
		{
			Ln.warnThrowable(e);
		}
		MethodTracer.o(67145);
		return null;
	}

	public static String getPackageName() {
		return packageName;
	}

	/**
	 * Derived from the current package name, so it changes after init; for example
	 * "com.dorvinia.cylavik" gives "com.dorvinia.cylavik_preferences".
	 */
	public static String getPreferencesName()
	{
		MethodTracer.i(67143);
		String pname = packageName + "_preferences";
		MethodTracer.o(67143);
		return pname;
	}

	/**
	 * The mode goes straight to MmkvSharedPreferences.openMmkv; calling before init opens the
	 * store under the default package name.
	 */
	public static SharedPreferences getSharedPreferences(int mode) {
		MethodTracer.i(67144);
		MMKV sharedPreferences = MmkvSharedPreferences.openMmkv(getPreferencesName(), mode);
		MethodTracer.o(67144);
		return sharedPreferences;
	}


	public static void init(Context context) {
		MethodTracer.i(67142);
		appContext = context;
		packageName = context.getPackageName();
		SharedPreferencesUtils.setAppStartTime(System.currentTimeMillis());
		MethodTracer.o(67142);
	}
	/**
	 * Check whether the current process is a main process.
	 *
	 * @return true if is, false otherwise.
	 */
	public static boolean isMainProcess() {
		MethodTracer.i(67146);
		if (appContext == null) {
			MethodTracer.o(67146);
			return false;
		}
		boolean isMainProcess = false;
		try {
			isMainProcess = ProcessUtil.isMainProcess(appContext);
		} catch (Exception e) {
			Ln.warnThrowable(e);
		}
		MethodTracer.o(67146);
		return isMainProcess;
	}

	//初始化application
	public static void setApplication(Application jApplication){
		application = jApplication;
	}
}
