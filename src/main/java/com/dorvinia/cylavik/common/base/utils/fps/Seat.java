/*
 * Names nine screen positions and maps each to an android.view.Gravity flag combination returned
 * by getGravity, using START and END so left and right follow the layout direction.
 */
package com.dorvinia.cylavik.common.base.utils.fps;

import android.view.Gravity;

public enum Seat {

    TOP_RIGHT(Gravity.END | Gravity.TOP),

    TOP_LEFT(Gravity.START | Gravity.TOP),

    TOP_CENTER(Gravity.CENTER | Gravity.TOP),

    RIGHT_CENTER(Gravity.END | Gravity.CENTER),

    LEFT_CENTER(Gravity.START | Gravity.CENTER),

    CENTER(Gravity.CENTER),

    BOTTOM_RIGHT(Gravity.END | Gravity.BOTTOM),

    BOTTOM_LEFT(Gravity.START | Gravity.BOTTOM),

    BOTTOM_CENTER(Gravity.CENTER | Gravity.BOTTOM);

    private int gravity;

    Seat(int gravity) {
        this.gravity = gravity;
    }

    public int getGravity() {
        return gravity;
    }
}
