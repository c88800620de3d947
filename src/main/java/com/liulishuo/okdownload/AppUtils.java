/*
 * Finds the running Application through reflection and stores it in a public static Context when
 * AppUtils is first loaded. The lookup tries AppGlobals.getInitialApplication first and falls back
 * to ActivityThread.currentApplication only if the first attempt throws. Both are static methods,
 * so they are invoked with a null receiver. If both attempts throw, context stays null, so callers
 * must handle a null value.
 */
package com.liulishuo.okdownload;

import android.app.Application;
import android.content.Context;

import com.liulishuo.okdownload.core.Util;
import com.zentezo.component.tekiapm.tracer.block.MethodTracer;

import java.lang.reflect.Method;

public class AppUtils {
    /**
     * Assigned once by the static initializer on first use of AppUtils; it stays null if both
     * lookups threw.
     */
    public static Context context = getApplication();

    /**
     * 通过反射的方式获取当前Application对象
     */
    private static Application getApplication() {
        MethodTracer.i(77400);
        Object application = null;
        /**
         * 1.先通过AppGlobals的getInitialApplication方法获取，
         * 2.失败时再通过ActivityThread的currentApplication方法获取。
         */
        try {
            // 获取AppGlobals类
            Class<?> localClass = Class.forName("android.app.AppGlobals");
            //AppGlobals 的getInitialApplication方法获取
            Method mActivityThread = localClass.getDeclaredMethod("getInitialApplication");
            mActivityThread.setAccessible(true);
            Object app = mActivityThread.invoke(null, null);
            Util.i("AppUtils", "getInitialApplication方法获取. context=" + app);
            // The cast is inside the try, so a ClassCastException also sends control to the
            // fallback; a null result does not.
            application = (Application) app;
        } catch (Exception ex1) {
            try {
                //ActivityThread类的currentApplication方法获取
                Class<?> activityThread = Class.forName("android.app.ActivityThread");
                Method mActivityThread = activityThread.getDeclaredMethod("currentApplication");
                mActivityThread.setAccessible(true);
                Object app = mActivityThread.invoke(null, null);
                Util.i("AppUtils", "currentApplication方法获取. context=" + app);
                application = (Application) app;
            } catch (Exception ex2) {
                // Logs the first exception, not the second, before giving up; MethodTracer.o is
                // still called so this exit matches the MethodTracer.i at the top.
                Util.e("AppUtils", "getApplication Exception:", ex1);
                MethodTracer.o(77400);
                return null;
            }
        }
        MethodTracer.o(77400);
        return (Application) application;
    }
}
