/*
 * Sets status bar icon color through vendor and stock hooks found by reflection. The static block
 * looks up the hooks once; a hook that is missing stays null (or 0 for the flag), and the route
 * that uses it does nothing. setDarkStatusIcon prefers an activity method
 * setStatusBarDarkIcon(boolean). Without it, setLightStatusBarIcon uses the Meizu layout flag
 * below API 23. From API 23 on it uses the stock light status bar flag plus a transparent status
 * bar color.
 */
package com.dorvinia.cylavik.authentication.utils;

import android.app.Activity;
import android.os.Build;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class StatusbarColorUtils {

    private static Method setDarkIconIntMethod;
    private static Method setDarkIconBoolMethod;
    private static Field statusBarColorField;
    /**
     * Read from View by reflection; it stays 0 when the lookup fails, and then
     * setDecorViewLightStatus changes nothing.
     */
    private static int lightStatusBarFlag;

    static {
        try {
            setDarkIconIntMethod = Activity.class.getMethod("setStatusBarDarkIcon", int.class);
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        }
        try {
            // Present only on some vendor ROMs; where it is absent, the window-flag route is used
            // instead.
            setDarkIconBoolMethod = Activity.class.getMethod("setStatusBarDarkIcon", boolean.class);
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        }
        try {
            statusBarColorField = WindowManager.LayoutParams.class.getField("statusBarColor");
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        }
        try {
            lightStatusBarFlag = View.class.getField("SYSTEM_UI_FLAG_LIGHT_STATUS_BAR").getInt(null);
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
    }

    /**
     * flagName names a field holding the bit and meizuFlags holds the current bits; returns true
     * only when meizuFlags actually changed, and any missing field or access error returns false.
     */
    private static boolean setMeizuFlag(WindowManager.LayoutParams lp, String flagName, boolean enabled) {
        MethodTracer.i(80131);
        boolean result = false;
        try {
            Field f = lp.getClass().getDeclaredField(flagName);
            f.setAccessible(true);
            int bits = f.getInt(lp);
            Field f2 = lp.getClass().getDeclaredField("meizuFlags");
            f2.setAccessible(true);
            int values = f2.getInt(lp);
            // Example with bit 0x4: enabling on meizuFlags 0x1 gives 0x5, and disabling on 0x5
            // gives 0x1.
            if (enabled) {
                bits |= values;
            } else {
                bits = values & ~bits;
            }
            // Skips the write when the bits are already as requested.
            if (values != bits) {
                f2.setInt(lp, bits);
                result = true;
            }
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        } catch (Throwable thr) {
            thr.printStackTrace();
        }
        MethodTracer.o(80131);
        return result;
    }

    private static void applyStatusBarColor(Window window, int color) {
        MethodTracer.i(80133);
        WindowManager.LayoutParams lp = window.getAttributes();
        if (statusBarColorField != null) {
            try {
                // Compares first so setAttributes is called only when the color differs.
                int oldColor = statusBarColorField.getInt(lp);
                if (oldColor != color) {
                    statusBarColorField.set(lp, color);
                    window.setAttributes(lp);
                }
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            }
        }
        MethodTracer.o(80133);
    }

    /**
     * Sets dark status bar icons, through the activity's own setStatusBarDarkIcon(boolean)
     * if present, otherwise through the window flags.
     */
    public static void setDarkStatusIcon(Activity activity, boolean darkIcon) {
        MethodTracer.i(80130);
        setDarkIcon(activity, darkIcon, true);
        MethodTracer.o(80130);
    }

    private static void setDarkIcon(Activity activity, boolean darkIcon, boolean setColor) {
        MethodTracer.i(80135);
        // A present activity method wins and the window route is skipped; a failure inside it is
        // only printed, with no fallback.
        if (setDarkIconBoolMethod != null) {
            try {
                setDarkIconBoolMethod.invoke(activity, darkIcon);
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            } catch (InvocationTargetException e) {
                e.printStackTrace();
            }
        } else if (setColor) {
            // darkIcon is passed on as lightStatus, since a light status bar means dark icons.
            setLightStatusBarIcon(activity.getWindow(), darkIcon);
        }
        MethodTracer.o(80135);
    }

    private static void setDecorViewLightStatus(View decorView, boolean lightStatus) {
        MethodTracer.i(80132);
        int vis = decorView.getSystemUiVisibility();
        if (lightStatus) {
            vis |= lightStatusBarFlag;
        } else {
            vis &= ~lightStatusBarFlag;
        }
        // Example: vis 0x400 with the flag 0x2000 gives 0x2400 when set; the view is updated only
        // if the value changed.
        if (vis != decorView.getSystemUiVisibility()) {
            decorView.setSystemUiVisibility(vis);
        }
        MethodTracer.o(80132);
    }

    public static void setLightStatusBarIcon(Window window, boolean lightStatus) {
        MethodTracer.i(80134);
        // 23 is Android 6.0, where SYSTEM_UI_FLAG_LIGHT_STATUS_BAR first exists.
        if (Build.VERSION.SDK_INT < 23) { // For FLYME
            setMeizuFlag(window.getAttributes(), "MEIZU_FLAG_DARK_STATUS_BAR_ICON", lightStatus);
        } else {
            View decorView = window.getDecorView();
            if (decorView != null) {
                setDecorViewLightStatus(decorView, lightStatus);
                // Also sets the status bar color to 0, transparent, through the reflected field.
                applyStatusBarColor(window, 0);
            }
        }
        MethodTracer.o(80134);
    }

}
