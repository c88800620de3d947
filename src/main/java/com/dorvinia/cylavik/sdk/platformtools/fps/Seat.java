/*
 * Screen positions, each mapped to a combined Android Gravity value.
 */
package com.dorvinia.cylavik.sdk.platformtools.fps;

import android.view.Gravity;

/**
 * 座位
 *
 *
 */
public enum Seat {
    // @formatter:off
    TOP_RIGHT(Gravity.TOP | Gravity.END), TOP_LEFT(Gravity.TOP | Gravity.START), TOP_CENTER(Gravity.TOP | Gravity.CENTER_HORIZONTAL), RIGHT_CENTER(
            Gravity.CENTER_VERTICAL | Gravity.END), LEFT_CENTER(Gravity.CENTER_VERTICAL | Gravity.START), CENTER(
            Gravity.CENTER), BOTTOM_RIGHT(Gravity.BOTTOM | Gravity.END), BOTTOM_LEFT(Gravity.BOTTOM
            | Gravity.START), BOTTOM_CENTER(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
    // @formatter:on

    private int gravity;

    Seat(int gravity) {
        this.gravity = gravity;
    }

    /**
     * Returns the combined flags, ready to use as a view gravity.
     */
    public int getGravity() {
        return gravity;
    }
}
