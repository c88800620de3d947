package com.dorvinia.cylavik.common.base.utils;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;

/**
 * Builds and shows a panel (the live rooms' emotion board) as a PopupWindow over an activity's
 * window, at the given gravity. Callers build the window once and show it again while it is not
 * showing.
 */
public class PopWindowUtils {

    private static final float DIM_ALPHA = 0.5f;

    /**
     * A focusable window of the given size that closes on an outside touch. With dimBehind the
     * activity's window is dimmed while it shows and restored when it is dismissed.
     */
    public static PopupWindow createPopupWindow(final Activity activity, View contentView, int width, int height,
                                                int gravity, final boolean dimBehind) {
        PopupWindow window = new PopupWindow(contentView, width, height, true);
        window.setOutsideTouchable(true);
        // A background is needed for the outside touch to dismiss the window.
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        if (dimBehind) {
            window.setOnDismissListener(() -> setWindowAlpha(activity, 1.0f));
        }
        return window;
    }

    /**
     * Shows the window over the activity's decor view; nothing happens for a missing or finishing
     * activity, since a window cannot be attached to a closing one.
     */
    public static void showPopupWindow(Activity activity, PopupWindow window, int gravity, boolean dimBehind) {
        if (activity == null || activity.isFinishing() || window == null) {
            return;
        }
        if (dimBehind) {
            setWindowAlpha(activity, DIM_ALPHA);
        }
        window.showAtLocation(activity.getWindow().getDecorView(), gravity, 0, 0);
    }

    private static void setWindowAlpha(Activity activity, float alpha) {
        if (activity == null || activity.getWindow() == null) {
            return;
        }
        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        lp.alpha = alpha;
        activity.getWindow().setAttributes(lp);
    }
}
