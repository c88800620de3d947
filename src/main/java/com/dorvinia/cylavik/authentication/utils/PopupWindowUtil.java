/*
 * Computes the screen position for a popup attached to an anchor view. The popup is measured
 * unconstrained and aligned to the right screen edge. It goes below the anchor unless the space
 * under the anchor is smaller than its height, in which case it goes above.
 */
package com.dorvinia.cylavik.authentication.utils;

import android.content.Context;
import android.view.View;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;

public class PopupWindowUtil {
    public static int[] calculatePopupPosition(View anchorView, View popupView, Context context) {
        MethodTracer.i(79234);
        int[] position = new int[2];
        int[] anchorLocation = new int[2];
        anchorView.getLocationOnScreen(anchorLocation);
        int anchorHeight = anchorView.getHeight();
        int screenHeight = ViewUtils.getScreenHeight(context);
        int screenWidth = ViewUtils.getScreenWidth(context);
        popupView.measure(0, 0);
        int popupHeight = popupView.getMeasuredHeight();
        int popupWidth = popupView.getMeasuredWidth();
        // Example: on a screen 2000 high, an anchor at y 1800 that is 100 high leaves 100 pixels
        // below it, so a popup 300 high is placed at y 1500.
        if ((screenHeight - anchorLocation[1]) - anchorHeight < popupHeight) {
            position[0] = screenWidth - popupWidth;
            position[1] = anchorLocation[1] - popupHeight;
        } else {
            position[0] = screenWidth - popupWidth;
            position[1] = anchorLocation[1] + anchorHeight;
        }
        MethodTracer.o(79234);
        return position;
    }
}
