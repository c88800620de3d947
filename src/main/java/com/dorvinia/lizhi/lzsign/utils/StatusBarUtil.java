/*
 * Switches the status bar to dark icons, on stock Android and on two vendor systems, and reads the
 * status bar height. applyDarkStatusBar first tries the MIUI extra window flag. If that fails and
 * the build display id mentions Flyme, it delegates to StatusbarColorUtils; otherwise, on API 23
 * and above, it sets the stock light-status-bar visibility flag. It returns a code for the route
 * taken. Vendor hooks are reached through reflection, and a reflective failure is treated as the
 * feature being unavailable rather than thrown.
 */
package com.dorvinia.lizhi.lzsign.utils;

import android.app.Activity;
import android.content.res.Resources;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class StatusBarUtil {
    /**
     * Always returns true; the work, and any failure, stays inside
     * StatusbarColorUtils.setStatusBarLightMode.
     */
    public static boolean setLightStatusBar(Window window, boolean isDarkFont) {
        MethodTracer.i(85884);

        StatusbarColorUtils.setStatusBarLightMode(window, isDarkFont);

        MethodTracer.o(85884);
        return true;
    }

    public static boolean setMiuiStatusBarDarkMode(Window window, boolean darkmode) {
        MethodTracer.i(85886);
        boolean result = false;
        // A null window returns false without attempting any reflection.
        if (window != null) {
            Class clazz = window.getClass();
            try {
                Class layoutParams = Class.forName("android.view.MiuiWindowManager$LayoutParams");
                Field field = layoutParams.getField("EXTRA_FLAG_STATUS_BAR_DARK_MODE");
                // The flag is a static field, so the object passed to getInt is ignored.
                int darkModeFlag = field.getInt(layoutParams);
                Method extra_flag_field = clazz.getMethod("setExtraFlags", int.class, int.class);
                if (darkmode) {
                    extra_flag_field.invoke(window, darkModeFlag, darkModeFlag);
                } else {
                    extra_flag_field.invoke(window, 0, darkModeFlag);
                }
            } catch (Exception e) {
                // Any reflective failure, including a missing class on other builds, returns false
                // before the stock flag is touched. This lets applyDarkStatusBar fall through to
                // its next route.
                MethodTracer.o(85886);
                return result;
            }
            // Failures in this second step are ignored, so a successful extra-flag call still
            // returns true.
            try {
                // 小米MIUI 增加状态栏字体颜色判断
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    int flag = window.getDecorView().getSystemUiVisibility();
                    if (darkmode) {
                        window.getDecorView().setSystemUiVisibility(flag | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
                    } else {
                        // When darkmode is false, the light status bar flag is cleared.
                        window.getDecorView().setSystemUiVisibility(flag & ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
                    }
                }
            } catch (Exception e) {
                // 小米MIUI增加状态栏字体颜色判断失败
            }

            result = true;
        }
        MethodTracer.o(85886);
        return result;
    }


    /**
     * 作用：设置activity的状态样式
     *
     * @param activity
     * @return 0:设置失败，1:miui设置成功, 2:flyme设置成功, 3:系统设置成功
     */
    public static int applyActivityDarkStatusBar(Activity activity) {
        MethodTracer.i(85875);
        int result = applyDarkStatusBar(activity.getWindow());
        MethodTracer.o(85875);
        return result;
    }


    /**
     * 作用：设置window的状态样式
     *
     * @return 0:设置失败，1:miui设置成功, 2:flyme设置成功, 3:系统设置成功
     */
    public static int applyDarkStatusBar(Window window) {
        MethodTracer.i(85876);
        // Routes are tried in order and stop at the first success. On a device that is neither
        // MIUI nor Flyme and is below API 23, nothing changes and 0 is returned.
        int type = 0;
        int version = Build.VERSION.SDK_INT;
        if (setMiuiStatusBarDarkMode(window, true)) {
            type = 1;
        } else {
            if (isFlymeOs()) {
                // The Flyme route always reports 2, since setLightStatusBar always returns true
                // and its result is not checked.
                setLightStatusBar(window, true);
                type = 2;
            } else {
                if (version >= Build.VERSION_CODES.M) {
                    int flag = window.getDecorView().getSystemUiVisibility();
                    window.getDecorView().setSystemUiVisibility(flag | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
                    type = 3;
                }
            }
        }
        MethodTracer.o(85876);
        return type;
    }

    public static int getStatusBarHeight() {
        MethodTracer.i(85881);
        // Looks the dimension up by name in the framework resources from Resources.getSystem(),
        // giving the device's default status bar height in pixels.
        int resourceId = Resources.getSystem().getIdentifier("status_bar_height", "dimen", "android");
        int height = Resources.getSystem().getDimensionPixelSize(resourceId);
        MethodTracer.o(85881);
        return height;
    }

    private static String getSystemProperty(String propName, String key) {
        MethodTracer.i(85889);
        String line;
        try {
            Class t_clz = Class.forName("android.os.SystemProperties");

            Method t_m = t_clz.getMethod("get", String.class, String.class);
            // SystemProperties.get is static, so the receiver passed to invoke is ignored. The
            // second argument is returned when the property is unset.
            line = (String) t_m.invoke(t_clz, propName, key);
        } catch (ClassNotFoundException e) {
            // Every reflective failure returns null, which isFlymeOs treats the same as an empty
            // value.
            MethodTracer.o(85889);
            return null;
        } catch (NoSuchMethodException e) {
            MethodTracer.o(85889);
            return null;
        } catch (IllegalAccessException e) {
            MethodTracer.o(85889);
            return null;
        } catch (IllegalArgumentException e) {
            MethodTracer.o(85889);
            return null;
        } catch (InvocationTargetException e) {
            MethodTracer.o(85889);
            return null;
        }
        MethodTracer.o(85889);
        return line;
    }

    public static boolean isFlymeOs() {
        MethodTracer.i(85888);
        String line = getSystemProperty("ro.build.display.id", "");
        // Null and empty both mean not Flyme.
        if (TextUtils.isEmpty(line)) {
            MethodTracer.o(85888);
            return false;
        }
        // The lowercased copy makes the match case-insensitive, so any capitalisation of the word
        // in the build display id counts.
        if (line.contains("flyme") || line.toLowerCase().contains("flyme")) {
            MethodTracer.o(85888);
            return true;
        }

        MethodTracer.o(85888);
        return false;
    }

    public static void setStatusBarColor3(Activity activity, int color_id) {
        MethodTracer.i(85874);
        Window window = activity.getWindow();
        // setStatusBarColor needs API 21 or later. getColor resolves the resource id to an ARGB
        // value without using a theme.
        window.setStatusBarColor(activity.getResources().getColor(color_id));
        MethodTracer.o(85874);
        //需要根据自己的页面背景色设置状态栏字体颜色
    }
}
