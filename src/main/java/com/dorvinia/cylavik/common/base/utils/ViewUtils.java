/*
 * Converts dp and sp to pixels and answers screen-size and view-geometry questions from the
 * display metrics of a Context or the application context. Screen width, screen height and real
 * screen height are cached in static fields on the first call that reads a positive value, so
 * later calls return that value even if the display changes, while the display-height methods
 * query the WindowManager each time. The visibility helpers combine the view's visibility flag
 * with getGlobalVisibleRect, and each return path calls MethodTracer.o with the id given to
 * MethodTracer.i.
 */
package com.dorvinia.cylavik.common.base.utils;

import android.content.Context;
import android.graphics.Rect;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.dorvinia.cylavik.lzlogan.Logz;
import com.dorvinia.cylavik.sdk.platformtools.ApplicationContext;

public class ViewUtils {
    /**
     * Read once when the class loads, so the application context must exist by then; dpToPx reads
     * the density afresh instead of using this field.
     */
    public static float density = ApplicationContext.getAppContext().getResources().getDisplayMetrics().density;
    /**
     * The three caches use zero for not yet read; each is filled by its getter and never cleared.
     */
    private static int cachedScreenHeight;
    private static int cachedScreenWidth;
    private static int cachedRealScreenHeight;

    public static int dpToPx(float dp) {
        MethodTracer.i(55802);
        int px = roundToInt(ApplicationContext.getAppContext().getResources().getDisplayMetrics().density * dp);
        MethodTracer.o(55802);
        return px;
    }

    public static int dpToPx(Context context, float dp) {
        MethodTracer.i(55801);
        // A null context yields 0 instead of an exception.
        if (context != null) {
            int px = roundToInt(context.getResources().getDisplayMetrics().density * dp);
            MethodTracer.o(55801);
            return px;
        } else {
            MethodTracer.o(55801);
            return 0;
        }
    }

    public static float getDensity(Context context){
        MethodTracer.i(55814);
        float density = context.getResources().getDisplayMetrics().density;
        MethodTracer.o(55814);
        return density;
    }

    public static int roundToInt(float value) {
        // Rounds half up by adding 0.5 and truncating, e.g. 3 dp at density 2.75 is 8.25, plus 0.5
        // is 8.75, giving 8; for negatives the cast truncates toward zero, so -1.2 becomes 0 and
        // -1.7 becomes -1.
        return (int) (value + 0.5f);
    }

    public static int spToPx(Context context, float sp) {
        MethodTracer.i(55804);
        // scaledDensity includes the user's font scale; rounding is the same add-half truncation
        // as roundToInt.
        int pxValue = (int) (sp * context.getResources().getDisplayMetrics().scaledDensity + 0.5f);
        MethodTracer.o(55804);
        return pxValue;

    }

    public static int getScreenHeight(Context context) {
        MethodTracer.i(55809);
        // The first positive height is kept, so a later rotation or resize does not refresh it.
        if (cachedScreenHeight <= 0) {
            cachedScreenHeight = context.getResources().getDisplayMetrics().heightPixels;
        }
        MethodTracer.o(55809);
        return cachedScreenHeight;
    }

    /**
     * 按比例算真实像素高
     */
    public static float getScaledRealHeight(Context context, float ratio) {
        MethodTracer.i(55812);
        float realHeight;

        // Uses the cached real height, e.g. 2400 px with ratio 0.5 returns 1200.0.
        if (cachedRealScreenHeight <= 0) {
            cachedRealScreenHeight = getRealScreenHeight(context);
        }
        Logz.d("mRealDisplayHeight == %s",cachedRealScreenHeight);
        realHeight =cachedRealScreenHeight * ratio;
        MethodTracer.o(55812);
        return realHeight;
    }


    /**
     * 当前使用的分辨率
     */
    public static int getScreenWidth(Context context) {
        MethodTracer.i(55813);
        int screenWidth = 0;
        // Same cache rule as getScreenHeight.
        if(cachedScreenWidth <= 0){
            cachedScreenWidth = context.getResources().getDisplayMetrics().widthPixels;
        }
        screenWidth = cachedScreenWidth;
        MethodTracer.o(55813);
        return screenWidth;
    }

    /**
     * 显示当前时间点显示区域的高度
     */
    public static int getDisplayHeight(Context context) {
        MethodTracer.i(55811);
        DisplayMetrics dm = new DisplayMetrics();
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        Display display = windowManager.getDefaultDisplay();
        // getMetrics may leave out system decor such as the navigation bar, so this can be smaller
        // than getRealScreenHeight.
        display.getMetrics(dm);
        int displayHeight = dm.heightPixels;

        MethodTracer.o(55811);
        return displayHeight;
    }

    /**
     * 真实高度
     */
    public static int getRealScreenHeight(Context context) {
        MethodTracer.i(55810);
        DisplayMetrics dm = new DisplayMetrics();
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        Display display = windowManager.getDefaultDisplay();
        // getRealMetrics reports the full display height, including system decor.
        display.getRealMetrics(dm);
        int realHeight = dm.heightPixels;
        MethodTracer.o(55810);
        return realHeight;
    }

    /**
     * 获取虚拟按键的高度
     */
    public static int getNavigationBarHeight(Context context) {
        MethodTracer.i(55816);

        int resourceId = 0;
        // getIdentifier returns 0 when the platform has no such dimension, so only a positive id
        // is resolved.
        int rid = context.getResources().getIdentifier("navigation_bar_height", "dimen", "android");
        if (rid > resourceId) {

            int height = context.getResources().getDimensionPixelSize(rid);
            MethodTracer.o(55816);
            return height;
        }

        // Fallback of 20 dp when the resource is missing.
        int dp = dpToPx(20f);
        MethodTracer.o(55816);
        return dp;
    }

    /**
     * 状态栏高度
     */
    public static int getStatusBarHeight(Context context) {
        MethodTracer.i(55815);
        // Default of 44 dp, kept when the resource is absent or the lookup throws; any exception
        // is logged.
        int statusHeight = dpToPx(44f);
        try {
            int resourceId = 0;
            int rid = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
            if (rid > resourceId) {

                statusHeight = context.getResources().getDimensionPixelSize(rid);

            }
        } catch (Exception e) {
            Logz.e(e);
        }
        MethodTracer.o(55815);
        return statusHeight;
    }


    /**
     * @param view 在当前Window上的View
     */
    public static int[] getViewCenter(View view) {
        MethodTracer.i(55807);
        int[] pos = new int[2];
        // Window coordinates, not screen coordinates; the halves use integer division, so a 101 px
        // wide view adds 50.
        view.getLocationInWindow(pos);
        int w = view.getWidth();
        int h = view.getHeight();
        pos[0] += w / 2;
        pos[1] += h / 2;
        MethodTracer.o(55807);
        return pos;
    }

    public static boolean isViewVisibleWidthRatio(View view, float ratio) {
        MethodTracer.i(55821);
        Rect dst = new Rect();

        boolean shown = false;

        // A null or not VISIBLE view counts as not shown before any geometry is read.
        if (view == null || view.getVisibility() != View.VISIBLE) {
            MethodTracer.o(55821);
            return false;
        }

        // False when no part of the view is on screen; dst then holds the visible part in global
        // coordinates.
        shown = view.getGlobalVisibleRect(dst);
        // A ratio of zero or less accepts any visible part; otherwise the visible width must reach
        // the fraction, e.g. 150 of 200 px gives 0.75, which passes 0.5.
        if (ratio > 0) {
            shown = shown && ((dst.right - dst.left) * 1.0f / view.getWidth() >= ratio);
        }

        MethodTracer.o(55821);
        return shown;
    }

    public static boolean isViewMostlyVisible(View view) {
        MethodTracer.i(55820);
        // Mostly visible means at least 80 percent of the height is on screen.
        boolean isViewMostlyVisible = isViewVisibleHeightRatio(view, 0.8f);
        MethodTracer.o(55820);
        return isViewMostlyVisible;
    }

    public static boolean isViewVisibleHeightRatio(View view, float ratio) {
        MethodTracer.i(55819);
        Rect dst = new Rect();

        boolean shown = false;

        if (view == null || view.getVisibility() != View.VISIBLE) {
            MethodTracer.o(55819);
            return false;
        }

        shown = view.getGlobalVisibleRect(dst);
        if (ratio > 0) {
            // Same test as the width variant, using visible height against full height.
            shown = shown && ((dst.bottom - dst.top) * 1.0f / view.getHeight() >= ratio);
        }

        MethodTracer.o(55819);
        return shown;
    }

    public static boolean isPointInView(View view, float x, float y) {
        MethodTracer.i(55818);
        if (view == null) {
            MethodTracer.o(55818);
            return false;
        }

        int viewX, viewY, viewWidth, viewHeight;

        int[] location = new int[2];
        // x and y must be screen coordinates to match getLocationOnScreen.
        view.getLocationOnScreen(location);
        viewX = location[0];
        viewY = location[1];

        viewWidth = view.getWidth();
        viewHeight = view.getHeight();

        // Edges are inclusive: a view at (100, 200) sized 50 by 40 contains the point (150, 240).
        if (x < viewX || x > (viewX + viewWidth)) {
            MethodTracer.o(55818);
            return false;
        }
        if (y < viewY || y > (viewY + viewHeight)) {
            MethodTracer.o(55818);
            return false;
        }
        MethodTracer.o(55818);
        return true;
    }

}
