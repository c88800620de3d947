/*
 * Sets the status bar to dark icons and a transparent background. The reflected framework members
 * it needs are looked up once, in a static initializer, and cached. Below API 23 it sets a
 * vendor-specific bit in the window's layout params through private fields. From API 23 it toggles
 * the light-status-bar visibility flag on the decor view and writes a fully transparent color.
 * Each helper compares the old and new values before writing, so a call that would change nothing
 * skips the write.
 */
package com.dorvinia.lizhi.lzsign.utils;

import android.app.Activity;
import android.os.Build;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

public class StatusbarColorUtils {
    // 缓存变量
    private static int lightStatusBarFlag; // 亮色状态栏flag值
    /**
     * When this is null, setWindowStatusBarColor leaves the color untouched.
     */
    private static Field statusBarColorField; // 状态栏颜色变量
    private static Method darkIconIntMethod; // 状态栏icon颜色方法(int类型参数)
    private static Method darkIconBoolMethod; // 状态栏icon颜色方法(boolean类型参数)

    static {
        // 初始化状态栏icon方法变量
        try {
            // Each lookup is guarded separately, so one missing member does not stop the others. A
            // failed lookup only prints a stack trace and leaves its cache null, or 0 in the case
            // of lightStatusBarFlag.
            darkIconIntMethod = Activity.class.getMethod("setStatusBarDarkIcon", int.class);
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        }
        try {
            darkIconBoolMethod = Activity.class.getMethod("setStatusBarDarkIcon", boolean.class);
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        }
        // 初始化状态栏字段变量
        try {
            statusBarColorField = WindowManager.LayoutParams.class.getField("statusBarColor");
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        }
        // 初始化亮色状态栏
        try {
            Field flagField = View.class.getField("SYSTEM_UI_FLAG_LIGHT_STATUS_BAR");
            // The constant is static, so getInt takes null. If the field cannot be read, the flag
            // stays 0; setting or clearing 0 leaves the visibility unchanged, so
            // setLightStatusBarFlag then does nothing.
            lightStatusBarFlag = flagField.getInt(null);
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns true only when the bit actually changed; an unchanged value or any reflective
     * failure returns false. The named field holds the bit mask, which is ORed in to set the bit
     * and ANDed with its complement to clear it. For example, meizuFlags 0b0100 with bit 0b0001
     * and value true gives 0b0101, which is written. Only the LayoutParams object passed in is
     * modified.
     */
    private static boolean setMeizuFlag(WindowManager.LayoutParams lp,
                                        String flagName,
                                        boolean value) {
        MethodTracer.i(86385);
        try {
            Field darkFlag = lp.getClass().getDeclaredField(flagName);
            darkFlag.setAccessible(true);
            int bit = darkFlag.getInt(lp);//清除时要将该flag ~取反
            Field meizuFlags = lp.getClass().getDeclaredField("meizuFlags");
            meizuFlags.setAccessible(true);
            int oldValue = meizuFlags.getInt(lp);
            int newValue;
            if (value) {
                newValue = oldValue | bit;
            } else {
                newValue = oldValue & ~bit;
            }
            if (oldValue != newValue) {
                meizuFlags.setInt(lp, newValue);
            } else {
                MethodTracer.o(86385);
                return false;
            }
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
            MethodTracer.o(86385);
            return false;
        } catch (IllegalAccessException e) {
            e.printStackTrace();
            MethodTracer.o(86385);
            return false;
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
            MethodTracer.o(86385);
            return false;
        } catch (Throwable e) {
            e.printStackTrace();
            MethodTracer.o(86385);
            return false;
        }MethodTracer.o(86385);
        return true;
    }

    /**
     * 设置状态栏颜色
     */
    private static void setWindowStatusBarColor(Window window, int color) {
        MethodTracer.i(86387);
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        if (null != statusBarColorField) {
            try {
                // The attributes are written and re-applied only when the color differs, which
                // avoids a needless setAttributes call.
                if (statusBarColorField.getInt(layoutParams) != color) {
                    statusBarColorField.set(layoutParams, color);
                    window.setAttributes(layoutParams);
                }
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            }
        }MethodTracer.o(86387);
    }

    /**
     * 设置Flag
     */
    private static void setLightStatusBarFlag(View view, boolean light) {
        MethodTracer.i(86386);
        int vis = view.getSystemUiVisibility();
        int old = vis;
        if (light) {
            vis |= lightStatusBarFlag;
        } else {
            vis &= ~lightStatusBarFlag;
        }
        // setSystemUiVisibility is called only when the flag actually changes.
        if (old != vis) {
            view.setSystemUiVisibility(vis);
        }MethodTracer.o(86386);
    }

    /**
     * 设置状态栏图标为深色模式，6.0及以上同时将状态栏背景设为透明
     *
     * @param window
     * @param darkIcon 是否使用深色图标
     */
    public static void setStatusBarLightMode(Window window, boolean darkIcon) {
        MethodTracer.i(86388);
        // Below API 23 only the vendor bit is used and the background is left alone. The boolean
        // result of setMeizuFlag is not checked.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            setMeizuFlag(window.getAttributes(), "MEIZU_FLAG_DARK_STATUS_BAR_ICON", darkIcon);
        } else {
            View decorView = window.getDecorView();
            if (decorView != null) {
                setLightStatusBarFlag(decorView, darkIcon);
                // 0x00000000 has zero alpha, so the background becomes fully transparent. This
                // runs for both values of darkIcon.
                setWindowStatusBarColor(window, 0x00000000);
            }
        }
        MethodTracer.o(86388);
    }
}
