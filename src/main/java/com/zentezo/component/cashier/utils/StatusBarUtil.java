/*
 * Adjusts a window's status bar: its colour, a transparent edge-to-edge layout, and whether its
 * icons draw dark or light. The light-mode methods try three strategies in a fixed order and
 * report the one that ran: reflection through MIUISetStatusBarLightMode (1), StatusbarColorUtils
 * when isMeizuFlymeOS matches (2), or the standard light-status-bar flag on API 23 and up (3),
 * with 0 when none applies. That code can be passed back to the two-argument StatusBarLightMode to
 * repeat the same strategy without detecting the device again. Device checks read system
 * properties by reflection, and every return path closes its MethodTracer.i with a matching o.
 */
package com.zentezo.component.cashier.utils;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.dorvinia.lizhi.lzsign.utils.StatusbarColorUtils;
import com.zentezo.component.tekiapm.tracer.block.MethodTracer;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class StatusBarUtil {

    /**
     * isMIUI treats any non-empty value of this system property as a match.
     */
    private static final String KEY_MIUI_VERSION_NAME = "ro.miui.ui.version.name";

    /**
     * statusColor is a colour resource id, not an ARGB value, and is resolved through the
     * activity's resources.
     */
    public static void setStatusBarColor(Activity activity, int statusColor) {
        MethodTracer.i(63735);
        Window window = activity.getWindow();
        window.setStatusBarColor(activity.getResources().getColor(statusColor));
        MethodTracer.o(63735);
    }


    @TargetApi(19)
    public static void transparencyBar(Activity activity) {
        MethodTracer.i(63731);
        transparencyBar(activity.getWindow());
        MethodTracer.o(63731);
    }

    @TargetApi(19)
    public static void transparencyBar(Window window) {
        MethodTracer.i(63732);
        // Translucent flags are cleared and bar backgrounds enabled so that the transparent colour
        // set below takes effect.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS | WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
        // Lays content out behind the status bar while keeping insets stable, so views must supply
        // their own top spacing.
        window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(Color.TRANSPARENT);
        MethodTracer.o(63732);
    }

    @TargetApi(19)
    public static void transparentStatusBarAndNavBarBlack(Activity activity) {
        MethodTracer.i(63733);
        transparentStatusBarAndNavBarBlack(activity.getWindow());
        MethodTracer.o(63733);
    }

    @TargetApi(19)
    public static void transparentStatusBarAndNavBarBlack(Window window) {
        MethodTracer.i(63734);
        // Same steps as transparencyBar, plus an opaque black navigation bar.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS | WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
        window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(Color.TRANSPARENT);
        window.setNavigationBarColor(Color.BLACK);
        MethodTracer.o(63734);
    }

    public static int StatusBarLightMode(Activity paramActivity) {
        MethodTracer.i(63736);
        int result = StatusBarLightMode(paramActivity.getWindow());
        MethodTracer.o(63736);
        return result;
    }


    /**
     * Stops at the first strategy that applies; for example, if reflection fails and the display
     * id contains flyme, the result is 2, and on a stock API 23 device it is 3.
     */
    public static int StatusBarLightMode(Window paramWindow) {
        MethodTracer.i(63737);
        int result = 0;
        //小米
        if (MIUISetStatusBarLightMode(paramWindow, true)) {
            result = 1;
        }
        //魅族
        else if (isMeizuFlymeOS()) {
            FlymeSetStatusBarLightMode(paramWindow, true);
            result = 2;
        }
        //sdk M以上
        else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            int systemUi = paramWindow.getDecorView().getSystemUiVisibility();
            // OR keeps the other visibility bits and only adds the light-status-bar bit.
            systemUi = systemUi | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
            paramWindow.getDecorView().setSystemUiVisibility(systemUi);
            result = 3;
        }

        MethodTracer.o(63737);
        return result;
    }

    /**
     * Mirrors StatusBarLightMode with dark set to false and returns the same codes; its last
     * branch clears the bit with AND NOT so the other bits survive.
     */
    public static int StatusBarWhiteMode(Activity paramActivity) {
        MethodTracer.i(63738);
        int result = 0;
        if (MIUISetStatusBarLightMode(paramActivity, false)) {
            result = 1;
        } else if (isMeizuFlymeOS()) {
            FlymeSetStatusBarLightMode(paramActivity, false);
            result = 2;
        }
        //sdk M以上
        else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            int systemUi = paramActivity.getWindow().getDecorView().getSystemUiVisibility();
            systemUi = systemUi & ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
            paramActivity.getWindow().getDecorView().setSystemUiVisibility(systemUi);
            result = 3;
        }
        MethodTracer.o(63738);
        return result;
    }

    /**
     * Replays a code returned earlier by StatusBarLightMode or StatusBarWhiteMode; 0 or any
     * unknown value does nothing, and code 3 is still skipped below API 23.
     */
    public static void StatusBarLightMode(Activity paramActivity, int statusBarType) {
        MethodTracer.i(63739);
        if (statusBarType == 1) {
            MIUISetStatusBarLightMode(paramActivity, true);
        } else if (statusBarType == 2) {
            FlymeSetStatusBarLightMode(paramActivity, true);
        } else if (statusBarType == 3) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                int systemUi = paramActivity.getWindow().getDecorView().getSystemUiVisibility();
                systemUi = systemUi | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
                paramActivity.getWindow().getDecorView().setSystemUiVisibility(systemUi);
            }
        }
        MethodTracer.o(63739);
    }

    public static void StatusBarDarkMode(Activity paramActivity) {
        MethodTracer.i(63740);
        StatusBarDarkMode(paramActivity.getWindow());
        MethodTracer.o(63740);
    }

    /**
     * Here the first branch is chosen by the property check isMIUI, so when that matches but
     * reflection fails nothing else is tried.
     */
    public static void StatusBarDarkMode(Window paramWindow) {
        MethodTracer.i(63741);
        if (isMIUI()) {
            MIUISetStatusBarLightMode(paramWindow, true);
        } else if (isMeizuFlymeOS()) {
            FlymeSetStatusBarLightMode(paramWindow, true);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            int systemUi = paramWindow.getDecorView().getSystemUiVisibility();
            systemUi = systemUi | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
            paramWindow.getDecorView().setSystemUiVisibility(systemUi);
        }
        MethodTracer.o(63741);
    }

    /**
     * Reads the framework status_bar_height dimension from the system resources rather than from
     * an app context; getIdentifier yields 0 if the name is absent, and the size lookup then
     * throws.
     */
    public static int getStatusBarHeight() {
        MethodTracer.i(63742);
        //获取status_bar_height资源的ID
        int resourceId = Resources.getSystem().getIdentifier("status_bar_height", "dimen", "android");
        //根据资源ID获取响应的尺寸值
        int statusBarHeight = Resources.getSystem().getDimensionPixelSize(resourceId);
        MethodTracer.o(63742);
        return statusBarHeight;
    }

    /**
     * Same lookup, but through the given context's resources, so the pixel size follows that
     * context's display metrics.
     */
    public static int getStatusBarHeight(Context context) {
        MethodTracer.i(63743);
        //获取status_bar_height资源的ID
        int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        //根据资源ID获取响应的尺寸值
        int statusBarHeight = context.getResources().getDimensionPixelSize(resourceId);
        MethodTracer.o(63743);
        return statusBarHeight;
    }

    public static boolean FlymeSetStatusBarLightMode(Activity activity, boolean dark) {
        MethodTracer.i(63744);
        boolean result = FlymeSetStatusBarLightMode(activity.getWindow(), dark);
        MethodTracer.o(63744);
        return result;
    }

    /**
     * Always returns true, so callers cannot tell whether the call had any effect.
     */
    public static boolean FlymeSetStatusBarLightMode(Window window, boolean dark) {
        MethodTracer.i(63745);
        StatusbarColorUtils.setStatusBarLightMode(window, dark);
        MethodTracer.o(63745);
        return true;
    }

    public static boolean MIUISetStatusBarLightMode(Activity activity, boolean dark) {
        MethodTracer.i(63746);
        boolean result = MIUISetStatusBarLightMode(activity.getWindow(), dark);
        MethodTracer.o(63746);
        return result;
    }

    /**
     * Returns true only when the window is non-null and every reflection step succeeds; any
     * exception is swallowed and yields false.
     */
    public static boolean MIUISetStatusBarLightMode(Window window, boolean dark) {
        MethodTracer.i(63747);
        boolean result = false;
        if (window != null) {
            Class clazz = window.getClass();
            try {
                int darkModeFlag = 0;
                Class layoutParams = Class.forName("android.view.MiuiWindowManager$LayoutParams");
                Field field = layoutParams.getField("EXTRA_FLAG_STATUS_BAR_DARK_MODE");
                // The field is static, so the object passed to getInt is ignored.
                darkModeFlag = field.getInt(layoutParams);
                // setExtraFlags(value, mask) changes only the bits in mask: passing the flag as
                // the value sets it, and passing 0 clears it.
                Method extraFlagField = clazz.getMethod("setExtraFlags", int.class, int.class);
                if (dark) {
                    extraFlagField.invoke(window, darkModeFlag, darkModeFlag);//状态栏透明且黑色字体
                } else {
                    extraFlagField.invoke(window, 0, darkModeFlag);//清除黑色字体
                }
                // Success is fixed before the standard flag is touched, so a failure in the nested
                // try leaves the result true.
                result = true;

                try {
                    // Keeps the standard light-status-bar bit in step with the extra flag on API
                    // 23 and up.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        int systemUi = window.getDecorView().getSystemUiVisibility();
                        if (dark) {
                            systemUi |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
                        } else {
                            systemUi &= ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
                        }
                        window.getDecorView().setSystemUiVisibility(systemUi);
                    }
                } catch (Exception e) {

                }
            } catch (Exception e) {
            }
        }
        MethodTracer.o(63747);
        return result;
    }

    public static boolean isMIUI() {
        MethodTracer.i(63748);
        // getSystemProperty returns null when reflection fails, and TextUtils.isEmpty treats null
        // as empty, so a failure reads as no match.
        if (!TextUtils.isEmpty(getSystemProperty(KEY_MIUI_VERSION_NAME, ""))) {
            MethodTracer.o(63748);
            return true;
        }
        MethodTracer.o(63748);
        return false;
    }

    public static boolean isMeizuFlymeOS() {
        MethodTracer.i(63749);
        String displayId = getSystemProperty("ro.build.display.id", "");
        if (TextUtils.isEmpty(displayId)) {
            MethodTracer.o(63749);
            return false;
        }
        // The lowercase test makes the match case-insensitive; for example, Flyme 8 lowercases to
        // flyme 8 and matches.
        if (displayId.contains("flyme") || displayId.toLowerCase().contains("flyme")) {
            MethodTracer.o(63749);
            return true;
        }
        MethodTracer.o(63749);
        return false;
    }

    // 获取系统信息
    private static String getSystemProperty(String propName, String defaultValue) {
        MethodTracer.i(63750);
        String value = defaultValue;
        // get(key, default) returns the default when the property is unset, but each caught
        // reflection failure returns null, so callers must handle both empty and null results.
        try {
            Class<?> clazz = Class.forName("android.os.SystemProperties");
            Method method = clazz.getMethod("get", String.class, String.class);
            // get is static, so the clazz argument is only an ignored receiver.
            value = (String) method.invoke(clazz, propName, defaultValue);
        } catch (ClassNotFoundException e) {
            MethodTracer.o(63750);
            return null;
        } catch (NoSuchMethodException e) {
            MethodTracer.o(63750);
            return null;
        } catch (IllegalAccessException e) {
            MethodTracer.o(63750);
            return null;
        } catch (IllegalArgumentException e) {
            MethodTracer.o(63750);
            return null;
        } catch (InvocationTargetException e) {
            MethodTracer.o(63750);
            return null;
        }
        MethodTracer.o(63750);
        return value;
    }
}
