package com.zentezo.walrus.bridge.widgets;

/**
 * How an animation is fitted into its container. The first eight keep the native values of
 * android.widget.ImageView.ScaleType; FIT_CENTER_WIDTH / FIT_CENTER_HEIGHT fit one side and centre.
 */
public enum WalrusScaleType {
    MATRIX(0),
    FIT_XY(1),
    FIT_START(2),
    FIT_CENTER(3),
    FIT_END(4),
    CENTER(5),
    CENTER_CROP(6),
    CENTER_INSIDE(7),
    FIT_CENTER_WIDTH(8),
    FIT_CENTER_HEIGHT(9);

    private final int nativeInt;

    WalrusScaleType(int nativeInt) {
        this.nativeInt = nativeInt;
    }

    public int getNativeInt() {
        return nativeInt;
    }
}
