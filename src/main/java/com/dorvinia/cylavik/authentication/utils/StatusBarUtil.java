/*
 * Switches status bar icons between dark and light on MIUI, Flyme and stock Android 6.0+, and can
 * make the status bar transparent. setDarkStatusBar tries the routes in order and reports which
 * one took effect. The order is the MIUI window flag through reflection, then Flyme, detected from
 * the build display id read through reflective SystemProperties, then the stock light status bar
 * flag. Flyme work is handed to StatusbarColorUtils.
 */
package com.dorvinia.cylavik.authentication.utils;

import android.app.Activity;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.dorvinia.cylavik.lzlogan.Logz;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class StatusBarUtil {

    /**
     * Ignores whatever StatusbarColorUtils achieves and returns true every time.
     */
    public static boolean setLightStatusBar(Activity activity, boolean dark) {
        MethodTracer.i(79676);
        StatusbarColorUtils.setDarkStatusIcon(activity, dark);
        MethodTracer.o(79676);
        return true;
    }

    public static boolean setMiuiStatusBarDark(Activity activity, boolean darkmode) {
        MethodTracer.i(79677);
        boolean result = false;
        Window window = activity.getWindow();
        if (window != null) {
            Class clazz = window.getClass();
            try {
                int darkModeFlag = 0;
                // Throws on ROMs without this class, which makes the method return false; that is
                // how setDarkStatusBar moves past the MIUI route.
                Class layoutParams = Class.forName("android.view.MiuiWindowManager$LayoutParams");
                Field field = layoutParams.getField("EXTRA_FLAG_STATUS_BAR_DARK_MODE");
                // The field is static, so the object passed to getInt is not used as an instance.
                darkModeFlag = field.getInt(layoutParams);
                // setExtraFlags(value, mask): a value equal to the mask sets the dark mode bit,
                // and value 0 with the same mask clears it.
                Method extraFlagField = clazz.getMethod("setExtraFlags", int.class, int.class);

                if (darkmode) {
                    extraFlagField.invoke(window, darkModeFlag, darkModeFlag);
                } else {
                    extraFlagField.invoke(window, 0, darkModeFlag);
                }

                // Android 6.0+: also set the light status bar flag on the decor view
                try {
                    // A failure here is swallowed, so result still becomes true. In light mode the
                    // light status bar flag is cleared from the current flags.
                    if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        int flag = activity.getWindow().getDecorView().getSystemUiVisibility();
                        if (darkmode) {
                            activity.getWindow().getDecorView().setSystemUiVisibility(flag | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
                        } else {
                            activity.getWindow().getDecorView().setSystemUiVisibility(flag & ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
                        }
                    }
                } catch (Exception e) {

                }
                result = true;
            } catch (Exception e) {

            }
        }
        MethodTracer.o(79677);
        return result;
    }


    public static int setDarkStatusBar(Activity activity) {
        MethodTracer.i(79671);
        int result = 0;
        int currentapiVersion = Build.VERSION.SDK_INT;
        // The result is 1 for MIUI, 2 for Flyme, 3 for the stock flag on API 23+, and 0 when none
        // applied; the MIUI route also sets the stock flag itself on API 23+.
        if (setMiuiStatusBarDark(activity, true)) {
            result = 1;
        } else if (isFlymeDevice()) {
            setLightStatusBar(activity, true);
            result = 2;
        } else if (currentapiVersion >= android.os.Build.VERSION_CODES.M) {
            // Adds the light status bar flag to the existing flags rather than replacing them,
            // giving dark icons on a light bar.
            int flag = activity.getWindow().getDecorView().getSystemUiVisibility();
            activity.getWindow().getDecorView().setSystemUiVisibility(flag | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            result = 3;
        }
        MethodTracer.o(79671);
        return result;
    }

    private static String getSystemProperty(String propName, String defValue) {
        MethodTracer.i(79680);
        String value = null;
        try {
            Class clazz = Class.forName("android.os.SystemProperties");
            Method m = clazz.getMethod("get", String.class, String.class);
            // A static method, so the receiver passed to invoke is ignored; on a reflection
            // failure the result stays null, not defValue.
            value = (String) m.invoke(clazz, propName, defValue);
        } catch (ClassNotFoundException | NoSuchMethodException | IllegalAccessException | IllegalArgumentException | InvocationTargetException e) {
            Logz.d("SystemUtil=================>" + e.getMessage());
        }
        MethodTracer.o(79680);
        return value;
    }

    public static boolean isFlymeDevice() {
        MethodTracer.i(79679);
        String display = getSystemProperty("ro.build.display.id", "");
        // A null from a failed property read also counts as not Flyme.
        if (TextUtils.isEmpty(display)) {
            MethodTracer.o(79679);
            return false;
        }
        // Case-insensitive match, so a display id such as "Flyme 8.0.5A" counts as Flyme.
        if (display.contains("flyme") || display.toLowerCase().contains("flyme")) {
            MethodTracer.o(79679);
            return true;
        }
        MethodTracer.o(79679);
        return false;
    }

    /**
     * Makes the status bar transparent and lays content out behind it.
     */
    public static void setTransparentStatusBar(Activity activity) {
        MethodTracer.i(79668);
        Window window = activity.getWindow();
        // Translucent flags are cleared because they override the custom status bar color set
        // below.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS | WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
        // LAYOUT_FULLSCREEN draws content under the status bar and LAYOUT_STABLE keeps insets
        // steady as bars show or hide; this replaces any visibility flags already set, including a
        // light status bar flag.
        int option = View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;
        window.getDecorView().setSystemUiVisibility(option);
        // Needed for setStatusBarColor to take effect; color 0 is fully transparent.
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(0);
        MethodTracer.o(79668);
    }
}
