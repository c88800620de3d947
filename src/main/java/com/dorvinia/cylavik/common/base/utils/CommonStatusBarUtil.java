/*
 * Changes the status and navigation bar look of an activity window: dark status bar icons,
 * transparent or translucent bars, and a tinting overlay view. Dark icons are tried in order:
 * MIUI, then Flyme, then the stock light-status-bar flag on API 23 and above. The vendor paths
 * reach hidden window fields and methods by reflection and report false when these are absent.
 * Vendor detection reads system properties through the hidden SystemProperties class.
 * Transparent-bar helpers set layout flags so content draws under the status bar. The translucent
 * variant then adds or reuses a status-bar-height view with TRANSLUCENT_VIEW_ID in the content
 * view to darken it.
 */
package com.dorvinia.cylavik.common.base.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.zalnera.base.utils.PPLogUtil;
import com.dorvinia.cylavik.common.R;
import com.dorvinia.cylavik.common.base.views.widget.StatusBarView;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class CommonStatusBarUtil {
    /**
     * This id lets addTranslucentView find and reuse the overlay instead of adding a new one on
     * each call.
     */
    public static final int TRANSLUCENT_VIEW_ID = R.id.statusbarutil_translucent_view;

    public static final int FAKE_STATUS_BAR_VIEW_ID = R.id.statusbarutil_fake_status_bar_view;

    /**
     * Flips the bit held in the static MEIZU_FLAG_DARK_STATUS_BAR_ICON field inside the hidden
     * meizuFlags field of the window's LayoutParams, then reapplies the params. Returns false for
     * a null window or when either field is missing.
     */
    public static boolean setFlymeDarkStatusBar(Window window, boolean dark) {
        MethodTracer.i(55369);
        boolean result = false;
        if (window != null) {
            try {
                WindowManager.LayoutParams lp = window.getAttributes();
                Field darkFlag = WindowManager.LayoutParams.class
                        .getDeclaredField("MEIZU_FLAG_DARK_STATUS_BAR_ICON");
                Field meizuFlags = WindowManager.LayoutParams.class
                        .getDeclaredField("meizuFlags");
                darkFlag.setAccessible(true);
                meizuFlags.setAccessible(true);
                // getInt(null) is used because the flag is a static field, whereas meizuFlags is
                // read from the lp instance.
                int bit = darkFlag.getInt(null);
                int value = meizuFlags.getInt(lp);
                // Setting ORs the bit in, and clearing ANDs with its complement, so other bits are
                // kept. For example, value 0b0100 with bit 0b0001 becomes 0b0101 when set and
                // stays 0b0100 when cleared.
                if (dark) {
                    value |= bit;
                } else {
                    value &= ~bit;
                }
                meizuFlags.setInt(lp, value);
                // Changes to lp take effect only once setAttributes is called with it.
                window.setAttributes(lp);
                result = true;
            } catch (Exception e) {
                result = false;
            }
        }
        MethodTracer.o(55369);
        return result;
    }

    /**
     * Returns true as soon as the reflective setExtraFlags call succeeds, and the later
     * light-status-bar update does not change that. If the MIUI class, field or method is missing,
     * the result stays false.
     */
    public static boolean setMiuiDarkStatusBar(Activity activity, boolean dark) {
        MethodTracer.i(55370);
        boolean result = false;
        Window window = activity.getWindow();
        if (window != null) {
            Class<? extends Window> clazz = window.getClass();
            Class<?> layoutParams = null;
            try {
                layoutParams = Class.forName("android.view.MiuiWindowManager" +
                        "$LayoutParams");
                int darkModeFlag = layoutParams.getField(
                        "EXTRA_FLAG_STATUS_BAR_DARK_MODE").getInt(layoutParams);
                Method extraFlagField = clazz.getMethod("setExtraFlags", int.class, int.class);
                // Both calls pass the flag as the second argument, so passing the flag as the
                // first argument sets that bit and passing 0 clears only that bit.
                if (dark) {
                    extraFlagField.invoke(window, darkModeFlag, darkModeFlag);//状态栏透明且黑色字体
                } else {
                    extraFlagField.invoke(window, 0, darkModeFlag);//清除黑色字体
                }
                result = true;
                try {
                    // On API 23 and above the stock light-status-bar flag is kept in step with the
                    // MIUI flag. Its own errors are swallowed so they cannot turn the result back
                    // to false.
                    boolean darkModeEnable = Build.VERSION.SDK_INT >= 23;
                    if (darkModeEnable) {
                        int systemUiVisibility = activity.getWindow().getDecorView().getSystemUiVisibility();
                        if (dark) {
                            systemUiVisibility |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
                            activity.getWindow().getDecorView().setSystemUiVisibility(systemUiVisibility);
                        } else {
                            // On the clear path SYSTEM_UI_FLAG_LIGHT_STATUS_BAR is removed.
                            systemUiVisibility &= ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
                            activity.getWindow().getDecorView().setSystemUiVisibility(systemUiVisibility);
                        }
                    }
                } catch (Exception e) {
                    // ignored, the MIUI flag has already been applied
                }
            } catch (Exception e) {
                // not a MIUI window
            }
        }
        MethodTracer.o(55370);
        return result;
    }

    /**
     * Picks one clear path from the detected ROM rather than trying each in turn as
     * setStatusBarDarkMode does. On other ROMs it removes only SYSTEM_UI_FLAG_LIGHT_STATUS_BAR and
     * keeps the other visibility bits.
     */
    public static void clearStatusBarDarkMode(Activity activity) {
        MethodTracer.i(55368);
        if (isMiuiUi()) {
            setMiuiDarkStatusBar(activity, false);
        } else if (isFlymeUi()) {
            setFlymeDarkStatusBar(activity.getWindow(), false);
        } else {
            int index = activity.getWindow().getDecorView().getSystemUiVisibility();

            activity.getWindow().getDecorView().setSystemUiVisibility((index & (~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR)));
        }
        MethodTracer.o(55368);
    }

    /**
     * Stops at the first path that works. On a device that is neither MIUI nor Flyme and runs
     * below API 23, it returns 0 and changes nothing.
     */
    public static int setStatusBarDarkMode(Activity activity) {
        MethodTracer.i(55365);
        int type = 0; // 0表示不成功，1表示小米成功，2表示魅族成功，3表示6.0以上默认成功
        if (setMiuiDarkStatusBar(activity, true)) {
            type = 1;
        } else {
            if (setFlymeDarkStatusBar(activity.getWindow(), true)) {
                type = 2;
            } else {
                boolean darkModeEnable = Build.VERSION.SDK_INT >= 23;
                if (darkModeEnable) {
                    int systemUiVisibility = activity.getWindow().getDecorView().getSystemUiVisibility();
                    systemUiVisibility |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
                    activity.getWindow().getDecorView().setSystemUiVisibility(systemUiVisibility);
                    type = 3;
                }
            }
        }
        MethodTracer.o(55365);
        return type;
    }

    /**
     * Add a transparent view and set color
     */
    private static void addTranslucentView(Activity activity, int statusBarAlpha) {
        MethodTracer.i(55404);
        ViewGroup contentView = activity.findViewById(android.R.id.content);
        // Looking the overlay up by id means a second call only updates its color, making a GONE
        // view visible again if needed.
        View fakeTranslucentView = contentView.findViewById(TRANSLUCENT_VIEW_ID);
        if (fakeTranslucentView != null) {
            if (fakeTranslucentView.getVisibility() == View.GONE) {
                fakeTranslucentView.setVisibility(View.VISIBLE);
            }
            // statusBarAlpha is the alpha byte over black: 0 leaves the bar clear and 255 makes it
            // solid black. The 112 used by setTranslucentStatusBarDefault gives about 44% black.
            fakeTranslucentView.setBackgroundColor(Color.argb(statusBarAlpha, 0, 0, 0));
        } else {
            contentView.addView(createStatusBarView(activity, statusBarAlpha));
        }
        MethodTracer.o(55404);
    }

    /**
     * Darken a color by the given alpha factor
     *
     * @param color  represents the original color
     * @param factor represents the change ratio
     * @return darkened opaque color
     */
    private static int darkenColor(int color, int factor) {
        // Scales each RGB channel by 1 - factor/255 with rounding and forces full alpha, dropping
        // the input's alpha. A factor of 0 returns the color unchanged, alpha included.
        if (factor == 0) {
            return color;
        }
        int red = (color >> 16) & 0x000000FF;
        int green = (color >> 8) & 0x000000FF;
        int blue = (color) & 0x000000FF;
        // For example, white with factor 112 gives a fraction of about 0.561. Each channel becomes
        // 255 * 0.561 + 0.5, truncated to 143, so the result is 0xFF8F8F8F.
        float fraction = 1 - factor / 255.0f;
        red = (int) (red * fraction + .5);
        green = (int) (green * fraction + .5);
        blue = (int) (blue * fraction + .5);

        return (0xFF << 24) | (red << 16) | (green << 8) | blue;
    }

    /**
     * create StatusBarView
     */
    private static StatusBarView createStatusBarView(Activity activity, int color) {
        MethodTracer.i(55410);
        // status bar
        StatusBarView statusBarView = new StatusBarView(activity);
        // The view spans the full width and is exactly the system status bar height.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                getStatusBarHeight(activity));
        statusBarView.setLayoutParams(params);
        // The color argument is used as the alpha of black, as in addTranslucentView.
        statusBarView.setBackgroundColor(Color.argb(color, 0, 0, 0));
        // This is the same id that addTranslucentView searches for, which is what lets later calls
        // reuse this view.
        statusBarView.setId(TRANSLUCENT_VIEW_ID);
        MethodTracer.o(55410);
        return statusBarView;
    }

    /**
     * get statusBar Height
     */
    public static int getStatusBarHeight(Context context) {
        MethodTracer.i(55411);
        int result = 0;
        // Looks up the framework's status_bar_height dimension by name and converts it to pixels
        // for this device.
        int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        result = context.getResources().getDimensionPixelSize(resourceId);
        MethodTracer.o(55411);
        return result;
    }

    /**
     * 读取系统属性，失败时返回null
     */
    @SuppressWarnings("rawtypes")
    private static String getSystemProperty(String propertyName, String defaultValue) {
        // Calls the hidden SystemProperties.get(key, default) by reflection. On success it returns
        // the property value or defaultValue; each reflection failure is logged and yields null.
        MethodTracer.i(55373);
        Class clz;
        try {
            clz = Class.forName("android.os.SystemProperties");
            Method getMethod = clz.getMethod("get", new Class[]{String.class, String.class});
            // Passing clz as the receiver works because get is static, and invoke ignores the
            // receiver for static methods.
            String value = (String) getMethod.invoke(clz, new Object[]{propertyName, defaultValue});
            MethodTracer.o(55373);
            return value;
        } catch (ClassNotFoundException e) {
            PPLogUtil.logFormatted("SystemUtil=================>" + e.getMessage());
        } catch (NoSuchMethodException e) {
            PPLogUtil.logFormatted("SystemUtil=================>" + e.getMessage());
        } catch (IllegalAccessException e) {
            PPLogUtil.logFormatted("SystemUtil=================>" + e.getMessage());
        } catch (IllegalArgumentException e) {
            PPLogUtil.logFormatted("SystemUtil=================>" + e.getMessage());
        } catch (InvocationTargetException e) {
            PPLogUtil.logFormatted("SystemUtil=================>" + e.getMessage());
        }
        MethodTracer.o(55373);
        return null;
    }
    /**
     * 判断miui ui是否符合要求
     */
    public static boolean isMiuiUi() {
        MethodTracer.i(55371);
        String miuiUI = getSystemProperty("ro.miui.ui.version.name", "");
        // Any non-empty MIUI version name counts as MIUI. A null from a failed lookup counts as
        // not MIUI, since TextUtils.isEmpty treats null as empty.
        if (!android.text.TextUtils.isEmpty(miuiUI)) {
            MethodTracer.o(55371);
            return true;
        }
        MethodTracer.o(55371);
        return false;
    }
    /**
     * 判断魅族非miui是否符合要求
     */
    public static boolean isFlymeUi() {
        MethodTracer.i(55372);
        String fulmeUI = getSystemProperty("ro.build.display.id", "");
        if (android.text.TextUtils.isEmpty(fulmeUI)) {
            MethodTracer.o(55372);
            return false;
        }
        // The match is case-insensitive through toLowerCase, so a display id containing Flyme or
        // FLYME returns true.
        if(fulmeUI.contains("flyme") || fulmeUI.toLowerCase().contains("flyme") ){
            MethodTracer.o(55372);
            return true;
        }
        MethodTracer.o(55372);
        return false;
    }

    /****
     * 设置透明状态栏
     */
    public static void setTranslucentStatusBar(Activity activity, boolean isTranslucent){
        MethodTracer.i(55377);
        if (activity == null){
            MethodTracer.o(55377);
            return;
        }
        // Below API 23 the light-icon flag is not used. Translucent mode paints the bar with white
        // darkened by 112 (0xFF8F8F8F), while the other mode falls back to
        // FLAG_TRANSLUCENT_STATUS.
        if (Build.VERSION.SDK_INT < 23){
            if (isTranslucent) {
                activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                activity.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
                activity.getWindow().setStatusBarColor(darkenColor(activity.getResources().getColor(R.color.white), 112));
            }else {
                activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                activity.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
            }
        }else if(Build.VERSION.SDK_INT >= 23){
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            if (isTranslucent) {
                // setSystemUiVisibility replaces all earlier visibility flags rather than OR-ing
                // with them.
                activity.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR | View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
            }else {
                activity.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
            }
        }
        MethodTracer.o(55377);
    }
    public static void setStatusBarColor2(Activity activity,int color) {
        MethodTracer.i(55364);
        // color is a color resource id, not a color value; it is resolved through the activity's
        // resources.
        activity.getWindow().setStatusBarColor(activity.getResources().getColor(color));
        MethodTracer.o(55364);
    }

    public static void setTranslucentStatusBarDefault(Activity activity) {
        MethodTracer.i(55382);
        // Uses the same 112 alpha that setTranslucentStatusBar applies when darkening white.
        setTranslucentStatusBarWithAlpha(activity, 112);
        MethodTracer.o(55382);
    }


    /**
     * Set the status bar to Transparent, and set a translucent background
     */
    public static void setTranslucentStatusBarWithAlpha(Activity activity, int statusBarAlpha) {
        MethodTracer.i(55383);
        // The window is made transparent before the overlay is added or updated, and the overlay
        // then supplies the tint behind the icons.
        setTransparentStatusBar(activity);
        addTranslucentView(activity, statusBarAlpha);
        MethodTracer.o(55383);
    }

    public static void setTransparentStatusBar(Activity activity) {
        MethodTracer.i(55385);
        applyTransparentFlags(activity);
        MethodTracer.o(55385);
    }


    /**
     * 全透明状态栏，导航栏设为黑色
     */
    public static  void  setStatusBarTransparent(Activity activity) {
        // Performs the same steps as setWindowStatusBarTransparent, applied to the activity's
        // window.
        MethodTracer.i(55362);
        Window window = activity.getWindow();
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS | WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
                window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);

            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.TRANSPARENT);
            window.setNavigationBarColor(Color.BLACK);
        MethodTracer.o(55362);
    }
    public static void setWindowStatusBarTransparent(Window window) {
        MethodTracer.i(55363);

        // Translucent flags are cleared and FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS is added because the
        // bar colors set afterwards are used only when the window draws the bar backgrounds
        // itself.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS | WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
        window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);

        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(Color.TRANSPARENT);
        window.setNavigationBarColor(Color.BLACK);
        MethodTracer.o(55363);

    }

    /**
     * Makes the same window changes as setWindowStatusBarTransparent but sets the colors before
     * the layout flags. Replacing the visibility flags also clears any stock light-status-bar flag
     * set earlier.
     */
    private static void applyTransparentFlags(Activity activity) {
        MethodTracer.i(55409);
        activity.getWindow().addFlags(
                WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);

        activity.getWindow().clearFlags(WindowManager.LayoutParams
                .FLAG_TRANSLUCENT_STATUS | WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
        activity.getWindow().setNavigationBarColor(Color.BLACK);
        activity.getWindow().setStatusBarColor(Color.TRANSPARENT);
        int viewVisibility = View
                .SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
        activity.getWindow().getDecorView().setSystemUiVisibility(viewVisibility);
        MethodTracer.o(55409);
    }
}
