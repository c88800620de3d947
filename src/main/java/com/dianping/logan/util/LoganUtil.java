/*
 * Date helpers for yyyy-MM-dd day strings, plus a reflective native-library loader. One formatter
 * uses the default locale and the other Locale.US. Both are shared static instances that work in
 * the device's default time zone, so day boundaries follow that zone. Failures never throw: the
 * parsing helpers return 0 and loadLibrary returns false.
 */
package com.dianping.logan.util;

import android.os.Build;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class LoganUtil {

    private static SimpleDateFormat dateFormatUs = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
    private static SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");

    public static String formatDate(long time) {
        return dateFormat.format(new Date(time));
    }

    /**
     * Finds local midnight by formatting the current time as a day string and parsing it back,
     * which drops the time of day. For example, a moment at 15:30 comes back as 00:00 of the same
     * day. Returns 0 if the round trip fails.
     */
    public static long getTodayStartMillis() {
        long mills = System.currentTimeMillis();
        try {
            String startDateString = dateFormatUs.format(new Date(mills));
            Date startDate = dateFormatUs.parse(startDateString);
            return startDate.getTime();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0;
    }

    /**
     * Expects a yyyy-MM-dd string and returns the millis of that day's local midnight, or 0 when
     * the string cannot be parsed.
     */
    public static long parseDate(String date) {
        try {
            Date time = dateFormatUs.parse(date);
            return time.getTime();
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return 0;
    }

    public static String formatDateUs(long time) {
        return dateFormatUs.format(new Date(time));
    }

    /**
     * Loads a native library with the class loader of the given class through
     * Runtime's hidden loadLibrary methods.
     */
    public static boolean loadLibrary(String nativeLibraryName, Class<?> clazz) {
        try {
            ClassLoader classloader = clazz.getClassLoader();
            Class clazz2 = Runtime.getRuntime().getClass();
            // Above API 24 the code looks up loadLibrary0(ClassLoader, String), and at 24 and
            // below loadLibrary(String, ClassLoader), so the argument order is swapped between the
            // two branches.
            if (Build.VERSION.SDK_INT > 24) {
                Method method;
                method = clazz2.getDeclaredMethod("loadLibrary0", new Class[]{ClassLoader.class, String.class});
                // setAccessible lets invoke reach a method that may not be public.
                method.setAccessible(true);
                method.invoke(Runtime.getRuntime(), new Object[]{classloader, nativeLibraryName});
            } else {
                Method method;
                method = clazz2.getDeclaredMethod("loadLibrary", new Class[]{String.class, ClassLoader.class});
                method.setAccessible(true);
                method.invoke(Runtime.getRuntime(), new Object[]{nativeLibraryName, classloader});
            }
            return true;
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (InvocationTargetException e) {
            e.printStackTrace();
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        }

        return false;
    }
}
